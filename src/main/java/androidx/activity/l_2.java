package androidx.activity;

import android.content.Intent;

import androidx.core.os.BuildCompat;
import androidx.core.util.Consumer;

/**
 * Kind 0 reads the enabled state only when BuildCompat.isAtLeastT() and ignores the value. Other
 * kinds pass the value on as an Intent, so a value of another type throws ClassCastException.
 */
public final class l_2 implements Consumer {
    public final int a;
    public final Object b;

    public l_2(Object target, int kind) {
        a = kind;
        b = target;
    }

    @Override
    public final void accept(Object value) {
        switch (a) {
            case 0: {
                OnBackPressedDispatcher onBackPressedDispatcher = (OnBackPressedDispatcher) b;
                onBackPressedDispatcher.getClass();
                if (BuildCompat.isAtLeastT()) {
                    // activity 1.3.1 has no system back callback to register or unregister; the
                    // state it would follow is whether any callback is enabled.
                    onBackPressedDispatcher.hasEnabledCallbacks();
                    return;
                }
                return;
            }
            default:
                androidx.fragment.app.o_2.f((androidx.fragment.app.o_2) b, (Intent) value);
                return;
        }
    }
}
