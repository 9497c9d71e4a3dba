/*
 * Loads the child notes of parentId as a list from noteDao.getChildNotes.
 */
package app.notes

import app.notes.dao.Note

suspend fun NoteViewModel.findNotes(parentId: Int): List<Note> {
    return noteDao.getChildNotes(parentId)
}
