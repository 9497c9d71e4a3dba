/*
 * Binds the word-count settings activity layout, which binds no values: it locates the toolbar and
 * settings container and tracks whether a rebind is pending. The private constructor gets a
 * three-slot array from ViewDataBinding.mapBindings, with the root in slot 0 and the two id-mapped
 * views in slots 1 and 2. executeBindings only clears pendingFlags, so hasPendingBindings stays
 * false until invalidateAll sets the flag and schedules a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public final class ActivitySettingsWordCountBindingImpl extends ActivitySettingsWordCountBinding {
    /**
     * Maps each view id to its slot; every slot must be below the array size of 3 given in the
     * public constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long pendingFlags = -1L;

    static {
        sViewsWithIds.put(norvetec.notepad.R.id.toolbar, 1);
        sViewsWithIds.put(norvetec.notepad.R.id.settings_container, 2);
    }

    public ActivitySettingsWordCountBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private ActivitySettingsWordCountBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (Toolbar) bindings[1]);
        FragmentContainerView settingsContainer = (FragmentContainerView) bindings[2];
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
