/*
 * Binds a list footer whose only view is its root, held in a one-slot array from mapBindings with
 * no id map. No values are bound: invalidateAll sets pendingFlags to 1 and schedules a rebind, and
 * executeBindings clears it again.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public final class NoteItemFooterBindingImpl extends NoteItemFooterBinding {
  public final View rootView;

  // dirty flags, cleared by executeBindings()
  public long pendingFlags = -1L;

  public NoteItemFooterBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 1, null, null));
  }

  private NoteItemFooterBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
    // The footer base constructor takes the root first and the component second, the reverse of
    // this constructor's parameters.
    super(root, component);
    this.rootView = (android.view.View) bindings[0];
    this.rootView.setTag(null);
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
