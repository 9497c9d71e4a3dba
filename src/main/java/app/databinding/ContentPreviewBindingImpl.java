/*
 * Binds a note's text in one direction, into a ruled text view. setViewModel ORs bit 1 into
 * pendingFlags and invalidateAll sets 2, and each then schedules a rebind. executeBindings takes
 * and clears the flags, and if either bit is set it passes the note's text to
 * TextBindings.setTextIfChanged. No watcher is attached, so nothing flows back into the note.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextBindings;
import norvetec.utils.widget.FixNestedScrollView;
import norvetec.utils.widget.RuledTextView;
import app.notes.dao.Note;

public final class ContentPreviewBindingImpl extends ContentPreviewBinding {
    public long pendingFlags = -1L;

    public ContentPreviewBindingImpl(DataBindingComponent component, View root) {
        // No id map is needed: the scroll view root and the text view fill slots 0 and 1 of the
        // two-slot array.
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, null));
    }

    private ContentPreviewBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (RuledTextView) bindings[1], (FixNestedScrollView) bindings[0]);
        this.textView.setTag(null);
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
        text = null;
        Note note = this.viewModel;
        // Example: a fresh binding holds 2 and setViewModel makes it 3, so dirty & 3 is nonzero
        // and the text is set; null is passed if no note is bound.
        long noteChanged = dirty & 3L;
        if (noteChanged != 0L && note != null) {
            text = note.text;
        }
        if (noteChanged != 0L) {
            TextBindings.setTextIfChanged(this.textView, text);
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

    @Override  // app.databinding.ContentPreviewBinding
    public final void setViewModel(Note note) {
        this.viewModel = note;
        synchronized (this) {
            this.pendingFlags |= 1L;
        }
        this.requestRebind();
    }
}
