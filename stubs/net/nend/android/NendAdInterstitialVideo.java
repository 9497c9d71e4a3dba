// Stand-in for the nend ad SDK (an ad service, not served and not rebuilt here): an interstitial
// video ad; g(...) is its internal failure mapping, which passes the error on as it is.
package net.nend.android;

public class NendAdInterstitialVideo {
    public static Object g(Throwable error) {
        return error;
    }
}
