package app.main

import android.annotation.SuppressLint
import androidx.activity.o_2
import androidx.appcompat.app.AppCompatActivity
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

    private lateinit var nativeAdLoader: AdLoader
    private lateinit var nativeAdRequest: AdRequest
    private var nativeAd: NativeAd? = null
    private var loadFailed: Boolean = false
    private var retryPending: Boolean = false

    /**
     * Returns null when the key_premium_upgrade_purchased check (default false) is true. Both
     * build-type branches apply the same rule.
     */
    fun getNativeAd(): NativeAd? {
        if ("release".equals(BuildConfig.BUILD_TYPE)) {
            if (!o_2.s(this, R.string.key_premium_upgrade_purchased, false)) {
                val z = loadFailed
                if (!z || (if (!z || null != nativeAd) false else true)) {
                } else {
                    return nativeAd
                }
            }
            return null
        } else {
            if (o_2.s(this, R.string.key_premium_upgrade_purchased, false)) return null
            return if (!loadFailed || nativeAd == null) null else nativeAd
        }
    }

    /**
     * Builds a fresh loader on each call and keeps it with its request, so reloadNativeAd repeats
     * the latest load.
     */
    fun loadNativeAd(adUnitStringId: Int) {
        if ("release".equals(BuildConfig.BUILD_TYPE)) {
            if (o_2.s(this, R.string.key_premium_upgrade_purchased, false)) {
                return
            }
        } else if (o_2.s(this, R.string.key_premium_upgrade_purchased, false)) {
            return
        }
        val unitId = getString(adUnitStringId)
        nativeAdLoader = AdLoader.Builder(this, unitId)
            .forNativeAd { ad ->
                nativeAd = ad
                // nativeAd is assigned before onAdsReady runs.
                onAdsReady()
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    // A failure drops any earlier ad and arms one retry for reloadNativeAd.
                    loadFailed = true
                    nativeAd = null
                    retryPending = true
                    onAdLoadFailed()
                }
            })
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .build()
        val request = AdRequest.Builder().build()
        nativeAdRequest = request
        nativeAdLoader.loadAd(request)
    }

    open fun onAdLoadFailed() {}

    open fun onAdsReady() {}

    /**
     * Final, so subclasses cannot override onPause.
     */
    final override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Acts only after a failure left retryPending set, which also means the lateinit loader and
     * request were already assigned.
     */
    fun reloadNativeAd() {
        if ("release".equals(BuildConfig.BUILD_TYPE)) {
            if (o_2.s(this, R.string.key_premium_upgrade_purchased, false)) {
                return
            }
            if (!loadFailed || !retryPending) {
                return
            }
        } else if (o_2.s(this, R.string.key_premium_upgrade_purchased, false)) {
            return
        } else {
            if (!loadFailed || !retryPending) {
                return
            }
        }
        // Cleared before loading, so repeated calls send at most one request per failure.
        retryPending = false
        nativeAdLoader.loadAd(nativeAdRequest)
    }

    companion object {
        const val ZERO: Int = 0
    }
}
