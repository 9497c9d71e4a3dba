package app.click

import norvetec.notepad.ui.main.MainActivity
import storage.loadNoteText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Save as .txt row of the note sheet: keeps the note's file name for the 2001 result, which writes
 * its text to the document the picker creates.
 */
public suspend fun saveNoteAsFile(activity: MainActivity, itemId: Int) {
  val note = activity.viewModel.getNoteById(itemId) ?: return
  val text = withContext(Dispatchers.IO) { loadNoteText(activity, note.fileName ?: "") }
  activity.fileName = note.fileName ?: ""
  activity.createExportDocument(note.title, text)
}
