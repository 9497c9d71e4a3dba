package app.notes.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import converters.DateConverter;

import d7.d;

import app.room.coroutine.k_2;
import app.room.coroutine.l_2;
import app.room.coroutine.u_2;
import app.room.coroutine.w_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import k1.e_2;

import p4.b1_2;

/**
 * DAO for the `notes` table. Every write goes through b1_2.u with a Callable and every read
 * through b1_2.t with a fresh CancellationSignal. The column lists in the SQL strings and the bind
 * positions in the binders must change together.
 */
public final class NoteDaoImpl implements NoteDao {
  public final u_2 database;

  /**
   * One converter instance serves every Date column in both directions. Changing it changes how
   * created_at, updated_at, opened_at, deleted_at and starred_at are both written and read back.
   */
  public final DateConverter converter = new DateConverter();

  public final l_2<Note> insertAdapter;

  public final DeleteNoteAdapter deleteAdapter;

  public final k_2<Note> updateAdapter;

  public final SetStarredStatement setStarredStatement;

  public final SetQuickAccessNoStatement setQuickAccessStatement;

  public final SetOpenedAtStatement setOpenedAtStatement;

  public final SetParentIdStatement setParentIdStatement;

  public final MarkDeletedStatement markDeletedStatement;

  public final RestoreStatement restoreStatement;

  public final DeleteByIdStatement deleteStatement;

