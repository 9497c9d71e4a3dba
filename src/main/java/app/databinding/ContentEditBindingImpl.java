/*
 * Binds a note's text to the editor in both directions. setViewModel and invalidateAll set bits in
 * pendingFlags and schedule a rebind. executeBindings takes a snapshot of those bits, clears them,
 * and pushes the note's text into the edit text. On a full invalidation it also attaches a watcher
 * that calls textAttrChanged, which writes the edited text back to note.text. Bit 1 means a new
 * note was set, and bit 2 means everything was invalidated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.binding.TextBindings;
import norvetec.utils.widget.FixNestedScrollView;
import norvetec.utils.widget.RuledEditText;
import app.notes.dao.Note;

public final class ContentEditBindingImpl extends ContentEditBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Writes the edited text back into the bound note.
    public InverseBindingListener textAttrChanged = new InverseBindingListener() {
        @Override  // androidx.databinding.InverseBindingListener
        public final void onChange() {
            String text = ContentEditBindingImpl.this.editText.getText().toString();
            Note note = ContentEditBindingImpl.this.viewModel;
            // With no note bound the edit is dropped; the write also leaves pendingFlags alone, so
            // typing never schedules a rebind.
            if (note != null) {
                note.text = text;
            }
        }
    };
    public long pendingFlags = -1L;

    static {
        // The edit text and the scroll view fill slots 1 and 0 without an id mapping; only the
        // spacer is looked up by id.
        sViewsWithIds.put(norvetec.notepad.R.id.item_space, 2);
    }

    public ContentEditBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private ContentEditBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (RuledEditText) bindings[1], (View) bindings[2], (FixNestedScrollView) bindings[0]);
        this.editText.setTag(null);
        this.scrollView.setTag(null);
        root.setTag(norvetec.notepad.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirty;
        String text;
        synchronized (this) {
            dirty = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        Note note = this.viewModel;
        // Nonzero when either bit 1 (note set) or bit 2 (full invalidation) is on. Example:
        // construction leaves 2, then setViewModel ORs in 1 to give 3, so the first pass both sets
        // the text and attaches the watcher.
        long noteChanged = 3L & dirty;
        text = null;
        if (noteChanged != 0L && note != null) {
            text = note.text;
        }
        if (noteChanged != 0L) {
            // When no note is bound, null is passed here.
            TextBindings.setTextIfChanged(this.editText, text);
        }
        // Only a full invalidation reattaches the watcher; a later setViewModel on its own (flags
        // 1) updates the text without touching it.
        if ((dirty & 2L) != 0L) {
            TextBindings.bindTextWatcher(this.editText, this.textAttrChanged);
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0L;
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 2L;
        }
        this.requestRebind();
    }

    @Override  // app.databinding.ContentEditBinding
    public final void setViewModel(Note note) {
        this.viewModel = note;
        synchronized (this) {
            this.pendingFlags |= 1L;
        }
        this.requestRebind();
    }
}
