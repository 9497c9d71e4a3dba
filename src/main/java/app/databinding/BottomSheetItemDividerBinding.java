/*
 * Wraps the divider layout's root and its line view, resolved once from a two-slot view array. The
 * binding has no variables, so a rebind only clears its dirty flag. BottomSheetItemHandleBinding
 * embeds it as an included layout and drives its rebinds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of bottom_sheet_item_divider: the line between groups of rows.
 */
public final class BottomSheetItemDividerBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final View line;
    /**
     * Starts at -1 so every bit is set, and hasPendingBindings reports true until the first
     * executeBindings pass.
     */
    public long pendingFlags = -1L;

    static {
        sViewsWithIds.put(norvetec.notepad.R.id.line, 1);
    }

    public BottomSheetItemDividerBinding(DataBindingComponent component, View root) {
        // Two slots: the root in 0 and the line view in 1, with no included layouts.
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private BottomSheetItemDividerBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(0, root, component);
        this.line = (View) bindings[1];
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(norvetec.notepad.R.id.dataBinding, this);
        // Runs last, once the root's plain tag is cleared and the binding is tagged on it.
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
