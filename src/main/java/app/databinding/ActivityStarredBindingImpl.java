/*
 * Builds the starred activity's binding from a five-slot array that mapBindings fills by walking
 * the inflated layout. The root coordinator layout lands in slot 0 and the four id-mapped views in
 * slots 1 to 4. Only the toolbar and recycler view are handed to the base class, while the app bar
 * and title are cast but not kept. No values are bound, so the flag methods only record and clear
 * a pending rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityStarredBindingImpl extends ActivityStarredBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Any nonzero value means a rebind is pending; invalidateAll sets 1 and executeBindings sets
     * 0.
     */
    public long pendingFlags = -1L;

    static {
        sViewsWithIds.put(norvetec.notepad.R.id.app_bar_layout, 1);
        sViewsWithIds.put(norvetec.notepad.R.id.toolbar, 2);
        sViewsWithIds.put(norvetec.notepad.R.id.item_title, 3);
        sViewsWithIds.put(norvetec.notepad.R.id.recycler_view, 4);
    }

    public ActivityStarredBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private ActivityStarredBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slot order differs from the base-class argument order: the recycler view is slot 4 but
        // comes first, and the toolbar is slot 2.
        super(component, root, (RecyclerView) bindings[4], (Toolbar) bindings[2]);
        AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
        TextView itemTitle = (TextView) bindings[3];
        ((CoordinatorLayout) bindings[0]).setTag(null);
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
