/*
 * Binds a group header layout with a LinearLayout root, exposing its title and action text views
 * as final fields. The constructor maps the views by id, tags the root with this binding, then
 * invalidates. executeBindings has no variables to apply and only clears pendingFlags, which
 * hasPendingBindings reads under the same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of bottom_sheet_item_group_header: a group header: its title and action.
 */
public final class BottomSheetItemGroupHeaderBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView title;
    public final TextView action;
    /**
     * Nonzero means pending; -1 keeps the binding pending until the first executeBindings pass.
     */
    public long pendingFlags = -1L;

    static {
        sViewsWithIds.put(norvetec.notepad.R.id.title, 1);
        sViewsWithIds.put(norvetec.notepad.R.id.action, 2);
    }

    public BottomSheetItemGroupHeaderBinding(DataBindingComponent component, View root) {
        // Three slots: root 0, title 1, action 2, matching the casts in the private constructor.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private BottomSheetItemGroupHeaderBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(0, root, component);
        this.title = (TextView) bindings[1];
        this.action = (TextView) bindings[2];
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(norvetec.notepad.R.id.dataBinding, this);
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
