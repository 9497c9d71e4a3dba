package app.share

import android.content.Context
import androidx.preference.PreferenceManager
import norvetec.notepad.R

/**
 * The name a note gets as a .txt file: its title, else its first non-blank line, else the default
 * note title, with the characters file names can't hold replaced by "_".
 */
fun buildFileName(context: Context, title: String, body: String): String {
    val name = title.trim().ifEmpty { body.lineSequence().map { it.trim() }.firstOrNull { it.isNotEmpty() } ?: "" }
        .ifEmpty { context.getString(R.string.untitled_note) }
        .replace(Regex("[\\\\/:*?\"<>|\\p{Cntrl}]"), "_")
        .take(100)
    return "$name.txt"
}

/**
 * The character encoding chosen in the settings, or null when none is stored.
 */
fun loadCharacterEncoding(context: Context): String? {
    return PreferenceManager.getDefaultSharedPreferences(context)
        .getString(context.getString(R.string.key_character_encoding), null)
}
