// Stand-in for the nend ad SDK (an ad service, not served and not rebuilt here): the SDK's
// internal two-value callback.
package net.nend.android.q;

public interface BiValueCallback {
    void onValues(Object first, Object second);
}
