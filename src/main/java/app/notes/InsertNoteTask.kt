/*
 * Stamps the note's created, updated and opened dates with the current time, then inserts it on
 * the IO dispatcher.
 */
package app.notes

import app.notes.dao.Note
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun NoteViewModel.insertNote(note: Note): Long {
  return withContext(Dispatchers.IO) {
    // One Date is shared by all three fields so they hold the same instant; the caller's note
    // object is changed in place.
    val now = Date()

    note.apply {
      createdAt = now
      updatedAt = now
      openedAt = now
    }

    noteDao.insertNote(note)
  }
}
