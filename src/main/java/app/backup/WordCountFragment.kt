package app.backup

import android.os.Bundle
import androidx.preference.EditTextPreference
import androidx.preference.PreferenceFragmentCompat
import app.room.coroutine.DbFunction
import app.room.coroutine.MultiFunction
import norvetec.notepad.R

/**
 * Word count settings shown by SettingsWordCountActivity: line breaks, spaces and tabs, sentence
 * marks and the manuscript paper conversion with its characters per line and lines per page.
 */
class WordCountFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_word_count, rootKey)
        // The two manuscript numbers take digits only, at most two.
        findPreference<EditTextPreference>(getString(R.string.key_manuscript_paper_characters))
            ?.setOnBindEditTextListener(DbFunction(10))
        findPreference<EditTextPreference>(getString(R.string.key_manuscript_paper_lines))
            ?.setOnBindEditTextListener(MultiFunction(12))
    }
}
