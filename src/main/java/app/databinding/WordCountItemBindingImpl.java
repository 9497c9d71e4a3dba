/*
 * Binds the word-count row: mapBindings fills three slots (root, item text, item count) from
 * sViewsWithIds, the private constructor passes them to the base fields, and the root is tagged
 * with this binding. With no variables, a rebind only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class WordCountItemBindingImpl extends WordCountItemBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 so the row counts as pending before the first executeBindings; invalidateAll
     * sets it to 1 and executeBindings sets it to 0.
     */
    public long pendingFlags = -1L;

    static {
        sViewsWithIds.put(norvetec.notepad.R.id.item_text, 1);
        sViewsWithIds.put(norvetec.notepad.R.id.item_count, 2);
    }

    public WordCountItemBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private WordCountItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 2 (item_count) goes to itemCount and slot 1 (item_text) to itemText; swapping them
        // would put the count in the label view.
        super(root, (TextView) bindings[2], (TextView) bindings[1], (ConstraintLayout) bindings[0], component);
        this.rootLayout.setTag(null);
        root.setTag(norvetec.notepad.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0L;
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
            this.pendingFlags = 1L;
        }
        this.requestRebind();
    }
}
