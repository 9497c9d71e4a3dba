package app.notes.dao;

import app.room.coroutine.u_2;
import app.room.coroutine.y;

/**
 * Placeholders in order: starred flag, starred_at, quick_access_no, then rowid.
 */
public final class SetStarredStatement extends y {
  public SetStarredStatement(u_2 __db) {
    super(__db);
  }

  @Override
  public String b() {
    final String _query = "UPDATE notes SET starred = ?, starred_at = ?, quick_access_no = ? WHERE rowid = ?";
    return _query;
  }
}
