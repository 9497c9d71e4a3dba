/*
 * Prepares TitleActivity to rename a note or folder. It takes the parent id from the intent extra
 * when present, binds the note, and picks the heading and hint by type. It then posts a
 * TitleCursorRunnable, so cursor placement runs on a later pass of the main looper rather than
 * during this call.
 */
package app.drive

import android.os.Handler
import app.notes.dao.Note
import app.scroll.TitleCursorRunnable
import norvetec.notepad.R
import norvetec.notepad.ui.TitleActivity

internal fun TitleActivity.loadTitle(note: Note) {

    note.parentId = intent.run {
        if (hasExtra("norvetec.intent.extra.PARENT_ID"))
            getIntExtra("norvetec.intent.extra.PARENT_ID", note.parentId)
        else note.parentId
    }

    binding.contentTitle.setViewModel(note)
    // type 1 is a note, any other type a folder
    binding.itemTitle.setText(if (note.type == 1)
        R.string.rename_note
    else R.string.rename_folder)
    binding.contentTitle.editText.setHint(
        if (note.type == 1)
            R.string.enter_note_title
        else R.string.enter_folder_title)

    Handler().apply {
        post(
            TitleCursorRunnable(
                6,
                this@loadTitle,
                note
            )
        )
    }
}
