package androidx.activity;

import android.os.Bundle;

import androidx.fragment.app.y;
import androidx.lifecycle.a0_2;

import androidx.savedstate.SavedStateRegistry;

/**
 * Saved-state provider chosen by kind; 3 and every other unmatched kind use a0_2.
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
                Bundle outState = new Bundle();
                ((ComponentActivity) target).getActivityResultRegistry().onSaveInstanceState(outState);
                return outState;
            }
            case 1:
                return androidx.fragment.app.o_2.i((androidx.fragment.app.o_2) target);
            case 2:
                return ((y) target).S();
            default:
                return a0_2.a((a0_2) target);
        }
    }
}
