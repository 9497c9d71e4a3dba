// Stand-in for the nend ad SDK (an ad service, not served and not rebuilt here): an internal
// step of the native ad client, run on the main thread; there is no client here, so it does nothing.
package net.nend.android.l;

import net.nend.android.NendAdNativeClient;

public final class NativeClientTask {
    public static void run(NendAdNativeClient.Callback callback) {
    }
}
