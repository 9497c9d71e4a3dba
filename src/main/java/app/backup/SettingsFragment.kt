package app.backup

import android.os.Build
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.main.ThemeApplication
import norvetec.notepad.R
import norvetec.notepad.ui.preference.SettingsActivity

/**
 * General settings shown by SettingsActivity: the theme (dark theme from Android 10, night mode
 * before it), ruled lines and the character encoding of the note files.
 */
class SettingsFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
        val activity = requireActivity() as SettingsActivity
        val application = activity.application as ThemeApplication
        findPreference<Preference>(getString(R.string.key_dark_theme))?.apply {
            isVisible = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            setOnPreferenceChangeListener { _, newValue ->
                // The flag is set first: applying the mode recreates the activity, which keeps it.
                activity.darkThemeChanged = true
                application.setDarkThemeMode((newValue as String).toInt())
                true
            }
        }
        findPreference<Preference>(getString(R.string.key_night_mode))?.apply {
            isVisible = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
            setOnPreferenceChangeListener { _, newValue ->
                activity.nightModeChanged = true
                application.setNightMode(newValue as Boolean)
                true
            }
        }
    }
}
