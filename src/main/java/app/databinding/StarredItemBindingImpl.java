/*
 * Binds the starred row: mapBindings fills a seven-slot array from the root plus the six view ids
 * in sViewsWithIds, the private constructor hands five of these views to the base fields, and the
 * root is tagged with this binding. The row binds no variables, so the flags only record whether a
 * rebind is due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public final class StarredItemBindingImpl extends StarredItemBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(norvetec.notepad.R.id.item_back, 1);
    sViewsWithIds.put(norvetec.notepad.R.id.item_remove, 2);
    sViewsWithIds.put(norvetec.notepad.R.id.item_content, 3);
    sViewsWithIds.put(norvetec.notepad.R.id.item_icon, 4);
    sViewsWithIds.put(norvetec.notepad.R.id.item_title, 5);
    sViewsWithIds.put(norvetec.notepad.R.id.item_handle, 6);
  }

  // dirty flags, cleared by executeBindings()
  public long pendingFlags = -1L;

  public StarredItemBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
    // 7 slots: slot 0 for the root and slots 1 to 6 for the ids listed in sViewsWithIds.
    this(component, root, ViewDataBinding.mapBindings(component, root, 7, null, sViewsWithIds));
  }

  private StarredItemBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
    // Slot 1 goes to backgroundLayout, slot 0 to frameLayout and slot 3 to contentLayout. Reordering these
    // casts would swap the views.
    super(component, root, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
        (android.widget.FrameLayout) bindings[0],
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[3],
        (android.widget.ImageView) bindings[6], (android.widget.TextView) bindings[5]
        );
    ImageView iconImage = (ImageView) bindings[4];
    TextView removeText = (TextView) bindings[2];
    // frameLayout is slot 0, the layout's root, so this clears the root's tag.
    this.frameLayout.setTag(null);
    root.setTag(norvetec.notepad.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      // No variables are written into the views; this only marks the row as bound.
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
