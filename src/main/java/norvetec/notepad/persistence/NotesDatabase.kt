/*
 * A Room database that exposes the note DAO and keeps one volatile, shared instance slot.
 */
package norvetec.notepad.persistence

import app.notes.dao.NoteDao
import androidx.room.RoomDatabase

abstract class NotesDatabase : RoomDatabase() {

    abstract fun notesDao(): NoteDao

    companion object {

        @Volatile
        var instance: NotesDatabase? = null

    }
}
