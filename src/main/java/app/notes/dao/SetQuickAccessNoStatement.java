/*
 * Reusable statement that sets quick_access_no from position 1 on the row whose rowid is bound at
 * position 2.
 */
package app.notes.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SetQuickAccessNoStatement extends SharedSQLiteStatement {
  public SetQuickAccessNoStatement(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "UPDATE notes SET quick_access_no = ? WHERE rowid = ?";
    return _query;
  }
}
