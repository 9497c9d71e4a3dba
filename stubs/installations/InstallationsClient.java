// Stand-in for Firebase Installations' client (Firebase is not in the build): the app it serves,
// the store of its installation entry, an executor for refreshes, and the last entry it has seen.
// androidx.activity.TaskRunnable kind 6 gives an entry an id under the cross-process lock.
package installations;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.util.UUID;
import java.util.concurrent.Executor;

import persistence.EntryStore;
import persistence.InstallationEntry;
import platform.App;

public final class InstallationsClient {
    public static final Object lock = new Object();

    public final App app;
    public final EntryStore store;
    public final Executor executor;
    private volatile InstallationEntry cached;

    public InstallationsClient(App app, EntryStore store, Executor executor) {
        this.app = app;
        this.store = store;
        this.executor = executor;
    }

    /** A new random installation id: 16 random bytes, URL-safe Base64 without padding. */
    public String createId(InstallationEntry entry) {
        UUID uuid = UUID.randomUUID();
        ByteBuffer bytes = ByteBuffer.allocate(16);
        bytes.putLong(uuid.getMostSignificantBits());
        bytes.putLong(uuid.getLeastSignificantBits());
        return Base64.encodeToString(bytes.array(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    public void updateCache(InstallationEntry entry) {
        cached = entry;
    }
}
