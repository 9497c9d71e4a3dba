/*
 * Tests the home list of MainActivity started from the launch intent: row order and section
 * headers, moving into folders and back out through up, back and the breadcrumb spinner,
 * collapsing sections, the new-note button and folder creation. Data comes from the note and
 * folder helpers, which return ids that later calls use as parent ids; 0 is the home level here,
 * since folderId reads 0 after backing out to it. rows and path read what the list and breadcrumb
 * show, so the assertions check the screen as well as the database.
 */
package norvetec.notepad.ui.main

import app.notes.RemoveNoteByIdCoroutine
import app.notes.findNotes
import kotlinx.coroutines.runBlocking
import norvetec.notepad.R
import norvetec.notepad.ui.AppTest
import norvetec.notepad.ui.EditActivity
import norvetec.notepad.ui.answerCreateFolder
import norvetec.notepad.ui.path
import norvetec.notepad.ui.rows
import norvetec.notepad.ui.settle
import norvetec.notepad.ui.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : AppTest() {
    /** The launcher, started as Android starts it. */
    private fun start(): MainActivity {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        return (Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()).also { settle() }
    }

    @Test
    fun listPutsFoldersBeforeNotesAndHidesDeletedRows() {
        note("a note")
        folder("z folder")
        // A folder removed through RemoveNoteByIdCoroutine must not appear, and the folder header
        // counts only the visible folder.
        runBlocking { RemoveNoteByIdCoroutine(vm, folder("gone"))() }
        assertEquals(listOf("Folders (1)", "z folder", "Notes (1)", "a note"), start().rows())
    }

    @Test
    fun openFolderThenUpAndBackGoToTheParentAndBackAtHomeLeaves() {
        val a = folder("A")
        val b = folder("B", a)
        note("in B", b)
        val main = start()
        main.tap("A")
        assertEquals(listOf("Folders (1)", "B"), main.rows())
        main.tap("B")
        assertEquals(b to listOf("Notes (1)", "in B"), main.folderId to main.rows())
        main.onSupportNavigateUp()
        settle()
        assertEquals(a, main.folderId)
        // up keeps the folder it left in the history, so back returns there, then retraces
        for (expected in listOf(b, a, 0)) {
            main.onBackPressed()
            settle()
            assertEquals(expected, main.folderId)
        }
        // At home with no history left, back finishes the activity.
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun breadcrumbHoldsThePathFromHomeAndJumpsToAnAncestor() {
        val a = folder("A")
        folder("C", folder("B", a))
        val main = start()
        main.tap("A")
        main.tap("B")
        main.tap("C")
        // The spinner lists the path from Home, with the current folder, C, selected at position
        // 3.
        assertEquals(listOf("Home", "A", "B", "C") to 3, main.path() to main.spinner.selectedItemPosition)
        // Choosing entry 1 jumps to A and trims the path after it.
        main.spinner.setSelection(1)
        settle()
        assertEquals(listOf("Home", "A") to listOf("Folders (1)", "B"), main.path() to main.rows())
        assertEquals(a, main.folderId)
    }

    @Test
    fun headerTapCollapsesOnlyItsSectionInThatFolder() {
        val a = folder("A")
        note("n")
        note("m", a)
        val main = start()
        main.tap("Notes (1)")
        assertEquals(listOf("Folders (1)", "A", "Notes (1)"), main.rows())
        // Inside A its Notes section is still open, so the collapse applies only to the home
        // folder.
        main.tap("A")
        assertEquals(listOf("Notes (1)", "m"), main.rows())
        main.onBackPressed()
        settle()
        // Back at home the notes stay collapsed; collapsing Folders too leaves only the headers,
        // and tapping Notes again opens that section.
        main.tap("Folders (1)")
        assertEquals(listOf("Folders (1)", "Notes (1)"), main.rows())
        main.tap("Notes (1)")
        assertEquals(listOf("Folders (1)", "Notes (1)", "n"), main.rows())
    }

    @Test
    fun fabOpensTheEditorForANewNoteInTheCurrentFolder() {
        val a = folder("A")
        val main = start()
        main.tap("A")
        main.binding.fab.performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(EditActivity::class.java.name, started.component?.className)
        // The editor gets note id 0 for the new note and the shown folder as parent; the -1
        // defaults make a missing extra fail.
        assertEquals(0 to a, started.getIntExtra("norvetec.intent.extra.NOTE_ID", -1) to started.getIntExtra("norvetec.intent.extra.PARENT_ID", -1))
    }

    @Test
    fun createFolderAddsItHereUntitledWhenBlankAndCancelAddsNothing() {
        val a = folder("A")
        val main = start()
        main.tap("A")
        main.findViewById<android.view.View>(R.id.item_folder).performClick()
        main.answerCreateFolder("Work")
        main.findViewById<android.view.View>(R.id.item_folder).performClick()
        main.answerCreateFolder("  ")
        main.findViewById<android.view.View>(R.id.item_folder).performClick()
        main.answerCreateFolder("Not made", R.id.item_cancel)
        // The blank name was stored as Untitled folder and the cancelled one was not made.
        assertEquals(listOf("Folders (2)", "Untitled folder", "Work"), main.rows())
        val made = runBlocking { vm.findNotes(a) }
        // Both rows stored under A have type 0 and a set updatedAt.
        assertEquals(listOf(0, 0), made.map { it.type })
        assertTrue(made.all { it.updatedAt != null })
    }
}
