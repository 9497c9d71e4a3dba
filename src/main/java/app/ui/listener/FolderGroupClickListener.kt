package app.ui.listener

import android.view.View
import app.notes.NoteAdapter

/**
 * Click on the folders header: the list's listener collapses or expands the folder rows
 * (onFolderGroupToggled, which toggles the "folder" flag).
 */
class FolderGroupClickListener(val adapter: NoteAdapter, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.listener.onFolderGroupToggled()
    }
}
