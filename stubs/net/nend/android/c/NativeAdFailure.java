// Stand-in for the nend ad SDK (an ad service, not served and not rebuilt here): the SDK's
// internal failure report to a native ad callback, which has nothing to tell here.
package net.nend.android.c;

import net.nend.android.NendAdNative;

public final class NativeAdFailure {
    public static void report(NendAdNative.Callback callback, Throwable error) {
    }
}
