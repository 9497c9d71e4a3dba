/*
 * Holds the note DAO taken from a database kept in NotesDatabase.instance, and wraps DAO calls in
 * suspend functions that run them on the IO dispatcher so main-thread callers don't block. getNote
 * is the only non-suspend method: it returns LiveData at once and fills it later from
 * viewModelScope.
 */
package app.notes

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import app.notes.dao.Note
import app.notes.dao.NoteDao
import norvetec.notepad.persistence.NotesDatabase
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NoteViewModel(val context: Context) : ViewModel() {
  val noteDao: NoteDao

  init {
    // Shared database instance, created once under the companion's lock
    val database = NotesDatabase.instance ?: synchronized(NotesDatabase) {
      // The second null check inside the lock stops two threads that both saw null from each
      // building a database.
      NotesDatabase.instance ?: Room.databaseBuilder(
        context.applicationContext,
        NotesDatabase::class.java,
        "notepad.db"
      ).build().also { NotesDatabase.instance = it }
    }
    noteDao = database.notesDao()
  }

  suspend fun findStarredNotes(): List<Note> {
    return withContext(Dispatchers.IO) {
      noteDao.getStarredNotes()
    }
  }

  fun getNote(id: Int): MutableLiveData<Note> {
    val note = MutableLiveData<Note>()

    viewModelScope.launch {
      // A missing note yields a default Note() instead of leaving the LiveData unset;
      // viewModelScope resumes on the main thread, where assigning value is allowed.
      note.value = getNoteById(id) ?: Note()
    }

    return note
  }

  suspend fun getNoteById(id: Int): Note? {
    return withContext(Dispatchers.IO) {
      noteDao.getById(id)
    }
  }

  suspend fun getTitleById(id: Int): String {
    return withContext(Dispatchers.IO) {
      // A missing note gives an empty title rather than null.
      noteDao.getById(id)?.title ?: ""
    }
  }

  /**
   * Only the stored parent id changes; no check here prevents moving a note under one of its own
   * descendants.
   */
  suspend fun moveNoteById(id: Int, parentId: Int) {
    withContext(Dispatchers.IO) {
      noteDao.setParentId(id, parentId)
    }
  }

  suspend fun setQuickAccessNo(id: Int, quickAccessNo: Int) {
    withContext(Dispatchers.IO, SetQuickAccessNoSuspendLambda(this, id, quickAccessNo, null) as suspend CoroutineScope.() -> Unit)
  }

  suspend fun setStarred(id: Int, starred: Boolean, date: Date?, quickAccessNo: Int) {
    withContext(Dispatchers.IO) {
      noteDao.setStarred(id, starred, date, quickAccessNo)
    }
  }

  suspend fun unstarNote(id: Int) {
    withContext(Dispatchers.IO, UnstarredNoteSuspendLambda(this, id, null) as suspend CoroutineScope.() -> Unit)
  }

  suspend fun updateNote(note: Note): Note {
    return withContext(Dispatchers.IO, UpdateNoteSuspendLambda(note, this, null) as suspend CoroutineScope.() -> Note)
  }
}
