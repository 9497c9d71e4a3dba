/*
 * Drives the app's activities under Robolectric while switching the ad loader between failing and
 * succeeding, and checks where native ad rows or the fallback promo appear in the note list,
 * option sheets and dialogs. Tests open screens through start(), which adds integer extras and
 * lets the main looper settle. rows() turns the note adapter into short labels, and sheetAd()
 * reads the open sheet's ad row. A retry is triggered by a pause and resume, or by
 * reloadNativeAd(). tearDown() resets the loader's failure switch and drops the database singleton
 * so each test opens its own.
 */
package app.main

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.bottomsheet.MoreOptionsBottomSheet
import app.bottomsheet.MoreOptionsListAdapter
import app.notes.NoteAdapter
import app.notes.NoteViewModel
import app.notes.createFolder
import app.notes.createNote
import app.notes.dao.Note
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import norvetec.notepad.BuildConfig
import norvetec.notepad.R
import norvetec.notepad.persistence.NotesDatabase
import norvetec.notepad.ui.EditActivity
import norvetec.notepad.ui.PreviewActivity
import norvetec.notepad.ui.main.MainActivity
import norvetec.notepad.ui.move.MoveActivity
import norvetec.notepad.ui.preference.SettingsBackupAndRestoreActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class NativeAdsTest {
    /**
     * A getter, so every use asks Robolectric for the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Built on first use, so tests that never touch notes don't create one.
     */
    private val vm by lazy { NoteViewModel(app) }

    @After
    fun tearDown() {
        // The failure switch is set on the AdLoader class, so leaving it on would make the next
        // test's loads fail too.
        AdLoader.setFailLoads(false)
        // Closing and nulling the singleton makes the next test build a new database instead of
        // reaching a closed one.
        NotesDatabase.instance?.close()
        NotesDatabase.instance = null
    }

    /**
     * Idles the main looper 30 times with 20 ms sleeps, about 600 ms in all, so results posted
     * from background work get run before the test asserts.
     */
    private fun settle() = repeat(30) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

    private fun <T : FragmentActivity> start(cls: Class<T>, vararg extras: Pair<String, Int>): ActivityController<T> {
        // Each pair becomes an int extra under the app's intent extra prefix, for example
        // "NOTE_ID" to 5.
        val intent = Intent(app, cls).apply { extras.forEach { putExtra("norvetec.intent.extra." + it.first, it.second) } }
        // setup() takes the activity through create, start and resume before the looper is
        // settled.
        return Robolectric.buildActivity(cls, intent).setup().also { settle() }
    }

    /**
     * Depth first, in child order. Any TextView subclass counts as text because that branch is
     * checked before ViewGroup, and views of other kinds add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * single() fails when no sheet or more than one is attached, so tests dismiss each sheet
     * before opening the next.
     */
    private fun sheet(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<MoreOptionsBottomSheet>().single()

    /** The open sheet's ad row: the text it shows, and whether it holds the ad. */
    private fun sheetAd(activity: FragmentActivity): Pair<String, Boolean> {
        val list = sheet(activity).binding.recyclerView
        val items = (list.adapter as MoreOptionsListAdapter).currentList
        // When no row has the ad type the index is -1, so the view holder lookup below yields null
        // and the !! fails the test.
        val position = items.indexOfFirst { it.viewType == 2147483633 }
        // Only the first text found in the row is compared, paired with whether the row's data is
        // a loaded NativeAd rather than the promo.
        return texts(list.findViewHolderForAdapterPosition(position)!!.itemView).first() to (items[position].data is NativeAd)
    }

    /**
     * Ad rows are labelled "tiny" or "big" when they hold a NativeAd and get "-promo" otherwise;
     * every type not listed counts as a plain row "r".
     */
    private fun rows(activity: MainActivity) = (activity.noteList.adapter as NoteAdapter).currentList.joinToString(" ") {
        when (it.viewType) {
            2147483636 -> if (it.data is NativeAd) "tiny" else "tiny-promo"
            2147483632 -> if (it.data is NativeAd) "big" else "big-promo"
            2147483547 -> "F"
            2147483546 -> "N"
            2147483646 -> "end"
            else -> "r"
        }
    }

    /**
     * For example, r(3) is "r r r".
     */
    private fun r(n: Int) = List(n) { "r" }.joinToString(" ")

    @Test
    fun listPlacesAdRowsByRowCount() = runBlocking {
        val main = start(MainActivity::class.java).get()
        val c = main.rowsPerScreen
        // An empty root folder shows only the end row, with no ad.
        assertEquals("end", rows(main))
        // Six folders, each filled with folder and note counts just below, at or around c.
        val folders = List(6) { vm.createFolder(Note(title = "box$it")).toInt() }
        fun fill(at: Int, folderCount: Int, noteCount: Int) {
            // fill is a plain local function, so each suspend call gets its own runBlocking.
            repeat(folderCount) { runBlocking { vm.createFolder(Note(parentId = at)) } }
            repeat(noteCount) { runBlocking { vm.createNote(Note(parentId = at)) } }
        }
        fill(folders[0], 0, 1)
        fill(folders[1], 0, c - 1)
        fill(folders[2], 0, c)
        fill(folders[3], c, 1)
        fill(folders[4], c - 1, 1)
        fill(folders[5], c, 0)
        // Read from the expectations: every list starts with a tiny ad. A section that reaches c
        // rows is followed by an ad, which is tiny when the note section comes next (fourth case)
        // and big at the end (third and sixth). One row short of c adds no ad (second and fifth).
        val expected = listOf(
            "tiny N r end",
            "tiny N ${r(c - 1)} end",
            "tiny N ${r(c)} big end",
            "tiny F ${r(c)} tiny N r end",
            "tiny F ${r(c - 1)} N r end",
            "tiny F ${r(c)} big end",
        )
        folders.forEachIndexed { i, id ->
            main.forwardFolder(id)
            // Lets the list for the opened folder arrive before its rows are read.
            settle()
            assertEquals(expected[i], rows(main))
        }
    }

    @Test
    fun listShowsThePromoAfterAFailedLoadAndTheAdOnceAReloadBringsIt() = runBlocking {
        // Loads fail from the start, so the tiny slot is filled with the promo instead of an ad.
        AdLoader.setFailLoads(true)
        vm.createNote(Note())
        val controller = start(MainActivity::class.java)
        val main = controller.get()
        assertEquals("tiny-promo N r end", rows(main))
        val promo = main.noteList.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(listOf("Chronia", "Our other app"), texts(promo))
        // The promo's tap opens its package (its store page here).
        promo.findViewById<View>(R.id.templateView).performClick()
        assertEquals("market://details?id=com.example.chronia", shadowOf(main).nextStartedActivity.dataString)

        // Back on screen, the failed load is retried and the late ad reaches the list.
        AdLoader.setFailLoads(false)
        // The pause is needed so the activity passes through onResume again.
        controller.pause().resume()
        settle()
        assertEquals("tiny N r end", rows(main))
        assertEquals("Test ad", texts(main.noteList.findViewHolderForAdapterPosition(0)!!.itemView).first())
    }

    @Test
    fun eachScreenLoadsItsAdAndRetriesAFailedLoadOnResume() {
        // The note is created before loads are set to fail; this test is not wrapped in
        // runBlocking, so the suspend call gets its own.
        val note = runBlocking { vm.createNote(Note()).toInt() }
        AdLoader.setFailLoads(true)
        val screens = listOf(
            start(MainActivity::class.java),
            start(PreviewActivity::class.java, "NOTE_ID" to note, "PARENT_ID" to 0),
            start(EditActivity::class.java, "NOTE_ID" to note, "PARENT_ID" to 0),
            start(MoveActivity::class.java, "NOTE_ID" to note, "PARENT_ID" to 0),
            start(SettingsBackupAndRestoreActivity::class.java),
        )
        // With every load failing, no screen holds an ad.
        screens.forEach { assertEquals(null, it.get().getNativeAd()) }
        AdLoader.setFailLoads(false)
        screens.forEach { it.pause().resume() }
        settle()
        // The activity's class name is the failure message, naming the screen that still has no
        // ad.
        screens.forEach { assertNotNull(it.get().javaClass.simpleName, it.get().getNativeAd()) }
    }

    @Test
    fun optionsSheetsShowTheirAdRowAndTakeALateAd() = runBlocking {
        val note = vm.createNote(Note()).toInt()
        vm.createFolder(Note(title = "box"))
        val main = start(MainActivity::class.java).get()
        // Opens the quick access sheet, which must show the loaded ad in its ad row.
        main.findViewById<View>(R.id.item_quick_access).performClick()
        settle()
        assertEquals("Test ad" to true, sheetAd(main))
        // Dismissing and settling first keeps sheet() from seeing two sheets later.
        sheet(main).dismiss()
        settle()
        for (title in listOf("box", "Untitled note")) {
            // A long press on the row, as a user gives it.
            val shown = ArrayList<View>().also { main.noteList.findViewsWithText(it, title, View.FIND_VIEWS_WITH_TEXT) }.single()
            // Climbs from the text view to the first long-clickable ancestor, so the press reaches
            // the row's own handler.
            generateSequence(shown) { it.parent as? View }.first { it.isLongClickable }.performLongClick()
            settle()
            // The title is the failure message, naming the sheet that lacks the ad.
            assertEquals(title, "Test ad" to true, sheetAd(main))
            sheet(main).dismiss()
            settle()
        }

        // A failed load leaves the promo in the preview sheet; the retried load brings the ad to it.
        AdLoader.setFailLoads(true)
        val preview = start(PreviewActivity::class.java, "NOTE_ID" to note, "PARENT_ID" to 0).get()
        shadowOf(preview).clickMenuItem(R.id.action_options)
        settle()
        // The promo's first text is shown, and the row holds no NativeAd.
        assertEquals("Chronia" to false, sheetAd(preview))
        AdLoader.setFailLoads(false)
        // Retries directly, with no lifecycle change.
        preview.reloadNativeAd()
        settle()
        assertEquals("Test ad" to true, sheetAd(preview))
    }

    @Test
    fun wordCountSheetHasItsAdRowInReleaseBuildsOnly() = runBlocking {
        val note = vm.createNote(Note()).toInt()
        val preview = start(PreviewActivity::class.java, "NOTE_ID" to note, "PARENT_ID" to 0).get()
        shadowOf(preview).clickMenuItem(R.id.action_word_count)
        settle()
        val rows = (sheet(preview).binding.recyclerView.adapter as MoreOptionsListAdapter).currentList
        // Debug builds have no ad row here, so sheetAd() would fail; it is only called for release
        // builds.
        val release = BuildConfig.BUILD_TYPE == "release"
        assertEquals(release, rows.any { it.viewType == 2147483633 })
        if (release) assertEquals("Test ad" to true, sheetAd(preview))
    }

    @Test
    fun backupRestoreAndProgressDialogsShowTheAdOrThePromo() {
        // The success pass runs first, then the failure pass, each on a newly started activity.
        for (fail in listOf(false, true)) {
            AdLoader.setFailLoads(fail)
            val activity = start(SettingsBackupAndRestoreActivity::class.java).get()
            val expected = if (fail) "Chronia" else "Test ad"
            SettingsBackupAndRestoreActivity.BackupDialogFragment().show(activity.supportFragmentManager, "ConfirmBackupDF")
            SettingsBackupAndRestoreActivity.RestoreDialogFragment().show(activity.supportFragmentManager, "ConfirmRestoreDF")
            // The progress dialog is shown from a coroutine on the activity's lifecycle scope.
            activity.lifecycleScope.launch { activity.showProgressDialog("Backup", "Uploading") }
            settle()
            // Only dialog fragments whose dialog has been created are counted, and all three must
            // be.
            val dialogs = activity.supportFragmentManager.fragments.mapNotNull { (it as? DialogFragment)?.dialog }
            assertEquals(3, dialogs.size)
            // The expected text may appear anywhere in each dialog's window.
            dialogs.forEach { assertTrue(expected in texts(it.window!!.decorView)) }
        }
    }

    @Test
    fun appOpenAdShowsWhenTheAppComesBackToTheForeground() {
        // Clears earlier log lines so only this test's messages are compared.
        ShadowLog.clear()
        val controller = start(MainActivity::class.java)
        // A recreate must not count as coming back to the foreground, so no log line is expected
        // after it.
        controller.recreate()
        settle()
        assertEquals(emptyList<String>(), ShadowLog.getLogsForTag("AppOpenAd").map { it.msg })
        // Stopping and then restarting stands in for leaving the app and returning, which should
        // log exactly one line.
        controller.pause().stop()
        controller.restart().resume()
        settle()
        assertEquals(listOf("App-open ad shown over MainActivity"), ShadowLog.getLogsForTag("AppOpenAd").map { it.msg })
    }
}
