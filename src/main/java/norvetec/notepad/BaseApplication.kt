/*
 * Initializes ad services as the application is created: after the superclass setup, it starts the
 * FiveAd SDK with test mode off, then Mobile Ads, then an app-open ad manager for the launch ad
 * unit.
 */
package norvetec.notepad

import com.elvovia.ad.FiveAd
import com.elvovia.ad.FiveAdConfig
import com.google.android.gms.ads.MobileAds
import norvetec.utils.ads.AppOpenManager
import app.main.ThemeApplication

class BaseApplication: ThemeApplication() {

    override fun onCreate() {

        // Super
        super.onCreate()

        // FiveAd SDK
        val config = FiveAdConfig("YOUR_FIVE_AD_APP_ID")
        config.isTest = false
        FiveAd.initialize(this, config)

        // Ad Mob SDK
        MobileAds.initialize(this)

        // App Open Ad
        val appOpenAdId = getString(R.string.ad_mob_ad_unit_id_app_launch)
        AppOpenManager(this, appOpenAdId)
    }
}
