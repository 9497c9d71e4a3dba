package listener

import android.view.View
import norvetec.notepad.ui.move.MoveActivity

/**
 * Cancel of the move screen: leaves with the result still RESULT_CANCELED; nothing moves.
 */
class CancelClickListener(val activity: MoveActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.finish()
    }
}
