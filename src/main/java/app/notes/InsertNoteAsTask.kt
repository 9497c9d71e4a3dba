/*
 * Inserts the note as given, leaving its dates untouched, and returns the DAO's Long result from
 * the IO dispatcher.
 */
package app.notes

import app.notes.dao.Note
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun NoteViewModel.insertNoteAs(note: Note): Long {
  return withContext(Dispatchers.IO) {
    noteDao.insertNote(note)
  }
}
