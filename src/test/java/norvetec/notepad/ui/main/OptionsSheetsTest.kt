/*
 * Tests the bottom sheets MainActivity opens: a long press on a row opens the note or folder
 * sheet, the toolbar options item opens the current-folder sheet, and the quick access image opens
 * the quick access sheet. Each sheet is a dialog fragment found by tag, and taps go to the decor
 * view of its dialog's window. Actions that leave the screen are checked through the intents
 * Robolectric records, and results from MoveActivity or the backup screen are handed back with
 * receiveResult. The last test binds single rows of ItemOptionsAdapter and
 * QuickAccessOptionsAdapter directly, with proxy listeners recording which callback each row id
 * reaches.
 */
package norvetec.notepad.ui.main

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemOptionsAdapter
import app.adapter.QuickAccessOptionsAdapter
import app.bottomsheet.MoreOptionsListAdapter
import app.bottomsheet.MoreOptionsListAdapter.GroupHeaderData
import app.bottomsheet.MoreOptionsListAdapter.ItemData
import app.bottomsheet.MoreOptionsListAdapter.StarredData
import app.menu.MenuItemFactory.ListItem
import app.notes.NoteAdapter
import app.notes.StarNoteCoroutine
import app.notes.createNote
import app.notes.dao.Note
import kotlinx.coroutines.runBlocking
import norvetec.notepad.R
import norvetec.notepad.ui.AppTest
import norvetec.notepad.ui.answerSaveAs
import norvetec.notepad.ui.TitleActivity
import norvetec.notepad.ui.move.MoveActivity
import norvetec.notepad.ui.preference.SettingsActivity
import norvetec.notepad.ui.preference.SettingsBackupAndRestoreActivity
import norvetec.notepad.ui.rows
import norvetec.notepad.ui.settle
import norvetec.notepad.ui.starred.StarredActivity
import norvetec.notepad.ui.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import storage.saveNoteText
import java.io.File
import java.lang.reflect.Proxy

