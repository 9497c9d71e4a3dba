package androidx.activity;

import android.os.Bundle;

import androidx.fragment.app.y;
import androidx.lifecycle.a0_2;

import androidx.savedstate.SavedStateRegistry;

/**
 * Saved-state provider chosen by kind; 3 and every other unmatched kind use a0_2.
 */
public final class c_2 implements SavedStateRegistry.SavedStateProvider {
    public final int a;
    public final Object b;

    public c_2(Object target, int kind) {
        a = kind;
        b = target;
    }

    @Override
    public final Bundle saveState() {
        switch (a) {
            case 0: {
                Bundle outState = new Bundle();
                ((ComponentActivity) b).getActivityResultRegistry().onSaveInstanceState(outState);
                return outState;
            }
            case 1:
                return androidx.fragment.app.o_2.i((androidx.fragment.app.o_2) b);
            case 2:
                return ((y) b).S();
            default:
                return a0_2.a((a0_2) b);
        }
    }
}
