/*
 * Holds typed references to the seven views of a note list item, so callers read them as fields;
 * the constructor stores each view it is given and hands the root view and binding component to
 * the data binding base class.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Each view field is public and final, so it is fixed once at construction.
 */
public abstract class NoteItemBinding extends ViewDataBinding {
  public final ConstraintLayout contentLayout;

  public final TextView dateText;

  public final ImageView iconImage;

  public final ImageView optionsImage;

  public final Space spacer;

  public final ImageView starImage;

  public final TextView titleText;

  /**
   * Arguments are stored as given, with no null checks.
   */
  public NoteItemBinding(Object bindingComponent, View root,
      ConstraintLayout contentLayout, TextView dateText, ImageView iconImage,
      ImageView optionsImage, Space spacer, ImageView starImage, TextView titleText) {
    super(0, root, bindingComponent);
    this.contentLayout = contentLayout;
    this.dateText = dateText;
    this.iconImage = iconImage;
    this.optionsImage = optionsImage;
    this.spacer = spacer;
    this.starImage = starImage;
    this.titleText = titleText;
  }
}
