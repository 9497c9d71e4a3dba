package app.notes

import app.notes.dao.Note
import norvetec.notepad.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sets the folder type and fills in a blank title, then inserts on Dispatchers.IO and returns
 * insertNote's result.
 */
suspend fun NoteViewModel.createFolder(note: Note): Long {
    // type 0 marks a folder
    note.type = 0
    if (note.title.isBlank()) note.title = context.getString(R.string.untitled_folder)
    return withContext(Dispatchers.IO) { noteDao.insertNote(note) }
}
