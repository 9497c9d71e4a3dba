/*
 * Builds the preview screen binding from a root that holds the content_preview include.
 * mapBindings fills six slots from sIncludes and sViewsWithIds, and the constructor casts them
 * into the parent's fields and links the included binding to this one. A pass clears this
 * binding's flags and then runs the included binding's pass, and pending work on either side
 * counts as pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityPreviewBindingImpl extends ActivityPreviewBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    // Sized 6 to match mapBindings below: root, include, app bar, toolbar, title and button.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // Slot 1 must be the included content_preview, because the constructor casts that slot to
    // ContentPreviewBinding.
    sIncludes.setIncludes(0,
        new String[] {"content_preview"},
        new int[] {1},
        new int[] {norvetec.notepad.R.layout.content_preview});
    // Ids start at slot 2 since slots 0 and 1 are the root and the include.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(norvetec.notepad.R.id.app_bar_layout, 2);
    sViewsWithIds.put(norvetec.notepad.R.id.toolbar, 3);
    sViewsWithIds.put(norvetec.notepad.R.id.item_title, 4);
    sViewsWithIds.put(norvetec.notepad.R.id.fab, 5);
  }

  // dirty flags, cleared by executeBindings()
  public long pendingFlags = -1L;

  public ActivityPreviewBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityPreviewBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
    // The title text is slot 4 and the button slot 5, though the parameters list the button first.
    super(component, root, (ContentPreviewBinding) bindings[1],
        (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0],
        (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5],
        (android.widget.TextView) bindings[4], (androidx.appcompat.widget.Toolbar) bindings[3]
        );
    AppBarLayout appBarLayout = (AppBarLayout) bindings[2];
    // the included layout's binding points back to this one
    if (this.contentPreview != null) {
      setContainedBinding(this.contentPreview);
    }
    this.coordinatorRoot.setTag(null);
    // Lets DataBindingUtil.getBinding reach this binding from the root.
    root.setTag(norvetec.notepad.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      pendingFlags = 0;
    }
    executeBindingsOn(contentPreview);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (pendingFlags != 0) {
        return true;
      }
    }
    // Asks the included binding too, so a dirty child keeps the pair pending after this flag word
    // is cleared.
    if (contentPreview.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Uses 2, as the editor binding does. hasPendingBindings treats any nonzero value as pending.
      pendingFlags = 2;
    }
    // The included binding is marked before requestRebind runs.
    contentPreview.invalidateAll();
    requestRebind();
  }
}
