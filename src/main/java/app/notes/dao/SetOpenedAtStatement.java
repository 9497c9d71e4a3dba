package app.notes.dao;

import app.room.coroutine.u_2;
import app.room.coroutine.y;

/**
 * Placeholder one takes the opened_at value, placeholder two the rowid.
 */
public final class SetOpenedAtStatement extends y {
  public SetOpenedAtStatement(u_2 __db) {
    super(__db);
  }

  @Override
  public String b() {
    final String _query = "UPDATE notes SET opened_at = ? WHERE rowid = ?";
    return _query;
  }
}
