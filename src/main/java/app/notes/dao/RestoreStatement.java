/*
 * Reusable statement that clears the deleted flag of the row whose rowid is bound at position 1,
 * leaving deleted_at unchanged.
 */
package app.notes.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class RestoreStatement extends SharedSQLiteStatement {
  public RestoreStatement(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "UPDATE notes SET deleted = 0 WHERE rowid = ?";
    return _query;
  }
}
