/*
 * Exercises NoteViewModel against the database under Robolectric. It covers creation defaults,
 * inserting with fixed ids, list order, soft delete and restore, hard delete, moves and ancestry,
 * starring with quick-access numbering, edits and backup reads. setUp gives each test a new view
 * model, and tearDown closes and nulls the database singleton so the next test builds its own.
 * note() and quickAccess() wrap suspend reads in runBlocking for use in plain expressions.
 */
package app.notes

import android.database.sqlite.SQLiteConstraintException
import app.notes.dao.Note
import java.util.Date
import kotlinx.coroutines.runBlocking
import norvetec.notepad.persistence.NotesDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NoteViewModelTest {
    private lateinit var vm: NoteViewModel

    @Before
    fun setUp() {
        vm = NoteViewModel(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        NotesDatabase.instance?.close()
        NotesDatabase.instance = null
    }

    /**
     * The !! fails the test when the id has no row.
     */
    private fun note(id: Int) = runBlocking { vm.getNoteById(id)!! }
    /**
     * Pairs each starred note's id with its quick-access number, in the order findStarredNotes
     * returns them.
     */
    private fun quickAccess() = runBlocking { vm.findStarredNotes().map { it.id to it.quickAccessNo } }

    @Test
    fun createNoteAndFolderGiveDefaultTitlesAndDates() = runBlocking {
        val noteId = vm.createNote(Note(parentId = 3)).toInt()
        val folderId = vm.createFolder(Note(title = "Work")).toInt()
        val n = note(noteId)
        // A created note gets type 1, keeps its parent and gets the default title; a folder below
        // gets type 0.
        assertEquals(listOf(1, 3, "Untitled note"), listOf(n.type, n.parentId, n.title))
        assertNotNull(n.updatedAt)
        // One timestamp fills the created, updated and opened dates.
        assertEquals(listOf(n.createdAt, n.createdAt), listOf(n.updatedAt, n.openedAt))
        val f = note(folderId)
        assertEquals(0 to "Work", f.type to f.title)
        assertNotNull(f.updatedAt)
        assertEquals("Untitled folder", note(vm.createFolder(Note()).toInt()).title)
    }

    @Test
    fun insertAsKeepsGivenIdAndDatesWhileIdZeroGetsAFreshRowid() = runBlocking {
        val created = Date(1000)
        // Unlike createNote, insertNoteAs keeps the given id and createdAt and leaves updatedAt
        // null.
        assertEquals(50L, vm.insertNoteAs(Note(50, title = "kept", createdAt = created)))
        assertEquals(created, note(50).createdAt)
        assertNull(note(50).updatedAt)
        // Id 0 gets the next rowid, 51, one past the highest row.
        assertEquals(51L, vm.insertNoteAs(Note(0, title = "fresh")))
        try {
            // Reusing id 50 must throw the constraint exception; the empty catch is the passing
            // path.
            vm.insertNoteAs(Note(50))
            fail("a taken id must abort")
        } catch (e: SQLiteConstraintException) {
        }
    }

    @Test
    fun findNotesOrdersByTypeTitleThenNewestIdWithoutDeletedRows() = runBlocking {
        val parent = vm.createFolder(Note(title = "P")).toInt()
        val b = vm.createNote(Note(title = "b", parentId = parent)).toInt()
        val a1 = vm.createNote(Note(title = "a", parentId = parent)).toInt()
        val z = vm.createFolder(Note(title = "z", parentId = parent)).toInt()
        val a2 = vm.createNote(Note(title = "a", parentId = parent)).toInt()
        val gone = vm.createNote(Note(title = "0", parentId = parent)).toInt()
        vm.createNote(Note(title = "elsewhere"))
        RemoveNoteByIdCoroutine(vm, gone)()
        // Folder z comes first as type 0. The two "a" notes come before "b", newest id first. The
        // deleted "0" note and the note in another folder are left out.
        assertEquals(listOf(z, a2, a1, b), vm.findNotes(parent).map { it.id })
    }

    @Test
    fun getByIdAndTitle() = runBlocking {
        val id = vm.createNote(Note(title = "Shopping")).toInt()
        assertEquals("Shopping", vm.getTitleById(id))
        assertEquals(id, vm.getNoteById(id)!!.id)
        assertNull(vm.getNoteById(999))
        // A missing id gives null for the note but an empty string for the title.
        assertEquals("", vm.getTitleById(999))
    }

    @Test
    fun softDeleteClearsStarAndQuickAccessAndRestoreClearsDeletedOnly() = runBlocking {
        val id = vm.createNote(Note(title = "n")).toInt()
        StarNoteCoroutine(vm, id)()
        // The first starred note gets quick-access number 1.
        assertEquals(true to 1, note(id).starred to note(id).quickAccessNo)
        RemoveNoteByIdCoroutine(vm, id)()
        val deleted = note(id)
        assertEquals(listOf(true, false, 0), listOf(deleted.deleted, deleted.starred, deleted.quickAccessNo))
        assertNotNull(deleted.deletedAt)
        restoreNoteById(vm, id)
        val restored = note(id)
        assertEquals(listOf(false, false, 0), listOf(restored.deleted, restored.starred, restored.quickAccessNo))
        // Restore clears only the deleted flag: the star stays cleared and deletedAt is kept.
        assertEquals(deleted.deletedAt, restored.deletedAt)
    }

    @Test
    fun deleteByIdAndDeleteNoteRemoveTheRow() = runBlocking {
        val a = vm.createNote(Note(title = "a")).toInt()
        val b = vm.createNote(Note(title = "b")).toInt()
        vm.deleteNoteById(a)
        // A Note carrying only the id is enough to delete the row.
        vm.deleteNote(Note(b))
        assertNull(vm.getNoteById(a))
        assertNull(vm.getNoteById(b))
    }

    @Test
    fun openedNoteStampsAndReturnsTheDate() = runBlocking {
        val id = vm.insertNoteAs(Note(title = "n")).toInt()
        val opened = vm.openedNote(id)
        assertEquals(opened, note(id).openedAt)
    }

    @Test
    fun moveAndIsChildWalkTheParentChain() = runBlocking {
        val a = vm.createFolder(Note(title = "A")).toInt()
        val b = vm.createFolder(Note(title = "B", parentId = a)).toInt()
        val c = vm.createNote(Note(title = "C", parentId = b)).toInt()
        // isChild(child, ancestor) holds for the direct parent and the grandparent, but not in
        // reverse.
        assertTrue(vm.isChild(c, b))
        assertTrue(vm.isChild(c, a))
        assertFalse(vm.isChild(a, c))
        // Parent 0 is the root, so after the move C is no longer below A.
        vm.moveNoteById(c, 0)
        assertEquals(0, note(c).parentId)
        assertFalse(vm.isChild(c, a))
    }

    @Test
    fun isNoteRemovedWhenTheNoteOrAnAncestorIsDeletedOrMissing() = runBlocking {
        val a = vm.createFolder(Note(title = "A")).toInt()
        val b = vm.createFolder(Note(title = "B", parentId = a)).toInt()
        val c = vm.createNote(Note(title = "C", parentId = b)).toInt()
        assertFalse(vm.isNoteRemoved(c))
        RemoveNoteByIdCoroutine(vm, a)()
        // Soft-deleting top folder A marks C as removed through its parent chain, and an unknown
        // id counts as removed too.
        assertTrue(vm.isNoteRemoved(c))
        assertTrue(vm.isNoteRemoved(999))
    }

    @Test
    fun starAndUnstarRenumberTheQuickAccessOrder() = runBlocking {
        val (n1, n2, n3, n4) = (1..4).map { vm.createNote(Note(title = "n$it")).toInt() }
        for (id in listOf(n1, n2, n3)) StarNoteCoroutine(vm, id)()
        assertEquals(listOf(n1 to 1, n2 to 2, n3 to 3), quickAccess())
        // n1's number 10 ranks it after n3's 3, and the new star goes last; the numbers are then
        // packed as 1 to 4 in that order.
        vm.setQuickAccessNo(n1, 10)
        StarNoteCoroutine(vm, n4)()
        assertEquals(listOf(n2 to 1, n3 to 2, n1 to 3, n4 to 4), quickAccess())
        // Unstarring n3 closes the gap: n1 moves from 3 to 2 and n4 from 4 to 3.
        vm.unstarNote(n3)
        assertEquals(listOf(n2 to 1, n1 to 2, n4 to 3), quickAccess())
        val unstarred = note(n3)
        assertEquals(listOf(false, 0, null), listOf(unstarred.starred, unstarred.quickAccessNo, unstarred.starredAt))
    }

    @Test
    fun updateNoteStampsTheModifiedDate() = runBlocking {
        val id = vm.insertNoteAs(Note(title = "old", updatedAt = Date(0))).toInt()
        val edited = note(id).apply { title = "new"; sentence = "first line" }
        // updateNote returns the instance it was given, with updatedAt set on it, which is why the
        // stored date equals edited.updatedAt below.
        assertSame(edited, vm.updateNote(edited))
        val stored = note(id)
        assertEquals("new" to "first line", stored.title to stored.sentence)
        // The epoch date given at insert has been replaced by the current time.
        assertTrue(stored.updatedAt!!.time > 0)
        assertEquals(edited.updatedAt, stored.updatedAt)
    }

    @Test
    fun backupReadsEveryRowByIdDeletedIncluded() = runBlocking {
        val a = vm.createFolder(Note(title = "A")).toInt()
        val b = vm.createNote(Note(title = "B", parentId = a)).toInt()
        RemoveNoteByIdCoroutine(vm, b)()
        // Rows come in id order, and soft-deleted B is included.
        assertEquals(listOf(a to false, b to true), vm.getNotesForBackup().map { it.id to it.deleted })
    }
}
