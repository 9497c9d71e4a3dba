/*
 * Maps Note objects to rows of the notes table and back, running each call through
 * CoroutinesRoom.execute and handing the result to the Continuation. Whole-row writes use the
 * insert, update and delete adapters, which bind a complete Note. Targeted writes acquire a shared
 * statement holder, bind its placeholders, execute it between beginTransaction and endTransaction,
 * then release it. Reads acquire a pooled RoomSQLiteQuery, copy each cursor row into a new Note,
 * then close the cursor and release the query in a finally block. Deletion has two forms:
 * markDeleted and restore flip a flag and keep the row, while deleteNote and deleteById remove it.
 */
package app.notes.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import converters.DateConverter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * DAO for the `notes` table. Every write goes through CoroutinesRoom.execute in a transaction with
 * a Callable and every read through CoroutinesRoom.execute with a fresh CancellationSignal. The column lists in the SQL strings and the bind
 * positions in the binders must change together.
 */
public final class NoteDaoImpl implements NoteDao {
  /**
   * Opens the transactions around writes and runs the read queries; every adapter and statement
   * holder below is built on this same instance.
   */
  public final RoomDatabase database;

  /**
   * One converter instance serves all binders and cursor readers, so Date fields are written and
   * read back through the same Long mapping.
   */
  public final DateConverter converter = new DateConverter();

  /**
   * Binds all fifteen columns of a Note for INSERT; the anonymous subclass is created in the
   * constructor.
   */
  public final EntityInsertionAdapter<Note> insertAdapter;

  /**
   * Used only by deleteNote, which drives acquire, bind and release itself instead of calling
   * handle.
   */
  public final DeleteNoteAdapter deleteAdapter;

  /**
   * Rewrites every column of the row whose rowid equals the Note's id.
   */
  public final EntityDeletionOrUpdateAdapter<Note> updateAdapter;

  /**
   * Each statement holder from here down keeps one compiled statement and hands it out through
   * acquire(); every method that acquires one must call release() afterwards so later calls can
   * reuse it.
   */
  public final SetStarredStatement setStarredStatement;

  public final SetQuickAccessNoStatement setQuickAccessStatement;

  public final SetOpenedAtStatement setOpenedAtStatement;

  public final SetParentIdStatement setParentIdStatement;

  /**
   * Soft delete used by markDeleted; restoreStatement is its reverse for the deleted flag only.
   */
  public final MarkDeletedStatement markDeletedStatement;

  public final RestoreStatement restoreStatement;

  /**
   * Hard delete by rowid, used by deleteById; unlike deleteAdapter it takes a bare id rather than
   * a Note.
   */
  public final DeleteByIdStatement deleteStatement;

