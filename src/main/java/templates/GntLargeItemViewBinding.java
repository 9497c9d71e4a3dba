/*
 * Holds the two views of the large native ad template and ties the binding to its root. The public
 * constructor collects views with mapBindings into two slots: slot 0 becomes the ad container and
 * slot 1 the view whose id is listed in sViewsWithIds. The layout has no variables, so
 * executeBindings only clears the pending flag that invalidateAll sets.
 */
package templates;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Binding of gnt_large_item_view: the native ad template's views.
 */
public class GntLargeItemViewBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(norvetec.notepad.R.id.templateView, 1);
  }

  public final NativeAdView adContainer;

  public final LinearLayout templateView;

  // dirty flags, cleared by executeBindings()
  private long pendingFlags = -1L;

  public GntLargeItemViewBinding(DataBindingComponent component, View root) {
    this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
  }

  private GntLargeItemViewBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(0, root, component);
    this.adContainer = (NativeAdView) bindings[0];
    // The tag by which this view was found is cleared once it has been matched.
    this.adContainer.setTag(null);
    this.templateView = (LinearLayout) bindings[1];
    // Storing the binding under the dataBinding key lets it be looked up from its root view later.
    root.setTag(norvetec.notepad.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      pendingFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return pendingFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      pendingFlags = 1;
    }
    requestRebind();
  }
}
