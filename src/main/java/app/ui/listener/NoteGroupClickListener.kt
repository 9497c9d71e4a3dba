package app.ui.listener

import android.view.View
import app.notes.NoteAdapter

/**
 * Click on the notes header: the list's listener collapses or expands the note rows
 * (onNoteGroupToggled, which toggles the "note" flag).
 */
class NoteGroupClickListener(val adapter: NoteAdapter, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.listener.onNoteGroupToggled()
    }
}
