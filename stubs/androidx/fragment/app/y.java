// Bridge, not a copy: a FragmentManager whose state save (saveAllState) is package-private; S()
// returns that state in a Bundle, under the key FragmentActivity saves it with.
package androidx.fragment.app;

import android.os.Bundle;
import android.os.Parcelable;

public class y extends FragmentManager {
    public Bundle S() {
        Bundle outState = new Bundle();
        Parcelable state = saveAllState();
        if (state != null) {
            outState.putParcelable(FragmentActivity.FRAGMENTS_TAG, state);
        }
        return outState;
    }
}
