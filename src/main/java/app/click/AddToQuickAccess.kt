/*
 * Stars an item on the IO dispatcher, then reads it again on the caller's context. If it is found,
 * a long snackbar is shown whose undo action gets a CoroutineClickListener. The list reloads
 * either way.
 */
package app.click

import androidx.core.content.ContextCompat
import app.notes.StarNoteCoroutine
import com.google.android.material.snackbar.Snackbar
import norvetec.notepad.R
import norvetec.notepad.ui.main.MainActivity
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Passes 0 to the undo listener (CoroutineClickListener), where removeFromQuickAccess passes 1.
 */
public suspend fun addToQuickAccess(activity: MainActivity, itemId: Int) {
  val viewModel = activity.viewModel
  withContext(Dispatchers.IO) {
    // The coroutine object is built and invoked at once, and withContext suspends until it
    // returns, so the read below comes only after starring.
    StarNoteCoroutine(viewModel, itemId)()
  }
  val note = activity.viewModel.getNoteById(itemId)
  if (note != null) {
    val snackbar = Snackbar.make(
        activity.binding.root,
        if (note.type == 1) {
          val locale = Locale.getDefault()
          // Type 1 picks note strings and other types folder strings; a default locale equal to
          // ko_KR or plain ko picks the view_..._with_quick_access text.
          if (locale == Locale.KOREA || locale == Locale.KOREAN) activity.getString(R.string.view_one_note_with_quick_access) else activity.getString(R.string.one_note_starred)
        } else {
          val locale = Locale.getDefault()
          if (locale == Locale.KOREA || locale == Locale.KOREAN) activity.getString(R.string.view_one_folder_with_quick_access) else activity.getString(R.string.one_folder_starred)
        }, Snackbar.LENGTH_LONG
    )
    snackbar.setAction(R.string.undo, CoroutineClickListener(activity, itemId, note, 0))
    snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.colorAccent))
    snackbar.show()
  }
  activity.loadNotes()
}
