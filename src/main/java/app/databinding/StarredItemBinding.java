/*
 * Base type of the starred row binding: it keeps the row's background, root frame, content layout,
 * drag handle and title as final fields, set once by the subclass from the mapped slots.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Swipeable row. backgroundLayout is the item_back layout from slot 1, and the layout's actual
 * root is frameLayout, slot 0.
 */
public abstract class StarredItemBinding extends ViewDataBinding {
  public final ConstraintLayout backgroundLayout;

  public final FrameLayout frameLayout;

  /**
   * Filled from slot 3 (item_content).
   */
  public final ConstraintLayout contentLayout;

  /**
   * Filled from slot 6 (item_handle); titleText below comes from slot 5 (item_title).
   */
  public final ImageView handleImage;

  public final TextView titleText;

  public StarredItemBinding(Object bindingComponent, View root,
      ConstraintLayout backgroundLayout, FrameLayout frameLayout, ConstraintLayout contentLayout,
      ImageView handleImage, TextView titleText) {
    super(0, root, bindingComponent);
    this.backgroundLayout = backgroundLayout;
    this.frameLayout = frameLayout;
    this.contentLayout = contentLayout;
    this.handleImage = handleImage;
    this.titleText = titleText;
  }
}
