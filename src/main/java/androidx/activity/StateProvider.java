/*
 * Supplies a saved-state Bundle, with kind choosing how target is cast and which save call runs. A
 * target whose type differs from what its kind expects makes saveState throw ClassCastException.
 */
package androidx.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManagerBridge;
import androidx.lifecycle.SavedStateHandleBridge;

import androidx.savedstate.SavedStateRegistry;

/**
 * Saved-state provider chosen by kind; 3 and every other unmatched kind use SavedStateHandleBridge.
 */
public final class StateProvider implements SavedStateRegistry.SavedStateProvider {
    public final int kind;
    public final Object target;

    public StateProvider(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Bundle saveState() {
        switch (kind) {
            case 0: {
                // A new Bundle is made on each call, and the result registry writes its state into
                // it before it is returned.
                Bundle outState = new Bundle();
                ((ComponentActivity) target).getActivityResultRegistry().onSaveInstanceState(outState);
                return outState;
            }
            case 1:
                return androidx.fragment.app.FragmentActivityBridge.saveFragmentsState((androidx.fragment.app.FragmentActivityBridge) target);
            case 2:
                return ((FragmentManagerBridge) target).saveAllStateToBundle();
            default:
                return SavedStateHandleBridge.saveState((SavedStateHandleBridge) target);
        }
    }
}
