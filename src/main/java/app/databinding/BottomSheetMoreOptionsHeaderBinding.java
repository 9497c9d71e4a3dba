/*
 * Binds the header layout: a LinearLayout root in slot 0, with the icon and title found by id in
 * slots 1 and 2. It binds no variables, so executeBindings only clears the dirty flag and writes
 * nothing to the views. The fields just expose the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of bottom_sheet_more_options_header: the sheet's header: its container, icon and title.
 */
public final class BottomSheetMoreOptionsHeaderBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout container;
    public final ImageView icon;
    public final TextView title;
    public long pendingFlags = -1L;

    static {
        sViewsWithIds.put(norvetec.notepad.R.id.icon, 1);
        sViewsWithIds.put(norvetec.notepad.R.id.title, 2);
    }

    public BottomSheetMoreOptionsHeaderBinding(DataBindingComponent component, View root) {
        // Size 3 covers root slot 0 plus the two id slots. There are no includes.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private BottomSheetMoreOptionsHeaderBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(0, root, component);
        this.container = (LinearLayout) bindings[0];
        this.icon = (ImageView) bindings[1];
        this.title = (TextView) bindings[2];
        // Clears the root's plain tag. The binding itself is stored on the root under the
        // dataBinding key in the next line.
        this.container.setTag(null);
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
            // Any nonzero value counts as pending, including the initial -1 before the
            // constructor's invalidateAll.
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
