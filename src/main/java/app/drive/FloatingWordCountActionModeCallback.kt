package app.drive

import android.os.Bundle
import android.view.ActionMode
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import app.notes.NoteActivity
import norvetec.notepad.R
import norvetec.notepad.ui.EditActivity

class FloatingWordCountActionModeCallback(private val edit: EditActivity) : ActionMode.Callback2() {
    // Called when the action mode is created; startActionMode() was called
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        // Inflate a menu resource providing context menu items
        val inflater: MenuInflater = mode.menuInflater
        inflater.inflate(R.menu.edit_selection, menu)
        // Returning true lets the action mode start with the inflated menu.
        return true
    }

    // Called each time the action mode is shown. Always called after onCreateActionMode,
    // but may be called multiple times if the mode is invalidated.
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

    // Called when the user selects a contextual menu item
    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_word_count -> {
                // The action mode stays open: closing it would collapse the selection the sheet counts.
                val bottomSheetDialogFragment: NoteActivity.WordCountBottomSheet =
                    NoteActivity.WordCountBottomSheet()
                // The sheet gets a "selection" argument set to true. It is shown under the tag
                // "WordCountMOBSDF".
                bottomSheetDialogFragment.setArguments(Bundle().apply {
                    putBoolean("selection", true)
                })
                bottomSheetDialogFragment.show(edit.supportFragmentManager, "WordCountMOBSDF")
                // Returns true to mark the click handled; any other item returns false.
                true
            }

            else -> false
        }
    }

    // Called when the user exits the action mode
    override fun onDestroyActionMode(mode: ActionMode) {}

}
