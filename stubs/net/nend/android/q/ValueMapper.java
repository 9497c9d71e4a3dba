// Stand-in for the nend ad SDK (an ad service, not served and not rebuilt here): the SDK's
// internal value mapping (a promise step).
package net.nend.android.q;

public interface ValueMapper {
    Object map(Object value);
}
