// Stand-in for datatransport's parsed upload response (datatransport is not in the build): reads
// the JSON reply's nextRequestWaitMillis (a number or a numeric string; 0 when absent).
package response;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.Reader;

public final class ServerResponse {
    public final long nextRequestWaitMillis;

    private ServerResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    public static ServerResponse parse(Reader reader) throws IOException {
        long waitMillis = 0;
        JsonReader json = new JsonReader(reader);
        json.beginObject();
        while (json.hasNext()) {
            if (json.nextName().equals("nextRequestWaitMillis") && json.peek() != JsonToken.NULL) {
                waitMillis = json.peek() == JsonToken.STRING ? Long.parseLong(json.nextString()) : json.nextLong();
            } else {
                json.skipValue();
            }
        }
        json.endObject();
        return new ServerResponse(waitMillis);
    }
}
