/*
 * Robolectric tests of the move screen, always started the way the main screen starts it:
 * moveScreen builds MainActivity, calls startMoveActivity, takes the intent started for result,
 * stops the main screen and builds MoveActivity from that intent. The tests browse by tapping rows
 * and using the spinner, Back and Up. They check which folders enable the Move action, how a new
 * folder is made, and what result and undo reach the main screen. mainScreen and request stay in
 * fields so that a test can hand the move result back to the same MainActivity later.
 */
package norvetec.notepad.ui.move

import android.app.Activity
import android.content.Intent
import android.view.View
import kotlinx.coroutines.runBlocking
import norvetec.notepad.R
import norvetec.notepad.ui.AppTest
import norvetec.notepad.ui.answerCreateFolder
import norvetec.notepad.ui.find
import norvetec.notepad.ui.main.MainActivity
import norvetec.notepad.ui.path
import norvetec.notepad.ui.rows
import norvetec.notepad.ui.settle
import norvetec.notepad.ui.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MoveActivityTest : AppTest() {
    /**
     * Kept so that a test can restart this same MainActivity after handing it the move result.
     */
    private lateinit var mainScreen: ActivityController<MainActivity>
    private val main get() = mainScreen.get()
    /**
     * The intent MainActivity started for result; receiveResult is given this same intent to route
     * the move screen's result back.
     */
    private lateinit var request: Intent

    /**
     * Blocks on the view model so the assertion sees the stored parent as it is after the move or
     * the undo.
     */
    private fun parentOf(id: Int) = runBlocking { vm.getNoteById(id)!!.parentId }

    /** The move screen as the options sheets start it: the main screen's startMoveActivity (request 2002). */
    private fun moveScreen(id: Int, parent: Int): ActivityController<MoveActivity> {
        mainScreen = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        main.startMoveActivity(id, parent)
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(2002, started.requestCode)
        request = started.intent
        // Leaves the main screen stopped behind the move screen, so the later restart().resume()
        // is a valid lifecycle step.
        mainScreen.pause().stop()
        return Robolectric.buildActivity(MoveActivity::class.java, request).setup().also { settle() }
    }

    /**
     * The enabled state of moveText tells whether the folder being browsed is an allowed
     * destination.
     */
    private val MoveActivity.moveEnabled get() = binding.moveText.isEnabled

    @Test
    fun opensInTheItemsFolderWithNotesDimmedAndBrowsesLikeTheMainScreen() {
        val a = folder("A")
        val b = folder("B", a)
        folder("C", b)
        val n = note("n", a)
        // The note n sits in A, so the screen opens in A rather than Home.
        val move = moveScreen(n, a).get()
        assertEquals(a to listOf("Folders (1)", "B", "Notes (1)", "n"), move.folderId to move.rows())
        // Walks up the parents of the "n" text view to the row's item_content view, which carries
        // the dimming and clickability.
        val content = generateSequence(move.window.decorView.find("n")) { it.parent as? View }.first { it.id == R.id.item_content }
        assertEquals(0.5f to false, content.alpha to content.isClickable)
        move.tap("B")
        assertEquals(listOf("Home", "A", "B") to listOf("Folders (1)", "C"), move.path() to move.rows())
        move.tap("Folders (1)")
        assertEquals(listOf("Folders (1)"), move.rows())
        // Position 0 of the path spinner is Home, given the path Home, A, B; Home's rows then show
        // its one folder A.
        move.spinner.setSelection(0)
        settle()
        assertEquals(listOf("Folders (1)", "A"), move.rows())
        // Back returns to B, the folder browsed before Home, and Up then goes from B to its parent
        // A.
        move.onBackPressed()
        settle()
        assertEquals(b, move.folderId)
        move.onSupportNavigateUp()
        settle()
        assertEquals(a, move.folderId)
    }

    @Test
    fun moveIsRefusedInItsOwnFolderOnItselfAndInsideItself() {
        val a = folder("A")
        val child = folder("A1", a)
        folder("A2", child)
        folder("B")
        // Folder A is moved from Home (parent 0), so Home itself, A and everything inside A must
        // keep Move disabled.
        val move = moveScreen(a, 0).get()
        assertFalse(move.moveEnabled)
        for (name in listOf("A", "A1", "A2")) {
            move.tap(name)
            assertFalse(name, move.moveEnabled)
        }
        // Goes back to Home to reach B, which is neither A nor inside it.
        move.spinner.setSelection(0)
        settle()
        move.tap("B")
        assertTrue(move.moveEnabled)
    }

    @Test
    fun newFolderActionCreatesAnUntitledFolderHereAndOpensIt() {
        val a = folder("A")
        val move = moveScreen(note("n"), 0).get()
        move.tap("A")
        shadowOf(move).clickMenuItem(R.id.action_move)
        // An empty answer produces a folder titled "Untitled folder".
        move.answerCreateFolder("")
        // The screen opens the new folder, so folderId is the new folder's id.
        val made = runBlocking { vm.getNoteById(move.folderId)!! }
        assertEquals(listOf<Any>("Untitled folder", 0, a), listOf(made.title, made.type, made.parentId))
        assertEquals(listOf("Home", "A", "Untitled folder"), move.path())
        assertTrue(move.moveEnabled)
    }

    @Test
    fun moveReportsTheItemAndItsFormerParentAndUndoMovesItBack() {
        val b = folder("B")
        val n = note("n")
        val move = moveScreen(n, 0).get()
        move.tap("B")
        // Move finishes the screen with RESULT_OK and the item already moved in the database.
        move.tap("Move")
        assertTrue(move.isFinishing)
        val result = shadowOf(move)
        val data = result.resultIntent
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // The default of -1 tells a missing extra apart from ORIGIN_ID 0, which is Home.
        assertEquals(n to 0, data.getIntExtra("norvetec.intent.extra.NOTE_ID", -1) to data.getIntExtra("norvetec.intent.extra.ORIGIN_ID", -1))
        assertEquals(b, parentOf(n))
        // Delivers the result as the framework would; the restart then lets the main screen show
        // the moved message with its Undo action.
        shadowOf(main).receiveResult(request, result.resultCode, data)
        mainScreen.restart().resume()
        settle()
        // find fails the test if the "moved to B" message is absent.
        main.window.decorView.find(app.getString(R.string.one_note_moved_to, "B"))
        main.window.decorView.tap(app.getString(R.string.undo))
        assertEquals(0, parentOf(n))
        assertEquals(listOf("Folders (1)", "B", "Notes (1)", "n"), main.rows())
    }

    @Test
    fun cancelReportsCanceledAndNothingMoves() {
        folder("B")
        val n = note("n")
        val move = moveScreen(n, 0).get()
        move.tap("B")
        move.tap("Cancel")
        assertTrue(move.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(move).resultCode)
        assertEquals(0, parentOf(n))
    }

    @Test
    fun recreationKeepsTheFolderBeingBrowsed() {
        val b = folder("B")
        val controller = moveScreen(note("n"), 0)
        controller.get().tap("B")
        // Recreation goes through saved state, so B must still be browsed and the path must still
        // be Home, B.
        controller.recreate()
        settle()
        assertEquals(b to listOf("Home", "B"), controller.get().folderId to controller.get().path())
    }
}
