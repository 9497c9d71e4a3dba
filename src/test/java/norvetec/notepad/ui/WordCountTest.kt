/*
 * Checks word counting at two levels: through the screens, reading the rows of the bottom sheet
 * that the editor menu, the selection toolbar in the editor and preview, and the settings screen
 * lead to, and directly through the stringutils counting functions. Settings are written to
 * default shared preferences with commit, so each count reads the values set just before it. The
 * sheet helper turns the sheet adapter's rows into label-to-value pairs in list order, which lets
 * a test compare either the whole map or only its values.
 */
package norvetec.notepad.ui

import android.content.DialogInterface
import android.content.Intent
import android.text.Selection
import android.text.Spannable
import android.view.ActionMode
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.preference.EditTextPreference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat
import app.bottomsheet.MoreOptionsListAdapter
import app.bottomsheet.WordCountOptionsAdapter
import app.notes.NoteActivity
import app.notes.createNote
import app.notes.dao.Note
import kotlinx.coroutines.runBlocking
import norvetec.notepad.R
import norvetec.notepad.ui.preference.SettingsWordCountActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storage.saveNoteText
import stringutils.doCountBytes
import stringutils.doCountCharacters
import stringutils.doCountManuscriptPapers
import stringutils.doCountWordsSentencesParagraphs
import java.nio.charset.Charset

@RunWith(RobolectricTestRunner::class)
class WordCountTest : AppTest() {
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    /**
     * Booleans and Strings are stored as they are, and any other value as a set of its elements'
     * strings; the cast fails for anything that is not a Set.
     */
    private fun set(key: Int, value: Any) = prefs.edit().apply {
        when (value) {
            is Boolean -> putBoolean(app.getString(key), value)
            is String -> putString(app.getString(key), value)
            else -> putStringSet(app.getString(key), (value as Set<*>).map { it.toString() }.toSet())
        }
    }.commit()

    private fun editor(text: String): EditActivity {
        // The editor opens from an intent with no extras, and the text is set afterwards.
        val edit = Robolectric.buildActivity(EditActivity::class.java, Intent(app, EditActivity::class.java)).setup().get()
        settle()
        edit.binding.contentEdit.editText.setText(text)
        return edit
    }

    /** The sheet's rows as shown: label to value. */
    private fun NoteActivity.sheet(): Map<String, String> {
        settle()
        val sheet = supportFragmentManager.findFragmentByTag("WordCountMOBSDF") as NoteActivity.WordCountBottomSheet
        val adapter = sheet.binding.recyclerView.adapter as MoreOptionsListAdapter
        // Rows whose data is not a WordCountRow are dropped; associate keeps insertion order, so
        // the values come out in the sheet's order.
        return adapter.currentList.mapNotNull { it.data as? WordCountOptionsAdapter.WordCountRow }
            .associate { app.getString(it.textResId) to it.text }
    }

    /** Selects characters start to end, backwards when start lies after end, and taps the selection toolbar's word count. */
    private fun TextView.countSelection(start: Int, end: Int) {
        Selection.setSelection(text as Spannable, start, end)
        val callback = customSelectionActionModeCallback
        // A floating action mode started with the view's own custom callback builds the selection
        // menu that holds the word count item.
        val mode = startActionMode(callback, ActionMode.TYPE_FLOATING)
        callback.onActionItemClicked(mode, mode.menu.findItem(R.id.action_word_count))
    }

    /**
     * Returns the words, sentences and paragraphs entries, in that order.
     */
    private fun words(text: String) = runBlocking { doCountWordsSentencesParagraphs(app, text) }.let { listOf(it["words"], it["sentences"], it["paragraphs"]) }

    @Test
    fun editorMenuCountsTheWholeTextAndTheSelectionMenuTheSelection() {
        val edit = editor("Hello world. Bye now\n\nあ")
        shadowOf(edit).clickMenuItem(R.id.action_word_count)
        // Defaults count spaces and line breaks: the 20 characters before the breaks, 2 breaks and
        // あ make 23, and UTF-8 gives 22 one-byte characters plus 3 bytes for あ, 25 B.
        assertEquals(mapOf("Words" to "5", "Characters" to "23", "Sentences" to "3", "Paragraphs" to "2", "Size" to "25 B"), edit.sheet())
        (edit.supportFragmentManager.findFragmentByTag("WordCountMOBSDF") as DialogFragment).dismiss()
        settle()

        // Selecting from 11 back to 0 covers Hello world without its period: 2 words, 11
        // characters and 11 bytes, the same as a forward selection.
        edit.binding.contentEdit.editText.countSelection(11, 0)
        assertEquals(listOf("2", "11", "1", "1", "11 B"), edit.sheet().values.toList())
    }

    @Test
    fun previewSelectionMenuCountsTheSelection() {
        saveNoteText(app, "m.txt", "Hello world. Bye now")
        val id = runBlocking { vm.createNote(Note(title = "M", fileName = "m.txt")).toInt() }
        val intent = Intent(app, PreviewActivity::class.java).putExtra("norvetec.intent.extra.NOTE_ID", id)
        val preview = Robolectric.buildActivity(PreviewActivity::class.java, intent).setup().get()
        settle()
        preview.binding.contentPreview.textView.countSelection(11, 0)
        assertEquals(listOf("2", "11", "1", "1", "11 B"), preview.sheet().values.toList())
    }

