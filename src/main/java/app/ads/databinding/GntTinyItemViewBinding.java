/*
 * Binds the tiny native ad layout's three views: the root frame, the NativeAdView and the template
 * LinearLayout. The public constructor has mapBindings fill a three-slot view array, and the
 * private one casts each slot into a final field, tags the root with this binding and marks it
 * dirty. One pendingFlags value, read and written under the instance lock, records whether a
 * rebind is due: invalidateAll sets it and executeBindings clears it.
 */
package app.ads.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Binding of gnt_tiny_item_view: the native ad template's views.
 */
public class GntTinyItemViewBinding extends ViewDataBinding {
  /**
   * Maps the two child ids to slots 1 and 2; slot 0 is kept for the root, so mapBindings is asked
   * for 3 slots.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(norvetec.notepad.R.id.adContainer, 1);
    sViewsWithIds.put(norvetec.notepad.R.id.templateView, 2);
  }

  public final FrameLayout adBackground;

  public final NativeAdView adContainer;

  public final LinearLayout templateView;

  // dirty flags, cleared by executeBindings()
  private long pendingFlags = -1L;

  public GntTinyItemViewBinding(DataBindingComponent component, View root) {
    this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
  }

  private GntTinyItemViewBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(0, root, component);
    // No id maps to slot 0, so this is the root view itself.
    this.adBackground = (FrameLayout) bindings[0];
    this.adBackground.setTag(null);
    this.adContainer = (NativeAdView) bindings[1];
    this.templateView = (LinearLayout) bindings[2];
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
      // Any nonzero value reads as pending in hasPendingBindings.
      pendingFlags = 1;
    }
    requestRebind();
  }
}
