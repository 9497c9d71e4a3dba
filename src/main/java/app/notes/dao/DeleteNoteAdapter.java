/*
 * Deletes the notes row matching a Note's id: createQuery gives the SQL, and bind puts entity.id
 * into its single placeholder, ignoring every other field of the Note.
 */
package app.notes.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeleteNoteAdapter extends EntityDeletionOrUpdateAdapter<Note> {
  public DeleteNoteAdapter(RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM `notes` WHERE `rowid` = ?";
    return _query;
  }

  public void bind(SupportSQLiteStatement statement, Note entity) {
    statement.bindLong(1, entity.id);
  }
}
