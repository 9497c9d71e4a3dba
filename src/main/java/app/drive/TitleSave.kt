package app.drive

import app.notes.dao.Note
import norvetec.notepad.R
import norvetec.notepad.ui.TitleActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TitleActivity.saveNote(): Note? {

    // With no note bound, nothing is saved and null is returned.
    val note = binding.contentTitle.viewModel ?: return null

    // a blank title falls back to the default name for the note or folder
    if (note.title.isBlank()) note.title =
        getString(if (
            note.type == 1)
                R.string.untitled_note
        else  R.string.untitled_folder
        )
    else note.title = note.title.trim()

    // Captured before switching to IO so the view model is not first created there.
    val noteViewModel = viewModel
    withContext(Dispatchers.IO) {
        noteViewModel.updateNote(note)
    }

    return note
}
