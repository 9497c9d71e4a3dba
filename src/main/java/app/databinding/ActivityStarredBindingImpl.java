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
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // Slots: app bar 1, toolbar 2, title 3, recycler 4, root 0. The constructor's casts depend
        // on this order.
        viewIdMap.put(norvetec.notepad.R.id.app_bar_layout, 1);
        viewIdMap.put(norvetec.notepad.R.id.toolbar, 2);
        viewIdMap.put(norvetec.notepad.R.id.item_title, 3);
        viewIdMap.put(norvetec.notepad.R.id.recycler_view, 4);
    }

    public ActivityStarredBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Five slots: the root plus the four mapped ids, with no included layouts.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewIdMap));
    }

    private ActivityStarredBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The recycler (slot 4) goes ahead of the toolbar (slot 2) to match the base constructor.
        super(bindingComponent, view, (RecyclerView) bindings[4], (Toolbar) bindings[2]);
        // The app bar and title are cast but kept only as locals, so they are not reachable
        // afterwards.
        AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
        TextView itemTitle = (TextView) bindings[3];
        ((CoordinatorLayout) bindings[0]).setTag(null);
        view.setTag(norvetec.notepad.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
