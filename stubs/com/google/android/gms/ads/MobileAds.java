// Stand-in for the Google Mobile Ads SDK entry point (an ad service, not rebuilt here): nothing
// to set up.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {}

    public static void initialize(Context context) {}
}
