package app.notes

import app.notes.dao.Note
import norvetec.notepad.R

/**
 * Sets the note type and fills in a blank title, then inserts through insertNote, which stamps
 * the dates on Dispatchers.IO, and returns its result.
 */
suspend fun NoteViewModel.createNote(note: Note): Long {
    // type 1 marks a note
    note.type = 1
    if (note.title.isBlank()) note.title = context.getString(R.string.untitled_note)
    return insertNote(note)
}
