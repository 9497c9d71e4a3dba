package app.notes

/**
 * Only forwards the id. The DAO decides what restoring changes.
 */
suspend fun restoreNoteById(repository: NotesRepository, noteId: Int) {
    repository.noteDao.restore(noteId)
}
