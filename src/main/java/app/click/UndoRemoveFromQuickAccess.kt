/*
 * Re-stars an item on IO using the starred time and quick-access position carried by the passed
 * Note, then shows a long snackbar with no action and reloads the list.
 */
package app.click

import app.notes.dao.Note
import com.google.android.material.snackbar.Snackbar
import norvetec.notepad.R
import norvetec.notepad.ui.main.MainActivity
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public suspend fun undoRemoveFromQuickAccess(activity: MainActivity, itemId: Int, item: Note) {
  val viewModel = activity.viewModel
  // Date and position come from the passed item, not from a fresh read, before starredNote runs
  // on IO.
  val date = item.starredAt
  val position = item.quickAccessNo
  withContext(Dispatchers.IO) {
    viewModel.setStarred(itemId, true, date, position)
  }

  val snackbar = Snackbar.make(
      activity.binding.root,
      if (item.type == 1) {
        val locale = Locale.getDefault()
        // Same choice as addToQuickAccess: type 1 gives note text and other types folder text, and
        // a ko_KR or ko default locale gives the view_..._with_quick_access strings.
        if (locale == Locale.KOREA || locale == Locale.KOREAN) activity.getString(R.string.view_one_note_with_quick_access) else activity.getString(R.string.one_note_starred)
      } else {
        val locale = Locale.getDefault()
        if (locale == Locale.KOREA || locale == Locale.KOREAN) activity.getString(R.string.view_one_folder_with_quick_access) else activity.getString(R.string.one_folder_starred)
      }, Snackbar.LENGTH_LONG
  )
  snackbar.show()

  activity.loadNotes()
}
