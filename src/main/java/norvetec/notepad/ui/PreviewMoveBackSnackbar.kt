/*
 * Moves a previewed note back to its origin folder, sets the preview's parent id to that folder,
 * then shows a long snackbar saying one note was moved back.
 */
package norvetec.notepad.ui

import com.google.android.material.snackbar.Snackbar
import norvetec.notepad.R
import app.notes.dao.Note

class PreviewMoveBackSnackbar(
    private val activity: PreviewActivity,
    private val item: Note,
    private val originId: Int
) {
    suspend fun moveBack() {
        activity.viewModel.moveNoteById(item.id, originId)
        activity.binding.contentPreview.viewModel?.parentId = originId
        val snackbar = Snackbar.make(
            activity.binding.root,
            activity.getString(R.string.one_note_moved_back),
            Snackbar.LENGTH_LONG
        )
        snackbar.show()
    }
}
