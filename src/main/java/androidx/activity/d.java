package androidx.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Kind 0 restores the activity's result registry from its saved state. Any other kind needs b to
 * be an o_2, or it throws ClassCastException.
 */
public final class d implements OnContextAvailableListener {
    public final int a;
    public final ComponentActivity b;

    public d(ComponentActivity componentActivity, int kind) {
        a = kind;
        b = componentActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch (a) {
            case 0: {
                Bundle savedState = b.getSavedStateRegistry().consumeRestoredStateForKey("android:support:activity-result");
                if (savedState != null) {
                    b.getActivityResultRegistry().onRestoreInstanceState(savedState);
                }
                return;
            }
            default:
                androidx.fragment.app.o_2.h((androidx.fragment.app.o_2) b, context);
                return;
        }
    }
}
