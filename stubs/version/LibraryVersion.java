// Stand-in for Firebase's library-version component (Firebase is not in the build): only the
// extractor that reads a version value from the app's context.
package version;

import android.content.Context;

public final class LibraryVersion {
    private LibraryVersion() {
    }

    public interface Extractor {
        String extract(Context context);
    }
}
