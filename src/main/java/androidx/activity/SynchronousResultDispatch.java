package androidx.activity;

import androidx.activity.result.ActivityResultCallback;

import app.result.contract.ResultContract;

/**
 * Delivers a contract result to the callback registered for its request code.
 */
public final class SynchronousResultDispatch implements Runnable {
    public final ComponentActivityResultRegistry registry;
    public final int requestCode;
    public final ResultContract.ContractResult result;

    public SynchronousResultDispatch(ComponentActivityResultRegistry resultRegistry, int code, ResultContract.ContractResult contractResult) {
        registry = resultRegistry;
        requestCode = code;
        result = contractResult;
    }

    @Override
    public final void run() {
        Object value = result.value;
        // A request code with no key drops the result.
        String key = (String) registry.rcToKey.get(requestCode);
        if (key != null) {
            androidx.activity.result.ActivityResultRegistryState.CallbackHolder holder = (androidx.activity.result.ActivityResultRegistryState.CallbackHolder) registry.keyToCallback.get(key);
            if (holder != null) {
                ActivityResultCallback callback = holder.callback;
                if (callback != null) {
                    // Removing the key from launchedKeys lets the callback receive the result at most once.
                    // If the key is already gone, the result is dropped even though a callback
                    // exists.
                    if (registry.launchedKeys.remove(key)) {
                        callback.onActivityResult(value);
                    }
                    return;
                }
            }
            // no active callback: keep the result until one is registered
            registry.pendingResults.remove(key);
            // Replaces any result stored earlier under the same key.
            registry.parsedPendingResults.put(key, value);
        }
    }
}
