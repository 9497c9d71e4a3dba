/*
 * Counts the characters in a text according to two user preferences read from the default shared
 * preferences: whether line breaks count, and whether spaces, ideographic spaces and tabs count.
 * The preferences are read on the caller's thread, and only the stripping and measuring run on the
 * Default dispatcher.
 */
package stringutils

import android.content.Context
import androidx.annotation.WorkerThread
import androidx.preference.PreferenceManager
import norvetec.notepad.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@WorkerThread
suspend fun doCountCharacters(context: Context, text: String): Int {
    val countLineBreaksDefaultValue = context.resources.getBoolean(R.bool.count_line_breaks_value_default)

    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    val countLineBreaks = sharedPreferences.getBoolean(
            context.getString(R.string.key_count_line_breaks),
            countLineBreaksDefaultValue
    )
    val countWhiteSpacesDefaultValue = context.resources.getBoolean(R.bool.count_space_and_tabs_value_default)
    val countWhiteSpaces = sharedPreferences.getBoolean(
            context.getString(R.string.key_count_space_and_tabs),
            countWhiteSpacesDefaultValue
    )
    // Example with both preferences off: "a b\n" loses the newline and the space, giving 2.
    var characters: Int = withContext(Dispatchers.Default) {
        (if (countLineBreaks) text else text.replace("\n", ""))
                .run {if (countWhiteSpaces) this else replace(" ", "").replace("　", "").replace("\t", "")}
                .length
    }
    return characters
}
