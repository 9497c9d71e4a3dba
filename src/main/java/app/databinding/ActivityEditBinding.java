/*
 * Abstract binding for the editor layout, holding the included content binding, the coordinator
 * root and the toolbar, which the implementing class fills from mapped views.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityEditBinding extends ViewDataBinding {
  public final ContentEditBinding contentEdit;

  public final CoordinatorLayout coordinatorRoot;

  public final Toolbar toolbar;

  public ActivityEditBinding(Object bindingComponent, View root, ContentEditBinding contentEdit,
      CoordinatorLayout coordinatorRoot, Toolbar toolbar) {
    // Passes 1, as the preview binding with its include does.
    super(1, root, bindingComponent);
    this.contentEdit = contentEdit;
    this.coordinatorRoot = coordinatorRoot;
    this.toolbar = toolbar;
  }
}
