/*
 * Fetches the backup folder on the IO dispatcher and returns its name, or null.
 */
package app.drive

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun GoogleDriveActivity.getBackupFolderName() = withContext(Dispatchers.IO) {
    getBackupFolder()
}?.name
