// Stand-in for the nend ad SDK (an ad service, not served and not rebuilt here): the SDK's
// internal two-value callback.
package net.nend.android.q;

public interface b_2 {
    void a(Object first, Object second);
}
