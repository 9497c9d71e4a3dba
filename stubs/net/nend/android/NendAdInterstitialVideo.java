// Stand-in for the nend ad SDK (an ad service, not served and not rebuilt here): an interstitial
// video ad; mapFailure(...) is its internal failure mapping, which passes the error on as it is.
package net.nend.android;

public class NendAdInterstitialVideo {
    public static Object mapFailure(Throwable error) {
        return error;
    }
}
