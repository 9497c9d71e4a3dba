/*
 * Writes the backup text as backup.json into a new NotepadBackup_ folder whose name carries a
 * timestamp, under the root backup folder, then deletes the other NotepadBackup folders listed
 * under that root. Returns the new file id, or null if the root id is unset or the folder cannot
 * be created.
 */
package app.drive

import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun GoogleDriveActivity.doGoogleDriveBackup(backupContent: String): String? {
    val backupFolderId = this.backupFolderId ?: return null
    val newBackupFolderId = withContext(Dispatchers.IO) {
        // The suffix is the current epoch milliseconds, which getBackupFolderTime later parses
        // back into a number.
        CreateDriveFolder(this@doGoogleDriveBackup, "NotepadBackup_${Date().time}", backupFolderId)()
    } ?: return null
    val createdFileId = withContext(Dispatchers.IO) {
        CreateDriveFile(
            this@doGoogleDriveBackup,
            "backup.json",
            newBackupFolderId,
            "text/plain",
            backupContent.toByteArray()
        )()
    }
    // Old folders are removed only after the upload returns an id, so a failed upload keeps the
    // previous backup.
    createdFileId?.let {
        val driveService = getDriveService() ?: return@let
        driveService.files().list()
            .setQ("'$backupFolderId' in parents and mimeType = 'application/vnd.google-apps.folder' and name contains 'NotepadBackup'")
            .setSpaces("appDataFolder")
            .setFields("nextPageToken, files(id, name)")
            .execute().files.forEach {
            if (it.id != newBackupFolderId) {
                driveService.files().delete(it.id).execute()
            }
        }
    }
    return createdFileId
}
