package norvetec.notepad.persistence;

import android.content.Context;

import app.notes.dao.NoteDao;
import app.notes.dao.NoteDaoImpl;

import app.room.coroutine.i_2;
import app.room.coroutine.p_2;
import app.room.coroutine.v_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds the helper for the single "notes" table and hands out one shared NoteDaoImpl.
 */
public final class NotesDatabase_Impl extends NotesDatabase {
  /**
   * Volatile so that the unlocked read in notesDao() sees a fully constructed instance written by
   * another thread.
   */
  public volatile NoteDaoImpl _noteDao;

  @Override
  public final k1.b_2 e(i_2 configuration) {
    final v_2.a_2 _openCallback = new v_2.a_2(1) {
      @Override
      public final void a(l1.a_2 db) {
        // The nullable columns are exactly those without NOT NULL. This table definition must
        // match the column map built in g(), or validation reports a mismatch.
        db.j("CREATE TABLE IF NOT EXISTS `notes` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parent_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `title` TEXT NOT NULL, `file_name` TEXT, `sentence` TEXT, `selection` INTEGER NOT NULL, `created_at` INTEGER, `updated_at` INTEGER, `opened_at` INTEGER, `deleted_at` INTEGER, `starred_at` INTEGER, `deleted` INTEGER NOT NULL, `starred` INTEGER NOT NULL, `quick_access_no` INTEGER NOT NULL)");
        db.j("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This identity hash is the same string passed first to v_2 below, so the two must be
        // changed together.
        db.j("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fc6981cd27103e0895463f588fb319ad')");
      }

      @Override
      public final void b(l1.a_2 db) {
        db.j("DROP TABLE IF EXISTS `notes`");
        if (NotesDatabase_Impl.this.g != null) {
          int _size = NotesDatabase_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            NotesDatabase_Impl.this.g.get(_i);
          }
        }
      }

      @Override
      public final void c() {
        if (NotesDatabase_Impl.this.g != null) {
          int _size = NotesDatabase_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            NotesDatabase_Impl.this.g.get(_i);
          }
        }
      }

      @Override
      public final void d(l1.a_2 db) {
        // Field a is assigned before k(db) runs and before each entry of g receives db.
        NotesDatabase_Impl.this.a = db;
        NotesDatabase_Impl.this.k(db);
        if (NotesDatabase_Impl.this.g != null) {
          int _size = NotesDatabase_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            NotesDatabase_Impl.this.g.get(_i).a(db);
          }
        }
      }

      @Override
      public final void f(l1.a_2 db) {
        i1.c_2.a(db);
      }

      @Override
      public final v_2.b_2 g(l1.a_2 db) {
        // Each entry's fifth argument mirrors NOT NULL in the CREATE TABLE above. The first
        // argument is 1 only for rowid, the PRIMARY KEY column.
        final HashMap<String, i1.d.a_2> _columnsNotes = new HashMap<String, i1.d.a_2>(15);
        _columnsNotes.put("rowid", new i1.d.a_2(1, "rowid", "INTEGER", null, true, 1));
        _columnsNotes.put("parent_id", new i1.d.a_2(0, "parent_id", "INTEGER", null, true, 1));
        _columnsNotes.put("type", new i1.d.a_2(0, "type", "INTEGER", null, true, 1));
        _columnsNotes.put("title", new i1.d.a_2(0, "title", "TEXT", null, true, 1));
        _columnsNotes.put("file_name", new i1.d.a_2(0, "file_name", "TEXT", null, false, 1));
        _columnsNotes.put("sentence", new i1.d.a_2(0, "sentence", "TEXT", null, false, 1));
        _columnsNotes.put("selection", new i1.d.a_2(0, "selection", "INTEGER", null, true, 1));
        _columnsNotes.put("created_at", new i1.d.a_2(0, "created_at", "INTEGER", null, false, 1));
        _columnsNotes.put("updated_at", new i1.d.a_2(0, "updated_at", "INTEGER", null, false, 1));
        _columnsNotes.put("opened_at", new i1.d.a_2(0, "opened_at", "INTEGER", null, false, 1));
        _columnsNotes.put("deleted_at", new i1.d.a_2(0, "deleted_at", "INTEGER", null, false, 1));
        _columnsNotes.put("starred_at", new i1.d.a_2(0, "starred_at", "INTEGER", null, false, 1));
        _columnsNotes.put("deleted", new i1.d.a_2(0, "deleted", "INTEGER", null, true, 1));
        _columnsNotes.put("starred", new i1.d.a_2(0, "starred", "INTEGER", null, true, 1));
        _columnsNotes.put("quick_access_no", new i1.d.a_2(0, "quick_access_no", "INTEGER", null, true, 1));
        final HashSet _foreignKeysNotes = new HashSet(0);
        final HashSet _indicesNotes = new HashSet(0);
        final i1.d _infoNotes = new i1.d("notes", _columnsNotes, _foreignKeysNotes, _indicesNotes);
        // The table as read from db must equal the expected description. Otherwise false is
        // returned with both descriptions in the message.
        final i1.d _existingNotes = i1.d.a(db, "notes");
        if (! _infoNotes.equals(_existingNotes)) {
          return new v_2.b_2(false, "notes(norvetec.notepad.persistence.note.Note).\n"
                  + " Expected:\n" + _infoNotes + "\n"
                  + " Found:\n" + _existingNotes);
        }
        return new v_2.b_2(true, null);
      }

      @Override
      public final void e() {}
    };
    final v_2 _helperCallback = new v_2(configuration, _openCallback, "fc6981cd27103e0895463f588fb319ad", "39d540d7dfdb9a716ee290d0b634668c");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // A null context is rejected here, before any helper configuration is built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final k1.b_2.b_3 _sqliteConfig = new k1.b_2.b_3(_context, _name, _helperCallback, false);
    final k1.b_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public final p_2 d() {
    // There are no shadow tables and no views, so only "notes" is tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new p_2(this, _shadowTablesMap, _viewTables, "notes");
  }

  @Override
  public final List f() {
    // An empty list is returned.
    return Arrays.asList(new h1.b_2[0]);
  }

  @Override
  public final Set<Class<? extends h1.a_2>> g(
      ) {
    final HashSet<Class<? extends h1.a_2>> set = new HashSet<Class<? extends h1.a_2>>();
    return set;
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> h() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // NoteDao is registered with an empty converter list.
    _typeConvertersMap.put(NoteDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final NoteDao notesDao() {
    // Fast path without locking once the DAO exists.
    if (_noteDao != null) {
      return _noteDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO between the
        // first check and entering the block. This way only one instance is ever stored.
        if(_noteDao == null) {
          _noteDao = new NoteDaoImpl(this);
        }
        return _noteDao;
      }
    }
  }
}
