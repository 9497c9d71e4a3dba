/*
 * Binds a FrameLayout root that wraps one included header layout, with mapBindings filling two
 * slots: the root is 0 and the header binding is 1. It acts as the parent of the header.
 * invalidateAll marks both dirty, executeBindings clears its own flag and runs the header's
 * bindings, and hasPendingBindings also asks the header when its own flag is clear.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of bottom_sheet_more_options_content: the sheet's header.
 */
public final class BottomSheetMoreOptionsContentBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);
    public final BottomSheetMoreOptionsHeaderBinding header;
    public long pendingFlags = -1L;

    static {
        sIncludes.setIncludes(0, new String[]{"bottom_sheet_more_options_header"}, new int[]{1},
                new int[]{norvetec.notepad.R.layout.bottom_sheet_more_options_header});
    }

    public BottomSheetMoreOptionsContentBinding(DataBindingComponent component, View root) {
        // No id map is passed because the only view besides the root is the included header, which
        // is found through sIncludes.
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, sIncludes, null));
    }

    private BottomSheetMoreOptionsContentBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(0, root, component);
        this.header = (BottomSheetMoreOptionsHeaderBinding) bindings[1];
        setContainedBinding(this.header);
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(norvetec.notepad.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0L;
        }
        // Runs after the flag is cleared, so an invalidate that arrives meanwhile leaves this
        // binding pending again.
        executeBindingsOn(this.header);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0L) {
                return true;
            }
        }
        return this.header.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1L;
        }
        this.header.invalidateAll();
        this.requestRebind();
    }
}
