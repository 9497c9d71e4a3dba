package app.backup

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment

/**
 * Negative button of the backup (type 0) and restore (type 1) confirmation dialogs: closes the
 * dialog without doing anything.
 */
class DismissClickListener(private val dialogFragment: DialogFragment, type: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialogFragment.dismiss()
    }
}
