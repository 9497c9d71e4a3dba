package listener

import android.app.Activity
import android.view.View
import androidx.lifecycle.lifecycleScope
import norvetec.notepad.ui.move.MoveActivity
import kotlinx.coroutines.launch

/**
 * Move of the move screen: puts the item in the folder shown, then leaves with RESULT_OK.
 */
class MoveClickListener(val activity: MoveActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.lifecycleScope.launch {
            activity.viewModel.moveNoteById(activity.noteId, activity.folderId)
            activity.resultCode = Activity.RESULT_OK
            activity.finish()
        }
    }
}
