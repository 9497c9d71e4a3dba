// Stand-in for datatransport's event store (datatransport is not in the build; its own helpers are
// package-private): the default payload encoding, an event's metadata pair, and running an
// operation on a cursor that is closed afterwards.
package store;

import android.database.Cursor;

import java.util.Objects;

import transport.PayloadEncoding;

public final class EventStore {
    public static final PayloadEncoding DEFAULT_ENCODING = new PayloadEncoding("proto");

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
