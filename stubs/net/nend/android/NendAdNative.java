// Stand-in for the nend ad SDK (an ad service, not served and not rebuilt here): a native ad; only
// the load callback type that the SDK's internal plumbing names.
package net.nend.android;

public class NendAdNative {
    public interface Callback {
    }
}
