/*
 * Stars the note through the view model with the current time and its existing quick-access
 * number. It then shows a long snackbar whose message depends on the note's type and the default
 * locale.
 */
package app.starred.ui

import app.menu.MenuItemFactory.ListItem
import app.notes.dao.Note
import com.google.android.material.snackbar.Snackbar
import norvetec.notepad.R
import norvetec.notepad.ui.starred.StarredActivity
import java.util.Date
import java.util.Locale

public suspend fun starSnackbarSuspend(activity: StarredActivity, item: ListItem, note: Note) {
    activity.viewModel.setStarred(item.id, true, Date(), note.quickAccessNo)
    val view = activity.binding.root
    val locale = Locale.getDefault()
    // Type 1 selects the note strings, and any other type selects the folder strings.
    val message = if (note.type == 1) {
        // Only an exact match with Locale.KOREA or Locale.KOREAN gets these resources, so ko-KP
        // falls to the other branch.
        if (locale == Locale.KOREA || locale == Locale.KOREAN) {
            R.string.view_one_note_with_quick_access
        } else {
            R.string.one_note_starred
        }
    } else {
        if (locale == Locale.KOREA || locale == Locale.KOREAN) {
            R.string.view_one_folder_with_quick_access
        } else {
            R.string.one_folder_starred
        }
    }
    Snackbar.make(view, activity.getString(message), Snackbar.LENGTH_LONG).show()
}
