/*
 * Forwards a tap on a folder row to the adapter's listener. It holds the adapter, list item and
 * event given at construction and reads them only at tap time, so the listener reached is
 * whichever one the adapter holds at that moment.
 */
package app.click;

import android.view.View;

import app.notes.NoteAdapter;
import app.menu.MenuItemFactory;

/**
 * The tap counterpart of FolderOptionsLongClickListener. It passes the entry id, title and starred
 * flag to onFolderOptionsRequested.
 */
public final class FolderOptionsClickListener implements View.OnClickListener {

    public final MainNoteAdapter owner;
    public final MenuItemFactory.ListItem entry;
    public final Object event;

    public FolderOptionsClickListener(MainNoteAdapter owner, MenuItemFactory.ListItem entry, Object event) {
        this.owner = owner;
        this.entry = entry;
        this.event = event;
    }

    @Override
    public void onClick(View it) {
        final MainNoteAdapter adapter = owner;
        MenuItemFactory.ListItem item = entry;
        Object data = event;
        NoteAdapter.NoteListener noteListener = adapter.listener;
        int entryId = item.id;
        // event must be a NoteAdapter.NoteData. Any other object throws ClassCastException here,
        // before the listener is reached.
        NoteAdapter.NoteData noteData = (NoteAdapter.NoteData) data;
        noteListener.onFolderOptionsRequested(entryId, noteData.title, noteData.starred);
    }

}
