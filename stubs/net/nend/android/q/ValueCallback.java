// Stand-in for the nend ad SDK (an ad service, not served and not rebuilt here): the SDK's
// internal one-value callback.
package net.nend.android.q;

public interface ValueCallback {
    void onValue(Object value);
}
