/*
 * Unstars an item and clears its star date and quick-access number. If the note was found, it
 * shows a long snackbar with an undo action.
 */
package app.starred.ui

import androidx.core.content.ContextCompat
import app.menu.MenuItemFactory.ListItem
import com.google.android.material.snackbar.Snackbar
import norvetec.notepad.R
import norvetec.notepad.ui.starred.StarredActivity

public suspend fun unstarSnackbarSuspend(activity: StarredActivity, item: ListItem, position: Int) {
    // The lookup happens before setStarred, so the undo listener gets the note as read ahead of
    // the change.
    val note = activity.viewModel.getNoteById(item.id)
    activity.viewModel.setStarred(item.id, false, null, 0)
    // A null note is still unstarred but shows no snackbar, so no undo is offered.
    if (note != null) {
        val view = activity.binding.root
        val message = if (note.type == 1) {
            activity.getString(R.string.one_note_unstarred)
        } else {
            activity.getString(R.string.one_folder_unstarred)
        }
        val bar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
        // Undo receives the original position, the item and the note.
        bar.setAction(R.string.undo, UndoUnstarListener(activity, position, item, note))
        bar.setActionTextColor(ContextCompat.getColor(activity, R.color.colorAccent))
        bar.show()
    }
}
