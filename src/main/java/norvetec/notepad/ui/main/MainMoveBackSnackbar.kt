package norvetec.notepad.ui.main

import com.google.android.material.snackbar.Snackbar
import norvetec.notepad.R
import app.notes.dao.Note

class MainMoveBackSnackbar(
    private val originId: Int,
    private val item: Note,
    private val activity: MainActivity
) {
    suspend fun moveBack() {
        activity.viewModel.moveNoteById(item.id, originId)
        // The list is reloaded in place; the folder shown does not change.
        activity.refreshToolbar(false)
        val snackbar = Snackbar.make(
            activity.binding.root,
            when (item.type) {
                // Only type 1 gets the note message; every other type gets the folder message.
                1 -> activity.getString(R.string.one_note_moved_back)
                else -> activity.getString(R.string.one_folder_moved_back)
            }, Snackbar.LENGTH_LONG
        )
        snackbar.show()
    }
}
