package app.listener

import android.view.View
import app.notes.NoteListActivity
import norvetec.notepad.ui.main.MainActivity

/**
 * Create-folder icon of the main screen: opens the create-folder sheet for the folder shown.
 */
class CreateFolderClickListener(val activity: MainActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        NoteListActivity.CreateFolderDialog().show(activity.supportFragmentManager, "CreateFolderBSDF")
    }
}
