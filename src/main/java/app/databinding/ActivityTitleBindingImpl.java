/*
 * Binds the title activity layout, which includes the content_title layout. mapBindings turns that
 * include into a ContentTitleBinding at slot 1, next to the root coordinator layout at slot 0 and
 * the id-mapped views at slots 2 to 4. The outer binding drives the inner one: executeBindings
 * runs the child's pending work, hasPendingBindings also asks the child, and invalidateAll
 * invalidates the child before scheduling its own rebind.
 */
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
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    public static final SparseIntArray sViewsWithIds;
    public long pendingFlags = -1L;

    static {
        // Declares that the root view, slot 0, contains one include of content_title whose binding
        // goes into slot 1 of the five-slot array.
        sIncludes.setIncludes(0, new String[]{"content_title"}, new int[]{1}, new int[]{norvetec.notepad.R.layout.content_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(norvetec.notepad.R.id.app_bar_layout, 2);
        sViewsWithIds.put(norvetec.notepad.R.id.toolbar, 3);
        sViewsWithIds.put(norvetec.notepad.R.id.item_title, 4);
    }

    public ActivityTitleBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityTitleBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (ContentTitleBinding) bindings[1], (CoordinatorLayout) bindings[0], (TextView) bindings[4], (Toolbar) bindings[3]);
        AppBarLayout appBarLayout = (AppBarLayout) bindings[2];
        if (this.contentTitle != null) {
            // Registers the included binding as contained by this binding.
            setContainedBinding(this.contentTitle);
        }
        this.coordinatorLayout.setTag(null);
        root.setTag(norvetec.notepad.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0L;
        }
        // Runs the included title binding's pending bindings in the same pass, so the child is
        // brought up to date whenever the outer binding executes.
        executeBindingsOn(this.contentTitle);
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0L) {
                return true;
            }
        }
        // Reached only when this binding's own flags are clear; the result then depends on the
        // included binding alone.
        return this.contentTitle.hasPendingBindings();
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 2L;
        }
        // Invalidating the child first means it is already marked dirty when the scheduled outer
        // pass reaches executeBindingsOn.
        this.contentTitle.invalidateAll();
        this.requestRebind();
    }
}
