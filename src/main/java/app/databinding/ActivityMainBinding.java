/*
 * Abstract binding for the main screen's layout: app bar, floating action button, the folder and
 * quick-access icons, the note list, the spinner and the toolbar, each a final field set once from
 * the view array the implementing class maps.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ActivityMainBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final FloatingActionButton fab;

  public final ImageView folderImage;

  public final ImageView quickAccessImage;

  public final RecyclerView recycler;

  public final Spinner spinner;

  public final Toolbar toolbar;

  public ActivityMainBinding(Object bindingComponent, View root, AppBarLayout appBar,
      FloatingActionButton fab, ImageView folderImage, ImageView quickAccessImage,
      RecyclerView recycler, Spinner spinner, Toolbar toolbar) {
    // Passes 0, like every binding here whose layout has no included layout; the editor and
    // preview bindings pass 1.
    super(0, root, bindingComponent);
    this.appBar = appBar;
    this.fab = fab;
    this.folderImage = folderImage;
    this.quickAccessImage = quickAccessImage;
    this.recycler = recycler;
    this.spinner = spinner;
    this.toolbar = toolbar;
  }
}
