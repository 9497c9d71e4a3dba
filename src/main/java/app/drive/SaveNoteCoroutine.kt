/*
 * Saves the bound note: it refreshes the stored preview sentence and cursor position, writes the
 * text to the note's file, and then creates or updates its row.
 */
package app.drive

import android.util.Log
import app.notes.createNote
import norvetec.notepad.R
import norvetec.notepad.ui.EditActivity
import storage.saveNoteText

class SaveNoteCoroutine(private val edit: EditActivity) {
    suspend fun saveNote(): Int {
        edit.binding.contentEdit.viewModel?.apply {
            val text = text
            val maxLength = edit.resources.getInteger(R.integer.sentence_max_length)
            // Preview is the first non-blank line, trimmed and cut to the maximum length
            sentence = text.split("\n")
                .firstOrNull { it.isNotBlank() }
                ?.trim()
                ?.let { firstNonBlankLine ->
                    if (firstNonBlankLine.length > maxLength)
                        // Example: with a maximum of 5, the line "  Hello world" becomes "Hello".
                        firstNonBlankLine.substring(0, maxLength)
                    else
                        firstNonBlankLine
                } ?: ""

            selection = edit.binding.contentEdit.editText.selectionEnd

            if (fileName == null) {
                // A note with no file yet gets one named from the current time in milliseconds.
                fileName = "${System.currentTimeMillis()}.txt"
            }

            val saveSuccess = saveNoteText(edit, fileName!!, text)

            // The row is written only after a successful file save, so a failed write leaves the
            // database unchanged.
            if (saveSuccess) {
                if (id == 0) {
                    id = edit.viewModel.createNote(this@apply).toInt()
                } else {
                    edit.viewModel.updateNote(this@apply)
                }
            }
        }
        return Log.d("EditActivity", "saveNote: end")
    }
}
