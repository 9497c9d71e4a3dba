/*
 * Builds the backup and restore settings binding. mapBindings places the toolbar and the settings
 * container in slots 1 and 2 after the root, and the constructor keeps the toolbar. pendingFlags
 * tracks whether a pass is due, and a pass only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public final class ActivitySettingsBackupAndRestoreBindingImpl extends ActivitySettingsBackupAndRestoreBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(norvetec.notepad.R.id.toolbar, 1);
    sViewsWithIds.put(norvetec.notepad.R.id.settings_container, 2);
  }

  // dirty flags, cleared by executeBindings()
  public long pendingFlags = -1L;

  public ActivitySettingsBackupAndRestoreBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
    // 3 slots: the root plus the two listed ids.
    this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, sViewsWithIds));
  }

  private ActivitySettingsBackupAndRestoreBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, (androidx.appcompat.widget.Toolbar) bindings[1]
        );
    FragmentContainerView settingsContainer = (FragmentContainerView) bindings[2];
    ((CoordinatorLayout) bindings[0]).setTag(null);
    // Stores this binding on the root for DataBindingUtil.getBinding.
    root.setTag(norvetec.notepad.R.id.dataBinding, this);
    // Starts dirty so a first pass is scheduled.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      pendingFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (pendingFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Any nonzero value reads as pending in hasPendingBindings.
      pendingFlags = 1;
    }
    requestRebind();
  }
}
