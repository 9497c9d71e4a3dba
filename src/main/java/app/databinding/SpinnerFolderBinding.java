/*
 * Base type of the folder spinner row binding; it exposes no views, only the root through
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SpinnerFolderBinding extends ViewDataBinding {
  public SpinnerFolderBinding(Object bindingComponent, View root) {
    super(0, root, bindingComponent);
  }
}
