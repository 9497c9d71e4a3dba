package app.options

import android.app.Activity
import app.util.ActivityUtils

/**
 * Run as an options sheet opens: the soft keyboard does not stay over the sheet.
 */
object OptionsHelper {
    @JvmStatic
    fun openOptions(activity: Activity) {
        ActivityUtils.hideKeyboard(activity)
    }
}
