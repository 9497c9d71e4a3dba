package app.click

import norvetec.notepad.ui.main.MainActivity
import storage.loadNoteText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Share row of the note sheet: shares the note's text (as a file when it is too large, see
 * NoteActivity.shareText). A note that no longer exists shares nothing.
 */
public suspend fun shareNote(activity: MainActivity, itemId: Int) {
  val note = activity.viewModel.getNoteById(itemId) ?: return
  val text = withContext(Dispatchers.IO) { loadNoteText(activity, note.fileName ?: "") }
  activity.shareText(note.title, text)
}
