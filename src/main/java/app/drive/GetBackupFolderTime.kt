/*
 * Strips the prefix from the backup folder name and parses the rest as epoch milliseconds, or
 * returns null.
 */
package app.drive

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun GoogleDriveActivity.getBackupFolderTime() = withContext(Dispatchers.Default) {
    getBackupFolderName()
}?.replace("NotepadBackup_", "")?.toLong()
