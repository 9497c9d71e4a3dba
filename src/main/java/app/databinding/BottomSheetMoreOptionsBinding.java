/*
 * Binds a layout whose LinearLayout root holds two included layouts and a RecyclerView, with
 * mapBindings filling four slots: the root is 0, the two included bindings are 1 and 2, and the
 * list is 3. The binding owns both child bindings. invalidateAll marks itself and each child
 * dirty, executeBindings clears its own flag and then runs each child, and hasPendingBindings
 * reports pending if its own flag or either child's flag is set. No variables are bound, so the
 * flag only records that a rebind is owed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of bottom_sheet_more_options: the handle (with its divider), the content holding the
 * header, and the list.
 */
public final class BottomSheetMoreOptionsBinding extends ViewDataBinding {
    /**
     * Sized 4 to match the slot count passed to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final BottomSheetItemHandleBinding itemHandle;
    public final BottomSheetMoreOptionsContentBinding content;
    public final RecyclerView recyclerView;
    public long pendingFlags = -1L;

    static {
        // Both includes sit under slot 0. The names, slots and layout ids are read by position, so
        // the three arrays must stay in the same order.
        sIncludes.setIncludes(0,
                new String[]{"bottom_sheet_item_handle", "bottom_sheet_more_options_content"},
                new int[]{1, 2},
                new int[]{norvetec.notepad.R.layout.bottom_sheet_item_handle, norvetec.notepad.R.layout.bottom_sheet_more_options_content});
        sViewsWithIds.put(norvetec.notepad.R.id.recycler_view, 3);
    }

    public BottomSheetMoreOptionsBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    private BottomSheetMoreOptionsBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(0, root, component);
        this.itemHandle = (BottomSheetItemHandleBinding) bindings[1];
        this.content = (BottomSheetMoreOptionsContentBinding) bindings[2];
        this.recyclerView = (RecyclerView) bindings[3];
        setContainedBinding(this.itemHandle);
        setContainedBinding(this.content);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(norvetec.notepad.R.id.dataBinding, this);
        // Must come after the child fields are assigned, since it calls invalidateAll on both
        // children.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0L;
        }
        executeBindingsOn(this.itemHandle);
        executeBindingsOn(this.content);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0L) {
                return true;
            }
        }
        return this.itemHandle.hasPendingBindings() || this.content.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1L;
        }
        this.itemHandle.invalidateAll();
        this.content.invalidateAll();
        this.requestRebind();
    }
}
