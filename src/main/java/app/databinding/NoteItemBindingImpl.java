/*
 * Binds one note list item: a frame layout root at slot 0, with seven id-mapped child views at
 * slots 1 to 7 of an eight-slot array. No values are bound here, so executeBindings only clears
 * pendingFlags, and invalidateAll sets it to 1 and schedules a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public final class NoteItemBindingImpl extends NoteItemBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(norvetec.notepad.R.id.item_content, 1);
    sViewsWithIds.put(norvetec.notepad.R.id.item_icon, 2);
    sViewsWithIds.put(norvetec.notepad.R.id.item_title, 3);
    sViewsWithIds.put(norvetec.notepad.R.id.item_star, 4);
    sViewsWithIds.put(norvetec.notepad.R.id.item_space, 5);
    sViewsWithIds.put(norvetec.notepad.R.id.item_date, 6);
    sViewsWithIds.put(norvetec.notepad.R.id.item_options, 7);
  }

  /**
   * Root of the item, kept in this class rather than in the base class; it is slot 0 of the mapped
   * array.
   */
  public final FrameLayout rootLayout;

  // dirty flags, cleared by executeBindings()
  public long pendingFlags = -1L;

  public NoteItemBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 8, null, sViewsWithIds));
  }

  private NoteItemBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
    // The base constructor takes the views in its own order rather than slot order: item_content
    // (1), item_date (6), item_icon (2), item_options (7), item_space (5), item_star (4), then
    // item_title (3).
    super(component, root, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
        (android.widget.TextView) bindings[6], (android.widget.ImageView) bindings[2],
        (android.widget.ImageView) bindings[7], (android.widget.Space) bindings[5],
        (android.widget.ImageView) bindings[4], (android.widget.TextView) bindings[3]);
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(norvetec.notepad.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    // pendingFlags is read and written under this instance's monitor in executeBindings, hasPendingBindings and invalidateAll.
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
    // The own flags are the only source of pending work, since there are no variables or included
    // layouts to check.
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