  public NoteDaoImpl(u_2 database) {
    this.database = database;
    this.insertAdapter = new l_2<Note>(database) {
      @Override
      public String b() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh rowid; any other id
        // is inserted as given. For example, id 0 gets the next free rowid, while id 7 becomes
        // rowid 7, or the insert aborts if row 7 already exists.
        return "INSERT OR ABORT INTO `notes` (`rowid`,`parent_id`,`type`,`title`,`file_name`,`sentence`,`selection`,`created_at`,`updated_at`,`opened_at`,`deleted_at`,`starred_at`,`deleted`,`starred`,`quick_access_no`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void d(final e_2 statement, final Note entity) {
        statement.t(1, entity.id);
        statement.t(2, entity.parentId);
        statement.t(3, entity.type);
        // Nullable strings take a separate branch so a null field becomes SQL NULL rather than
        // being passed as a string value.
        if (entity.title == null) {
          statement.J(4);
        } else {
          statement.k(4, entity.title);
        }
        if (entity.fileName == null) {
          statement.J(5);
        } else {
          statement.k(5, entity.fileName);
        }
        if (entity.sentence == null) {
          statement.J(6);
        } else {
          statement.k(6, entity.sentence);
        }
        statement.t(7, entity.selection);
        // A null result from the converter is stored as NULL, so a missing timestamp stays
        // distinguishable from any stored number.
        final Long _tmp = converter.dateToLong(entity.createdAt);
        if (_tmp == null) {
          statement.J(8);
        } else {
          statement.t(8, _tmp);
        }
        final Long _tmp_1 = converter.dateToLong(entity.updatedAt);
        if (_tmp_1 == null) {
          statement.J(9);
        } else {
          statement.t(9, _tmp_1);
        }
        final Long _tmp_2 = converter.dateToLong(entity.openedAt);
        if (_tmp_2 == null) {
          statement.J(10);
        } else {
          statement.t(10, _tmp_2);
        }
        final Long _tmp_3 = converter.dateToLong(entity.deletedAt);
        if (_tmp_3 == null) {
          statement.J(11);
        } else {
          statement.t(11, _tmp_3);
        }
        final Long _tmp_4 = converter.dateToLong(entity.starredAt);
        if (_tmp_4 == null) {
          statement.J(12);
        } else {
          statement.t(12, _tmp_4);
        }
        // Booleans are stored as 1 or 0. The readers treat any non-zero value as true, so other
        // non-zero values written elsewhere still read back as true.
        statement.t(13, entity.deleted ? 1L : 0L);
        statement.t(14, entity.starred ? 1L : 0L);
        statement.t(15, entity.quickAccessNo);
      }
    };
    this.deleteAdapter = new DeleteNoteAdapter(database);
    this.updateAdapter = new k_2<Note>(database) {
      @Override
      public String b() {
        // This writes every column, rowid included, keyed on the same id. A Note whose id matches
        // no row changes nothing and raises no error.
        return "UPDATE OR ABORT `notes` SET `rowid` = ?,`parent_id` = ?,`type` = ?,`title` = ?,`file_name` = ?,`sentence` = ?,`selection` = ?,`created_at` = ?,`updated_at` = ?,`opened_at` = ?,`deleted_at` = ?,`starred_at` = ?,`deleted` = ?,`starred` = ?,`quick_access_no` = ? WHERE `rowid` = ?";
      }

      @Override
      public void d(final e_2 statement, final Note entity) {
        statement.t(1, entity.id);
        statement.t(2, entity.parentId);
        statement.t(3, entity.type);
        if (entity.title == null) {
          statement.J(4);
        } else {
          statement.k(4, entity.title);
        }
        if (entity.fileName == null) {
          statement.J(5);
        } else {
          statement.k(5, entity.fileName);
        }
        if (entity.sentence == null) {
          statement.J(6);
        } else {
          statement.k(6, entity.sentence);
        }
        statement.t(7, entity.selection);
        final Long _tmp = converter.dateToLong(entity.createdAt);
        if (_tmp == null) {
          statement.J(8);
        } else {
          statement.t(8, _tmp);
        }
        final Long _tmp_1 = converter.dateToLong(entity.updatedAt);
        if (_tmp_1 == null) {
          statement.J(9);
        } else {
          statement.t(9, _tmp_1);
        }
        final Long _tmp_2 = converter.dateToLong(entity.openedAt);
        if (_tmp_2 == null) {
          statement.J(10);
        } else {
          statement.t(10, _tmp_2);
        }
        final Long _tmp_3 = converter.dateToLong(entity.deletedAt);
        if (_tmp_3 == null) {
          statement.J(11);
        } else {
          statement.t(11, _tmp_3);
        }
        final Long _tmp_4 = converter.dateToLong(entity.starredAt);
        if (_tmp_4 == null) {
          statement.J(12);
        } else {
          statement.t(12, _tmp_4);
        }
        statement.t(13, entity.deleted ? 1L : 0L);
        statement.t(14, entity.starred ? 1L : 0L);
        statement.t(15, entity.quickAccessNo);
        // The 16th placeholder is the WHERE key. It repeats the id bound at position 1, so the row
        // keeps its rowid.
        statement.t(16, entity.id);
      }
    };
    this.setStarredStatement = new SetStarredStatement(database);
    this.setQuickAccessStatement = new SetQuickAccessNoStatement(database);
    this.setOpenedAtStatement = new SetOpenedAtStatement(database);
    this.setParentIdStatement = new SetParentIdStatement(database);
    this.markDeletedStatement = new MarkDeletedStatement(database);
    this.restoreStatement = new RestoreStatement(database);
    this.deleteStatement = new DeleteByIdStatement(database);
  }

  @Override
  public Object insertNote(final Note note, final d<? super Long> $completion) {
    return b1_2.u(database, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        database.c();
        try {
          final e_2 _stmt = insertAdapter.a();
          final long _result;
          try {
            insertAdapter.d(_stmt, note);
            _result = _stmt.V();
          } finally {
            insertAdapter.c(_stmt);
          }
          // This is reached only when binding and execution did not throw. On an exception, the
          // outer finally runs j() without this call having happened.
          database.n();
          return _result;
        } finally {
          database.j();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateNote(final Note note, final d<? super b7.e_2> $completion) {
    return b1_2.u(database, new Callable<b7.e_2>() {
      @Override
      public b7.e_2 call() throws Exception {
        database.c();
        try {
          final e_2 _stmt = updateAdapter.a();
          try {
            updateAdapter.d(_stmt, note);
            _stmt.o();
          } finally {
            updateAdapter.c(_stmt);
          }
          database.n();
        } finally {
          database.j();
        }
        return b7.e_2.a;
      }
    }, $completion);
  }

  @Override
  public Object deleteNote(final Note note, final d<? super b7.e_2> $completion) {
    return b1_2.u(database, new Callable<b7.e_2>() {
      @Override
      public b7.e_2 call() throws Exception {
        database.c();
        try {
          final e_2 _stmt = deleteAdapter.a();
          try {
            deleteAdapter.d(_stmt, note);
            _stmt.o();
          } finally {
            deleteAdapter.c(_stmt);
          }
          database.n();
        } finally {
          database.j();
        }
        return b7.e_2.a;
      }
    }, $completion);
  }

  /**
   * Removes the row for good, unlike markDeleted, which keeps it. The id is bound before c() is
   * called. The finally runs j() and then releases the statement, even when execution throws.
   */
  @Override
  public Object deleteById(final int id, final d<? super b7.e_2> $completion) {
    return b1_2.u(database, new Callable<b7.e_2>() {
      @Override
      public b7.e_2 call() throws Exception {
        final e_2 _stmt = deleteStatement.a();
        _stmt.t(1, id);
        database.c();
        try {
          _stmt.o();
          database.n();
        } finally {
          database.j();
          deleteStatement.c(_stmt);
        }
        return b7.e_2.a;
      }
    }, $completion);
  }

  @Override
  public Object markDeleted(final int id, final Date deletedAt,
      final d<? super b7.e_2> $completion) {
    return b1_2.u(database, new Callable<b7.e_2>() {
      @Override
      public b7.e_2 call() throws Exception {
        final e_2 _stmt = markDeletedStatement.a();
        final Long _tmp = converter.dateToLong(deletedAt);
        if (_tmp == null) {
          _stmt.J(1);
        } else {
          _stmt.t(1, _tmp);
        }
        _stmt.t(2, id);
        database.c();
        try {
          _stmt.o();
          database.n();
        } finally {
          database.j();
          markDeletedStatement.c(_stmt);
        }
        return b7.e_2.a;
      }
    }, $completion);
  }

  @Override
  public Object restore(final int id, final d<? super b7.e_2> $completion) {
    return b1_2.u(database, new Callable<b7.e_2>() {
      @Override
      public b7.e_2 call() throws Exception {
        final e_2 _stmt = restoreStatement.a();
        _stmt.t(1, id);
        database.c();
        try {
          _stmt.o();
          database.n();
        } finally {
          database.j();
          restoreStatement.c(_stmt);
        }
        return b7.e_2.a;
      }
    }, $completion);
  }

  @Override
  public Object setStarred(final int id, final boolean starred, final Date starredAt,
      final int quickAccessNo, final d<? super b7.e_2> $completion) {
    return b1_2.u(database, new Callable<b7.e_2>() {
      @Override
      public b7.e_2 call() throws Exception {
        final e_2 _stmt = setStarredStatement.a();
        // Stored as 1 or 0 to match the starred = 1 filter in getStarredNotes.
        _stmt.t(1, starred ? 1L : 0L);
        final Long _tmp = converter.dateToLong(starredAt);
        if (_tmp == null) {
          _stmt.J(2);
        } else {
          _stmt.t(2, _tmp);
        }
        _stmt.t(3, quickAccessNo);
        _stmt.t(4, id);
        database.c();
        try {
          _stmt.o();
          database.n();
        } finally {
          database.j();
          setStarredStatement.c(_stmt);
        }
        return b7.e_2.a;
      }
    }, $completion);
  }

  @Override
  public Object setOpenedAt(final int id, final Date openedAt,
      final d<? super b7.e_2> $completion) {
    return b1_2.u(database, new Callable<b7.e_2>() {
      @Override
      public b7.e_2 call() throws Exception {
        final e_2 _stmt = setOpenedAtStatement.a();
        final Long _tmp = converter.dateToLong(openedAt);
        if (_tmp == null) {
          _stmt.J(1);
        } else {
          _stmt.t(1, _tmp);
        }
        _stmt.t(2, id);
        database.c();
        try {
          _stmt.o();
          database.n();
        } finally {
          database.j();
          setOpenedAtStatement.c(_stmt);
        }
        return b7.e_2.a;
      }
    }, $completion);
  }

  @Override
  public Object setQuickAccessNo(final int id, final int quickAccessNo,
      final d<? super b7.e_2> $completion) {
    return b1_2.u(database, new Callable<b7.e_2>() {
      @Override
      public b7.e_2 call() throws Exception {
        final e_2 _stmt = setQuickAccessStatement.a();
        _stmt.t(1, quickAccessNo);
        _stmt.t(2, id);
        database.c();
        try {
          _stmt.o();
          database.n();
        } finally {
          database.j();
          setQuickAccessStatement.c(_stmt);
        }
        return b7.e_2.a;
      }
    }, $completion);
  }

  @Override
  public Object setParentId(final int id, final int parentId,
      final d<? super b7.e_2> $completion) {
    return b1_2.u(database, new Callable<b7.e_2>() {
      @Override
      public b7.e_2 call() throws Exception {
        final e_2 _stmt = setParentIdStatement.a();
        _stmt.t(1, parentId);
        _stmt.t(2, id);
        database.c();
        try {
          _stmt.o();
          database.n();
        } finally {
          database.j();
          setParentIdStatement.c(_stmt);
        }
        return b7.e_2.a;
      }
    }, $completion);
  }

  @Override
  public Object getAllNotes(final d<? super List<Note>> $completion) {
    final String _sql = "SELECT `notes`.`rowid` AS `rowid`, `notes`.`parent_id` AS `parent_id`, `notes`.`type` AS `type`, `notes`.`title` AS `title`, `notes`.`file_name` AS `file_name`, `notes`.`sentence` AS `sentence`, `notes`.`selection` AS `selection`, `notes`.`created_at` AS `created_at`, `notes`.`updated_at` AS `updated_at`, `notes`.`opened_at` AS `opened_at`, `notes`.`deleted_at` AS `deleted_at`, `notes`.`starred_at` AS `starred_at`, `notes`.`deleted` AS `deleted`, `notes`.`starred` AS `starred`, `notes`.`quick_access_no` AS `quick_access_no` FROM notes ORDER BY rowid ASC";
    final w_2 _statement = w_2.h(0, _sql);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return b1_2.t(database, _cancellationSignal, new Callable<List<Note>>() {
      @Override
      public List<Note> call() throws Exception {
        final Cursor _cursor = database.m(_statement);
        try {
          // Columns come in the fixed order of the aliased SELECT list
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfParentId = 1;
          final int _cursorIndexOfType = 2;
          final int _cursorIndexOfTitle = 3;
          final int _cursorIndexOfFileName = 4;
          final int _cursorIndexOfSentence = 5;
          final int _cursorIndexOfSelection = 6;
          final int _cursorIndexOfCreatedAt = 7;
          final int _cursorIndexOfUpdatedAt = 8;
          final int _cursorIndexOfOpenedAt = 9;
          final int _cursorIndexOfDeletedAt = 10;
          final int _cursorIndexOfStarredAt = 11;
          final int _cursorIndexOfDeleted = 12;
          final int _cursorIndexOfStarred = 13;
          final int _cursorIndexOfQuickAccessNo = 14;
          // Presized from the row count so the list does not grow while rows are read.
          final List<Note> _result = new ArrayList<Note>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Note _item;
            _item = new Note();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.id = _tmpId;
            final int _tmpParentId;
            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
            _item.parentId = _tmpParentId;
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.type = _tmpType;
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            // Title goes through setTitle, while the other fields are assigned directly. Whatever
            // setTitle does runs on every loaded row.
            _item.setTitle(_tmpTitle);
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            _item.fileName = _tmpFileName;
            final String _tmpSentence;
            if (_cursor.isNull(_cursorIndexOfSentence)) {
              _tmpSentence = null;
            } else {
              _tmpSentence = _cursor.getString(_cursorIndexOfSentence);
            }
            _item.sentence = _tmpSentence;
            final int _tmpSelection;
            _tmpSelection = _cursor.getInt(_cursorIndexOfSelection);
            _item.selection = _tmpSelection;
            final Long _tmp;
            // A NULL column passes a null Long to the converter instead of reading it as 0.
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            final Date _tmpCreatedAt;
            _tmpCreatedAt = converter.longToDate(_tmp);
            _item.createdAt = _tmpCreatedAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final Date _tmpUpdatedAt;
            _tmpUpdatedAt = converter.longToDate(_tmp_1);
            _item.updatedAt = _tmpUpdatedAt;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfOpenedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfOpenedAt);
            }
            final Date _tmpOpenedAt;
            _tmpOpenedAt = converter.longToDate(_tmp_2);
            _item.openedAt = _tmpOpenedAt;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfDeletedAt);
            }
            final Date _tmpDeletedAt;
            _tmpDeletedAt = converter.longToDate(_tmp_3);
            _item.deletedAt = _tmpDeletedAt;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfStarredAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfStarredAt);
            }
            final Date _tmpStarredAt;
            _tmpStarredAt = converter.longToDate(_tmp_4);
            _item.starredAt = _tmpStarredAt;
            final boolean _tmpDeleted;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfDeleted);
            // Any non-zero value counts as true.
            _tmpDeleted = _tmp_5 != 0;
            _item.deleted = _tmpDeleted;
            final boolean _tmpStarred;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfStarred);
            _tmpStarred = _tmp_6 != 0;
            _item.starred = _tmpStarred;
            final int _tmpQuickAccessNo;
            _tmpQuickAccessNo = _cursor.getInt(_cursorIndexOfQuickAccessNo);
            _item.quickAccessNo = _tmpQuickAccessNo;
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the statement released even when mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getStarredNotes(final d<? super List<Note>> $completion) {
    final String _sql = "SELECT `notes`.`rowid` AS `rowid`, `notes`.`parent_id` AS `parent_id`, `notes`.`type` AS `type`, `notes`.`title` AS `title`, `notes`.`file_name` AS `file_name`, `notes`.`sentence` AS `sentence`, `notes`.`selection` AS `selection`, `notes`.`created_at` AS `created_at`, `notes`.`updated_at` AS `updated_at`, `notes`.`opened_at` AS `opened_at`, `notes`.`deleted_at` AS `deleted_at`, `notes`.`starred_at` AS `starred_at`, `notes`.`deleted` AS `deleted`, `notes`.`starred` AS `starred`, `notes`.`quick_access_no` AS `quick_access_no` FROM notes WHERE deleted = 0 AND starred = 1 ORDER BY quick_access_no ASC, starred_at ASC";
    final w_2 _statement = w_2.h(0, _sql);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return b1_2.t(database, _cancellationSignal, new Callable<List<Note>>() {
      @Override
      public List<Note> call() throws Exception {
        final Cursor _cursor = database.m(_statement);
        try {
          // Columns come in the fixed order of the aliased SELECT list
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfParentId = 1;
          final int _cursorIndexOfType = 2;
          final int _cursorIndexOfTitle = 3;
          final int _cursorIndexOfFileName = 4;
          final int _cursorIndexOfSentence = 5;
          final int _cursorIndexOfSelection = 6;
          final int _cursorIndexOfCreatedAt = 7;
          final int _cursorIndexOfUpdatedAt = 8;
          final int _cursorIndexOfOpenedAt = 9;
          final int _cursorIndexOfDeletedAt = 10;
          final int _cursorIndexOfStarredAt = 11;
          final int _cursorIndexOfDeleted = 12;
          final int _cursorIndexOfStarred = 13;
          final int _cursorIndexOfQuickAccessNo = 14;
          // Presized from the row count so the list does not grow while rows are read.
          final List<Note> _result = new ArrayList<Note>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Note _item;
            _item = new Note();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.id = _tmpId;
            final int _tmpParentId;
            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
            _item.parentId = _tmpParentId;
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.type = _tmpType;
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            // Title goes through setTitle here as well, unlike the directly assigned fields.
            _item.setTitle(_tmpTitle);
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            _item.fileName = _tmpFileName;
            final String _tmpSentence;
            if (_cursor.isNull(_cursorIndexOfSentence)) {
              _tmpSentence = null;
            } else {
              _tmpSentence = _cursor.getString(_cursorIndexOfSentence);
            }
            _item.sentence = _tmpSentence;
            final int _tmpSelection;
            _tmpSelection = _cursor.getInt(_cursorIndexOfSelection);
            _item.selection = _tmpSelection;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            final Date _tmpCreatedAt;
            _tmpCreatedAt = converter.longToDate(_tmp);
            _item.createdAt = _tmpCreatedAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final Date _tmpUpdatedAt;
            _tmpUpdatedAt = converter.longToDate(_tmp_1);
            _item.updatedAt = _tmpUpdatedAt;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfOpenedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfOpenedAt);
            }
            final Date _tmpOpenedAt;
            _tmpOpenedAt = converter.longToDate(_tmp_2);
            _item.openedAt = _tmpOpenedAt;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfDeletedAt);
            }
            final Date _tmpDeletedAt;
            _tmpDeletedAt = converter.longToDate(_tmp_3);
            _item.deletedAt = _tmpDeletedAt;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfStarredAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfStarredAt);
            }
            final Date _tmpStarredAt;
            _tmpStarredAt = converter.longToDate(_tmp_4);
            _item.starredAt = _tmpStarredAt;
            final boolean _tmpDeleted;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp_5 != 0;
            _item.deleted = _tmpDeleted;
            final boolean _tmpStarred;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfStarred);
            _tmpStarred = _tmp_6 != 0;
            _item.starred = _tmpStarred;
            final int _tmpQuickAccessNo;
            _tmpQuickAccessNo = _cursor.getInt(_cursorIndexOfQuickAccessNo);
            _item.quickAccessNo = _tmpQuickAccessNo;
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the statement released even when mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getChildNotes(final int parentId, final d<? super List<Note>> $completion) {
    final String _sql = "SELECT * FROM notes WHERE deleted = 0 AND parent_id = ? ORDER BY type ASC, title ASC, rowid DESC";
    final w_2 _statement = w_2.h(1, _sql);
    // parentId fills the only placeholder, which is why w_2.h is called with 1.
    _statement.t(1, parentId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return b1_2.t(database, _cancellationSignal, new Callable<List<Note>>() {
      @Override
      public List<Note> call() throws Exception {
        final Cursor _cursor = database.m(_statement);
        try {
          // SELECT * does not fix column order in the query text, so each index is looked up by
          // column name instead of taken as a fixed position.
          final int _cursorIndexOfId = i1.b_2.a(_cursor, "rowid");
          final int _cursorIndexOfParentId = i1.b_2.a(_cursor, "parent_id");
          final int _cursorIndexOfType = i1.b_2.a(_cursor, "type");
          final int _cursorIndexOfTitle = i1.b_2.a(_cursor, "title");
          final int _cursorIndexOfFileName = i1.b_2.a(_cursor, "file_name");
          final int _cursorIndexOfSentence = i1.b_2.a(_cursor, "sentence");
          final int _cursorIndexOfSelection = i1.b_2.a(_cursor, "selection");
          final int _cursorIndexOfCreatedAt = i1.b_2.a(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = i1.b_2.a(_cursor, "updated_at");
          final int _cursorIndexOfOpenedAt = i1.b_2.a(_cursor, "opened_at");
          final int _cursorIndexOfDeletedAt = i1.b_2.a(_cursor, "deleted_at");
          final int _cursorIndexOfStarredAt = i1.b_2.a(_cursor, "starred_at");
          final int _cursorIndexOfDeleted = i1.b_2.a(_cursor, "deleted");
          final int _cursorIndexOfStarred = i1.b_2.a(_cursor, "starred");
          final int _cursorIndexOfQuickAccessNo = i1.b_2.a(_cursor, "quick_access_no");
          // Presized from the row count. No child rows yield an empty list, not null.
          final List<Note> _result = new ArrayList<Note>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Note _item;
            _item = new Note();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.id = _tmpId;
            final int _tmpParentId;
            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
            _item.parentId = _tmpParentId;
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.type = _tmpType;
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            _item.fileName = _tmpFileName;
            final String _tmpSentence;
            if (_cursor.isNull(_cursorIndexOfSentence)) {
              _tmpSentence = null;
            } else {
              _tmpSentence = _cursor.getString(_cursorIndexOfSentence);
            }
            _item.sentence = _tmpSentence;
            final int _tmpSelection;
            _tmpSelection = _cursor.getInt(_cursorIndexOfSelection);
            _item.selection = _tmpSelection;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            final Date _tmpCreatedAt;
            _tmpCreatedAt = converter.longToDate(_tmp);
            _item.createdAt = _tmpCreatedAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final Date _tmpUpdatedAt;
            _tmpUpdatedAt = converter.longToDate(_tmp_1);
            _item.updatedAt = _tmpUpdatedAt;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfOpenedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfOpenedAt);
            }
            final Date _tmpOpenedAt;
            _tmpOpenedAt = converter.longToDate(_tmp_2);
            _item.openedAt = _tmpOpenedAt;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfDeletedAt);
            }
            final Date _tmpDeletedAt;
            _tmpDeletedAt = converter.longToDate(_tmp_3);
            _item.deletedAt = _tmpDeletedAt;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfStarredAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfStarredAt);
            }
            final Date _tmpStarredAt;
            _tmpStarredAt = converter.longToDate(_tmp_4);
            _item.starredAt = _tmpStarredAt;
            final boolean _tmpDeleted;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp_5 != 0;
            _item.deleted = _tmpDeleted;
            final boolean _tmpStarred;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfStarred);
            _tmpStarred = _tmp_6 != 0;
            _item.starred = _tmpStarred;
            final int _tmpQuickAccessNo;
            _tmpQuickAccessNo = _cursor.getInt(_cursorIndexOfQuickAccessNo);
            _item.quickAccessNo = _tmpQuickAccessNo;
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the statement released even when mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getById(final int id, final d<? super Note> $completion) {
    final String _sql = "SELECT * FROM notes WHERE rowid = ?";
    final w_2 _statement = w_2.h(1, _sql);
    _statement.t(1, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return b1_2.t(database, _cancellationSignal, new Callable<Note>() {
      @Override
      public Note call() throws Exception {
        final Cursor _cursor = database.m(_statement);
        try {
          // Indices are found by column name because SELECT * does not fix column order in the
          // query text.
          final int _cursorIndexOfId = i1.b_2.a(_cursor, "rowid");
          final int _cursorIndexOfParentId = i1.b_2.a(_cursor, "parent_id");
          final int _cursorIndexOfType = i1.b_2.a(_cursor, "type");
          final int _cursorIndexOfTitle = i1.b_2.a(_cursor, "title");
          final int _cursorIndexOfFileName = i1.b_2.a(_cursor, "file_name");
          final int _cursorIndexOfSentence = i1.b_2.a(_cursor, "sentence");
          final int _cursorIndexOfSelection = i1.b_2.a(_cursor, "selection");
          final int _cursorIndexOfCreatedAt = i1.b_2.a(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = i1.b_2.a(_cursor, "updated_at");
          final int _cursorIndexOfOpenedAt = i1.b_2.a(_cursor, "opened_at");
          final int _cursorIndexOfDeletedAt = i1.b_2.a(_cursor, "deleted_at");
          final int _cursorIndexOfStarredAt = i1.b_2.a(_cursor, "starred_at");
          final int _cursorIndexOfDeleted = i1.b_2.a(_cursor, "deleted");
          final int _cursorIndexOfStarred = i1.b_2.a(_cursor, "starred");
          final int _cursorIndexOfQuickAccessNo = i1.b_2.a(_cursor, "quick_access_no");
          final Note _result;
          // rowid is unique, so at most one row matches and only the first is read.
          if (_cursor.moveToFirst()) {
            final Note _tmp;
            _tmp = new Note();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _tmp.id = _tmpId;
            final int _tmpParentId;
            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
            _tmp.parentId = _tmpParentId;
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _tmp.type = _tmpType;
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _tmp.setTitle(_tmpTitle);
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            _tmp.fileName = _tmpFileName;
            final String _tmpSentence;
            if (_cursor.isNull(_cursorIndexOfSentence)) {
              _tmpSentence = null;
            } else {
              _tmpSentence = _cursor.getString(_cursorIndexOfSentence);
            }
            _tmp.sentence = _tmpSentence;
            final int _tmpSelection;
            _tmpSelection = _cursor.getInt(_cursorIndexOfSelection);
            _tmp.selection = _tmpSelection;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            final Date _tmpCreatedAt;
            _tmpCreatedAt = converter.longToDate(_tmp_1);
            _tmp.createdAt = _tmpCreatedAt;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final Date _tmpUpdatedAt;
            _tmpUpdatedAt = converter.longToDate(_tmp_2);
            _tmp.updatedAt = _tmpUpdatedAt;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfOpenedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfOpenedAt);
            }
            final Date _tmpOpenedAt;
            _tmpOpenedAt = converter.longToDate(_tmp_3);
            _tmp.openedAt = _tmpOpenedAt;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfDeletedAt);
            }
            final Date _tmpDeletedAt;
            _tmpDeletedAt = converter.longToDate(_tmp_4);
            _tmp.deletedAt = _tmpDeletedAt;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfStarredAt)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfStarredAt);
            }
            final Date _tmpStarredAt;
            _tmpStarredAt = converter.longToDate(_tmp_5);
            _tmp.starredAt = _tmpStarredAt;
            final boolean _tmpDeleted;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp_6 != 0;
            _tmp.deleted = _tmpDeleted;
            final boolean _tmpStarred;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfStarred);
            _tmpStarred = _tmp_7 != 0;
            _tmp.starred = _tmpStarred;
            final int _tmpQuickAccessNo;
            _tmpQuickAccessNo = _cursor.getInt(_cursorIndexOfQuickAccessNo);
            _tmp.quickAccessNo = _tmpQuickAccessNo;
            _result = _tmp;
          } else {
            // No matching row, so null is returned rather than an empty Note.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getParentId(final int id, final d<? super Integer> $completion) {
    final String _sql = "SELECT parent_id FROM notes WHERE rowid = ?";
    final w_2 _statement = w_2.h(1, _sql);
    _statement.t(1, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return b1_2.t(database, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = database.m(_statement);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // Column 0 is parent_id, the only selected column. Reading it through isNull keeps a
            // NULL from becoming 0.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the statement released even if reading throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
