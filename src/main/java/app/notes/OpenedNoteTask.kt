package app.notes

import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves the current time as the note's opened date and returns that same Date.
 */
suspend fun NoteViewModel.openedNote(id: Int): Date {
  return withContext(Dispatchers.IO) {
    val now = Date()
    noteDao.setOpenedAt(id, now)
    now
  }
}
