/*
 * Binds a layout with only a root view and no variables. mapBindings fills a single slot, and the
 * flag merely records whether a rebind is owed.
 */
package app.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of bottom_sheet_more_options_item_space: the blank space at both ends of the list.
 */
public final class BottomSheetMoreOptionsItemSpaceBinding extends ViewDataBinding {
    public long pendingFlags = -1L;

    public BottomSheetMoreOptionsItemSpaceBinding(DataBindingComponent component, View root) {
        // Size 1, with neither includes nor an id map, leaves the root as the only slot.
        this(component, root, ViewDataBinding.mapBindings(component, root, 1, null, null));
    }

    private BottomSheetMoreOptionsItemSpaceBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(0, root, component);
        ((View) bindings[0]).setTag(null);
        root.setTag(norvetec.notepad.R.id.dataBinding, this);
        // Replaces the initial -1 with 1 and requests a rebind. executeBindings later clears the
        // flag to 0.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1L;
        }
        this.requestRebind();
    }
}
