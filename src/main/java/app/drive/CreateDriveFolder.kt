/*
 * Creates a folder under the given parent in Google Drive with one blocking request and returns
 * its id, or null when the activity has no Drive service.
 */
package app.drive

import com.google.api.services.drive.model.File

class CreateDriveFolder(
    private val context: GoogleDriveActivity,
    private val name: String,
    private val parentFolderId: String
) {
    operator fun invoke(): String? {
        return context.getDriveService()?.let { drive ->
            val fileMetadata = File().apply {
                this.name = this@CreateDriveFolder.name
                parents = listOf(parentFolderId)
                // This MIME type is what makes Drive create a folder instead of a file.
                mimeType = "application/vnd.google-apps.folder"
            }
            val file = drive.files().create(fileMetadata)
                .setFields("id, parents")
                .execute()
            file.id
        }
    }
}
