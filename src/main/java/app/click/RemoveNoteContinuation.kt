package app.click

import androidx.core.content.ContextCompat
import app.notes.NoteListActivity
import com.google.android.material.snackbar.Snackbar
import norvetec.notepad.R
import norvetec.notepad.ui.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public suspend fun removeNoteContinuation(activity: MainActivity, itemId: Int) {
  val viewModel = activity.getNoteViewModel()
  withContext(Dispatchers.IO) {
    viewModel.removeWithId(itemId)
  }
  // The item must still be fetchable after removeWithId, or no snackbar or RemoveNoteUndoListener
  // is built.
  val removed = activity.getNoteViewModel().getNoteById(itemId)
  if (removed != null) {
    val snackbar = Snackbar.k(activity.binding.root, if (removed.type == 1) activity.getString(R.string.one_note_removed) else activity.getString(R.string.one_folder_removed))
    snackbar.g()
    snackbar.l(RemoveNoteUndoListener(activity, itemId, removed))
    snackbar.m(ContextCompat.getColor(activity, R.color.colorAccent))
    snackbar.n()
  }

  // The removed item is the folder currently shown, so leave it
  if (itemId == activity.folderId) activity.upwardFolder() else NoteListActivity.loadFolders(activity)
}
