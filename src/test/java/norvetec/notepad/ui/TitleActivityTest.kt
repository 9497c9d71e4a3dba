/*
 * Tests the rename screen for notes and folders, opened through MainActivity.startTitleActivity
 * and built from the intent that call records. The done helper types a title, presses the
 * toolbar's done item, checks that the activity finished with RESULT_OK, and reads back the row
 * whose id the result intent carries, so each assertion checks the stored title. The other tests
 * check the heading, the soft keyboard through the input method shadow, and that close, back and
 * finish return RESULT_CANCELED without saving.
 */
package norvetec.notepad.ui

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import app.notes.createFolder
import app.notes.createNote
import app.notes.dao.Note
import app.util.ActivityUtils
import kotlinx.coroutines.runBlocking
import norvetec.notepad.R
import norvetec.notepad.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TitleActivityTest : AppTest() {
    private val keyboard get() = shadowOf(app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)

    /** The rename screen as the list's Rename row opens it (NoteActivity.startTitleActivity). */
    private fun rename(id: Int): TitleActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        settle()
        main.startTitleActivity(id, 0, null)
        return Robolectric.buildActivity(TitleActivity::class.java, shadowOf(main).nextStartedActivity).setup().get().also { settle() }
    }

    private fun TitleActivity.done(typed: String): Note {
        binding.contentTitle.editText.setText(typed)
        shadowOf(this).clickMenuItem(R.id.action_done)
        settle()
        assertTrue(isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(this).resultCode)
        // A missing id extra gives 0, and the !! then fails the test.
        return runBlocking { vm.getNoteById(shadowOf(this@done).resultIntent.getIntExtra("norvetec.intent.extra.NOTE_ID", 0))!! }
    }

    @Test
    fun opensWithTitleHeadingAndKeyboardAndDoneSavesTrimmedOrUntitled() {
        val noteId = runBlocking { vm.createNote(Note(title = "Old")).toInt() }
        val folderId = runBlocking { vm.createFolder(Note(title = "Box")).toInt() }
        val title = rename(noteId)
        assertEquals("Old" to "Rename note", title.binding.contentTitle.editText.text.toString() to title.binding.itemTitle.text.toString())
        assertTrue(keyboard.isSoftInputVisible)
        // Surrounding spaces are trimmed; a blank title is stored as Untitled note, or Untitled
        // folder for a folder, and the id stays the same.
        assertEquals("New", title.done("  New  ").title)
        assertEquals("Untitled note", rename(noteId).done("   ").title)
        val folder = rename(folderId)
        assertEquals("Rename folder", folder.binding.itemTitle.text.toString())
        assertEquals(folderId to "Untitled folder", folder.done("").let { it.id to it.title })
    }

    @Test
    fun closeAndBackCancelWithoutSavingAndATapOnTheEmptyAreaShowsTheKeyboard() {
        val id = runBlocking { vm.createNote(Note(title = "Keep")).toInt() }
        val title = rename(id)
        title.binding.contentTitle.editText.setText("Lost")
        title.onSupportNavigateUp()
        settle()
        assertTrue(title.isFinishing)
        assertFalse(keyboard.isSoftInputVisible)
        // Android's back ends in the activity's finish(); Robolectric's back finishes without it
        title.finish()
        // The cancelled result still carries the note id in its intent.
        assertEquals(Activity.RESULT_CANCELED to id, shadowOf(title).resultCode to shadowOf(title).resultIntent.getIntExtra("norvetec.intent.extra.NOTE_ID", 0))
        val again = rename(id)
        // The keyboard is hidden first, so the tap on the empty scroll area is what brings it
        // back.
        ActivityUtils.hideKeyboard(again)
        again.binding.contentTitle.scrollView.performClick()
        assertTrue(keyboard.isSoftInputVisible)
        again.onBackPressed()
        settle()
        assertEquals(true to Activity.RESULT_CANCELED, again.isFinishing to shadowOf(again).resultCode)
        // None of the cancelled edits reached the database.
        assertEquals("Keep", runBlocking { vm.getNoteById(id)!!.title })
    }
}
