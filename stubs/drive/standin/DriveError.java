// An error answer of the Drive stand-in server (see DriveStandInServer), in the JSON form that
// the Google API client turns into a GoogleJsonResponseException.
package drive.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class DriveError extends RuntimeException {
    final int code;
    final String reason;

    DriveError(int code, String reason, String message) {
        super(message);
        this.code = code;
        this.reason = reason;
    }

    JsonObject toJson() {
        JsonObject detail = new JsonObject();
        detail.addProperty("domain", "global");
        detail.addProperty("reason", reason);
        detail.addProperty("message", getMessage());
        JsonArray errors = new JsonArray();
        errors.add(detail);
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", getMessage());
        error.add("errors", errors);
        JsonObject json = new JsonObject();
        json.add("error", error);
        return json;
    }
}
