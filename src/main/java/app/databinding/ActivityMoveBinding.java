/*
 * Abstract binding for the move screen's layout: its app bar, the cancel and move texts, the list,
 * the spinner and the toolbar, set once by the implementing class from mapped views.
 */
package app.databinding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityMoveBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final TextView cancelText;

  public final TextView moveText;

  public final RecyclerView recycler;

  public final Spinner spinner;

  public final Toolbar toolbar;

  public ActivityMoveBinding(Object bindingComponent, View root, AppBarLayout appBar,
      TextView cancelText, TextView moveText, RecyclerView recycler, Spinner spinner,
      Toolbar toolbar) {
    // Passes 0, as the layout has no included binding.
    super(0, root, bindingComponent);
    this.appBar = appBar;
    this.cancelText = cancelText;
    this.moveText = moveText;
    this.recycler = recycler;
    this.spinner = spinner;
    this.toolbar = toolbar;
  }
}
