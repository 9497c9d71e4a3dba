package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of bottom_sheet_more_options_item: one action row: its container, icon and label.
 */
public final class BottomSheetMoreOptionsItemBinding extends ViewDataBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final LinearLayout container;
    public final ImageView icon;
    public final TextView label;
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(norvetec.notepad.R.id.icon, 1);
        viewIdMap.put(norvetec.notepad.R.id.label, 2);
    }

    public BottomSheetMoreOptionsItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIdMap));
    }

    private BottomSheetMoreOptionsItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(0, view, bindingComponent);
        this.container = (LinearLayout) bindings[0];
        this.icon = (ImageView) bindings[1];
        this.label = (TextView) bindings[2];
        this.container.setTag(null);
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
