/*
 * Abstract binding for the general settings layout, exposing only its toolbar, set by the
 * implementing class.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySettingsBinding extends ViewDataBinding {
  public final Toolbar toolbar;

  public ActivitySettingsBinding(Object _bindingComponent, View _root, Toolbar toolbar) {
    super(0, _root, _bindingComponent);
    this.toolbar = toolbar;
  }
}
