package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityEditBindingImpl extends ActivityEditBinding {
  /**
   * Sized 4 to match the view array passed to mapBindings below: root, include, app bar and toolbar.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);

  public static final SparseIntArray sViewsWithIds;

  static {
    // Slot 1 is the included content_edit layout, and the constructor reads that same slot as
    // ContentEditBinding.
    sIncludes.setIncludes(0,
        new String[] {"content_edit"},
        new int[] {1},
        new int[] {norvetec.notepad.R.layout.content_edit});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(norvetec.notepad.R.id.app_bar_layout, 2);
    sViewsWithIds.put(norvetec.notepad.R.id.toolbar, 3);
  }

  // dirty flags, cleared by executeBindings()
  public long pendingFlags = -1L;

  public ActivityEditBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityEditBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, (ContentEditBinding) bindings[1],
        (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0],
        (androidx.appcompat.widget.Toolbar) bindings[3]
        );
    // The cast checks the slot's type. The app bar is not stored as a field.
    AppBarLayout appBarLayout = (AppBarLayout) bindings[2];
    // the included layout's binding points back to this one
    if (this.contentEdit != null) {
      setContainedBinding(this.contentEdit);
    }
    this.coordinatorRoot.setTag(null);
    root.setTag(norvetec.notepad.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      pendingFlags = 0;
    }
    // Clears the included binding as well. contentEdit must be non-null here because it is
    // dereferenced directly.
    executeBindingsOn(contentEdit);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (pendingFlags != 0) {
        return true;
      }
    }
    // Queried after this lock is released, so only one binding's monitor is held at a time.
    if (contentEdit.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Uses 2 where the single-binding classes use 1. hasPendingBindings only tests for nonzero.
      pendingFlags = 2;
    }
    // The included binding is marked before requestRebind runs.
    contentEdit.invalidateAll();
    requestRebind();
  }
}
