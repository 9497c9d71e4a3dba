// Stand-in for Firebase Installations' entry store (Firebase is not in the build): keeps one app's
// installation entry in a private preferences file.
package persistence;

import android.content.Context;
import android.content.SharedPreferences;

public final class EntryStore {
    private final SharedPreferences preferences;

    public EntryStore(Context context, String persistenceKey) {
        preferences = context.getSharedPreferences("installation_entry." + persistenceKey, Context.MODE_PRIVATE);
    }

    public InstallationEntry read() {
        return new InstallationEntry(preferences.getString("id", null), preferences.getInt("status", 0));
    }

    public void write(InstallationEntry entry) {
        preferences.edit().putString("id", entry.id).putInt("status", entry.status).commit();
    }
}
