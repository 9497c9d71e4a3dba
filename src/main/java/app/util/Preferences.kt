package app.util

import android.content.Context
import androidx.annotation.StringRes
import androidx.preference.PreferenceManager

/** Reads a boolean setting from the default preferences; the key is a string resource. */
fun Context.getPreferenceBoolean(@StringRes keyResId: Int, defaultValue: Boolean): Boolean =
    PreferenceManager.getDefaultSharedPreferences(this).getBoolean(getString(keyResId), defaultValue)
