package app.notes

import app.notes.dao.Note
import norvetec.notepad.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sets the note type and fills in a blank title, then inserts on Dispatchers.IO and returns
 * insertNote's result.
 */
suspend fun NoteViewModel.createNote(note: Note): Long {
    // type 1 marks a note
    note.type = 1
    if (note.title.isBlank()) note.title = context.getString(R.string.untitled_note)
    return withContext(Dispatchers.IO) { noteDao.insertNote(note) }
}
