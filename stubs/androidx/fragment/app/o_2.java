// Bridge, not a copy: a FragmentActivity whose fragment host (mFragments) is package-private; the
// three static helpers do what FragmentActivity's own lambdas do with it, under the names the first
// commit calls: i saves the fragments' state, h attaches the host, f notes a new intent.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

public class o_2 extends FragmentActivity {
    public static Bundle i(o_2 activity) {
        activity.markFragmentsCreated();
        Bundle outState = new Bundle();
        Parcelable state = activity.mFragments.saveAllState();
        if (state != null) {
            outState.putParcelable(FRAGMENTS_TAG, state);
        }
        return outState;
    }

    public static void h(o_2 activity, Context context) {
        activity.mFragments.attachHost(null);
    }

    public static void f(o_2 activity, Intent intent) {
        activity.mFragments.noteStateNotSaved();
    }
}
