/*
 * Uploads a byte array to Google Drive as a new file in the given folder and returns the file's
 * id, or null when the activity has no Drive service. It takes two blocking requests: a create
 * call that sends only metadata, then an update call that attaches the bytes to the id the first
 * call returned.
 */
package app.drive

import com.google.api.client.http.ByteArrayContent
import com.google.api.services.drive.model.File

class CreateDriveFile(
    private val context: GoogleDriveActivity,
    private val name: String,
    private val parentFolderId: String,
    private val mimeType: String,
    private val content: ByteArray
) {
    operator fun invoke(): String? {
        return context.getDriveService()?.let { drive ->
            // Create an empty file in the specified folder
            val fileMetadata = File().apply {
                this.name = this@CreateDriveFile.name
                parents = listOf(parentFolderId)
                this.mimeType = this@CreateDriveFile.mimeType
            }

            // The response carries only id and parents, and the update step uses only the id.
            val file = drive.files().create(fileMetadata)
                .setFields("id, parents")
                .execute()

            // Update the file content with the provided byte array
            val updatedFile = drive.files().update(
                file.id,
                File().apply { this.name = this@CreateDriveFile.name },
                ByteArrayContent(mimeType, this@CreateDriveFile.content)
            )
                .execute()

            updatedFile.id
        }
    }
}
