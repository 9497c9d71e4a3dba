package app.share

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.preference.PreferenceManager
import norvetec.notepad.R

/**
 * Sharing a note, and the word count settings the sheet reads.
 */
object ShareHelper {

    /**
     * Opens the share chooser: the text itself, or, when a uri is given, the file behind it (read
     * permission granted to the receiver).
     */
    @JvmStatic
    fun share(context: Context, subject: String, text: String, uri: Uri?) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        if (uri != null) {
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            intent.putExtra(Intent.EXTRA_TEXT, text)
        }
        context.startActivity(Intent.createChooser(intent, null))
    }

    /**
     * Manuscript paper conversion is on: the sheet counts manuscript papers instead of words.
     */
    @JvmStatic
    fun isManuscriptMode(context: Context): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
            context.getString(R.string.key_manuscript_paper_conversion),
            context.resources.getBoolean(R.bool.manuscript_paper_conversion_value_default)
        )
    }

    /**
     * Sentences are counted: at least one sentence mark is selected (the stored selection, or the
     * default marks when none is stored).
     */
    @JvmStatic
    fun isWordCountEnabled(context: Context): Boolean {
        val marks = PreferenceManager.getDefaultSharedPreferences(context).getStringSet(
            context.getString(R.string.key_punctuation_mark),
            null
        ) ?: context.resources.getStringArray(R.array.punctuation_mark_default_values).toSet()
        return marks.isNotEmpty()
    }
}
