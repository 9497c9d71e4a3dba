/*
 * Binds a note's title to an edit text in both directions. pendingFlags uses bit 1 for a new note
 * and bit 2 for a full invalidation. executeBindings takes and clears the flags under the lock and
 * copies note.title into the edit text when either bit is set. On a full invalidation it also
 * attaches a watcher that calls textAttrChanged. That listener writes the edited text back through
 * note.setTitle rather than by assigning the field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.binding.TextBindings;
import norvetec.utils.widget.FixNestedScrollView;
import app.notes.dao.Note;

public final class ContentTitleBindingImpl extends ContentTitleBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Writes the edited title back into the bound note.
    public InverseBindingListener textAttrChanged = new InverseBindingListener() {
        @Override  // androidx.databinding.InverseBindingListener
        public final void onChange() {
            String title = ContentTitleBindingImpl.this.editText.getText().toString();
            Note note = ContentTitleBindingImpl.this.viewModel;
            // With no note bound the edit is dropped; the write leaves pendingFlags untouched, so
            // typing never schedules a rebind of this binding.
            if (note != null) {
                note.setTitle(title);
            }
        }
    };
    public long pendingFlags = -1L;

    static {
        // The view with id item_space fills slot 2 and is passed to the base class as divider; the
        // edit text and the scroll view fill slots 1 and 0 without an id mapping.
        sViewsWithIds.put(norvetec.notepad.R.id.item_space, 2);
    }

    public ContentTitleBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private ContentTitleBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (View) bindings[2], (EditText) bindings[1], (FixNestedScrollView) bindings[0]);
        this.editText.setTag(null);
        this.scrollView.setTag(null);
        root.setTag(norvetec.notepad.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirty;
        String title;
        synchronized (this) {
            // Copying and clearing in one locked step means that a setViewModel arriving during
            // the pass sets a fresh bit for the next pass instead of being wiped.
            dirty = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        Note note = this.viewModel;
        long noteChanged = 3L & dirty;
        title = null;
        if (noteChanged != 0L && note != null) {
            title = note.title;
        }
        if (noteChanged != 0L) {
            TextBindings.setTextIfChanged(this.editText, title);
        }
        // True only when invalidateAll ran since the last pass, for example on the first pass
        // after construction.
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

    @Override  // app.databinding.ContentTitleBinding
    public final void setViewModel(Note note) {
        this.viewModel = note;
        synchronized (this) {
            this.pendingFlags |= 1L;
        }
        this.requestRebind();
    }
}
