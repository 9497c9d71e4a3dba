// Stand-in for the nend ad SDK (an ad service, not served and not rebuilt here): internal
// promise steps of the SDK; each passes its value on as it is.
package net.nend.android.p;

import net.nend.android.q.n_2;

public final class d {
    public static Object e(net.nend.android.i.b_2 value) {
        return value;
    }

    public static Object h(Throwable error) {
        return error;
    }

    public static Object g(n_2 value) {
        return value;
    }
}
