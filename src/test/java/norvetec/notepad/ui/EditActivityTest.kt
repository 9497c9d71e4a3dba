/*
 * Drives the note editor under Robolectric the way the app reaches it, and checks its text,
 * cursor, undo and redo items, autosave timing, leaving behaviour and keyboard. A new note's
 * editor comes from the list's FAB, and an existing note's editor from the preview's FAB. Each
 * editor is built from the intent that the earlier screen started, so it gets exactly the extras
 * that screen sets. settle then lets its main-thread and background work run. Rows are read back
 * through the shared view model's DAO and note text through the storage helpers, so each check
 * sees what the editor actually stored.
 */
package norvetec.notepad.ui

import android.content.Intent
import android.view.inputmethod.InputMethodManager
import androidx.preference.PreferenceManager
import app.notes.createFolder
import app.notes.createNote
import app.notes.dao.Note
import kotlinx.coroutines.runBlocking
import norvetec.notepad.R
import norvetec.notepad.ui.main.MainActivity
import norvetec.utils.widget.RuledEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import storage.loadNoteText
import storage.saveNoteText
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class EditActivityTest : AppTest() {

    /**
     * Reads the row straight from the database, blocking; null once the note has been deleted.
     */
    private fun row(id: Int) = runBlocking { vm.noteDao.getById(id) }

    private fun start(intent: Intent) = Robolectric.buildActivity(EditActivity::class.java, intent).setup().get().also { settle() }

    /** The editor as the app opens it: the list's FAB, in the folder shown (home when null). */
    private fun newNote(folder: String? = null): EditActivity {
        // Started with the launcher intent so it opens as the app's first screen; tapping a folder
        // title moves the list into that folder before the FAB is pressed.
        val main = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        settle()
        folder?.let { main.tap(it) }
        main.findViewById<android.view.View>(R.id.fab).performClick()
        return start(shadowOf(main).nextStartedActivity)
    }

    /** The editor as the preview's FAB opens it for an existing note. */
    private fun existing(text: String, selection: Int): EditActivity {
        // The file is written first, then a row that points at it with a saved cursor position, so
        // the editor has to load both.
        saveNoteText(app, "n.txt", text)
        val id = runBlocking { vm.createNote(Note(title = "N", fileName = "n.txt", selection = selection)).toInt() }
        val preview = Robolectric.buildActivity(PreviewActivity::class.java, Intent(app, PreviewActivity::class.java).putExtra("norvetec.intent.extra.NOTE_ID", id)).setup().get()
        settle()
        preview.findViewById<android.view.View>(R.id.fab).performClick()
        return start(shadowOf(preview).nextStartedActivity)
    }

    private val EditActivity.edit: RuledEditText get() = binding.contentEdit.editText
    private val EditActivity.noteId get() = binding.contentEdit.viewModel!!.id
    private fun EditActivity.enabled(item: Int) = binding.toolbar.menu.findItem(item).isEnabled

    /** Types the text; then thenMs and half a second (settle) pass. */
    private fun EditActivity.type(text: String, thenMs: Long) {
        // Replaces all the text in one change; the undo test relies on one call making one history
        // step.
        edit.setText(text)
        ShadowLooper.idleMainLooper(thenMs, TimeUnit.MILLISECONDS)
        settle()
    }

    @Test
    fun existingNoteOpensWithItsTextCursorAndNoHistory() {
        val edit = existing("milk\neggs", 4)
        assertEquals("milk\neggs" to 4, edit.edit.text.toString() to edit.edit.selectionStart)
        assertFalse(edit.enabled(R.id.action_undo) || edit.enabled(R.id.action_redo))
    }

    @Test
    fun newNoteIsCreatedInItsFolderAndAutosavesOneSecondAfterTheLastChange() {
        val folder = runBlocking { vm.createFolder(Note(title = "Work")).toInt() }
        val edit = newNote("Work")
        val id = edit.noteId
        assertEquals(folder, row(id)!!.parentId)
        // Timing: 300 ms plus settle's 480 ms (30 × 16 ms) after "first", then the second change
        // and another 480 ms, so about a second after the first change but only 480 ms after the
        // last.
        edit.type("first", 300)
        edit.type("first line\nsecond", 0)
        assertNull("a second after the first change but not the last: no save", row(id)!!.fileName)
        edit.edit.setSelection(5)
        // 600 ms plus settle's 480 ms takes the time since the last text change past one second,
        // so the save runs; it records the cursor moved to 5 just before.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        settle()
        val saved = row(id)!!
        // The row's sentence holds the text's first line, here "first line".
        assertEquals("first line" to 5, saved.sentence to saved.selection)
        assertEquals("first line\nsecond", loadNoteText(app, saved.fileName!!))
        assertTrue(saved.updatedAt!!.time > 0)
    }

    @Test
    fun undoThenRedoGivesBackTheSameTextAndTheItemsFollowTheHistory() {
        val edit = newNote()
        edit.type("one", 0)
        edit.type("one two", 0)
        assertTrue(edit.enabled(R.id.action_undo) && !edit.enabled(R.id.action_redo))
        shadowOf(edit).clickMenuItem(R.id.action_undo)
        assertEquals("one", edit.edit.text.toString())
        assertTrue(edit.enabled(R.id.action_redo))
        shadowOf(edit).clickMenuItem(R.id.action_redo)
        assertEquals("one two", edit.edit.text.toString())
        assertFalse(edit.enabled(R.id.action_redo))
    }

    @Test
    fun leavingSavesANoteWithTextAndOpensItsPreviewButDeletesABlankOne() {
        val edit = newNote()
        edit.type("keep me", 0)
        // Leaving with text saves the note and starts its preview, passing the note's id in the
        // NOTE_ID extra.
        edit.onBackPressed()
        settle()
        val kept = row(edit.noteId)!!
        assertEquals("keep me", loadNoteText(app, kept.fileName!!))
        val preview = shadowOf(edit).nextStartedActivity
        assertEquals(PreviewActivity::class.java.name to kept.id, preview.component!!.className to preview.getIntExtra("norvetec.intent.extra.NOTE_ID", 0))
        assertTrue(edit.isFinishing)

        val blank = newNote()
        // Whitespace-only text counts as blank: leaving by Up deletes the row and returns to the
        // main screen instead of a preview.
        blank.type("  \n", 0)
        shadowOf(blank).clickMenuItem(android.R.id.home)
        settle()
        assertNull(row(blank.noteId))
        assertEquals(MainActivity::class.java.name, shadowOf(blank).nextStartedActivity.component!!.className)
    }

    @Test
    fun blankAreaTapShowsTheKeyboardAndRuledLinesFollowTheSetting() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(R.string.key_ruled_lines), false).commit()
        val edit = newNote()
        assertFalse(edit.edit.ruled)
        val imm = shadowOf(app.getSystemService(InputMethodManager::class.java))
        // A new note's editor shows the keyboard as soon as it opens.
        assertTrue(imm.isSoftInputVisible)
        app.getSystemService(InputMethodManager::class.java).hideSoftInputFromWindow(edit.edit.windowToken, 0)
        // After the keyboard is hidden, tapping this area of the editor has to bring it back.
        edit.findViewById<android.view.View>(R.id.item_space).performClick()
        assertTrue(imm.isSoftInputVisible)
    }
}
