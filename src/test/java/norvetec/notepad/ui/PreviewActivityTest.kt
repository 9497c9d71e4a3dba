/*
 * Exercises the note preview screen under Robolectric the way a user reaches it. Each note is
 * written to a text file and a database row, the launcher activity is started and its list row is
 * tapped, and the preview is built from the intent that tap recorded. The helpers use the app, vm
 * and settle members shared with AppTest and the package's test helpers, calling settle after
 * steps that post work. The tests cover the shown text and title, the ruled-lines setting, a
 * missing note, the rename and edit intents, the options sheet's share, send and save actions, and
 * a move with undo.
 */
package norvetec.notepad.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceManager
import app.notes.createFolder
import app.notes.createNote
import app.notes.dao.Note
import kotlinx.coroutines.runBlocking
import norvetec.notepad.R
import norvetec.notepad.ui.main.MainActivity
import norvetec.notepad.ui.move.MoveActivity
import norvetec.utils.widget.RuledTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import storage.saveNoteText
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PreviewActivityTest : AppTest() {

    private fun note(title: String, text: String, parent: Int = 0): Int {
        // The text goes to a file named after the title, and the row's fileName points to it, so
        // two notes with one title would share a file.
        saveNoteText(app, "$title.txt", text)
        return runBlocking { vm.createNote(Note(title = title, parentId = parent, fileName = "$title.txt")).toInt() }
    }

    /**
     * setup runs the activity through create, start and resume, and settle then lets queued work
     * finish before the caller reads any views.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent) =
        Robolectric.buildActivity(cls, intent).setup().also { settle() }

    /** The preview as the app opens it: a tap on the note's row in the list. */
    private fun previewController(title: String): ActivityController<PreviewActivity> {
        // Started from the package's launch intent, as the launcher starts it; the !! fails at
        // once if no launcher activity is declared.
        val main = open(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!).get()
        main.tap(title)
        // The tap only records the started intent in the shadow, so the preview is built from that
        // recorded intent and carries whatever extras the list put there.
        return open(PreviewActivity::class.java, shadowOf(main).nextStartedActivity)
    }

    private fun preview(title: String) = previewController(title).get()

    /**
     * The sheet is a dialog fragment found by tag, so the label is looked up in its dialog
     * window's decor view rather than in the activity's views.
     */
    private fun PreviewActivity.sheetTap(text: String) {
        shadowOf(this).clickMenuItem(R.id.action_options)
        settle()
        (supportFragmentManager.findFragmentByTag("PreviewMOBSDF") as DialogFragment).requireDialog().window!!.decorView.tap(text)
    }

    @Test
    fun listTapShowsTextRuledByTheSettingAndTitleAndAMissingNoteCloses() {
        // commit rather than apply, so the false value is stored before the preview reads the
        // setting.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(R.string.key_ruled_lines), false).commit()
        note("Shopping", "milk\neggs")
        val preview = preview("Shopping")
        val text = preview.binding.contentPreview.textView
        assertEquals("milk\neggs" to "Shopping", text.text.toString() to preview.binding.titleText.text.toString())
        // The ruled flag is a private field of RuledTextView, so reflection reads it.
        assertFalse(RuledTextView::class.java.getDeclaredField("ruled").apply { isAccessible = true }.getBoolean(text))
        // Id 99 names no note in this test's data, and the preview must then finish on its own.
        val gone = Intent(app, PreviewActivity::class.java).putExtra("norvetec.intent.extra.NOTE_ID", 99)
        assertTrue(open(PreviewActivity::class.java, gone).get().isFinishing)
    }

    @Test
    fun fabOpensTheEditorAndTitleRenamesAndShowsTheNewTitleOnReturn() {
        val id = note("Plan", "text")
        val controller = previewController("Plan")
        val preview = controller.get()
        preview.binding.titleText.performClick()
        val rename = shadowOf(preview).nextStartedActivity
        assertEquals(TitleActivity::class.java.name to id, rename.component?.className to rename.getIntExtra("norvetec.intent.extra.NOTE_ID", 0))
        // Instead of running TitleActivity, the title is changed directly in the database, and
        // pausing and resuming the preview must reload it.
        runBlocking { vm.updateNote(vm.getNoteById(id)!!.apply { title = "New plan" }) }
        controller.pause().resume()
        settle()
        assertEquals("New plan", preview.binding.titleText.text.toString())
        preview.binding.fab.performClick()
        val edit = shadowOf(preview).nextStartedActivity
        assertEquals(EditActivity::class.java.name to id, edit.component?.className to edit.getIntExtra("norvetec.intent.extra.NOTE_ID", 0))
        assertTrue(preview.isFinishing)
    }

    @Test
    fun sheetSharesSendsAndSavesTheNoteText() {
        note("Memo", "remember this")
        val preview = preview("Memo")
        preview.sheetTap("Share")
        // Share and send start a chooser, so the intent being checked is the one inside
        // EXTRA_INTENT.
        val share = shadowOf(preview).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("remember this", share.getStringExtra(Intent.EXTRA_TEXT))
        preview.sheetTap("Send .txt")
        val send = shadowOf(preview).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val sent = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The last path segment of the sent Uri names a file in the cache directory that holds the
        // note's text.
        assertEquals("remember this", File(preview.cacheDir, sent.lastPathSegment!!).readText())
        preview.sheetTap("Save as .txt")
        assertEquals("remember this", preview.answerSaveAs())
    }

    @Test
    fun moveThenUndoPutsTheNoteBack() {
        val work = runBlocking { vm.createFolder(Note(title = "Work")).toInt() }
        val id = note("Draft", "words")
        val preview = preview("Draft")
        preview.sheetTap("Move")
        // Move starts MoveActivity for a result, and the request is kept so its result can be
        // handed back to the preview.
        val request = shadowOf(preview).nextStartedActivityForResult
        val move = open(MoveActivity::class.java, request.intent).get()
        move.window.decorView.tap("Work")
        move.findViewById<View>(R.id.item_move).performClick()
        settle()
        // Robolectric does not carry results between activities, so the move's result code and
        // intent are delivered to the preview by hand.
        shadowOf(preview).receiveResult(request.intent, shadowOf(move).resultCode, shadowOf(move).resultIntent)
        settle()
        assertEquals(work, runBlocking { vm.getNoteById(id)!!.parentId })
        // The confirmation text must appear exactly once among the window's views.
        assertEquals(1, ArrayList<View>().also { preview.window.decorView.findViewsWithText(it, "1 note moved to Work", View.FIND_VIEWS_WITH_TEXT) }.size)
        preview.window.decorView.tap("Undo")
        // Undo must return the note to parent 0, where note() created it.
        assertEquals(0, runBlocking { vm.getNoteById(id)!!.parentId })
    }
}
