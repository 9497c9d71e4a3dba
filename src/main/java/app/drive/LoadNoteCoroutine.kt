package app.drive

import android.os.Handler
import android.view.View
import androidx.activity.UiRunnable
import app.notes.dao.Note
import norvetec.notepad.ui.EditActivity
import storage.loadNoteText
import app.notes.createNote
import app.util.ActivityUtils

class LoadNoteCoroutine(private val note: Note, private val edit: EditActivity) {
    suspend operator fun invoke() {
        // The parent id from the intent extra replaces the note's own only when the extra is
        // present.
        note.parentId = if (edit.intent.hasExtra("norvetec.intent.extra.PARENT_ID")) {
            edit.intent.getIntExtra("norvetec.intent.extra.PARENT_ID", note.parentId)
        } else {
            note.parentId
        }
        // Id 0 marks a note with no database row; inserting it here means later saves update this
        // row.
        if (note.id == 0) {
            val insertId = edit.viewModel.createNote(note)
            note.id = insertId.toInt()
        }
        note.text = loadNoteText(edit, note.fileName ?: "")
        edit.binding.contentEdit.setViewModel(note)
        // The text is put in now, before the history exists, so loading is not an undoable edit.
        edit.binding.contentEdit.executePendingBindings()
        edit.binding.contentEdit.editText.apply {
            visibility = View.VISIBLE
            requestFocus()
            ActivityUtils.showSoftInput(edit, this)
            // The cursor goes back where the row says it was left (taking focus put it at the end).
            setSelection(note.selection.coerceIn(0, length()))
        }
        Handler().post(UiRunnable(edit, 11))
    }
}
