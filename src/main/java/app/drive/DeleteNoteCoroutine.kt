/*
 * Deletes the editor's bound note, its private text file first if it has a name and then its row
 * by id, and returns it, or null when none is bound.
 */
package app.drive

import app.notes.dao.Note
import app.notes.deleteNoteById
import norvetec.notepad.ui.EditActivity

class DeleteNoteCoroutine(
    private val editActivity: EditActivity
) {
    suspend operator fun invoke(): Note? {
        return editActivity.binding.contentEdit.viewModel?.apply {
            fileName?.let { editActivity.deleteFile(it) }
            val id = id
            editActivity.viewModel.deleteNoteById(id)
        }
    }
}
