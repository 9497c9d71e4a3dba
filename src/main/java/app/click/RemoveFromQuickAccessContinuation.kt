package app.click

import androidx.core.content.ContextCompat
import app.notes.NoteListActivity
import com.google.android.material.snackbar.Snackbar
import norvetec.notepad.R
import norvetec.notepad.ui.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public suspend fun removeFromQuickAccessContinuation(activity: MainActivity, itemId: Int) {
  // This read happens before the unstar, so the listener gets the item as read before the change.
  // The starring path reads it afterwards.
  val note = activity.getNoteViewModel().getNoteById(itemId)
  val viewModel = activity.getNoteViewModel()
  withContext(Dispatchers.IO) {
    viewModel.unstarredOne(itemId)
  }
  // If the item is missing, no snackbar is shown, but the folders still reload.
  if (note != null) {
    val snackbar = Snackbar.k(activity.binding.root, if (note.type == 1) activity.getString(R.string.one_note_unstarred) else activity.getString(R.string.one_folder_unstarred))
    snackbar.g()
    snackbar.l(QuickAccessUndoListener(activity, itemId, note, 1))
    snackbar.m(ContextCompat.getColor(activity, R.color.colorAccent))
    snackbar.n()
  }
  NoteListActivity.loadFolders(activity)
}
