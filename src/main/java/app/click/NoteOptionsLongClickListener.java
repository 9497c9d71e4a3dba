/*
 * Long-press form of the note options handler. It reads the adapter's current listener, the item's
 * id and the event's title only when the press happens.
 */
package app.click;

import android.view.View;

import app.notes.NoteAdapter;
import app.menu.MenuItemFactory;

/**
 * A long press passes the entry id and the title carried by event to onNoteOptionsRequested.
 */
public final class NoteOptionsLongClickListener implements View.OnLongClickListener {

    public final MainNoteAdapter owner;
    public final MenuItemFactory.ListItem entry;
    public final Object event;

    public NoteOptionsLongClickListener(MainNoteAdapter owner, MenuItemFactory.ListItem entry, Object event) {
        this.owner = owner;
        this.entry = entry;
        this.event = event;
    }

    @Override
    public boolean onLongClick(View it) {
        final MainNoteAdapter adapter = owner;
        MenuItemFactory.ListItem item = entry;
        Object data = event;
        // Throws ClassCastException if event is not a NoteAdapter.NoteData.
        adapter.listener.onNoteOptionsRequested(item.id, ((NoteAdapter.NoteData) data).title);
        // True consumes the long press, so no click follows from the same gesture.
        return true;
    }

}
