package norvetec.notepad.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.notes.NoteAdapter
import app.notes.NoteListActivity
import app.notes.NoteViewModel
import app.notes.createFolder
import app.notes.createNote
import app.notes.dao.Note
import kotlinx.coroutines.runBlocking
import norvetec.notepad.R
import norvetec.notepad.persistence.NotesDatabase
import norvetec.notepad.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** Lets time pass (about half a second) for the main thread and the app's background work. */
fun settle() = repeat(30) {
    ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
    Thread.sleep(15)
}

/** The list as shown: section headers as "Folders (n)" / "Notes (n)", rows by title. */
fun NoteListActivity.rows(): List<String> = (noteList.adapter as NoteAdapter).currentList.mapNotNull {
    when (val data = it.data) {
        is NoteAdapter.NoteData -> data.title
        is NoteAdapter.GroupData -> (if (it.viewType == 2147483547) "Folders" else "Notes") + " (${data.count})"
        else -> null
    }
}

/** The breadcrumb's entries, home first. */
fun NoteListActivity.path(): List<String> = (0 until spinner.adapter.count).map { (spinner.adapter.getItem(it) as app.notes.dao.Note).title }

/** The shown text view with that text. */
fun View.find(text: String): View {
    fun search(view: View): View? {
        if (view.isShown && view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) search(view.getChildAt(i))?.let { return it }
        return null
    }
    return search(this) ?: error("no $text on the screen")
}

/** Taps the shown view with that text (or the clickable row around it), as a finger would. */
fun View.tap(text: String) {
    generateSequence(find(text)) { it.parent as? View }.first { it.isClickable }.performClick()
    settle()
}

fun NoteListActivity.tap(text: String) = window.decorView.tap(text)

/** The create-folder sheet: types the name and taps Create or Cancel. */
fun NoteListActivity.answerCreateFolder(name: String, button: Int = R.id.item_create) {
    settle()
    val dialog = (supportFragmentManager.findFragmentByTag("CreateFolderBSDF") as DialogFragment).requireDialog()
    dialog.findViewById<EditText>(R.id.item_name).setText(name)
    dialog.findViewById<View>(button).performClick()
    settle()
}

/** Answers the save-as request the activity just made with a new document; the text written to it. */
fun Activity.answerSaveAs(): String {
    val request = shadowOf(this).nextStartedActivityForResult
    assertEquals(Intent.ACTION_CREATE_DOCUMENT to 2001, request.intent.action to request.requestCode)
    val doc = File(filesDir, "exported.txt").apply { writeText("") }
    shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(doc)))
    settle()
    return doc.readText()
}

/**
 * Starts the launcher activity, taps the row of its current-folder options sheet and starts the screen
 * that the row asks for, checking its request code; the main screen and that screen.
 */
fun <T : Activity> openFromOptions(row: String, requestCode: Int, cls: Class<T>): Pair<ActivityController<MainActivity>, ActivityController<T>> {
    val app = RuntimeEnvironment.getApplication()
    val main = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
    settle()
    shadowOf(main.get()).clickMenuItem(R.id.action_options)
    settle()
    main.get().supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().requireDialog().window!!.decorView.tap(row)
    val started = shadowOf(main.get()).nextStartedActivityForResult
    assertEquals(requestCode, started.requestCode)
    return main to Robolectric.buildActivity(cls, started.intent).setup().also { settle() }
}

/** A test of the app as it runs: its application, a view model on its database (closed after each test), rows made through it. */
abstract class AppTest {
    protected val app: Application = RuntimeEnvironment.getApplication()
    protected val vm = NoteViewModel(app)

    @After
    fun closeDatabase() {
        NotesDatabase.instance?.close()
        NotesDatabase.instance = null
    }

    protected fun folder(title: String, parent: Int = 0) = runBlocking { vm.createFolder(Note(title = title, parentId = parent)).toInt() }
    protected fun note(title: String, parent: Int = 0) = runBlocking { vm.createNote(Note(title = title, parentId = parent)).toInt() }
}
