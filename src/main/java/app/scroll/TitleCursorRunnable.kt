package app.scroll

import app.notes.dao.Note
import app.util.ActivityUtils
import norvetec.notepad.ui.TitleActivity

/**
 * Posted once TitleActivity's title is bound (kind 6): puts the cursor after the note's title and
 * shows the keyboard on the title field.
 */
class TitleCursorRunnable(private val kind: Int, private val activity: TitleActivity, private val note: Note) : Runnable {
    override fun run() {
        if (kind == 6) {
            val editText = activity.binding.contentTitle.editText
            editText.setSelection(note.title.length)
            ActivityUtils.showSoftInput(activity, editText)
        }
    }
}
