// Stand-in for the Google Drive v3 service (the Drive server can't be had here): a small HTTP
// server on this machine's loopback interface that serves what the app's Drive v3 client
// (google-api-services-drive) calls, on Drive's paths under the root URL given to the client
// (Drive.Builder.setRootUrl(getRootUrl())):
//   GET    drive/v3/files              files.list: q (see DriveQuery), spaces, pageSize, pageToken
//   POST   drive/v3/files              files.create with metadata (name, mimeType, parents)
//   GET    drive/v3/files/<id>         files.get: metadata, or the content with alt=media
//   DELETE drive/v3/files/<id>         files.delete (a folder with everything under it)
//   PATCH  upload/drive/v3/files/<id>  files.update with content, by the client's resumable
//          upload: the first request (uploadType=resumable, metadata) answers with a session URL
//          in Location; PUT requests to it carry the bytes (Content-Range), 308 until complete.
// "fields" selects the fields of an answer. The client sends PATCH as POST with
// X-HTTP-Method-Override, and may gzip request bodies. Every request needs
// "Authorization: Bearer <token>": the token names the account whose files it sees (the
// GoogleAuthUtil stand-in gives "local." + base64url(account email)).
// Start: DriveStandInServer.main(port [directory]) or DriveStandInServer.start(port, directory)
// in-process (port 0 picks a free one); with a directory the files are kept there (DriveStore).
package drive.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public final class DriveStandInServer {
    private static final String FILES = "/drive/v3/files";
    private static final String UPLOAD = "/upload/drive/v3/files/";
    private static final String FILE_FIELDS = "kind,id,name,mimeType";
    private static final String LIST_FIELDS = "kind,incompleteSearch,nextPageToken,files(" + FILE_FIELDS + ")";
    private static final Pattern CONTENT_RANGE = Pattern.compile("bytes (?:(\\d+)-(\\d+)|\\*)/(\\d+|\\*)");

    /** A resumable upload in progress. */
    private static final class Upload {
        String owner;
        String fileId;
        String name;
        String mimeType;
        String fields;
        final ByteArrayOutputStream data = new ByteArrayOutputStream();
    }

    private final HttpServer server;
    private final DriveStore store;
    private final Map<String, Upload> uploads = new ConcurrentHashMap<>();
    private volatile boolean verbose;

    private DriveStandInServer(HttpServer server, DriveStore store) {
        this.server = server;
        this.store = store;
    }

    /** Starts on localhost:port (0 = a free port), keeping the files in dir, or in memory if null. */
    public static DriveStandInServer start(int port, File dir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        DriveStandInServer drive = new DriveStandInServer(server, new DriveStore(dir));
        server.createContext("/", drive::handle);
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "drive-standin");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        return drive;
    }

    /** The root URL to give the Drive client. */
    public String getRootUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: DriveStandInServer <port> [directory]");
            System.exit(2);
        }
        DriveStandInServer drive = start(Integer.parseInt(args[0]), args.length > 1 ? new File(args[1]) : null);
        drive.verbose = true;
        System.out.println("Drive stand-in: root URL " + drive.getRootUrl()
                + (args.length > 1 ? ", files in " + args[1] : ", files in memory"));
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status;
        try {
            status = serve(exchange);
        } catch (DriveError e) {
            status = send(exchange, e.code, e.toJson());
        } catch (RuntimeException e) {
            status = send(exchange, 500, new DriveError(500, "backendError", String.valueOf(e)).toJson());
        } finally {
            exchange.close();
        }
        if (verbose) System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
    }

    private int serve(HttpExchange exchange) throws IOException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !authorization.startsWith("Bearer ") || authorization.length() == 7) {
            throw new DriveError(401, "required", "Request is missing required authentication credential.");
        }
        // Any non-empty token is accepted and taken as the account's name, so a token never seen
        // before is a new, empty account; the service instead answers 401 to a token it cannot
        // verify.
        String owner = authorization.substring(7);
        String override = exchange.getRequestHeaders().getFirst("X-HTTP-Method-Override");
        String method = override != null ? override : exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = params(exchange.getRequestURI().getRawQuery());
        byte[] body = body(exchange);

        if (path.equals(FILES) && method.equals("GET")) return list(exchange, owner, params);
        if (path.equals(FILES) && method.equals("POST")) {
            JsonObject metadata = json(body);
            List<String> parents = new ArrayList<>();
            // Every listed parent is kept, whereas Drive lets a file have only one parent folder
            // and does not take a create with several.
            if (metadata.has("parents")) metadata.getAsJsonArray("parents").forEach(p -> parents.add(p.getAsString()));
            DriveStore.Item item = store.create(owner, string(metadata, "name", "Untitled"),
                    string(metadata, "mimeType", "application/octet-stream"), parents);
            return send(exchange, 200, select(item.toJson(), params.getOrDefault("fields", FILE_FIELDS)));
        }
        if (path.startsWith(FILES + "/") && method.equals("GET")) {
            String id = path.substring(FILES.length() + 1);
            if ("media".equals(params.get("alt"))) {
                byte[] content = store.content(owner, id);
                exchange.getResponseHeaders().set("Content-Type", store.get(owner, id).mimeType);
                exchange.sendResponseHeaders(200, content.length == 0 ? -1 : content.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(content);
                }
                return 200;
            }
            return send(exchange, 200, select(store.get(owner, id).toJson(), params.getOrDefault("fields", FILE_FIELDS)));
        }
        if (path.startsWith(FILES + "/") && method.equals("DELETE")) {
            store.delete(owner, path.substring(FILES.length() + 1));
            exchange.sendResponseHeaders(204, -1);
            return 204;
        }
        // Only uploadType=resumable updates are served; media and multipart uploads, and uploads
        // that create a file, which the service also takes, fall through to the 404 below here.
        if (path.startsWith(UPLOAD) && "resumable".equals(params.get("uploadType"))) {
            String id = path.substring(UPLOAD.length());
            if (params.containsKey("upload_id") && method.equals("PUT")) {
                return uploadBytes(exchange, owner, params.get("upload_id"), body);
            }
            if (method.equals("PATCH")) return startUpload(exchange, owner, id, params, json(body));
        }
        throw new DriveError(404, "notFound", "Not found: " + method + " " + path);
    }

    private int list(HttpExchange exchange, String owner, Map<String, String> params) throws IOException {
        Set<String> spaces = Set.of(params.getOrDefault("spaces", "drive").split("\\s*,\\s*"));
        List<DriveStore.Item> found = store.list(owner, spaces,
                DriveQuery.parse(params.get("q"), id -> store.resolve(owner, id)));
        // pageSize is used as given with no bound, whereas Drive accepts only values from 1 to
        // 1000; the page token is the plain index of the first item to return, unlike the
        // service's opaque token.
        int pageSize = Integer.parseInt(params.getOrDefault("pageSize", "100"));
        int from = Integer.parseInt(params.getOrDefault("pageToken", "0"));
        JsonArray files = new JsonArray();
        for (int i = from; i < Math.min(found.size(), from + pageSize); i++) files.add(found.get(i).toJson());
        JsonObject answer = new JsonObject();
        answer.addProperty("kind", "drive#fileList");
        if (from + pageSize < found.size()) answer.addProperty("nextPageToken", String.valueOf(from + pageSize));
        answer.addProperty("incompleteSearch", false);
        answer.add("files", files);
        return send(exchange, 200, select(answer, params.getOrDefault("fields", LIST_FIELDS)));
    }

    private int startUpload(HttpExchange exchange, String owner, String id, Map<String, String> params,
            JsonObject metadata) throws IOException {
        store.get(owner, id);
        Upload upload = new Upload();
        upload.owner = owner;
        upload.fileId = id;
        upload.name = string(metadata, "name", null);
        upload.mimeType = string(metadata, "mimeType", exchange.getRequestHeaders().getFirst("X-Upload-Content-Type"));
        upload.fields = params.getOrDefault("fields", FILE_FIELDS);
        String uploadId = UUID.randomUUID().toString();
        uploads.put(uploadId, upload);
        exchange.getResponseHeaders().set("Location", "http://" + exchange.getRequestHeaders().getFirst("Host")
                + UPLOAD + id + "?uploadType=resumable&upload_id=" + uploadId);
        exchange.sendResponseHeaders(200, -1);
        return 200;
    }

    private int uploadBytes(HttpExchange exchange, String owner, String uploadId, byte[] body) throws IOException {
        Upload upload = uploads.get(uploadId);
        if (upload == null || !upload.owner.equals(owner)) throw new DriveError(404, "notFound", "No upload session " + uploadId);
        String range = exchange.getRequestHeaders().getFirst("Content-Range");
        Matcher matcher = CONTENT_RANGE.matcher(range == null ? "" : range);
        if (!matcher.matches()) throw new DriveError(400, "badContent", "Bad Content-Range: " + range);
        if (matcher.group(1) != null) {
            if (Long.parseLong(matcher.group(1)) != upload.data.size()
                    || Long.parseLong(matcher.group(2)) - Long.parseLong(matcher.group(1)) + 1 != body.length) {
                throw new DriveError(400, "badContent", "Content-Range " + range + " does not follow "
                        + upload.data.size() + " bytes received");
            }
            upload.data.write(body);
        }
        if (!matcher.group(3).equals("*") && Long.parseLong(matcher.group(3)) == upload.data.size()) {
            uploads.remove(uploadId);
            DriveStore.Item item = store.write(owner, upload.fileId, upload.name, upload.mimeType, upload.data.toByteArray());
            return send(exchange, 200, select(item.toJson(), upload.fields));
        }
        if (upload.data.size() > 0) exchange.getResponseHeaders().set("Range", "bytes=0-" + (upload.data.size() - 1));
        exchange.sendResponseHeaders(308, -1);
        return 308;
    }

    /** Keeps the fields that a "fields" selection names, e.g. "nextPageToken, files(id, name)"; "*" keeps all. */
    private static JsonObject select(JsonObject json, String fields) {
        // Only the name and name(subfields) forms are understood: Drive's a/b form finds no field,
        // and unknown names are dropped here, where the service answers 400 to a selection it does
        // not know.
        if (fields.trim().equals("*")) return json;
        Map<String, String> selection = new LinkedHashMap<>();
        int depth = 0;
        int start = 0;
        for (int i = 0; i <= fields.length(); i++) {
            char c = i < fields.length() ? fields.charAt(i) : ',';
            if (c == '(') depth++;
            if (c == ')') depth--;
            if (c == ',' && depth == 0) {
                String field = fields.substring(start, i).trim();
                int open = field.indexOf('(');
                if (open < 0) selection.put(field, null);
                else selection.put(field.substring(0, open).trim(), field.substring(open + 1, field.lastIndexOf(')')));
                start = i + 1;
            }
        }
        JsonObject selected = new JsonObject();
        selection.forEach((name, subfields) -> {
            JsonElement value = json.get(name);
            if (value != null && subfields != null && value.isJsonArray()) {
                JsonArray array = new JsonArray();
                value.getAsJsonArray().forEach(element -> array.add(select(element.getAsJsonObject(), subfields)));
                value = array;
            }
            if (value != null) selected.add(name, value);
        });
        return selected;
    }

    private static int send(HttpExchange exchange, int status, JsonObject json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        return status;
    }

    private static byte[] body(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        try (InputStream body = in) {
            return body.readAllBytes();
        }
    }

    private static JsonObject json(byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8);
        try {
            return text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new DriveError(400, "parseError", "Parse Error");
        }
    }

    private static String string(JsonObject json, String name, String fallback) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : fallback;
    }

    private static Map<String, String> params(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        if (rawQuery == null) return params;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }
}
