/*
 * Keeps at most one native ad per activity, loaded with AdLoader unless the premium-upgrade
 * preference is set. loadNativeAd builds the loader and request and starts a load. Its callbacks
 * store or clear the ad, set loadFinished and retryPending, and call the onAdsReady or
 * onAdLoadFailed hooks. getNativeAd hands out the ad only after a finished load, and
 * reloadNativeAd reuses the stored loader and request for one more load after each finished one.
 */
package app.main

import android.annotation.SuppressLint
import androidx.appcompat.app.AppCompatActivity
import app.util.getPreferenceBoolean
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import norvetec.notepad.BuildConfig
import norvetec.notepad.R

// Base activity that loads a native ad unless the premium upgrade was purchased.
@SuppressLint("Registered")
open class NativeAdActivity : AppCompatActivity() {

    internal lateinit var nativeAdLoader: AdLoader
    private lateinit var nativeAdRequest: AdRequest
    @JvmField internal var nativeAd: NativeAd? = null
    @JvmField internal var loadFinished: Boolean = false
    @JvmField internal var retryPending: Boolean = false

    fun getNativeAd(): NativeAd? {
        // Both build-type branches give the same result: null when premium is set, otherwise the
        // ad only when loadFinished is true and nativeAd is non-null.
        if ("release".equals(BuildConfig.BUILD_TYPE)) {
            if (!getPreferenceBoolean(R.string.key_premium_upgrade_purchased, false)) {
                val z = loadFinished
                // The empty branch covers a load that hasn't finished, or one that finished
                // without an ad; both fall through to null.
                if (!z || (if (!z || null != nativeAd) false else true)) {
                } else {
                    return nativeAd
                }
            }
            return null
        } else {
            if (getPreferenceBoolean(R.string.key_premium_upgrade_purchased, false)) return null
            return if (!loadFinished || nativeAd == null) null else nativeAd
        }
    }

    fun loadNativeAd(adUnitStringId: Int) {
        if ("release".equals(BuildConfig.BUILD_TYPE)) {
            if (getPreferenceBoolean(R.string.key_premium_upgrade_purchased, false)) {
                return
            }
        } else if (getPreferenceBoolean(R.string.key_premium_upgrade_purchased, false)) {
            return
        }
        val unitId = getString(adUnitStringId)
        // Replaces any previous loader; the callbacks below capture this activity.
        nativeAdLoader = AdLoader.Builder(this, unitId)
            .forNativeAd { ad ->
                nativeAd = ad
                // While the loader still reports loading, the ad is stored but loadFinished keeps
                // its old value, so getNativeAd can still return null; onAdsReady is called either
                // way.
                if (!nativeAdLoader.isLoading) {
                    loadFinished = true
                    retryPending = true
                }
                onAdsReady()
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    // A failure also counts as finished and arms a retry for reloadNativeAd.
                    loadFinished = true
                    nativeAd = null
                    retryPending = true
                    onAdLoadFailed()
                }
            })
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .build()
        val request = AdRequest.Builder().build()
        // Kept so that reloadNativeAd can send the same request again.
        nativeAdRequest = request
        nativeAdLoader.loadAd(request)
    }

    open fun onAdLoadFailed() {}

    open fun onAdsReady() {}

    final override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Acts only after a finished load or a failure left retryPending set, which also means the
     * lateinit loader and request were already assigned.
     */
    fun reloadNativeAd() {
        if ("release".equals(BuildConfig.BUILD_TYPE)) {
            if (getPreferenceBoolean(R.string.key_premium_upgrade_purchased, false)) {
                return
            }
            if (!loadFinished || !retryPending) {
                return
            }
        } else if (getPreferenceBoolean(R.string.key_premium_upgrade_purchased, false)) {
            return
        } else {
            if (!loadFinished || !retryPending) {
                return
            }
        }
        // Cleared before loading, so a second call does nothing until a callback sets it again.
        retryPending = false
        nativeAdLoader.loadAd(nativeAdRequest)
    }

    companion object {
        const val ZERO: Int = 0
    }
}
