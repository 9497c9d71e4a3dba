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
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final TextView title;
    public final TextView action;
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(norvetec.notepad.R.id.title, 1);
        viewIdMap.put(norvetec.notepad.R.id.action, 2);
    }

    public BottomSheetItemGroupHeaderBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIdMap));
    }

    private BottomSheetItemGroupHeaderBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(0, view, bindingComponent);
        this.title = (TextView) bindings[1];
        this.action = (TextView) bindings[2];
        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(norvetec.notepad.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
