/*
 * A second footer binding that behaves like NoteItemFooterBindingImpl. Both extend
 * NoteItemFooterBinding, so code that holds the base type works with either. Its one slot is the
 * root view, and its flags follow the same cycle: 1 after invalidateAll and 0 after
 * executeBindings.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public final class NoteItemFooterBindingSw600dpImpl extends NoteItemFooterBinding {
  public final View rootView;

  // dirty flags, cleared by executeBindings()
  public long pendingFlags = -1L;

  public NoteItemFooterBindingSw600dpImpl(androidx.databinding.DataBindingComponent component, View root) {
    // Same shape as NoteItemFooterBindingImpl: a one-slot array with no id map, so slot 0 is the root.
    this(component, root, ViewDataBinding.mapBindings(component, root, 1, null, null));
  }

  private NoteItemFooterBindingSw600dpImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
    super(root, component);
    this.rootView = (android.view.View) bindings[0];
    this.rootView.setTag(null);
    // Registers the binding on the root under the dataBinding id, so a lookup from the view finds
    // this instance.
    root.setTag(norvetec.notepad.R.id.dataBinding, this);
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
