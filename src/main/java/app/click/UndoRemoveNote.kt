/*
 * Restores a removed item on IO, shows a long snackbar with no action, worded for a note when
 * item.type is 1 and a folder otherwise, and reloads the list; item is read only for its type.
 */
package app.click

import app.notes.restoreNoteById
import app.notes.dao.Note
import com.google.android.material.snackbar.Snackbar
import norvetec.notepad.R
import norvetec.notepad.ui.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public suspend fun undoRemoveNote(activity: MainActivity, itemId: Int, item: Note) {
  val viewModel = activity.viewModel
  withContext(Dispatchers.IO) {
    restoreNoteById(viewModel, itemId)
  }
  val snackbar = Snackbar.make(activity.binding.root, if (item.type == 1) activity.getString(R.string.one_note_restored) else activity.getString(R.string.one_folder_restored), Snackbar.LENGTH_LONG)
  snackbar.show()
  activity.loadNotes()
}
