/*
 * Forwards a tap on a note row to the adapter's listener, reading the listener, the item's id and
 * the event's title only at tap time. Unlike the folder variant, it passes no starred flag.
 */
package app.click;

import android.view.View;

import app.notes.NoteAdapter;
import app.menu.MenuItemFactory;

/**
 * The tap counterpart of NoteOptionsLongClickListener. It passes the entry id and the event's title to
 * onNoteOptionsRequested.
 */
public final class NoteOptionsClickListener implements View.OnClickListener {

    public final MainNoteAdapter owner;
    public final MenuItemFactory.ListItem entry;
    public final Object event;

    public NoteOptionsClickListener(MainNoteAdapter owner, MenuItemFactory.ListItem entry, Object event) {
        this.owner = owner;
        this.entry = entry;
        this.event = event;
    }

    @Override
    public void onClick(View it) {
        final MainNoteAdapter adapter = owner;
        MenuItemFactory.ListItem item = entry;
        Object data = event;
        // Throws ClassCastException if event is not a NoteAdapter.NoteData.
        adapter.listener.onNoteOptionsRequested(item.id, ((NoteAdapter.NoteData) data).title);
    }

}
