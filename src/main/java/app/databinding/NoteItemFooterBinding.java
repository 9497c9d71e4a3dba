/*
 * Base type for list footer bindings; it declares no views and takes the root before the
 * component.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class NoteItemFooterBinding extends ViewDataBinding {
  public NoteItemFooterBinding(View root, Object bindingComponent) {
    super(0, root, bindingComponent);
  }
}
