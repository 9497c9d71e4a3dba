package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityTitleBindingImpl extends ActivityTitleBinding {
    /**
     * Five slots: the included title layout takes slot 1, mapped ids take 2 to 4, and the root
     * takes slot 0.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(5);
    public static final SparseIntArray viewIdMap;
    /**
     * Every bit starts set, so work is pending until the first executeBindings pass.
     */
    public long dirtyFlags = -1L;

    static {
        includedLayouts.setIncludes(0, new String[]{"content_title"}, new int[]{1}, new int[]{norvetec.notepad.R.layout.content_title});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(norvetec.notepad.R.id.app_bar_layout, 2);
        viewIdMap.put(norvetec.notepad.R.id.toolbar, 3);
        viewIdMap.put(norvetec.notepad.R.id.item_title, 4);
    }

    public ActivityTitleBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includedLayouts, viewIdMap));
    }

    private ActivityTitleBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The casts follow the slot layout above. Slot 1 is the included binding, not a plain
        // view.
        super(bindingComponent, view, (ContentTitleBinding) bindings[1], (CoordinatorLayout) bindings[0], (TextView) bindings[4], (Toolbar) bindings[3]);
        AppBarLayout appBarLayout = (AppBarLayout) bindings[2];
        ViewDataBinding binding = this.contentTitle;
        // Skipped when the include produced no binding.
        if (binding != null) {
            setContainedBinding(binding);
        }
        this.coordinatorLayout.setTag(null);
        view.setTag(norvetec.notepad.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        executeBindingsOn(this.contentTitle);
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending if either this binding or the included title binding still has work.
        return !this.contentTitle.hasPendingBindings() ? false : true;
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Invalidating the included binding as well makes both rebind in the same pass.
            this.dirtyFlags = 2L;
        }
        this.contentTitle.invalidateAll();
        this.requestRebind();
    }
}
