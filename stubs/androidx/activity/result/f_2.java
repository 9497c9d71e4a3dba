// Stand-in for the state of an activity-result registry (ActivityResultRegistry keeps it in private
// and package-private fields under other names): which key a request code has, the launched keys,
// the callback registered per key, and the results waiting for a callback.
package androidx.activity.result;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class f_2 {
    public final Map<Integer, String> b = new HashMap<>();
    public final ArrayList<String> e = new ArrayList<>();
    public final Map<String, a_2> f = new HashMap<>();
    public final Map<String, Object> g = new HashMap<>();
    public final Bundle h = new Bundle();

    /** The callback registered for one key. */
    public static final class a_2 {
        public ActivityResultCallback a;
    }
}
