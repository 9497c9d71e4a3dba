// Stand-in for the state of an activity-result registry (ActivityResultRegistry keeps it in private
// and package-private fields under other names): which key a request code has, the launched keys,
// the callback registered per key, and the results waiting for a callback.
package androidx.activity.result;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class ActivityResultRegistryState {
    public final Map<Integer, String> rcToKey = new HashMap<>();
    public final ArrayList<String> launchedKeys = new ArrayList<>();
    public final Map<String, CallbackHolder> keyToCallback = new HashMap<>();
    public final Map<String, Object> parsedPendingResults = new HashMap<>();
    public final Bundle pendingResults = new Bundle();

    /** The callback registered for one key. */
    public static final class CallbackHolder {
        public ActivityResultCallback callback;
    }
}
