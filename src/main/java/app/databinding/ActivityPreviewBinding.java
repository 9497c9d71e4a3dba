/*
 * Abstract binding for the preview screen's layout: the included preview content binding, the
 * coordinator root, the floating action button, the title text and the toolbar, filled once by the
 * implementing class.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ActivityPreviewBinding extends ViewDataBinding {
  public final ContentPreviewBinding contentPreview;

  public final CoordinatorLayout coordinatorRoot;

  public final FloatingActionButton fab;

  public final TextView titleText;

  public final Toolbar toolbar;

  public ActivityPreviewBinding(Object bindingComponent, View root,
      ContentPreviewBinding contentPreview, CoordinatorLayout coordinatorRoot,
      FloatingActionButton fab, TextView titleText, Toolbar toolbar) {
    // Passes 1, matching the editor binding, the other layout here with an include.
    super(1, root, bindingComponent);
    this.contentPreview = contentPreview;
    this.coordinatorRoot = coordinatorRoot;
    this.fab = fab;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }
}