/** The folder, note, current-folder and quick-access sheets, opened as MainActivity opens them. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class OptionsSheetsTest : AppTest() {

    /**
     * Saves the text to a file named after the title, then creates a note row that points to it
     * and returns the new id.
     */
    private fun note(title: String, text: String) = runBlocking {
        saveNoteText(app, "$title.txt", text)
        vm.createNote(Note(title = title, fileName = "$title.txt")).toInt()
    }
    /**
     * The !! fails the test if the id names no row.
     */
    private fun get(id: Int) = runBlocking { vm.getNoteById(id)!! }
    /**
     * Titles in the order findStarredNotes returns them, which the undo check depends on.
     */
    private fun starred() = runBlocking { vm.findStarredNotes().map { it.title } }

    private fun startController(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().also { settle() }

    private fun start() = startController().get()

    private fun MainActivity.sheet(tag: String) = (supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireDialog().window!!.decorView

    /** A long press on the row's title opens its sheet; then the row with that label is tapped. */
    private fun MainActivity.rowOption(title: String, label: String) {
        // indexOfFirst gives -1 for an unknown title, and the view holder must be laid out;
        // otherwise the !! fails.
        val row = (noteList.adapter as NoteAdapter).currentList.indexOfFirst { (it.data as? NoteAdapter.NoteData)?.title == title }
        noteList.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.item_content).performLongClick()
        settle()
        // Notes and folders open different sheets, and whichever tag is present decides where the
        // label is looked up.
        sheet(if (supportFragmentManager.findFragmentByTag("NoteMOBSDF") != null) "NoteMOBSDF" else "FolderMOBSDF").tap(label)
    }

    private fun MainActivity.currentOption(label: String) {
        shadowOf(this).clickMenuItem(R.id.action_options)
        settle()
        sheet("FolderMOBSDF").tap(label)
    }

    /**
     * True when any view in the window shows the text, such as the snackbar message.
     */
    private fun MainActivity.shows(text: String) =
        ArrayList<View>().also { window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()

    @Test
    fun starRowAddsOrRemovesWithUndoAndUndoKeepsTheQuickAccessOrder() {
        val a = folder("A")
        folder("B")
        val main = start()
        main.rowOption("A", "Add to quick access")
        assertEquals(true to true, main.shows("1 folder starred") to get(a).starred)
        main.window.decorView.tap("Undo")
        assertEquals(emptyList<String>(), starred())
        main.rowOption("B", "Add to quick access")
        main.rowOption("A", "Add to quick access")
        // B and then A were starred; removing B leaves A, and undo must put B back in front,
        // giving B, A rather than appending it.
        main.rowOption("B", "Remove from quick access")
        assertEquals(listOf("A"), starred())
        main.window.decorView.tap("Undo")
        assertEquals(listOf("B", "A"), starred())
    }

    @Test
    fun removeRowSoftDeletesWithUndoAndRemovingTheCurrentFolderLeavesIt() {
        val a = folder("A")
        folder("B", a)
        val main = start()
        main.rowOption("A", "Remove")
        // Remove only sets deleted, so the row stays in the database and undo can bring it back.
        assertEquals(true to true, get(a).deleted to main.shows("1 folder removed"))
        main.window.decorView.tap("Undo")
        assertEquals(listOf("Folders (1)", "A"), main.rows())
        main.tap("A")
        // Removing the folder being shown returns the list to home, 0.
        main.currentOption("Remove")
        assertEquals(0 to true, main.folderId to get(a).deleted)
    }

    @Test
    fun renameRowOpensTitleActivityAndTheNewTitleShowsOnReturn() {
        val a = folder("A")
        note("N", "text")
        val controller = startController()
        val main = controller.get()
        for ((old, new) in listOf("A" to "Archive", "N" to "Notes to self")) {
            main.rowOption(old, if (old == "A") "Rename folder" else "Rename note")
            val title = Robolectric.buildActivity(TitleActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            settle()
            title.binding.contentTitle.editText.setText(new)
            shadowOf(title).clickMenuItem(R.id.action_done)
            settle()
            // The title is saved by the rename screen, and pausing and resuming the main activity
            // must reload the list to show it.
            controller.pause().resume()
            settle()
        }
        assertEquals(listOf("Folders (1)", "Archive", "Notes (1)", "Notes to self"), main.rows())
        assertEquals("Archive", get(a).title)
    }

    @Test
    fun moveRowOpensMoveActivityAndItsResultOffersUndo() {
        val work = folder("Work")
        val n = note("N", "text")
        val main = start()
        main.rowOption("N", "Move")
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(2002, request.requestCode)
        val move = Robolectric.buildActivity(MoveActivity::class.java, request.intent).setup().get()
        settle()
        move.window.decorView.tap("Work")
        move.findViewById<View>(R.id.item_move).performClick()
        settle()
        // Robolectric does not carry the move's result across, so its code and intent are
        // delivered to the main activity by hand.
        shadowOf(main).receiveResult(request.intent, shadowOf(move).resultCode, shadowOf(move).resultIntent)
        settle()
        assertEquals(work to true, get(n).parentId to main.shows("1 note moved to Work"))
        main.window.decorView.tap("Undo")
        assertEquals(0, get(n).parentId)
    }

    @Test
    fun noteSheetSharesTheTextOrAFileWhenTooLargeSendsAFileAndSavesToTheDocument() {
        note("Memo", "remember this")
        // This text is large enough that Share sends a file instead of EXTRA_TEXT, and the cached
        // file must hold all 130000 characters.
        note("Big", "x".repeat(130000))
        val main = start()
        // Share and send start a chooser, so the shared intent is the one inside EXTRA_INTENT.
        fun shared() = shadowOf(main).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        main.rowOption("Memo", "Share")
        assertEquals("remember this", shared().getStringExtra(Intent.EXTRA_TEXT))
        main.rowOption("Big", "Share")
        val big = shared().getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals(130000, File(main.cacheDir, big.lastPathSegment!!).length().toInt())
        main.rowOption("Memo", "Send .txt")
        val sent = shared().getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("remember this", File(main.cacheDir, sent.lastPathSegment!!).readText())
        main.rowOption("Memo", "Save as .txt")
        assertEquals("remember this", main.answerSaveAs())
    }

    @Test
    fun currentFolderSheetOpensBackupAndSettingsAndARestoreGoesHome() {
        val a = folder("A")
        val main = start()
        main.tap("A")
        // Each label must start its screen for a result with the paired request code, and neither
        // may move the list away from A.
        for ((label, screen) in listOf("Backup and restore" to (SettingsBackupAndRestoreActivity::class.java.name to 1002), "Settings" to (SettingsActivity::class.java.name to 1001))) {
            main.currentOption(label)
            val request = shadowOf(main).nextStartedActivityForResult
            assertEquals(screen, request.intent.component!!.className to request.requestCode)
        }
        assertEquals(a, main.folderId)
        val restored = Intent().putExtra("norvetec.intent.extra.GOOGLE_DRIVE_RESTORED", true)
        // A result carrying the restored flag must send the list home and empty folderStack.
        shadowOf(main).receiveResult(Intent(main, SettingsBackupAndRestoreActivity::class.java), Activity.RESULT_OK, restored)
        assertEquals(0 to 0, main.folderId to main.folderStack.size)
    }

    @Test
    fun quickAccessSheetListsHomeThenStarredFoldersEachOpeningAndItsHeaderOpensTheStarredList() {
        val a = folder("A")
        val b = folder("B")
        // B is starred before A, so B is listed first.
        runBlocking { StarNoteCoroutine(vm, b)(); StarNoteCoroutine(vm, a)() }
        val main = start()
        fun quickAccess(label: String) {
            main.binding.quickAccessImage.performClick()
            settle()
            main.sheet("QuickAccessMOBSDF").tap(label)
        }
        main.binding.quickAccessImage.performClick()
        settle()
        val sheetRows = ((main.sheet("QuickAccessMOBSDF").findViewById<RecyclerView>(R.id.recycler_view)).adapter as MoreOptionsListAdapter).currentList
        // Rows with id 2147483643 are skipped; the first four left must be the Home row and the
        // Starred header (the ids bound below), then B and A by their note ids in starring order.
        assertEquals(listOf(2147483624, 2147483546, b, a), sheetRows.map { it.id }.filter { it != 2147483643 }.take(4))
        main.sheet("QuickAccessMOBSDF").tap("A")
        assertEquals(a, main.folderId)
        quickAccess("Home")
        assertEquals(0, main.folderId)
        // EDIT is the Starred header's action, which opens StarredActivity.
        quickAccess("EDIT")
        assertEquals(StarredActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun eachRowIdReachesTheCallbackItsLabelNames() {
        val main = start()
        val calls = ArrayList<String>()
        // The proxy implements the listener interface, logging each call's name with its arguments
        // and returning false for Boolean methods and null otherwise.
        fun <T> recorder(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            calls += method.name + (args?.joinToString(prefix = "(", postfix = ")") ?: "")
            if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        })
        // Submits a one-row list, creates and binds its view holder outside any RecyclerView,
        // clicks the header's action or else the action row's container, and returns the oldest
        // recorded call.
        fun click(adapter: MoreOptionsListAdapter, item: ListItem): String {
            adapter.submitList(listOf(item))
            settle()
            // FrameLayout(main) only serves as the parent for inflating the row.
            val holder = adapter.createViewHolder(FrameLayout(main), item.viewType)
            adapter.bindViewHolder(holder, 0)
            (holder as? MoreOptionsListAdapter.GroupHeaderViewHolder)?.binding?.action?.performClick()
                ?: (holder as MoreOptionsListAdapter.ActionViewHolder).binding.container.performClick()
            return calls.removeAt(0)
        }
        val item = ItemOptionsAdapter(main, recorder(MoreOptionsListAdapter.OptionsListener::class.java))
        val expected = mapOf(
            2147483619 to "onShare", 2147483618 to "onSendAsText", 2147483617 to "onSaveAsText", // share, send .txt, save as .txt
            2147483627 to "onRename", 2147483620 to "onMove", 2147483626 to "onRemove",       // rename, move, remove
            2147483622 to "onBackupAndRestore", 2147483621 to "onOpenSettings"                           // backup and restore, settings
        )
        // Every ItemData row uses the same icon and label, so only the id decides which callback
        // runs.
        for ((id, callback) in expected) assertEquals(callback, click(item, ListItem(id, id, ItemData(R.drawable.outline_share_24, R.string.share))))
        assertEquals("onQuickAccessToggled", click(item, ListItem(2147483625, 2147483625, StarredData(R.drawable.baseline_star_24, R.string.add_to_quick_access))))
        val quick = QuickAccessOptionsAdapter(main, recorder(QuickAccessOptionsAdapter.QuickAccessListener::class.java))
        assertEquals("onHomeSelected", click(quick, ListItem(2147483624, 2147483624, ItemData(R.drawable.outline_home_24, R.string.home))))
        // A folder row passes its own id, here 7, to onRowSelected.
        assertEquals("onRowSelected(7)", click(quick, ListItem(7, Int.MAX_VALUE, ItemData(R.drawable.baseline_folder_open_24, 0, "A"))))
        // The header's action passes the header's id to onGroupActionClicked.
        assertEquals("onGroupActionClicked(2147483546)", click(quick, ListItem(2147483546, 2147483644, GroupHeaderData(R.string.starred, R.string.edit))))
    }
}
