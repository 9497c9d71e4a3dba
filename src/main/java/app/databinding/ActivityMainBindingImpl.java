/*
 * Builds the main screen binding from the inflated root. mapBindings looks up each id listed in
 * sViewsWithIds and puts that view in its slot, and the constructor casts the slots into the
 * parent's fields and tags the root. A flag word tracks whether a pass is due, and a pass only
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class ActivityMainBindingImpl extends ActivityMainBinding {
  /**
   * One slot per view id; slot 0 is the root, which is not listed.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(norvetec.notepad.R.id.app_bar_layout, 1);
    sViewsWithIds.put(norvetec.notepad.R.id.toolbar, 2);
    sViewsWithIds.put(norvetec.notepad.R.id.spinner, 3);
    sViewsWithIds.put(norvetec.notepad.R.id.recycler_view, 4);
    sViewsWithIds.put(norvetec.notepad.R.id.fab, 5);
    sViewsWithIds.put(norvetec.notepad.R.id.bottom_app_bar, 6);
    sViewsWithIds.put(norvetec.notepad.R.id.item_quick_access, 7);
    sViewsWithIds.put(norvetec.notepad.R.id.item_folder, 8);
  }

  // dirty flags, cleared by executeBindings()
  public long pendingFlags = -1L;

  public ActivityMainBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
    // 9 slots: the root at 0 and the eight listed ids at 1 to 8.
    this(component, root, ViewDataBinding.mapBindings(component, root, 9, null, sViewsWithIds));
  }

  private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
    // Parameter order is not slot order: folderImage is slot 8 and quickAccessImage slot 7, so a
    // change to the map means changing these casts.
    super(component, root, (com.google.android.material.appbar.AppBarLayout) bindings[1],
        (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5],
        (android.widget.ImageView) bindings[8], (android.widget.ImageView) bindings[7],
        (androidx.recyclerview.widget.RecyclerView) bindings[4],
        (android.widget.Spinner) bindings[3],
        (androidx.appcompat.widget.Toolbar) bindings[2]
        );
    BottomAppBar bottomAppBar = (BottomAppBar) bindings[6];
    ((CoordinatorLayout) bindings[0]).setTag(null);
    // Stores this binding on the root so DataBindingUtil.getBinding can find it.
    root.setTag(norvetec.notepad.R.id.dataBinding, this);
    // Marks the binding dirty so a first pass is scheduled.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      pendingFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (pendingFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      pendingFlags = 1;
    }
    requestRebind();
  }
}
