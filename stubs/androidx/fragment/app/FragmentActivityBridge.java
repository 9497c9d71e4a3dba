// Bridge, not a copy: a FragmentActivity whose fragment host (mFragments) is package-private; the
// three static helpers do what FragmentActivity's own lambdas do with it: save the fragments' state,
// attach the host, note a new intent.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

public class FragmentActivityBridge extends FragmentActivity {
    public static Bundle saveFragmentsState(FragmentActivityBridge activity) {
        activity.markFragmentsCreated();
        Bundle outState = new Bundle();
        Parcelable state = activity.mFragments.saveAllState();
        if (state != null) {
            outState.putParcelable(FRAGMENTS_TAG, state);
        }
        return outState;
    }

    public static void attachHost(FragmentActivityBridge activity, Context context) {
        activity.mFragments.attachHost(null);
    }

    public static void noteStateNotSaved(FragmentActivityBridge activity, Intent intent) {
        activity.mFragments.noteStateNotSaved();
    }
}
