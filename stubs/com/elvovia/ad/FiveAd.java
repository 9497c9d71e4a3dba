// Stand-in for the FiveAd SDK entry point (an ad service, not rebuilt here): nothing to set up.
package com.elvovia.ad;

import android.content.Context;

public final class FiveAd {
    private FiveAd() {}

    public static void initialize(Context context, FiveAdConfig config) {}
}
