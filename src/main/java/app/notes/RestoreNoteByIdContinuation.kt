package app.notes

/**
 * Only forwards the id. The DAO decides what restoring changes.
 */
suspend fun restoreNoteById(repository: NoteViewModel, noteId: Int) {
    repository.noteDao.restore(noteId)
}
