// Bridge, not a copy: a SavedStateHandle hands its saved-state provider out through a
// package-private method; a(...) saves the handle's state through it.
package androidx.lifecycle;

import android.os.Bundle;

public final class a0_2 {
    private final SavedStateHandle handle;

    public a0_2(SavedStateHandle handle) {
        this.handle = handle;
    }

    public static Bundle a(a0_2 provider) {
        return provider.handle.savedStateProvider().saveState();
    }
}
