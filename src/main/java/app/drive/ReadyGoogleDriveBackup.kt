/*
 * Finds or creates the root NotepadBackup folder in the app-data space, stores its id in
 * backupFolderId and reports the result through onDriveReady. When Drive needs new user consent,
 * it launches the consent intent with request code 3002 and sends no onDriveReady. When the user
 * approves, onActivityResult runs this function again.
 */
package app.drive

import android.util.Log
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun GoogleDriveActivity.readyGoogleDriveBackup() {
    getDriveService()?.apply {
        try { //check "NotepadBackup" folder
            val filesList = files().list()
                .setQ("mimeType = 'application/vnd.google-apps.folder' and name = 'NotepadBackup'")
                .setSpaces("appDataFolder")
                .setFields("nextPageToken, files(id, name)")
                .execute()
            // get or create "NotepadBackup" folder
            backupFolderId = if (filesList.files.isEmpty()) {
                // CreateDriveFolder can return null, and then onDriveReady gets false.
                withContext(Dispatchers.IO) {
                    CreateDriveFolder(this@readyGoogleDriveBackup, "NotepadBackup", "appDataFolder")()
                }
            } else {
                // When several folders match, the first one listed is used.
                filesList.files[0].id
            }

            onDriveReady(backupFolderId != null)
        } catch (e: UserRecoverableAuthIOException) {
            startActivityForResult(e.intent, 3002)
        } catch (e: IOException) {
            // Other network or IO failures report that Drive is not ready.
            onDriveReady(false)
        }
    } ?: onDriveReady(false)
    Log.d("GoogleDriveActivity", "readyGoogleDriveBackup: end")
}
