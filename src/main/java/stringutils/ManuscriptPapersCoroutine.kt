/*
 * Estimates how many manuscript pages a text fills, using characters-per-line and lines-per-page
 * preferences that are stored as strings and fall back to resource defaults. Each
 * newline-separated line is wrapped into rows, the rows are summed on the Default dispatcher, and
 * the total is rounded up to whole pages.
 */
package stringutils

import android.content.Context
import androidx.preference.PreferenceManager
import norvetec.notepad.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun doCountManuscriptPapers(context: Context, text: String ): Int {

    val sharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(context)
    val charactersPerLine = sharedPreferences.getString(
            context.getString(R.string.key_manuscript_paper_characters),
            null
    )
            ?:context.getString(R.string.manuscript_paper_characters_values_default)
    // The value is parsed from a string preference and then used as the divisor for wrapping each
    // line.
    val manuscriptPaperCharactersInt = charactersPerLine.toInt()

    val linesPerPage =
            sharedPreferences.getString(
                    context.getString(R.string.key_manuscript_paper_lines),
                    null
            )
                    ?:context.getString(R.string.manuscript_paper_lines_values_default)
    val manuscriptPaperLineInt = linesPerPage.toInt()

    // An empty line takes one line; a longer one wraps every manuscriptPaperCharactersInt characters
    var lines: Int = 0
    withContext(Dispatchers.Default) {
        // Example with 20 characters per line: a 45-character line takes 45/20 = 2 rows plus 1 for
        // the remainder, so 3 rows.
        lines = text.split("\n").map { line ->
            when (line.length) {
                0 -> {
                    1
                }
                else -> line.length/manuscriptPaperCharactersInt + if (line.length%manuscriptPaperCharactersInt > 0) 1 else 0
            }
        }.sum()
    }

    // At least one page, even for empty text
    val manuscriptPaper =
            (lines/manuscriptPaperLineInt + if (lines%manuscriptPaperLineInt > 0) 1 else 0)
                    .run { if (this != 0) this else 1 }

    // Example with 20 lines per page: 41 rows round up to 2 + 1 = 3 pages.
    return manuscriptPaper
}
