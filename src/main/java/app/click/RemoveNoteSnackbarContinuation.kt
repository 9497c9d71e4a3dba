package app.click

import app.notes.NoteListActivity
import app.notes.dao.Note
import com.google.android.material.snackbar.Snackbar
import norvetec.notepad.R
import norvetec.notepad.ui.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public suspend fun removeNoteSnackbarContinuation(activity: MainActivity, itemId: Int, item: Note) {
  val viewModel = activity.getNoteViewModel()
  // Restore runs on IO first. The message type comes from the passed item and is not re-read.
  withContext(Dispatchers.IO) {
    viewModel.restore(itemId)
  }
  val snackbar = Snackbar.k(activity.binding.root, if (item.type == 1) activity.getString(R.string.one_note_restored) else activity.getString(R.string.one_folder_restored))
  snackbar.g()
  snackbar.n()
  // The reload always runs, even though no new item state is fetched here.
  NoteListActivity.loadFolders(activity)
}
