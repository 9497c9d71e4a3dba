package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public final class ActivitySettingsBindingImpl extends ActivitySettingsBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Every bit starts set, so the binding reports pending work until the first executeBindings
     * pass.
     */
    public long dirtyFlags = -1L;

    static {
        // Slot numbers must match the casts in the private constructor: toolbar in slot 1,
        // settings container in slot 2, root in slot 0.
        viewIdMap.put(norvetec.notepad.R.id.toolbar, 1);
        viewIdMap.put(norvetec.notepad.R.id.settings_container, 2);
    }

    public ActivitySettingsBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIdMap));
    }

    private ActivitySettingsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (Toolbar) bindings[1]);
        FragmentContainerView settingsContainer = (FragmentContainerView) bindings[2];
        ((CoordinatorLayout) bindings[0]).setTag(null);
        view.setTag(norvetec.notepad.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // There are no variables to bind, so only the dirty flag is reset.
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
