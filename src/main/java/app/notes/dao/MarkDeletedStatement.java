package app.notes.dao;

import app.room.coroutine.u_2;
import app.room.coroutine.y;

/**
 * Keeps the row but also clears starred and quick_access_no.
 */
public final class MarkDeletedStatement extends y {
  public MarkDeletedStatement(u_2 __db) {
    super(__db);
  }

  @Override
  public String b() {
    final String _query = "UPDATE notes SET deleted = 1, deleted_at = ?, starred = 0, quick_access_no = 0 WHERE rowid = ?";
    return _query;
  }
}
