package app.ui.click

import android.content.Context
import android.view.View
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import norvetec.notepad.R

/**
 * Binds a native ad into an ad template (gnt_big_item_view, gnt_tiny_item_view,
 * gnt_large_item_view), or the house promo when no ad came.
 */
object NativeAdBinder {

    /**
     * Shows [nativeAd] in [templateView] and registers it with [adContainer]; returns null. With
     * no ad, nothing is bound and [templateView] is returned for the promo.
     */
    @JvmStatic
    fun bindNativeAd(templateView: View, adContainer: NativeAdView, nativeAd: NativeAd?): View? {
        if (nativeAd == null) return templateView
        templateView.findViewById<TextView>(R.id.primary).text = nativeAd.headline
        templateView.findViewById<TextView>(R.id.secondary).text = nativeAd.advertiser
        templateView.findViewById<TextView>(R.id.body)?.text = nativeAd.body
        // A recycled row may still carry the promo's clicks and image.
        templateView.findViewById<TextView>(R.id.cta)?.apply {
            text = nativeAd.callToAction
            setOnClickListener(null)
        }
        templateView.setOnClickListener(null)
        templateView.findViewById<View>(R.id.media_view)?.visibility = View.VISIBLE
        templateView.findViewById<View>(R.id.image_view)?.visibility = View.GONE
        adContainer.setNativeAd(nativeAd)
        return null
    }

    /** The promo in a big template: a tap on it or on its install button opens [packageName]. */
    @JvmStatic
    fun bindBigPromo(
        context: Context,
        templateView: View,
        packageName: String,
        primary: String,
        name: String,
        body: String,
        install: String
    ) {
        templateView.findViewById<TextView>(R.id.primary).text = primary
        templateView.findViewById<TextView>(R.id.secondary).text = name
        templateView.findViewById<TextView>(R.id.body).text = body
        val listener = ActivityClickListener(0, context, packageName)
        templateView.findViewById<TextView>(R.id.cta).apply {
            text = install
            setOnClickListener(listener)
        }
        templateView.setOnClickListener(listener)
    }

    /** The promo in a tiny template: a tap on it opens [packageName]. */
    @JvmStatic
    fun bindTinyPromo(context: Context, templateView: View, packageName: String, primary: String, name: String) {
        templateView.findViewById<TextView>(R.id.primary).text = primary
        templateView.findViewById<TextView>(R.id.secondary).text = name
        templateView.setOnClickListener(ContextClickListener(0, context, packageName))
    }
}
