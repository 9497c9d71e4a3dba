package storage

import android.content.Context
import java.io.IOException

/*
 * Note bodies are kept in UTF-8 whatever the character-encoding setting says (that one is for the
 * exported .txt and the size the word count shows), so changing it never garbles a stored note.
 */

/** Reads a note's body from its file in app storage; a file that can't be read gives "". */
fun loadNoteText(context: Context, fileName: String): String {
    return try {
        context.openFileInput(fileName).use { String(it.readBytes(), Charsets.UTF_8) }
    } catch (e: IOException) {
        ""
    }
}

/** Writes a note's body to its file in app storage; false when the file can't be written. */
fun saveNoteText(context: Context, fileName: String, text: String): Boolean {
    return try {
        context.openFileOutput(fileName, Context.MODE_PRIVATE).use { it.write(text.toByteArray(Charsets.UTF_8)) }
        true
    } catch (e: IOException) {
        false
    }
}
