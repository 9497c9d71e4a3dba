// Stand-in for the nend ad SDK (an ad service, not served and not rebuilt here): the native ad
// client; only its callback type.
package net.nend.android;

public class NendAdNativeClient {
    public interface Callback {
    }
}
