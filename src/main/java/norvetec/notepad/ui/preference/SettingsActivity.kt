/*
 * Shows the settings screen: it inflates a data-bound layout, makes its toolbar the action bar
 * with an up arrow, and puts a new SettingsFragment into the settings container. Two public flags,
 * darkThemeChanged and nightModeChanged, survive recreation through the saved-instance bundle.
 * They are handed back to the caller as extras on a RESULT_OK result when the activity finishes.
 */
package norvetec.notepad.ui.preference

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.backup.SettingsFragment
import app.databinding.ActivitySettingsBinding
import app.drive.BaseActivity
import norvetec.notepad.R

class SettingsActivity : BaseActivity() {

    /**
     * Starts false and is reported to the caller in finish(); kept across recreation under
     * "dark_theme_changed", with nightModeChanged handled the same way under its own key.
     */
    var darkThemeChanged = false
    var nightModeChanged = false
    /**
     * The result is always RESULT_OK, so the caller gets both flags no matter how the screen was
     * closed.
     */
    override fun finish() {
        val data = Intent()
        data.putExtra("norvetec.intent.extra.DARK_THEME_CHANGED", darkThemeChanged)
        data.putExtra("norvetec.intent.extra.NIGHT_MODE_CHANGED", nightModeChanged)
        setResult(Activity.RESULT_OK, data)
        super.finish()
    }

    /**
     * Routes the toolbar up arrow through back handling, so leaving this way also ends in finish()
     * and delivers the result; true marks the navigation as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuilds the whole content view for the new configuration, which inflates the layout
        // again and replaces the fragment with a fresh SettingsFragment.
        initView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // A missing key yields null, so the cast to Boolean? with the elvis operator falls
            // back to false instead of throwing.
            darkThemeChanged =
                savedInstanceState["dark_theme_changed"] as Boolean? ?: false
            nightModeChanged =
                savedInstanceState["night_mode_changed"] as Boolean? ?: false
        }
        initView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Uses the same keys that onCreate reads back.
        outState.putBoolean("dark_theme_changed", darkThemeChanged)
        outState.putBoolean("night_mode_changed", nightModeChanged)
        super.onSaveInstanceState(outState)
    }

    private fun initView() {
        val binding = DataBindingUtil.setContentView<ActivitySettingsBinding>(
            this, R.layout.activity_settings
        )
        // Must run before supportActionBar is used below; without it supportActionBar is null and
        // the !! would throw.
        setSupportActionBar(binding.toolbar)
        title = getString(R.string.settings)
        // Display the fragment as the main content.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.settings_container,
                SettingsFragment()
            )
            .commit()
    }
}
