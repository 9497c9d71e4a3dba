package app.notes.dao;

import app.room.coroutine.u_2;
import app.room.coroutine.y;

/**
 * Removes the row outright; its only placeholder takes the rowid.
 */
public final class DeleteByIdStatement extends y {
  public DeleteByIdStatement(u_2 __db) {
    super(__db);
  }

  @Override
  public String b() {
    final String _query = "DELETE FROM notes WHERE rowid = ?";
    return _query;
  }
}
