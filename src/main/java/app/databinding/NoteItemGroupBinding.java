/*
 * Base type of the folder-group row binding: it holds the row's constraint layout, icon image and
 * text view as final fields, set once by a subclass that has found them in the inflated layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class NoteItemGroupBinding extends ViewDataBinding {
  public final ConstraintLayout groupLayout;

  public final ImageView iconImage;

  public final TextView textView;

  public NoteItemGroupBinding(Object bindingComponent, View root,
      ConstraintLayout groupLayout, ImageView iconImage, TextView textView) {
    super(0, root, bindingComponent);
    this.groupLayout = groupLayout;
    this.iconImage = iconImage;
    this.textView = textView;
  }
}
