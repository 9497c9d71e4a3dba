package androidx.activity;

import androidx.activity.result.ActivityResultCallback;

import app.result.contract.ResultContract;

/**
 * Delivers a contract result to the callback registered for its request code.
 */
public final class SynchronousResultDispatch implements Runnable {
    public final ComponentActivity$b registry;
    public final int requestCode;
    public final ResultContract.ContractResult result;

    public SynchronousResultDispatch(ComponentActivity$b componentActivity$b, int code, ResultContract.ContractResult contractResult) {
        registry = componentActivity$b;
        requestCode = code;
        result = contractResult;
    }

    @Override
    public final void run() {
        Object value = result.value;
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
