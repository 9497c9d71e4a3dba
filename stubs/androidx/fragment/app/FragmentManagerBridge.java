// Bridge, not a copy: a FragmentManager whose state save (saveAllState) is package-private;
// saveAllStateToBundle() returns that state in a Bundle, under the key FragmentActivity saves it with.
package androidx.fragment.app;

import android.os.Bundle;
import android.os.Parcelable;

public class FragmentManagerBridge extends FragmentManager {
    public Bundle saveAllStateToBundle() {
        Bundle outState = new Bundle();
        Parcelable state = saveAllState();
        if (state != null) {
            outState.putParcelable(FragmentActivity.FRAGMENTS_TAG, state);
        }
        return outState;
    }
}