    @Test
    fun settingsScreenEditsTheSettingsAndTheNextCountFollowsThem() {
        val settings = Robolectric.buildActivity(SettingsWordCountActivity::class.java).setup()
        // Recreated (as at a rotation), the screen still holds one settings fragment.
        settings.recreate()
        settle()
        // single fails if the recreate left a second fragment behind.
        val fragment = settings.get().supportFragmentManager.fragments.single() as PreferenceFragmentCompat
        fragment.findPreference<SwitchPreferenceCompat>(app.getString(R.string.key_count_line_breaks))!!.performClick()
        fragment.findPreference<SwitchPreferenceCompat>(app.getString(R.string.key_manuscript_paper_conversion))!!.performClick()
        val characters = fragment.findPreference<EditTextPreference>(app.getString(R.string.key_manuscript_paper_characters))!!
        characters.performClick()
        settle()
        // The preference's edit dialog is the last fragment added to the same manager.
        val dialog = (fragment.parentFragmentManager.fragments.last() as DialogFragment).requireDialog() as AlertDialog
        dialog.findViewById<EditText>(android.R.id.edit)!!.setText("123")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        assertEquals("12", characters.text)

        // The two switches turned line-break counting off and manuscript conversion on, so
        // Manuscript paper replaces Words; "a", one line break and 260 b's give 261 characters but
        // 262 bytes.
        val edit = editor("a\n" + "b".repeat(13 * 20))
        shadowOf(edit).clickMenuItem(R.id.action_word_count)
        // 1 + 22 lines of 12 characters: 2 pages; the line break is not counted.
        assertEquals(mapOf("Manuscript paper" to "2", "Characters" to "261", "Sentences" to "2", "Paragraphs" to "2", "Size" to "262 B"), edit.sheet())
    }

    @Test
    fun charactersFollowTheLineBreakAndSpaceSettings() {
        val text = "a b\n\t　c\r"
        // Each pass stores both settings and then counts: all 8 characters count with both on,
        // dropping the line break leaves 7, dropping the space, tab and ideographic space leaves
        // 5, and dropping both leaves 4.
        val counts = listOf(true to true, false to true, true to false, false to false).map { (breaks, spaces) ->
            set(R.string.key_count_line_breaks, breaks)
            set(R.string.key_count_space_and_tabs, spaces)
            runBlocking { doCountCharacters(app, text) }
        }
        // "\r" is no line break; a supplementary character counts two.
        assertEquals(listOf(8, 7, 5, 4), counts)
        assertEquals(2, runBlocking { doCountCharacters(app, "😀") })
    }

    @Test
    fun sizeIsTheBytesInTheSavedEncodingShownInKbFromAKibibyte() {
        // Java's UTF-16 encoder writes a two-byte byte order mark, so a single ASCII letter takes
        // 4 bytes.
        assertEquals(listOf(3, 3, 2, 4), listOf("UTF-8" to "aé", "UTF-8" to "あ", "Shift_JIS" to "あ", "UTF-16" to "a").map { (charset, text) ->
            runBlocking { doCountBytes(text, Charset.forName(charset)) }
        })
        set(R.string.key_character_encoding, "Shift_JIS")
        // 768 of あ at 2 bytes each in Shift_JIS make 1,536 B, shown as 1536 / 1024 = 1.5 KB with
        // the byte count after it.
        val edit = editor("あ".repeat(768))
        shadowOf(edit).clickMenuItem(R.id.action_word_count)
        assertEquals("1.5 KB (1,536 B)", edit.sheet()["Size"])
    }

    @Test
    fun sentencesSplitOnASelectedMarkFollowedByASpace() {
        // Four marks, each followed by a space or ending the text, give 4 sentences of one word
        // each.
        assertEquals(listOf(4, 4, 1), words("Hi. Bye! Ok? Yes."))
        // No space after the mark: no split; a tab parts neither sentences nor words.
        assertEquals(listOf(1, 1, 1), words("Hi.Bye."))
        assertEquals(listOf(1, 1, 1), words("Hi.\tBye."))
        set(R.string.key_punctuation_mark, setOf(app.getString(R.string.punctuation_mark_value_danda)))
        assertEquals(listOf(3, 2, 1), words("नमस्ते। Hi. there"))
        set(R.string.key_punctuation_mark, emptySet<String>())
        assertEquals(listOf(4, 1, 1), words("Hi. Bye! Ok? Yes."))
    }

    @Test
    fun wordsSplitOnSpacesAndNeedALetterDigitOrListedSymbol() {
        // A tab joins a and b, while two spaces or an ideographic space split them; underscores,
        // dashes and dots form no word, while $ and + count as words and 日本語 counts as one.
        assertEquals(listOf(1, 2, 2, 0, 3), listOf("a\tb", "a  b", "a　b", "___ - — ...", "$ + 日本語").map { words(it)[0] })
    }

    @Test
    fun paragraphsAreLinesWithAWord() {
        // The blank line between the two lines is no paragraph, leaving 2.
        assertEquals(listOf(3, 2, 2), words("Hi there.\n\nBye."))
        // Lines holding only dots or an ideographic space have no word, so only Hi's line counts.
        assertEquals(listOf(1, 1, 1), words("Hi\n...\n　\n"))
    }

    @Test
    fun manuscriptPagesRoundUpLinesAndPages() {
        fun pages(text: String) = runBlocking { doCountManuscriptPapers(app, text) }
        // Even empty text takes one page, and 40 line breaks under the default settings reach a
        // third page.
        assertEquals(listOf(1, 1, 3), listOf("", "x".repeat(45), "\n".repeat(40)).map { pages(it) })
        set(R.string.key_manuscript_paper_characters, "10")
        set(R.string.key_manuscript_paper_lines, "2")
        // 11 characters take 2 lines, the empty line 1: 3 lines on 2 pages.
        assertEquals(2, pages("x".repeat(11) + "\n"))
    }
}
