/*
 * Returns the first NotepadBackup folder listed under the root backup folder, or null when the
 * root id, Drive service or a match is missing.
 */
package app.drive

internal fun GoogleDriveActivity.getBackupFolder() = backupFolderId?.let { parentFolderId ->
    getDriveService()?.let { driveService ->
        driveService.files().list()
            .setQ("'$parentFolderId' in parents and mimeType = 'application/vnd.google-apps.folder' and name contains 'NotepadBackup'")
            .setSpaces("appDataFolder")
            .setFields("nextPageToken, files(id, name)")
            .execute().files.takeIf { it.isNotEmpty() }?.get(0)
    }
}
