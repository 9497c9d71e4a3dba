package app.notes

import app.notes.dao.Note
import norvetec.notepad.R

/**
 * Sets the folder type and fills in a blank title, then inserts through insertNote, which stamps
 * the dates on Dispatchers.IO, and returns its result.
 */
suspend fun NoteViewModel.createFolder(note: Note): Long {
    // type 0 marks a folder
    note.type = 0
    if (note.title.isBlank()) note.title = context.getString(R.string.untitled_folder)
    return insertNote(note)
}
