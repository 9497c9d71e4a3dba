/*
 * Binds the drag handle layout, whose LinearLayout root holds a FrameLayout handle and an included
 * divider layout. The divider's binding is registered as contained. Each of the three overrides
 * also reaches the divider: executeBindings clears this flag and then runs the divider's bindings,
 * hasPendingBindings reports true if either binding is dirty, and invalidateAll dirties the
 * divider before requesting a rebind of this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of bottom_sheet_item_handle: the drag handle and the divider under it.
 */
public final class BottomSheetItemHandleBinding extends ViewDataBinding {
    /**
     * Size 3 matches the view array: root 0, included divider 1, handle 2.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final FrameLayout handle;
    public final BottomSheetItemDividerBinding divider;
    public long pendingFlags = -1L;

    static {
        sIncludes.setIncludes(0, new String[]{"bottom_sheet_item_divider"}, new int[]{1},
                new int[]{norvetec.notepad.R.layout.bottom_sheet_item_divider});
        sViewsWithIds.put(norvetec.notepad.R.id.handle, 2);
    }

    public BottomSheetItemHandleBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }

    private BottomSheetItemHandleBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(0, root, component);
        // Slot 1 holds the included divider's binding object rather than a view, because sIncludes
        // registers the include there.
        this.divider = (BottomSheetItemDividerBinding) bindings[1];
        this.handle = (FrameLayout) bindings[2];
        setContainedBinding(this.divider);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(norvetec.notepad.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0L;
        }
        executeBindingsOn(this.divider);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0L) {
                return true;
            }
        }
        // Read after this lock is released, so the divider's state is checked under its own lock.
        return this.divider.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1L;
        }
        // Marks the divider dirty before this binding's rebind is requested.
        this.divider.invalidateAll();
        this.requestRebind();
    }
}
