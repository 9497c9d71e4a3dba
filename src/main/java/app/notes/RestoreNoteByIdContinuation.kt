/*
 * Restores the note with the given id through the view model's note DAO.
 */
package app.notes

suspend fun restoreNoteById(viewModel: NoteViewModel, noteId: Int) {
    viewModel.noteDao.restore(noteId)
}
