package androidx.activity;

import androidx.activity.result.ActivityResultCallback;

import app.result.contract.ResultContract;

/**
 * Delivers a contract result to the callback registered for its request code.
 */
public final class g_2 implements Runnable {
    public final ComponentActivity$b c;
    public final int a;
    public final ResultContract.ContractResult b;

    public g_2(ComponentActivity$b componentActivity$b, int requestCode, ResultContract.ContractResult contractResult) {
        c = componentActivity$b;
        a = requestCode;
        b = contractResult;
    }

    @Override
    public final void run() {
        androidx.activity.result.f_2 registry = c;
        int requestCode = a;
        Object value = b.value;
        // A request code with no key drops the result.
        String key = (String) registry.b.get(requestCode);
        if (key != null) {
            androidx.activity.result.f_2.a_2 holder = (androidx.activity.result.f_2.a_2) registry.f.get(key);
            if (holder != null) {
                ActivityResultCallback callback = holder.a;
                if (callback != null) {
                    // Removing the key from e lets the callback receive the result at most once.
                    // If the key is already gone, the result is dropped even though a callback
                    // exists.
                    if (registry.e.remove(key)) {
                        callback.onActivityResult(value);
                    }
                    return;
                }
            }
            // no active callback: keep the result until one is registered
            registry.h.remove(key);
            // Replaces any result stored earlier under the same key.
            registry.g.put(key, value);
        }
    }
}
