/*
 * Reverses a quick-access add by unstarring the item on IO, then shows a long snackbar with no
 * action, so this undo has no undo of its own, and reloads the list.
 */
package app.click

import app.notes.dao.Note
import com.google.android.material.snackbar.Snackbar
import norvetec.notepad.R
import norvetec.notepad.ui.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public suspend fun undoAddToQuickAccess(activity: MainActivity, itemId: Int, item: Note) {
  val viewModel = activity.viewModel
  withContext(Dispatchers.IO) {
    viewModel.unstarNote(itemId)
  }
  val snackbar = Snackbar.make(activity.binding.root, if (item.type == 1) activity.getString(R.string.one_note_unstarred) else activity.getString(R.string.one_folder_unstarred), Snackbar.LENGTH_LONG)
  snackbar.show()
  activity.loadNotes()
}
