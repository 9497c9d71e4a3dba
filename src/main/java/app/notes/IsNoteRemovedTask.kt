package app.notes

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Determines whether the note with the given [noteId] has been marked as removed.
 *
 * This method first queries the note by its [noteId]. If the note is found but
 * its `removed` status is `false`, the method will check whether its parent note
 * is also marked as removed (recursively). If the note is either marked as removed
 * or any of its ancestors are marked as removed, the method returns `true`.
 */
suspend fun NoteViewModel.isNoteRemoved(noteId: Int): Boolean {
  // A note that cannot be found counts as removed, giving true.
  return withContext(Dispatchers.IO) {
    noteDao.getById(noteId)
  }?.let { note ->
    if (note.deleted) {
      true
    } else {
      val parentId = note.parentId
      // parentId 0 marks a top-level note, so the walk stops with false.
      if (parentId == 0) {
        false
      } else {
        return withContext(Dispatchers.IO) {
          // Checks one ancestor per call until a removed or top-level note.
          isNoteRemoved(parentId)
        }
      }
    }
  } ?: true
}
