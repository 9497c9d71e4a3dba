/*
 * Binds the group row: mapBindings fills a four-slot array from the view ids in sViewsWithIds, the
 * private constructor hands slots 1 to 3 to the base fields and keeps the root, and the dirty
 * flags track whether a rebind is due. The row has no variables, so a rebind only clears the
 * flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public final class NoteItemGroupBindingImpl extends NoteItemGroupBinding {
  /**
   * Maps each view id to its slot in the bindings array; slot 0 is left for the root, which has no
   * entry.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(norvetec.notepad.R.id.item_background, 1);
    sViewsWithIds.put(norvetec.notepad.R.id.item_icon, 2);
    sViewsWithIds.put(norvetec.notepad.R.id.item_text, 3);
  }

  public final FrameLayout rootLayout;

  // dirty flags, cleared by executeBindings()
  public long pendingFlags = -1L;

  public NoteItemGroupBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, sViewsWithIds));
  }

  private NoteItemGroupBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
        (android.widget.ImageView) bindings[2],
        (android.widget.TextView) bindings[3]
        );
    // Slot 0, the outer FrameLayout, is the layout's actual root. The superclass field groupLayout
    // is slot 1.
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(norvetec.notepad.R.id.dataBinding, this);
    // Sets the flags to 1 and requests a rebind, so hasPendingBindings reports true until
    // executeBindings runs.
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
