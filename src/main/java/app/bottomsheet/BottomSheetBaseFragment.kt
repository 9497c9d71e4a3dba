/*
 * Builds the dialog for the bottom sheet subclasses: onCreateDialog makes a BottomSheetDialog in
 * the fixed theme from getTheme and keeps a LayoutInflater in inflater, which subclasses read
 * after calling super. On API 26 and lower it also recolors the dialog window's navigation bar.
 */
package app.bottomsheet

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import norvetec.notepad.R

/**
 * Holds the code shared by bottom sheet dialogs.
 */
open class BottomSheetBaseFragment : BottomSheetDialogFragment() {
    /**
     * Set only in onCreateDialog; because it is lateinit, reading it before that call throws.
     */
    lateinit var inflater: LayoutInflater

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(requireContext())
        this.inflater = inflater
        val dialog = BottomSheetDialog(requireContext(), theme)
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            val window = dialog.window
            if (window != null) {
                val value = TypedValue()
                // Resolves the theme attribute with references followed, so value.data holds the
                // final color int used below.
                requireContext().theme.resolveAttribute(R.attr.navigationBottomAppBarColor, value, true)
                window.navigationBarColor = value.data
            }
        }
        return dialog
    }

    final override fun getTheme(): Int {
        return R.style.BossAppTheme_BottomSheetDialog
    }
}
