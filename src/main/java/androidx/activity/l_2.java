package androidx.activity;

import android.content.Intent;

import callbacks.ValueConsumer;

import compat.SdkCheck;

/**
 * Kind 0 calls c() only when SdkCheck.isSupported() and ignores the value. Other kinds pass the
 * value on as an Intent, so a value of another type throws ClassCastException.
 */
public final class l_2 implements ValueConsumer {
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
                if (SdkCheck.isSupported()) {
                    onBackPressedDispatcher.c();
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
