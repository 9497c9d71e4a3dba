package androidx.activity;

import android.content.Intent;

import androidx.core.os.BuildCompat;
import androidx.core.util.Consumer;

/**
 * Kind 0 reads the enabled state only when BuildCompat.isAtLeastT() and ignores the value. Other
 * kinds pass the value on as an Intent, so a value of another type throws ClassCastException.
 */
public final class ValueConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public ValueConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0: {
                OnBackPressedDispatcher onBackPressedDispatcher = (OnBackPressedDispatcher) target;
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
                androidx.fragment.app.FragmentActivityBridge.noteStateNotSaved((androidx.fragment.app.FragmentActivityBridge) target, (Intent) value);
                return;
        }
    }
}
