/*
 * Counts the words, sentences and paragraphs in a text and returns them in a map under the keys
 * "words", "sentences" and "paragraphs". The sentence-ending marks come from a multi-select
 * preference whose values are translated into mark strings from a resource array. The counting
 * then runs on the Default dispatcher. Each non-blank line is a paragraph, which is split into
 * sentences wherever a mark is followed by a space. Each sentence is split into space-separated
 * tokens, and a token counts as a word only if it contains a word character or a listed symbol.
 */
package stringutils

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import norvetec.notepad.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.regex.Pattern

suspend fun doCountWordsSentencesParagraphs(context: Context, text: String ): HashMap<String, Int> {

    // Indexes 0 to 3 of this array must line up with the period, exclamation mark, question mark
    // and danda values matched below.
    val punctuationMarkEntries = context.resources.getStringArray(R.array.punctuation_mark_entries)

    // Map the selected preference values to the punctuation marks that end a sentence
    val punctuationMarks: Set<String>? = run {
        val sharedPreferences: SharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(context)
        var stringSet =
                sharedPreferences
                        .getStringSet(
                                context.getString(R.string.key_punctuation_mark),
                                null
                        )
                        ?: mutableSetOf<String>().apply {
                            context.resources.getStringArray(R.array.punctuation_mark_default_values).forEach {
                                add(it)
                            }
                        }
        // Unrecognised stored values map to null and are dropped, so the resulting set can hold
        // fewer marks than were stored.
        stringSet?.mapNotNull {
            when (it) {
                context.getString(R.string.punctuation_mark_value_period) -> {
                    punctuationMarkEntries[0]
                }
                context.getString(R.string.punctuation_mark_value_exclamation_mark) -> {
                    punctuationMarkEntries[1]
                }
                context.getString(R.string.punctuation_mark_value_question_mark) -> {
                    punctuationMarkEntries[2]
                }
                context.getString(R.string.punctuation_mark_value_danda) -> {
                    punctuationMarkEntries[3]
                }
                else -> {
                    null
                }
            }
        }?.toMutableSet()
    }

    val result = HashMap<String, Int>()
    val words = 0
    val sentences = 0
    val paragraphs = 0
    withContext(Dispatchers.Default) {
        val counts = text.split("\n")
                .filter { it.trim().length > 0 }
                .map { paragraph ->
                    val allList = punctuationMarks?.let {
                        // Only sets of one to four marks are handled; any other size, including an
                        // empty set, leaves the whole paragraph as one sentence.
                        when (punctuationMarks.size) {
                            // A mark splits only when a space follows it, so "3.5" stays whole,
                            // and a mark at the very end of a paragraph stays attached to the last
                            // token.
                            1 -> paragraph.split("${punctuationMarks.elementAt(0)} ")
                            2 -> paragraph.split("${punctuationMarks.elementAt(0)} ", "${punctuationMarks.elementAt(1)} ")
                            3 -> paragraph.split("${punctuationMarks.elementAt(0)} ", "${punctuationMarks.elementAt(1)} ", "${punctuationMarks.elementAt(2)} ")
                            4 -> paragraph.split("${punctuationMarks.elementAt(0)} ", "${punctuationMarks.elementAt(1)} ", "${punctuationMarks.elementAt(2)} ", "${punctuationMarks.elementAt(3)} ")
                            else -> listOf(paragraph)
                        }
                    } ?: listOf(paragraph)
                    // Each sentence becomes a list of token lists. Ideographic spaces are turned
                    // into plain spaces first, and the inner newline split yields a single piece
                    // because the paragraphs already contain no newlines.
                    allList.map { sentence ->
                        sentence.replace("　", " ").split("\n").map { it.split(" ") }
                    }.map { sentence ->
                        sentence.map { words ->
                            words.mapNotNull {
                                // After removing underscores, a token needs a letter, digit or
                                // listed symbol to be a word; \w takes letters of every script, as on Android.
                                it.replace("_", "").takeIf { Pattern.compile("[¥+=<>$^`~|\\w]", Pattern.UNICODE_CHARACTER_CLASS).matcher(it).find() }
                            }.size
                        }.sum()
                    }.mapNotNull {
                        // Sentences without words are dropped, so with period selected "Hi.  .
                        // Bye" counts 2 sentences; what remains per paragraph is one word count
                        // per sentence.
                        it.takeIf { it > 0 }
                    }
                }.map { Pair<Int, Int>(it.sum(), it.size) }
                .fold(Triple(0, 0, 0)) { accumulator, element ->
            Triple(
                    accumulator.first + element.first,
                    accumulator.second + element.second,
                    accumulator.third + if (element.second > 0) 1 else 0,
            )
        }
        // Example with period selected: "Hi there. Bye." gives 3 words, 2 sentences and 1
        // paragraph. A paragraph whose sentences all lack words leaves an empty list and is not
        // counted as a paragraph.
        result.put("words", words + counts.first)
        result.put("sentences", sentences + counts.second)
        result.put("paragraphs", paragraphs + counts.third)
    }

    return result
}
