/*
 * Builds the large native ad view and fills it. createAdView inflates the layout through data
 * binding and passes its template and ad container views to bindAd. bindAd hands the ad to
 * NativeAdBinder, then fills the view that call returns with a promo built from string resources.
 */
package ads

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import app.ui.click.NativeAdBinder
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import norvetec.notepad.R
import templates.GntLargeItemViewBinding

/**
 * The native ad view of the dialogs (gnt_large_item_view): the ad, or the house promo when no ad
 * came.
 */
object NativeAdHelper {

    @JvmStatic
    fun bindAd(context: Context, templateView: View, adContainer: NativeAdView, nativeAd: NativeAd?) {
        // The apply block runs only when bindNativeAd returns non-null; with a null result no
        // promo is bound and no views change.
        NativeAdBinder.bindNativeAd(templateView, adContainer, nativeAd)?.apply {
            NativeAdBinder.bindBigPromo(
                context,
                this,
                context.getString(R.string.gnt_chronia_package_name),
                context.getString(R.string.gnt_chronia_primary),
                context.getString(R.string.gnt_chronia_name),
                context.getString(R.string.gnt_chronia_body),
                context.getString(R.string.gnt_install)
            )
            // Hides the media view and shows the image view so the promo drawable fills that
            // space; a lookup that finds nothing skips its step.
            findViewById<MediaView>(R.id.media_view)?.visibility = View.GONE
            findViewById<ImageView>(R.id.image_view)?.apply {
                visibility = View.VISIBLE
                setImageResource(R.drawable.gnt_chronia_big)
            }
        }
    }

    /** A new gnt_large_item_view with [nativeAd] bound, for a dialog's setView. */
    @JvmStatic
    fun createAdView(context: Context, nativeAd: NativeAd?): View {
        // Inflated with no parent and not attached, so the caller decides where the root goes.
        val binding: GntLargeItemViewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.gnt_large_item_view, null, false
        )
        bindAd(context, binding.templateView, binding.adContainer, nativeAd)
        return binding.root
    }
}
