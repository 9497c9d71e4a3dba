package storage

import android.content.Context
import androidx.preference.PreferenceManager
import norvetec.notepad.R
import java.io.IOException
import java.nio.charset.Charset

/** The character encoding chosen in the settings, or the default one. */
private fun noteCharset(context: Context): Charset {
    val encoding = PreferenceManager.getDefaultSharedPreferences(context).getString(
        context.getString(R.string.key_character_encoding),
        context.getString(R.string.character_encoding_value_default)
    ) ?: context.getString(R.string.character_encoding_value_default)
    return Charset.forName(encoding)
}

/** Reads a note's body from its file in app storage; a file that can't be read gives "". */
fun loadNoteText(context: Context, fileName: String): String {
    return try {
        context.openFileInput(fileName).use { String(it.readBytes(), noteCharset(context)) }
    } catch (e: IOException) {
        ""
    }
}

/** Writes a note's body to its file in app storage; false when the file can't be written. */
fun saveNoteText(context: Context, fileName: String, text: String): Boolean {
    return try {
        context.openFileOutput(fileName, Context.MODE_PRIVATE).use { it.write(text.toByteArray(noteCharset(context))) }
        true
    } catch (e: IOException) {
        false
    }
}
