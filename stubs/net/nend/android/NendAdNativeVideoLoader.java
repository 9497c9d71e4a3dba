// Stand-in for the nend ad SDK (an ad service, not served and not rebuilt here): the native
// video loader; reportFailure(...) is its internal failure report, which has no listener here.
package net.nend.android;

public class NendAdNativeVideoLoader {
    public static void reportFailure(String key, Throwable error) {
    }
}
