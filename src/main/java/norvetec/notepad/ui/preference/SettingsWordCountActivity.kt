/*
 * Shows the word-count settings screen: a data-bound layout whose toolbar serves as the action bar
 * with an up arrow and a title, with a WordCountFragment in the settings container. It saves no
 * state and sets no result. The view is built in onCreate and built again on every configuration
 * change, and each build replaces the fragment with a new instance.
 */
package norvetec.notepad.ui.preference

import android.content.res.Configuration
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.backup.WordCountFragment
import app.databinding.ActivitySettingsWordCountBinding
import app.drive.BaseActivity
import norvetec.notepad.R

class SettingsWordCountActivity : BaseActivity() {

    override fun onSupportNavigateUp(): Boolean {
        // Sends the up arrow through normal back handling; returning true marks it as handled.
        onBackPressed()
        return true
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Inflates the layout again and swaps in a fresh WordCountFragment for the new
        // configuration.
        initView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        val binding = DataBindingUtil.setContentView<ActivitySettingsWordCountBinding>(
            this, R.layout.activity_settings_word_count
        )
        // Must come before the supportActionBar!! call below, which would otherwise throw.
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.word_count_settings)
        // Display the fragment as the main content.
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.settings_container,
                WordCountFragment()
            )
            .commit()
    }
}
