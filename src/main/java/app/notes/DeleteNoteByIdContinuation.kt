/*
 * Deletes a note by its id by passing the id straight to noteDao.
 */
package app.notes

suspend fun NoteViewModel.deleteNoteById(noteId: Int) {
    noteDao.deleteById(noteId)
}
