package app.backup

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import norvetec.notepad.ui.preference.SettingsBackupAndRestoreActivity

/**
 * Positive button of the backup (type 0) and restore (type 1) confirmation dialogs: starts the
 * action through the activity's Drive listener.
 */
class ActionClickListener(private val dialogFragment: DialogFragment, private val type: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val listener = (dialogFragment.requireActivity() as SettingsBackupAndRestoreActivity).listener
        when (type) {
            0 -> listener?.onGoogleDriveBackupClick()
            else -> listener?.onGoogleDriveRestoreClick()
        }
    }
}
