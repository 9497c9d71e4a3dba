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
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final BottomSheetItemHandleBinding itemHandle;
    public final BottomSheetMoreOptionsContentBinding content;
    public final RecyclerView recyclerView;
    public long dirtyFlags = -1L;

    static {
        includedLayouts.setIncludes(0,
                new String[]{"bottom_sheet_item_handle", "bottom_sheet_more_options_content"},
                new int[]{1, 2},
                new int[]{norvetec.notepad.R.layout.bottom_sheet_item_handle, norvetec.notepad.R.layout.bottom_sheet_more_options_content});
        viewIdMap.put(norvetec.notepad.R.id.recycler_view, 3);
    }

    public BottomSheetMoreOptionsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includedLayouts, viewIdMap));
    }

    private BottomSheetMoreOptionsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(0, view, bindingComponent);
        this.itemHandle = (BottomSheetItemHandleBinding) bindings[1];
        this.content = (BottomSheetMoreOptionsContentBinding) bindings[2];
        this.recyclerView = (RecyclerView) bindings[3];
        setContainedBinding(this.itemHandle);
        setContainedBinding(this.content);
        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(norvetec.notepad.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        executeBindingsOn(this.itemHandle);
        executeBindingsOn(this.content);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return this.itemHandle.hasPendingBindings() || this.content.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.itemHandle.invalidateAll();
        this.content.invalidateAll();
        this.requestRebind();
    }
}
