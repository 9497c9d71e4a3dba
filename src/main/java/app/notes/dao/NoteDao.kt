/*
 * Declares the suspend calls that read and write Note rows: whole-row insert, update and delete,
 * single-column setters keyed by row id, and reads of all, starred, child or single rows.
 * SetQuickAccessNoSuspendLambda calls setQuickAccessNo directly.
 */
package app.notes.dao

import androidx.room.Dao
import java.util.Date

/**
 * The queries on the `notes` table, all suspend. NoteDaoImpl carries their SQL.
 */
@Dao
interface NoteDao {
    suspend fun insertNote(note: Note): Long

    suspend fun updateNote(note: Note)

    suspend fun deleteNote(note: Note)

    suspend fun deleteById(id: Int)

    suspend fun markDeleted(id: Int, deletedAt: Date?)

    suspend fun restore(id: Int)

    /**
     * StarNoteCoroutine passes the next free position here, for example 4 after renumbering three
     * starred notes.
     */
    suspend fun setStarred(id: Int, starred: Boolean, starredAt: Date?, quickAccessNo: Int)

    suspend fun setOpenedAt(id: Int, openedAt: Date?)

    /**
     * StarNoteCoroutine renumbers the starred notes from 1 through this setter, via NoteViewModel.
     */
    suspend fun setQuickAccessNo(id: Int, quickAccessNo: Int)

    suspend fun setParentId(id: Int, parentId: Int)

    suspend fun getAllNotes(): List<Note>

    suspend fun getStarredNotes(): List<Note>

    suspend fun getChildNotes(parentId: Int): List<Note>

    suspend fun getById(id: Int): Note?

    suspend fun getParentId(id: Int): Int?
}
