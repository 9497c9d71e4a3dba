/*
 * Downloads backup.json from the folder found by getBackupFolder and returns its text. Only the
 * folder lookup runs on the IO dispatcher; the file listing and download run in the caller's
 * context. Returns null when no folder, Drive service or file is found.
 */
package app.drive

import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun GoogleDriveActivity.getBackupJson() = withContext(Dispatchers.IO) {
    getBackupFolder()
}?.let { backupFolder ->
    getDriveService()?.let { driveService ->
        driveService.files().list()
            .setQ("'${backupFolder.id}' in parents and mimeType = 'text/plain' and name = 'backup.json'")
            .setSpaces("appDataFolder")
            .setFields("nextPageToken, files(id, name)")
            .execute().files.takeIf { it.isNotEmpty() }?.get(0)
            ?.let {
                ByteArrayOutputStream().let { baos ->
                    driveService.files().get(it.id).executeMediaAndDownloadTo(baos)

                    // The default charset here matches the one toByteArray used when
                    // doGoogleDriveBackup uploaded the content.
                    return@let String(baos.toByteArray())
                }
            }
    }
}
