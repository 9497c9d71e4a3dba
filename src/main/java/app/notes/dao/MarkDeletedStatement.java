/*
 * Reusable soft-delete statement: it flags the row deleted, stores position 1 as deleted_at and
 * zeroes starred and quick_access_no for the rowid bound at position 2.
 */
package app.notes.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MarkDeletedStatement extends SharedSQLiteStatement {
  public MarkDeletedStatement(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "UPDATE notes SET deleted = 1, deleted_at = ?, starred = 0, quick_access_no = 0 WHERE rowid = ?";
    return _query;
  }
}
