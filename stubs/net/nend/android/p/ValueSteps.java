// Stand-in for the nend ad SDK (an ad service, not served and not rebuilt here): internal
// promise steps of the SDK; each passes its value on as it is.
package net.nend.android.p;

import net.nend.android.i.SdkValue;
import net.nend.android.q.PromiseValue;

public final class ValueSteps {
    public static Object passValue(SdkValue value) {
        return value;
    }

    public static Object passError(Throwable error) {
        return error;
    }

    public static Object passResult(PromiseValue value) {
        return value;
    }
}
