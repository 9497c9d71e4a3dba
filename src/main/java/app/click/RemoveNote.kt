package app.click

import androidx.core.content.ContextCompat
import app.notes.RemoveNoteByIdCoroutine
import com.google.android.material.snackbar.Snackbar
import norvetec.notepad.R
import norvetec.notepad.ui.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public suspend fun removeNote(activity: MainActivity, itemId: Int) {
  val viewModel = activity.viewModel
  withContext(Dispatchers.IO) {
    RemoveNoteByIdCoroutine(viewModel, itemId)()
  }
  // The item must still be fetchable after RemoveNoteByIdCoroutine, or no snackbar or undo listener
  // is built.
  val removed = activity.viewModel.getNoteById(itemId)
  if (removed != null) {
    val snackbar = Snackbar.make(activity.binding.root, if (removed.type == 1) activity.getString(R.string.one_note_removed) else activity.getString(R.string.one_folder_removed), Snackbar.LENGTH_LONG)
    snackbar.setAction(R.string.undo, MainCoroutineClickListener(activity, itemId, removed))
    snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.colorAccent))
    snackbar.show()
  }

  // The removed item is the folder currently shown, so leave it
  if (itemId == activity.folderId) activity.upwardFolder() else activity.loadNotes()
}
