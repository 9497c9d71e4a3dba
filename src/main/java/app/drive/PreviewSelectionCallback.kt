/*
 * Provides the same word-count selection menu for PreviewActivity as a plain ActionMode.Callback,
 * without Callback2's floating-toolbar hooks. The menu is inflated once at creation. A word-count
 * tap opens the bottom sheet with "selection" set to true.
 */
package app.drive

import android.os.Bundle
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import app.notes.NoteActivity
import norvetec.notepad.R
import norvetec.notepad.ui.PreviewActivity

internal class PreviewSelectionCallback(
    private val activity: PreviewActivity
) : ActionMode.Callback {

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {

        if(item.itemId == R.id.action_word_count) {

            val bsf = NoteActivity.WordCountBottomSheet()
            val args = Bundle()
            args.putBoolean("selection", true)
            bsf.arguments = args
            bsf.show(activity.supportFragmentManager,
                "WordCountMOBSDF")
            return true
        }

        // Other items return false, leaving them to the framework's default handling.
        return false
    }

    override fun onDestroyActionMode(mode: ActionMode) {}

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        mode.menuInflater.inflate(R.menu.preview_selection, menu)
        return true
    }

    /**
     * Returning false means nothing in the menu is changed after creation.
     */
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        return false
    }
}
