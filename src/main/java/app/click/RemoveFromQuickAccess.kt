/*
 * Unstars an item on IO and, when the item was found, shows a long snackbar with an undo action
 * before reloading the list.
 */
package app.click

import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import norvetec.notepad.R
import norvetec.notepad.ui.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public suspend fun removeFromQuickAccess(activity: MainActivity, itemId: Int) {
  // Read before unstarNote runs, unlike addToQuickAccess, which reads after starring; a null here
  // skips only the snackbar, not the unstar or the reload.
  val note = activity.viewModel.getNoteById(itemId)
  val viewModel = activity.viewModel
  withContext(Dispatchers.IO) {
    viewModel.unstarNote(itemId)
  }
  if (note != null) {
    val snackbar = Snackbar.make(activity.binding.root, if (note.type == 1) activity.getString(R.string.one_note_unstarred) else activity.getString(R.string.one_folder_unstarred), Snackbar.LENGTH_LONG)
    snackbar.setAction(R.string.undo, CoroutineClickListener(activity, itemId, note, 1))
    snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.colorAccent))
    snackbar.show()
  }
  activity.loadNotes()
}
