/*
 * Implements the Room database for a single notes table: it builds the SQLite open helper, creates
 * and checks the schema, tracks changes to notes, and hands out one shared NoteDaoImpl.
 * createOpenHelper wraps a delegate in a RoomOpenHelper, which calls createAllTables for a new
 * database, onValidateSchema to compare the table on disk with the expected columns, and onOpen to
 * record the open database and start change tracking. The DAO is created lazily and published
 * through the volatile _noteDao field. No auto migrations are declared, and NoteDao requires no
 * type converters.
 */
package norvetec.notepad.persistence;

import android.content.Context;

import app.notes.dao.NoteDao;
import app.notes.dao.NoteDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NotesDatabase_Impl extends NotesDatabase {
  /**
   * Written once under the lock in notesDao and read without it. Volatile lets threads that skip
   * the lock see a fully built instance.
   */
  public volatile NoteDaoImpl _noteDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final RoomOpenHelper.Delegate _openCallback = new RoomOpenHelper.Delegate(1) {
      @Override
      public final void createAllTables(SupportSQLiteDatabase db) {
        // The nullable columns are exactly those without NOT NULL. This table definition must
        // match the column map built in onValidateSchema(), or validation reports a mismatch.
        db.execSQL("CREATE TABLE IF NOT EXISTS `notes` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parent_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `title` TEXT NOT NULL, `file_name` TEXT, `sentence` TEXT, `selection` INTEGER NOT NULL, `created_at` INTEGER, `updated_at` INTEGER, `opened_at` INTEGER, `deleted_at` INTEGER, `starred_at` INTEGER, `deleted` INTEGER NOT NULL, `starred` INTEGER NOT NULL, `quick_access_no` INTEGER NOT NULL)");
        // room_master_table keeps the schema identity hash in a single row. INSERT OR REPLACE with
        // the fixed id 42 keeps it to that one row even if the statement runs again.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This identity hash is the same string passed first to RoomOpenHelper below, so the two
        // must be changed together.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fc6981cd27103e0895463f588fb319ad')");
      }

      @Override
      public final void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `notes`");
        if (NotesDatabase_Impl.this.mCallbacks != null) {
          int _size = NotesDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            NotesDatabase_Impl.this.mCallbacks.get(_i);
          }
        }
      }

      @Override
      public final void onCreate(SupportSQLiteDatabase db) {
        if (NotesDatabase_Impl.this.mCallbacks != null) {
          int _size = NotesDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            NotesDatabase_Impl.this.mCallbacks.get(_i);
          }
        }
      }

      @Override
      public final void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is assigned before internalInitInvalidationTracker(db) runs and before each entry
        // of mCallbacks receives db.
        NotesDatabase_Impl.this.mDatabase = db;
        NotesDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (NotesDatabase_Impl.this.mCallbacks != null) {
          int _size = NotesDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            NotesDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public final void onPreMigrate(SupportSQLiteDatabase db) {
        // Drops the sync triggers that Room uses for full-text-search tables before any migration
        // step runs.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Builds the expected TableInfo for notes and compares it with what TableInfo.read finds in
      // db. Any difference in columns, foreign keys or indices gives a failing result whose
      // message prints both the expected and the found table.
      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each entry's third argument mirrors NOT NULL in the CREATE TABLE above. The fourth
        // argument is 1 only for rowid, the PRIMARY KEY column.
        final HashMap<String, TableInfo.Column> _columnsNotes = new HashMap<String, TableInfo.Column>(15);
        _columnsNotes.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 1, null, 1));
        _columnsNotes.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", true, 0, null, 1));
        _columnsNotes.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsNotes.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsNotes.put("file_name", new TableInfo.Column("file_name", "TEXT", false, 0, null, 1));
        _columnsNotes.put("sentence", new TableInfo.Column("sentence", "TEXT", false, 0, null, 1));
        _columnsNotes.put("selection", new TableInfo.Column("selection", "INTEGER", true, 0, null, 1));
        _columnsNotes.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, 1));
        _columnsNotes.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, 1));
        _columnsNotes.put("opened_at", new TableInfo.Column("opened_at", "INTEGER", false, 0, null, 1));
        _columnsNotes.put("deleted_at", new TableInfo.Column("deleted_at", "INTEGER", false, 0, null, 1));
        _columnsNotes.put("starred_at", new TableInfo.Column("starred_at", "INTEGER", false, 0, null, 1));
        _columnsNotes.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
        _columnsNotes.put("starred", new TableInfo.Column("starred", "INTEGER", true, 0, null, 1));
        _columnsNotes.put("quick_access_no", new TableInfo.Column("quick_access_no", "INTEGER", true, 0, null, 1));
        // Both sets are empty, so the notes table is expected to have no foreign keys and no
        // indices. A foreign key or index present on disk would make the comparison fail.
        final HashSet _foreignKeysNotes = new HashSet(0);
        final HashSet _indicesNotes = new HashSet(0);
        final TableInfo _infoNotes = new TableInfo("notes", _columnsNotes, _foreignKeysNotes, _indicesNotes);
        final TableInfo _existingNotes = TableInfo.read(db, "notes");
        if (! _infoNotes.equals(_existingNotes)) {
          return new RoomOpenHelper.ValidationResult(false, "notes(norvetec.notepad.persistence.note.Note).\n"
                  + " Expected:\n" + _infoNotes + "\n"
                  + " Found:\n" + _existingNotes);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public final void onPostMigrate(SupportSQLiteDatabase db) {}
    };
    final RoomOpenHelper _helperCallback = new RoomOpenHelper(configuration, _openCallback, "fc6981cd27103e0895463f588fb319ad", "39d540d7dfdb9a716ee290d0b634668c");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // The context is checked before it is used to build the SQLite configuration. The name is
    // passed through as it is, and with SQLite open helpers a null name means an in-memory
    // database.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _helperCallback, false, false);
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and notes is the only
    // table whose changes are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "notes");
  }

  @Override
  public final List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Always an empty list, whatever specs are passed in.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs(
      ) {
    final HashSet<Class<? extends AutoMigrationSpec>> set = new HashSet<Class<? extends AutoMigrationSpec>>();
    return set;
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // NoteDao is listed with an empty list, meaning it needs no type converters.
    _typeConvertersMap.put(NoteDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public void clearAllTables() {
    // assertNotMainThread rejects calls on the main thread, since the delete runs synchronously.
    // The finally block always ends the transaction. If execSQL throws before
    // setTransactionSuccessful is reached, the delete is rolled back.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `notes`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public final NoteDao notesDao() {
    if (_noteDao != null) {
      return _noteDao;
    } else {
      synchronized(this) {
        if(_noteDao == null) {
          _noteDao = new NoteDaoImpl(this);
        }
        return _noteDao;
      }
    }
  }
}
