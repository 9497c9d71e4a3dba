/*
 * Deletes the given note entity by handing it to noteDao unchanged.
 */
package app.notes

import app.notes.dao.Note

suspend fun NoteViewModel.deleteNote(note: Note) {
    noteDao.deleteNote(note)
}
