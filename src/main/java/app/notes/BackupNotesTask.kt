/*
 * Runs the DAO's getAllNotes query on the IO dispatcher and returns its list.
 */
package app.notes

import app.notes.dao.Note
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun NoteViewModel.getNotesForBackup(): List<Note> {
  return withContext(Dispatchers.IO) {
    noteDao.getAllNotes()
  }
}
