// Bridge, not a copy: a SavedStateHandle hands its saved-state provider out through a
// package-private method; saveState(...) saves the handle's state through it.
package androidx.lifecycle;

import android.os.Bundle;

public final class SavedStateHandleBridge {
    private final SavedStateHandle handle;

    public SavedStateHandleBridge(SavedStateHandle handle) {
        this.handle = handle;
    }

    public static Bundle saveState(SavedStateHandleBridge provider) {
        return provider.handle.savedStateProvider().saveState();
    }
}
