// Stand-in for the Google Mobile Ads SDK's internal logger (an ad service, not rebuilt here): an
// error line under the given tag.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzdw {
    private zzdw() {
    }

    public static void zze(String tag, String message) {
        Log.e(tag, message);
    }
}
