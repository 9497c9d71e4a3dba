/*
 * Abstract binding for the backup and restore settings layout; only the toolbar gets a field, set
 * by the implementing class.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySettingsBackupAndRestoreBinding extends ViewDataBinding {
  public final Toolbar toolbar;

  public ActivitySettingsBackupAndRestoreBinding(Object bindingComponent, View root, Toolbar toolbar) {
    super(0, root, bindingComponent);
    this.toolbar = toolbar;
  }
}
