/*
 * Supplies the floating selection toolbar for PreviewActivity. It inflates the preview_selection
 * menu when the mode starts. A tap on the word-count item shows a WordCountBottomSheet whose
 * "selection" argument is true; any other item returns false, so it is left unhandled here.
 */
package app.drive

import android.os.Bundle
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import app.notes.NoteActivity
import norvetec.notepad.R
import norvetec.notepad.ui.PreviewActivity

internal class FloatingPreviewSelectionCallback(
    private val activity: PreviewActivity
) : ActionMode.Callback2() {

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        mode.menuInflater.inflate(R.menu.preview_selection, menu)
        return true
    }

    /**
     * Returning false tells the framework the menu was not changed, so the items inflated at
     * creation stay as they are.
     */
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        return false
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        if (item.itemId == R.id.action_word_count) {
            val bsf = NoteActivity.WordCountBottomSheet()
            val args = Bundle()
            args.putBoolean("selection", true)
            bsf.arguments = args
            bsf.show(activity.supportFragmentManager,
                "WordCountMOBSDF")
            return true
        }
        return false
    }

    override fun onDestroyActionMode(mode: ActionMode) {}
}
