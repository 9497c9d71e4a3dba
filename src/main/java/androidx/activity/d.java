package androidx.activity;

import android.content.Context;

import contextaware.ContextListener;

/**
 * Kind 0 forwards to ComponentActivity.d. Any other kind needs b to be an o_2, or it throws
 * ClassCastException.
 */
public final class d implements ContextListener {
    public final int a;
    public final ComponentActivity b;

    public d(ComponentActivity componentActivity, int kind) {
        a = kind;
        b = componentActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch (a) {
            case 0:
                ComponentActivity.d(b, context);
                return;
            default:
                androidx.fragment.app.o_2.h((androidx.fragment.app.o_2) b, context);
                return;
        }
    }
}
