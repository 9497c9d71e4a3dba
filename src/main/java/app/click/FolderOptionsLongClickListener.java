/*
 * Long-press form of the folder options handler. It reads the adapter's current listener, the
 * item's id and the event's fields only when the press happens, not when the listener is built.
 */
package app.click;

import android.view.View;

import app.notes.NoteAdapter;
import app.menu.MenuItemFactory;

/**
 * A long press passes the entry id with the event's title and starred flag to onFolderOptionsRequested.
 */
public final class FolderOptionsLongClickListener implements View.OnLongClickListener {

    public final MainNoteAdapter owner;
    public final MenuItemFactory.ListItem entry;
    public final Object event;

    public FolderOptionsLongClickListener(MainNoteAdapter owner, MenuItemFactory.ListItem entry, Object event) {
        this.owner = owner;
        this.entry = entry;
        this.event = event;
    }

    @Override
    public boolean onLongClick(View it) {
        final MainNoteAdapter adapter = owner;
        MenuItemFactory.ListItem item = entry;
        Object data = event;
        NoteAdapter.NoteListener noteListener = adapter.listener;
        int entryId = item.id;
        // event must be a NoteAdapter.NoteData, or this cast throws before the listener is called.
        NoteAdapter.NoteData noteData = (NoteAdapter.NoteData) data;
        noteListener.onFolderOptionsRequested(entryId, noteData.title, noteData.starred);
        // Returning true marks the long press as consumed, so Android does not also deliver a
        // click for the same gesture.
        return true;
    }

}
