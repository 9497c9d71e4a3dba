// Stand-in for datatransport's event store (its own helpers are package-private in the library):
// the default payload encoding, an event's metadata pair, and running an operation on a cursor that
// is closed afterwards.
package store;

import android.database.Cursor;

import java.util.Objects;

import com.google.android.datatransport.Encoding;

public final class EventStore {
    public static final Encoding DEFAULT_ENCODING = Encoding.of("proto");

    private EventStore() {
    }

    public interface Operation {
        Object apply(Object value);
    }

    public static Object withCursor(Cursor cursor, Operation operation) {
        try {
            return operation.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** One metadata entry of an event context: a key and its value. */
    public static final class Metadata {
        public final String key;
        public final String value;

        public Metadata(String key, String value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Metadata && Objects.equals(key, ((Metadata) other).key)
                    && Objects.equals(value, ((Metadata) other).value);
        }

        @Override
        public int hashCode() {
            return Objects.hash(key, value);
        }
    }
}
