package app.notes.dao;

import app.room.coroutine.u_2;
import app.room.coroutine.y;

/**
 * The new parent_id binds first and the note's rowid second.
 */
public final class SetParentIdStatement extends y {
  public SetParentIdStatement(u_2 __db) {
    super(__db);
  }

  @Override
  public String b() {
    final String _query = "UPDATE notes SET parent_id = ? WHERE rowid = ?";
    return _query;
  }
}
