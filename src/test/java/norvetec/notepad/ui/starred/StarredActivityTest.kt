/*
 * Robolectric tests of the starred list, reached from the "EDIT" action on the main screen's
 * quick-access sheet. starred() makes folders and stars them with the given quick-access numbers
 * and times, and saved() reads the stored order back. touch() replays a gesture as a down event,
 * move events and an up event sent to the window at points taken from row centres, idling the
 * looper 16 ms after each so the list's drag and swipe handling can follow. The tests check the
 * starting order, drag reordering saved as 1 to N on leaving, swipe to unstar with undo, and title
 * editing through TitleActivity.
 */
package norvetec.notepad.ui.starred

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.DialogFragment
import app.notes.createFolder
import app.notes.dao.Note
import app.starred.ui.StarredListAdapter
import kotlinx.coroutines.runBlocking
import norvetec.notepad.R
import norvetec.notepad.ui.AppTest
import norvetec.notepad.ui.TitleActivity
import norvetec.notepad.ui.main.MainActivity
import norvetec.notepad.ui.settle
import norvetec.notepad.ui.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.Date
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StarredActivityTest : AppTest() {
    /** Starred folders, each with its quick-access number and starred time. */
    private fun starred(vararg rows: Triple<String, Int, Long>) = rows.map { (title, no, at) ->
        runBlocking { vm.createFolder(Note(title = title)).toInt().also { vm.setStarred(it, true, Date(at), no) } }
    }

    /**
     * Titles paired with their stored quick-access numbers, in the order findStarredNotes returns
     * them.
     */
    private fun saved() = runBlocking { vm.findStarredNotes().map { it.title to it.quickAccessNo } }

    /** As the app opens it: the quick-access sheet's header action on the main screen. */
    private fun open(): ActivityController<StarredActivity> {
        val main = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        settle()
        main.binding.quickAccessImage.performClick()
        settle()
        (main.supportFragmentManager.findFragmentByTag("QuickAccessMOBSDF") as DialogFragment).requireDialog().window!!.decorView.tap("EDIT")
        return Robolectric.buildActivity(StarredActivity::class.java, shadowOf(main).nextStartedActivity).setup().also { settle() }
    }

    private fun StarredActivity.titles() = notes.map { (it.data as StarredListAdapter.StarData).title }

    /**
     * The view holder is null for a title that isn't in the list or isn't laid out, and !! then
     * fails the test.
     */
    private fun StarredActivity.row(title: String): View =
        binding.recyclerView.findViewHolderForAdapterPosition(titles().indexOf(title))!!.itemView

    /**
     * Window coordinates of the view's centre, the same frame the decor view's dispatchTouchEvent
     * uses.
     */
    private fun StarredActivity.center(view: View) = IntArray(2).also { view.getLocationInWindow(it) }.let { it[0] + view.width / 2f to it[1] + view.height / 2f }

    /** A finger down at the first point, moving through the others, lifted at the last. */
    private fun StarredActivity.touch(points: List<Pair<Float, Float>>) {
        val start = SystemClock.uptimeMillis()
        points.forEachIndexed { i, (x, y) ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; points.size - 1 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val event = MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, x, y, 0)
            window.decorView.dispatchTouchEvent(event)
            event.recycle()
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        }
        settle()
    }

    @Test
    fun listShowsEveryStarredItemByQuickAccessNumberThenStarredDate() {
        // Sorted by quick-access number, then by starred time: early (1, 2000) and late (1, 3000)
        // come before second (2).
        starred(Triple("late", 1, 3000), Triple("second", 2, 1000), Triple("early", 1, 2000))
        assertEquals(listOf("early", "late", "second"), open().get().titles())
    }

    @Test
    fun draggingByTheHandleReordersAndLeavingSavesTheOrderAsOneToN() {
        starred(Triple("A", 0, 1000), Triple("B", 0, 2000), Triple("C", 0, 3000))
        val controller = open()
        val starred = controller.get()
        val (x, y) = starred.center(starred.row("A").findViewById(R.id.item_handle))
        val toY = starred.center(starred.row("C")).second
        // Steps 1 to 12 of tenths take the finger to 120% of the distance from A's handle to C's
        // centre, past C, so A ends up below C.
        starred.touch(listOf(x to y) + (1..12).map { x to y + (toY - y) * it / 10 })
        assertEquals(listOf("B", "C", "A"), starred.titles())
        starred.onSupportNavigateUp()
        settle()
        // Leaving renumbers the list 1 to N in its current order, replacing the zeros it started
        // with.
        assertEquals(listOf("B" to 1, "C" to 2, "A" to 3), saved())
    }

    @Test
    fun swipingRightUnstarsAndUndoStarsItAgainInItsPlace() {
        starred(Triple("A", 1, 1000), Triple("B", 2, 2000), Triple("C", 3, 3000))
        val starred = open().get()
        val (x, y) = starred.center(starred.row("B"))
        // Eleven points starting 100 px left of B's centre and moving right by 60 px each, 600 px
        // in all.
        starred.touch((0..10).map { x - 100f + it * 60f to y })
        // B is unstarred and leaves the list, while A and C keep 1 and 3 until the screen is left.
        assertEquals(listOf("A", "C") to listOf("A" to 1, "C" to 3), starred.titles() to saved())
        starred.window.decorView.tap("Undo")
        assertEquals(listOf("A", "B", "C") to listOf("A" to 1, "B" to 2, "C" to 3), starred.titles() to saved())
        starred.row("C").findViewById<View>(R.id.item_handle).let { handle ->
            val (hx, hy) = starred.center(handle)
            // Drags C's handle up past B's centre, so C moves above B in the restored list.
            starred.touch(listOf(hx to hy) + (1..12).map { hx to hy - (hy - starred.center(starred.row("B")).second) * it / 10 })
        }
        starred.onBackPressed()
        settle()
        assertEquals(listOf("A" to 1, "C" to 2, "B" to 3), saved())
    }

    @Test
    fun tappingATitleOpensTitleActivityAndTheRowShowsTheNewTitleOnReturn() {
        // Takes the first id from the list starred() returns.
        val (id) = starred(Triple("Old", 1, 1000))
        val starred = open().get()
        starred.row("Old").findViewById<View>(R.id.item_title).performClick()
        val request = shadowOf(starred).nextStartedActivityForResult
        assertEquals(TitleActivity::class.java.name to 2003, request.intent.component!!.className to request.requestCode)
        val title = Robolectric.buildActivity(TitleActivity::class.java, request.intent).setup().get()
        settle()
        title.binding.contentTitle.editText.setText("New")
        shadowOf(title).clickMenuItem(R.id.action_done)
        settle()
        // Hands TitleActivity's result back, after which the row and the database must both show
        // the new title.
        shadowOf(starred).receiveResult(request.intent, shadowOf(title).resultCode, shadowOf(title).resultIntent)
        settle()
        assertEquals(listOf("New"), starred.titles())
        assertEquals("New", starred.row("New").findViewById<android.widget.TextView>(R.id.item_title).text.toString())
        assertEquals("New", runBlocking { vm.getTitleById(id) })
    }
}
