/*
 * Supplies one reusable SQL statement that removes a notes row by rowid; the caller binds the id
 * at position 1.
 */
package app.notes.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByIdStatement extends SharedSQLiteStatement {
  public DeleteByIdStatement(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM notes WHERE rowid = ?";
    return _query;
  }
}
