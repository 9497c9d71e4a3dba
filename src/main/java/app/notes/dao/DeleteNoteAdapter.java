package app.notes.dao;

import app.room.coroutine.k_2;
import app.room.coroutine.u_2;

import k1.e_2;

/**
 * Deletes by the entity's id alone; every other Note field is ignored by this statement.
 */
public final class DeleteNoteAdapter extends k_2<Note> {
  public DeleteNoteAdapter(u_2 db) {
    super(db);
  }

  @Override
  public String b() {
    final String _query = "DELETE FROM `notes` WHERE `rowid` = ?";
    return _query;
  }

  public void d(e_2 statement, Note entity) {
    statement.t(1, entity.id);
  }
}
