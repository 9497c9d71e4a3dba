/*
 * Restores the saved light or dark mode when the process starts, before super.onCreate. On Android
 * 10 and later, the mode is an integer stored as a string under key_dark_theme and passed straight
 * to AppCompatDelegate. Older versions keep a yes/no flag under key_night_mode instead. Both
 * setters write the preference first and then apply the mode.
 */
package app.main

import android.app.Application
import android.os.Build
import androidx.preference.PreferenceManager
import norvetec.notepad.R
import androidx.appcompat.app.AppCompatDelegate as NightModeDelegate

open class ThemeApplication : Application() {
    override fun onCreate() {
        applyStoredTheme()
        super.onCreate()
    }

    fun applyStoredTheme() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val previousMode = PreferenceManager.getDefaultSharedPreferences(this).getString(
                getString(R.string.key_dark_theme),
                null,
            ) ?: getString(R.string.dark_theme_value_default)
            // Also writes the value back; a stored string that isn't an integer makes toInt throw
            // during startup.
            setDarkThemeMode(previousMode.toInt())
        } else {
            val fallback = resources.getBoolean(R.bool.night_mode_value_default)
            val nightMode = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
                getString(R.string.key_night_mode),
                fallback,
            )
            setNightMode(nightMode)
        }
    }

    fun setNightMode(enabled: Boolean) {
        val key = getString(R.string.key_night_mode)
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putBoolean(key, enabled)
            .apply()
        NightModeDelegate.setDefaultNightMode(
            if (enabled) NightModeDelegate.MODE_NIGHT_YES else NightModeDelegate.MODE_NIGHT_NO,
        )
    }

    fun setDarkThemeMode(mode: Int) {
        val encoded = mode.toString()
        val key = getString(R.string.key_dark_theme)
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putString(key, encoded)
            .apply()
        NightModeDelegate.setDefaultNightMode(mode)
    }
}
