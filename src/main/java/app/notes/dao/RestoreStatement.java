package app.notes.dao;

import app.room.coroutine.u_2;
import app.room.coroutine.y;

/**
 * Clears only deleted; deleted_at, starred and quick_access_no keep their values.
 */
public final class RestoreStatement extends y {
  public RestoreStatement(u_2 __db) {
    super(__db);
  }

  @Override
  public String b() {
    final String _query = "UPDATE notes SET deleted = 0 WHERE rowid = ?";
    return _query;
  }
}
