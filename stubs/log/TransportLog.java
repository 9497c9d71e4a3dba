// Stand-in for datatransport's logging helper (its tag helper is private in the library): a log tag
// per component and debug lines written only when that tag is loggable.
package log;

import android.util.Log;

public final class TransportLog {
    private TransportLog() {
    }

    /** "Transport." and the component name, cut to the 23 characters a log tag may have. */
    public static String getTag(String name) {
        String tag = "Transport." + name;
        return tag.length() > 23 ? tag.substring(0, 23) : tag;
    }

    public static void debug(String name, String format, Object arg) {
        String tag = getTag(name);
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(format, arg));
        }
    }
}
