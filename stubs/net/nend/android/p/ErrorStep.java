// Stand-in for the nend ad SDK (an ad service, not served and not rebuilt here): an internal
// promise step of the SDK; it passes the error on as it is.
package net.nend.android.p;

public final class ErrorStep {
    public static Object passOn(Throwable error) {
        return error;
    }
}
