package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public final class NoteEditBinding extends AbstractNoteEditBinding {
  /**
   * Sized 4 to match the view array passed to c0 below: root, include, app bar and toolbar.
   */
  public static final ViewDataBinding.c_2 sIncludes = new ViewDataBinding.c_2(4);

  public static final SparseIntArray sViewsWithIds;

  static {
    // Slot 1 is the included content_edit layout, and the constructor reads that same slot as
    // EditorBindingBase.
    sIncludes.a(
        new String[] {"content_edit"},
        new int[] {1},
        new int[] {norvetec.notepad.R.layout.content_edit});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(norvetec.notepad.R.id.app_bar_layout, 2);
    sViewsWithIds.put(norvetec.notepad.R.id.toolbar, 3);
  }

  // dirty flags, cleared by W()
  public long pendingFlags = -1L;

  public NoteEditBinding(androidx.databinding.b_2 component, View root) {
    this(component, root, ViewDataBinding.c0(component, root, 4, sIncludes, sViewsWithIds));
  }

  private NoteEditBinding(androidx.databinding.b_2 component, View root, Object[] bindings) {
    super(component, root, (EditorBindingBase) bindings[1],
        (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0],
        (androidx.appcompat.widget.Toolbar) bindings[3]
        );
    // The cast checks the slot's type. The app bar is not stored as a field.
    AppBarLayout appBarLayout = (AppBarLayout) bindings[2];
    // the included layout's binding points back to this one
    if (this.contentEdit != null) {
      this.contentEdit.R = this;
    }
    this.coordinatorRoot.setTag(null);
    root.setTag(norvetec.notepad.R.id.dataBinding, this);
    a0();
  }

  @Override
  public final void W() {
    synchronized (this) {
      pendingFlags = 0;
    }
    // Clears the included binding as well. contentEdit must be non-null here because it is
    // dereferenced directly.
    contentEdit.X();
  }

  @Override
  public final boolean Z() {
    synchronized (this) {
      if (pendingFlags != 0) {
        return true;
      }
    }
    // Queried after this lock is released, so only one binding's monitor is held at a time.
    if (contentEdit.Z()) {
      return true;
    }
    return false;
  }

  @Override
  public final void a0() {
    synchronized (this) {
      // Uses 2 where the single-binding classes use 1. Z only tests for nonzero.
      pendingFlags = 2;
    }
    // The included binding is marked before d0 runs.
    contentEdit.a0();
    d0();
  }
}
