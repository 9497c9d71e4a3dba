package androidx.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Kind 0 restores the activity's result registry from its saved state. Any other kind needs the
 * activity to be a FragmentActivityBridge, or it throws ClassCastException.
 */
public final class ContextReadyListener implements OnContextAvailableListener {
    public final int kind;
    public final ComponentActivity activity;

    public ContextReadyListener(ComponentActivity componentActivity, int kind) {
        this.kind = kind;
        activity = componentActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch (kind) {
            case 0: {
                Bundle savedState = activity.getSavedStateRegistry().consumeRestoredStateForKey("android:support:activity-result");
                if (savedState != null) {
                    activity.getActivityResultRegistry().onRestoreInstanceState(savedState);
                }
                return;
            }
            default:
                androidx.fragment.app.FragmentActivityBridge.attachHost((androidx.fragment.app.FragmentActivityBridge) activity, context);
                return;
        }
    }
}
