// Stand-in for the Firebase app (Firebase is not in the build): its name and context. An app here
// is never deleted, so checkNotDeleted passes.
package platform;

import android.content.Context;

public final class App {
    public final Context context;
    private final String name;

    public App(Context context, String name) {
        this.context = context.getApplicationContext();
        this.name = name;
    }

    public void checkNotDeleted() {
    }

    /** The key under which the app's data is kept. */
    public String getPersistenceKey() {
        return name + "+" + context.getPackageName();
    }
}
