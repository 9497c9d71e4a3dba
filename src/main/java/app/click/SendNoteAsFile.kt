package app.click

import norvetec.notepad.ui.main.MainActivity
import storage.loadNoteText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Send .txt row of the note sheet: sends the note's text as a .txt file.
 */
public suspend fun sendNoteAsFile(activity: MainActivity, itemId: Int) {
  val note = activity.viewModel.getNoteById(itemId) ?: return
  val text = withContext(Dispatchers.IO) { loadNoteText(activity, note.fileName ?: "") }
  activity.shareTextAsFile(note.title, text)
}
