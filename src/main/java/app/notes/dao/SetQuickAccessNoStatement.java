package app.notes.dao;

import app.room.coroutine.u_2;
import app.room.coroutine.y;

/**
 * Changes only quick_access_no; starred and starred_at are left untouched.
 */
public final class SetQuickAccessNoStatement extends y {
  public SetQuickAccessNoStatement(u_2 __db) {
    super(__db);
  }

  @Override
  public String b() {
    final String _query = "UPDATE notes SET quick_access_no = ? WHERE rowid = ?";
    return _query;
  }
}
