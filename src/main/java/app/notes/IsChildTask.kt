package app.notes

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Determines whether the given [noteId] is a child of [parentId], traversing the entire tree of ancestors.
 *
 * This method queries the parent of the given [noteId]. If the parent is the same as [parentId], the note is a child;
 * if it is found and differs, the method recursively checks if the parent is a child of [parentId].
 */
suspend fun NoteViewModel.isChild(
  noteId: Int,
  parentId: Int
): Boolean {
  return withContext(Dispatchers.IO) {
    // A null parent ends the walk with false.
    noteDao.getParentId(noteId)
  }?.let { parent ->
    if (parent == parentId) {
      true
    } else {
      // Walks up one ancestor per call; parent links must not form a cycle, or this never returns.
      return withContext(Dispatchers.IO) {
        isChild(parent, parentId)
      }
    }
  } ?: false
}
