/*
 * Keeps at most one app-open ad loaded and shows it when the app comes back to the foreground. It
 * registers itself for activity lifecycle callbacks and starts a load as soon as it is
 * constructed; a count of started activities detects the step from none to one. After an ad is
 * dismissed the held ad is dropped and another load begins, and a show attempt with no ad ready
 * also starts a load.
 */
package norvetec.utils.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * Loads an app-open ad and shows it each time the app comes to the foreground.
 */
class AppOpenManager(
    private val application: Application,
    private val adUnitId: String,
) : Application.ActivityLifecycleCallbacks {

    private var appOpenAd: AppOpenAd? = null
    private var isLoading = false
    private var isShowingAd = false
    private var startedActivities = 0
    private var stoppedForRecreation = false

    init {
        application.registerActivityLifecycleCallbacks(this)
        fetchAd()
    }

    private fun fetchAd() {
        // A load in flight or an ad already held stops a second request, so at most one ad is held
        // at a time.
        if (isLoading || appOpenAd != null) return
        isLoading = true
        AppOpenAd.load(application, adUnitId, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                isLoading = false
                appOpenAd = ad
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                // A failure only clears the flag; the next show attempt retries the load.
                isLoading = false
            }
        })
    }

    private fun showAdIfAvailable(activity: Activity) {
        val ad = appOpenAd
        // While an ad is on screen, a further start does not show it a second time.
        if (isShowingAd || ad == null) {
            fetchAd()
            return
        }
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                isShowingAd = true
            }

            override fun onAdDismissedFullScreenContent() {
                isShowingAd = false
                appOpenAd = null
                fetchAd()
            }
        })
        ad.show(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        // Coming to the foreground: the first activity started, unless it replaces one being recreated.
        if (startedActivities++ == 0 && !stoppedForRecreation) showAdIfAvailable(activity)
        // Cleared after every start, so a recreation mark applies only to the start that directly
        // follows it.
        stoppedForRecreation = false
    }

    override fun onActivityStopped(activity: Activity) {
        // Example: on rotation the activity stops (count 1 to 0, mark set) and its new instance
        // starts (count 0 to 1), and the mark keeps that start from showing an ad.
        startedActivities--
        stoppedForRecreation = activity.isChangingConfigurations
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
