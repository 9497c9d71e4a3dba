/*
 * Binds the folder spinner row: mapBindings fills a three-slot array (root, icon, title) from
 * sViewsWithIds, and the root is tagged with this binding. No view is kept as a field and no
 * variable is bound, so the flags are its only state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class SpinnerFolderBindingImpl extends SpinnerFolderBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(norvetec.notepad.R.id.item_icon, 1);
    sViewsWithIds.put(norvetec.notepad.R.id.item_title, 2);
  }

  // dirty flags, cleared by executeBindings()
  public long pendingFlags = -1L;

  public SpinnerFolderBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
    // 3 is the slot count: slot 0 for the root plus the two ids in sViewsWithIds.
    this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, sViewsWithIds));
  }

  private SpinnerFolderBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
    super(component, root);
    ImageView iconImage = (ImageView) bindings[1];
    TextView titleText = (TextView) bindings[2];
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(norvetec.notepad.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      // There is nothing to bind; clearing the flags is what ends the pending state that started
      // at -1 (all bits set).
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
