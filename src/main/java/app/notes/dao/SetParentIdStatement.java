/*
 * Reusable statement that moves a row under another parent, writing parent_id from position 1 for
 * the rowid at position 2.
 */
package app.notes.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SetParentIdStatement extends SharedSQLiteStatement {
  public SetParentIdStatement(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "UPDATE notes SET parent_id = ? WHERE rowid = ?";
    return _query;
  }
}