  /**
   * Builds every adapter and statement holder up front from the one database, so they all share
   * its connection and transactions; the statement holders compile their SQL on first acquire.
   */
  public NoteDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<Note>(database) {
      @Override
      public String createQuery() {
        // OR ABORT makes a clash on an existing rowid throw instead of replacing the row.
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the rowid: a Note with id 0
        // is stored under a fresh rowid, while one with id 5 is stored as rowid 5 if that rowid is
        // free.
        return "INSERT OR ABORT INTO `notes` (`rowid`,`parent_id`,`type`,`title`,`file_name`,`sentence`,`selection`,`created_at`,`updated_at`,`opened_at`,`deleted_at`,`starred_at`,`deleted`,`starred`,`quick_access_no`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Note entity) {
        // Positions 1 to 15 follow the column list of createQuery in order; adding or moving a
        // column means shifting every later index here and in the update binder.
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.parentId);
        statement.bindLong(3, entity.type);
        // Nullable strings go through bindNull, so a null title, file name or sentence is stored
        // as SQL NULL.
        if (entity.title == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.title);
        }
        if (entity.fileName == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.fileName);
        }
        if (entity.sentence == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.sentence);
        }
        statement.bindLong(7, entity.selection);
        // Each Date is converted first; a null result stores NULL in the column, otherwise the
        // returned Long is bound.
        final Long _tmp = converter.dateToLong(entity.createdAt);
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp);
        }
        final Long _tmp_1 = converter.dateToLong(entity.updatedAt);
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_1);
        }
        final Long _tmp_2 = converter.dateToLong(entity.openedAt);
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_2);
        }
        final Long _tmp_3 = converter.dateToLong(entity.deletedAt);
        if (_tmp_3 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_3);
        }
        final Long _tmp_4 = converter.dateToLong(entity.starredAt);
        if (_tmp_4 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_4);
        }
        // Booleans are stored as 1 or 0, which the readers turn back into booleans with != 0.
        statement.bindLong(13, entity.deleted ? 1L : 0L);
        statement.bindLong(14, entity.starred ? 1L : 0L);
        statement.bindLong(15, entity.quickAccessNo);
      }
    };
    this.deleteAdapter = new DeleteNoteAdapter(database);
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Note>(database) {
      @Override
      public String createQuery() {
        // Sets rowid from the Note's id and matches that same id in WHERE, so the row keeps its
        // key; a Note whose id matches no row changes nothing and raises no error.
        return "UPDATE OR ABORT `notes` SET `rowid` = ?,`parent_id` = ?,`type` = ?,`title` = ?,`file_name` = ?,`sentence` = ?,`selection` = ?,`created_at` = ?,`updated_at` = ?,`opened_at` = ?,`deleted_at` = ?,`starred_at` = ?,`deleted` = ?,`starred` = ?,`quick_access_no` = ? WHERE `rowid` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Note entity) {
        // Positions 1 to 15 mirror the insert binder exactly; only position 16, the WHERE key, is
        // extra.
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.parentId);
        statement.bindLong(3, entity.type);
        if (entity.title == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.title);
        }
        if (entity.fileName == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.fileName);
        }
        if (entity.sentence == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.sentence);
        }
        statement.bindLong(7, entity.selection);
        final Long _tmp = converter.dateToLong(entity.createdAt);
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp);
        }
        final Long _tmp_1 = converter.dateToLong(entity.updatedAt);
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_1);
        }
        final Long _tmp_2 = converter.dateToLong(entity.openedAt);
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_2);
        }
        final Long _tmp_3 = converter.dateToLong(entity.deletedAt);
        if (_tmp_3 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_3);
        }
        final Long _tmp_4 = converter.dateToLong(entity.starredAt);
        if (_tmp_4 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_4);
        }
        statement.bindLong(13, entity.deleted ? 1L : 0L);
        statement.bindLong(14, entity.starred ? 1L : 0L);
        statement.bindLong(15, entity.quickAccessNo);
        // Binds the WHERE rowid; for a Note with id 7, positions 1 and 16 both receive 7.
        statement.bindLong(16, entity.id);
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
  public Object insertNote(final Note note, final Continuation<? super Long> $completion) {
    // Passing true has CoroutinesRoom run the callable on the database's transaction dispatcher;
    // the explicit begin, setTransactionSuccessful and end calls inside decide commit or rollback.
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          // Acquires the statement, binds, executes and releases it.
          final long _result = insertAdapter.insertAndReturnId(note);
          // This is reached only when binding and execution did not throw. On an exception, the
          // outer finally runs endTransaction() without this call having happened.
          database.setTransactionSuccessful();
          // The new rowid reaches the caller through the continuation; for a Note with id 0 it is
          // the rowid SQLite picked.
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateNote(final Note note, final Continuation<? super Unit> $completion) {
    // Resumes with Unit once the UPDATE has run; the count of changed rows from handle is dropped,
    // so the caller is not told whether any row matched.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // beginTransaction sits before the try so that endTransaction in finally runs only for a
        // transaction that was actually opened.
        database.beginTransaction();
        try {
          // handle acquires the adapter's statement, binds the Note through the anonymous bind
          // above, executes and releases it.
          updateAdapter.handle(note);
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
        }
        // Returned after the finally, so Unit is produced only once endTransaction has committed.
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Object deleteNote(final Note note, final Continuation<? super Unit> $completion) {
    // Removes the row whose rowid equals note.id; every other field of the Note is ignored, and an
    // id with no row deletes nothing.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // Acquired inside the transaction and released in the inner finally, so the statement
          // goes back to deleteAdapter before endTransaction runs, even when execution throws.
          final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
          try {
            deleteAdapter.bind(_stmt, note);
            // The count of removed rows returned here is discarded.
            _stmt.executeUpdateDelete();
          } finally {
            deleteAdapter.release(_stmt);
          }
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
        }
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  /**
   * Removes the row for good, unlike markDeleted, which keeps it. The id is bound before
   * beginTransaction() is called. The finally runs endTransaction() and then releases the
   * statement, even when execution throws.
   */
  @Override
  public Object deleteById(final int id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        // The only placeholder is the rowid: id 12 deletes the row with rowid 12 if there is one.
        _stmt.bindLong(1, id);
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
          deleteStatement.release(_stmt);
        }
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Object markDeleted(final int id, final Date deletedAt,
      final Continuation<? super Unit> $completion) {
    // Keeps the row and only changes flags, so restore can bring it back; starred and
    // quick_access_no are cleared in the same statement, so the note also leaves getStarredNotes.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = markDeletedStatement.acquire();
        // Position 1 is deleted_at; a null converter result stores NULL there.
        final Long _tmp = converter.dateToLong(deletedAt);
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindLong(1, _tmp);
        }
        // Position 2 is the WHERE rowid, matching the placeholder order in MarkDeletedStatement.
        _stmt.bindLong(2, id);
        // The transaction opens only after both placeholders are bound; the finally ends it and
        // then releases the statement.
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
          markDeletedStatement.release(_stmt);
        }
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Object restore(final int id, final Continuation<? super Unit> $completion) {
    // Clears only the deleted flag, so the row reappears in getChildNotes; because markDeleted
    // zeroed starred and quick_access_no, it stays out of getStarredNotes until setStarred runs,
    // and deleted_at keeps its old value.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = restoreStatement.acquire();
        // Binds the rowid into the single placeholder of RestoreStatement.
        _stmt.bindLong(1, id);
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
          restoreStatement.release(_stmt);
        }
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Object setStarred(final int id, final boolean starred, final Date starredAt,
      final int quickAccessNo, final Continuation<? super Unit> $completion) {
    // Writes the star flag, its time and the quick-access number in one UPDATE; all three are
    // stored as given, also when starred is false.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = setStarredStatement.acquire();
        // Positions 1 to 4 follow the SQL order starred, starred_at, quick_access_no, rowid:
        // setStarred(3, true, d, 2) stores 1, the converted d and 2 on rowid 3.
        _stmt.bindLong(1, starred ? 1L : 0L);
        // A null converter result leaves starred_at NULL, which sorts ahead of every stored time
        // in getStarredNotes.
        final Long _tmp = converter.dateToLong(starredAt);
        if (_tmp == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindLong(2, _tmp);
        }
        _stmt.bindLong(3, quickAccessNo);
        _stmt.bindLong(4, id);
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
          setStarredStatement.release(_stmt);
        }
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Object setOpenedAt(final int id, final Date openedAt,
      final Continuation<? super Unit> $completion) {
    // Stores the converted openedAt on one row; a null converter result sets opened_at to NULL.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = setOpenedAtStatement.acquire();
        final Long _tmp = converter.dateToLong(openedAt);
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindLong(1, _tmp);
        }
        // Position 2 is the rowid; an id matching no row updates nothing.
        _stmt.bindLong(2, id);
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
          setOpenedAtStatement.release(_stmt);
        }
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Object setQuickAccessNo(final int id, final int quickAccessNo,
      final Continuation<? super Unit> $completion) {
    // Changes only quick_access_no, the first sort key of getStarredNotes, and leaves the star
    // flag alone.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = setQuickAccessStatement.acquire();
        // Position 1 is the new number and position 2 the rowid, in SQL order.
        _stmt.bindLong(1, quickAccessNo);
        _stmt.bindLong(2, id);
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
          setQuickAccessStatement.release(_stmt);
        }
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Object setParentId(final int id, final int parentId,
      final Continuation<? super Unit> $completion) {
    // Moves a row under parentId, so getChildNotes(parentId) lists it afterwards unless it is
    // flagged deleted; no check is made that parentId names an existing row.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = setParentIdStatement.acquire();
        // Position 1 is the new parent, position 2 the row being moved.
        _stmt.bindLong(1, parentId);
        _stmt.bindLong(2, id);
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
          setParentIdStatement.release(_stmt);
        }
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Object getAllNotes(final Continuation<? super List<Note>> $completion) {
    // Returns every row, deleted ones included, ordered by rowid ascending; an empty table gives
    // an empty list, never null.
    final String _sql = "SELECT `notes`.`rowid` AS `rowid`, `notes`.`parent_id` AS `parent_id`, `notes`.`type` AS `type`, `notes`.`title` AS `title`, `notes`.`file_name` AS `file_name`, `notes`.`sentence` AS `sentence`, `notes`.`selection` AS `selection`, `notes`.`created_at` AS `created_at`, `notes`.`updated_at` AS `updated_at`, `notes`.`opened_at` AS `opened_at`, `notes`.`deleted_at` AS `deleted_at`, `notes`.`starred_at` AS `starred_at`, `notes`.`deleted` AS `deleted`, `notes`.`starred` AS `starred`, `notes`.`quick_access_no` AS `quick_access_no` FROM notes ORDER BY rowid ASC";
    // The SQL has no placeholders, so the argument count is 0; the pooled query must be released
    // exactly once, which the finally in call() does after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false marks a read, run without a transaction.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<Note>>() {
      @Override
      public List<Note> call() throws Exception {
        final Cursor _cursor = database.query(_statement);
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
          // getCount presizes the list to the number of rows the query produced.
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
            // Nullable text is checked with isNull first, so a NULL column leaves the field null.
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            // The title goes through setTitle, while every other column is written straight to its
            // field.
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
            // A NULL timestamp becomes a null Long before longToDate is called; otherwise the
            // stored Long is passed on.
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
            // Any nonzero value reads as true: 1 gives true, 0 gives false.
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
          // Closing the cursor and then releasing the query returns both resources even when
          // reading a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getStarredNotes(final Continuation<? super List<Note>> $completion) {
    // SQLite orders NULL lowest, so a row with no starred_at leads its quick_access_no group.
    final String _sql = "SELECT `notes`.`rowid` AS `rowid`, `notes`.`parent_id` AS `parent_id`, `notes`.`type` AS `type`, `notes`.`title` AS `title`, `notes`.`file_name` AS `file_name`, `notes`.`sentence` AS `sentence`, `notes`.`selection` AS `selection`, `notes`.`created_at` AS `created_at`, `notes`.`updated_at` AS `updated_at`, `notes`.`opened_at` AS `opened_at`, `notes`.`deleted_at` AS `deleted_at`, `notes`.`starred_at` AS `starred_at`, `notes`.`deleted` AS `deleted`, `notes`.`starred` AS `starred`, `notes`.`quick_access_no` AS `quick_access_no` FROM notes WHERE deleted = 0 AND starred = 1 ORDER BY quick_access_no ASC, starred_at ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<Note>>() {
      @Override
      public List<Note> call() throws Exception {
        final Cursor _cursor = database.query(_statement);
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
          // An empty list results when no undeleted row is starred.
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
            // The row mapping is the same as in getAllNotes, and both rely on the fixed column
            // positions 0 to 14 of their aliased SELECT lists.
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
          // Rows appear in the ORDER BY sequence the cursor returns them in.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getChildNotes(final int parentId, final Continuation<? super List<Note>> $completion) {
    // Lists undeleted children of parentId by type, then title, then newest rowid first: two notes
    // of one type titled a with rowids 4 and 9 come out 9 then 4, and NULL titles lead within a
    // type.
    final String _sql = "SELECT * FROM notes WHERE deleted = 0 AND parent_id = ? ORDER BY type ASC, title ASC, rowid DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // parentId fills the only placeholder, which is why RoomSQLiteQuery.acquire is called with 1.
    _statement.bindLong(1, parentId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<Note>>() {
      @Override
      public List<Note> call() throws Exception {
        final Cursor _cursor = database.query(_statement);
        try {
          // SELECT * fixes no column order, so each index is looked up by name; a missing column
          // throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
          final int _cursorIndexOfSentence = CursorUtil.getColumnIndexOrThrow(_cursor, "sentence");
          final int _cursorIndexOfSelection = CursorUtil.getColumnIndexOrThrow(_cursor, "selection");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfOpenedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "opened_at");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
          final int _cursorIndexOfStarredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "starred_at");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfStarred = CursorUtil.getColumnIndexOrThrow(_cursor, "starred");
          final int _cursorIndexOfQuickAccessNo = CursorUtil.getColumnIndexOrThrow(_cursor, "quick_access_no");
          // Empty when parentId has no undeleted children, including when no row uses that parent.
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
            // As in the other readers, the title is set through setTitle after the isNull check.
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
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getById(final int id, final Continuation<? super Note> $completion) {
    final String _sql = "SELECT * FROM notes WHERE rowid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Note>() {
      @Override
      public Note call() throws Exception {
        final Cursor _cursor = database.query(_statement);
        try {
          // Indexes are looked up by name because SELECT * gives no fixed column order.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
          final int _cursorIndexOfSentence = CursorUtil.getColumnIndexOrThrow(_cursor, "sentence");
          final int _cursorIndexOfSelection = CursorUtil.getColumnIndexOrThrow(_cursor, "selection");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfOpenedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "opened_at");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
          final int _cursorIndexOfStarredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "starred_at");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfStarred = CursorUtil.getColumnIndexOrThrow(_cursor, "starred");
          final int _cursorIndexOfQuickAccessNo = CursorUtil.getColumnIndexOrThrow(_cursor, "quick_access_no");
          final Note _result;
          // moveToFirst is false on an empty cursor, which gives the null result; rowid is unique,
          // so at most one row can match.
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
  public Object getParentId(final int id, final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT parent_id FROM notes WHERE rowid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = database.query(_statement);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // Column 0 is the only selected column; the isNull check lets a NULL parent_id reach
            // the caller as null rather than a number.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            // No row for id gives null, the same value as a NULL parent_id.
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
}
