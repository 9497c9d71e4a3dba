/*
 * Builds the move screen binding. The ids in sViewsWithIds decide each view's slot in the array
 * mapBindings returns, and the constructor casts those slots into the parent's fields.
 * pendingFlags marks whether a pass is due, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class ActivityMoveBindingImpl extends ActivityMoveBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(norvetec.notepad.R.id.app_bar_layout, 1);
    sViewsWithIds.put(norvetec.notepad.R.id.toolbar, 2);
    sViewsWithIds.put(norvetec.notepad.R.id.spinner, 3);
    sViewsWithIds.put(norvetec.notepad.R.id.recycler_view, 4);
    sViewsWithIds.put(norvetec.notepad.R.id.bottom_app_bar, 5);
    sViewsWithIds.put(norvetec.notepad.R.id.item_cancel, 6);
    sViewsWithIds.put(norvetec.notepad.R.id.item_move, 7);
  }

  // dirty flags, cleared by executeBindings()
  public long pendingFlags = -1L;

  public ActivityMoveBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
    // 8 slots: the root at 0 and seven ids at 1 to 7.
    this(component, root, ViewDataBinding.mapBindings(component, root, 8, null, sViewsWithIds));
  }

  private ActivityMoveBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
    // cancelText comes from slot 6 and moveText from slot 7, the item_cancel and item_move ids.
    super(component, root, (com.google.android.material.appbar.AppBarLayout) bindings[1],
        (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[7],
        (androidx.recyclerview.widget.RecyclerView) bindings[4],
        (android.widget.Spinner) bindings[3],
        (androidx.appcompat.widget.Toolbar) bindings[2]
        );
    BottomAppBar bottomAppBar = (BottomAppBar) bindings[5];
    ((CoordinatorLayout) bindings[0]).setTag(null);
    root.setTag(norvetec.notepad.R.id.dataBinding, this);
    // Marks the binding dirty and schedules the first pass.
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
      // Any nonzero flag word counts as pending.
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
