/*
 * Builds the create-folder bottom sheet binding from a six-slot array filled by mapBindings. The
 * root constraint layout sits in slot 0 and five id-mapped views in slots 1 to 5. The cancel,
 * create and name views go to the base class, while the title and guideline are cast only. With no
 * bound values, executeBindings only clears pendingFlags, and invalidateAll sets it to 1 and
 * schedules a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class BottomSheetCreateFolderBindingImpl extends BottomSheetCreateFolderBinding {
    /**
     * Assigns each id its slot; the array size 6 in the public constructor is one more than the
     * largest slot, 5.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long pendingFlags = -1L;

    static {
        sViewsWithIds.put(norvetec.notepad.R.id.item_title, 1);
        sViewsWithIds.put(norvetec.notepad.R.id.item_name, 2);
        sViewsWithIds.put(norvetec.notepad.R.id.guideline, 3);
        sViewsWithIds.put(norvetec.notepad.R.id.item_cancel, 4);
        sViewsWithIds.put(norvetec.notepad.R.id.item_create, 5);
    }

    public BottomSheetCreateFolderBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, sViewsWithIds));
    }

    private BottomSheetCreateFolderBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Arguments follow the base constructor's order rather than slot order: cancel is slot 4,
        // create is slot 5 and name is slot 2.
        super(component, root, (TextView) bindings[4], (TextView) bindings[5], (EditText) bindings[2]);
        Guideline guideline = (Guideline) bindings[3];
        TextView itemTitle = (TextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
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
