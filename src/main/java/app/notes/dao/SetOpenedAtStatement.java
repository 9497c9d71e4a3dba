/*
 * Reusable statement that writes opened_at from position 1 into the row whose rowid is bound at
 * position 2.
 */
package app.notes.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SetOpenedAtStatement extends SharedSQLiteStatement {
  public SetOpenedAtStatement(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "UPDATE notes SET opened_at = ? WHERE rowid = ?";
    return _query;
  }
}
