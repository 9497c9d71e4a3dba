/*
 * Reusable statement that sets starred, starred_at and quick_access_no from positions 1 to 3 for
 * the rowid bound at position 4.
 */
package app.notes.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SetStarredStatement extends SharedSQLiteStatement {
  public SetStarredStatement(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "UPDATE notes SET starred = ?, starred_at = ?, quick_access_no = ? WHERE rowid = ?";
    return _query;
  }
}
