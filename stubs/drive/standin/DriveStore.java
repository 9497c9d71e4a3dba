// Stand-in for Google Drive's storage (part of the Drive stand-in server, see DriveStandInServer):
// the files and folders of each account, kept in memory, and also in a directory when one is
// given (state.json for the metadata, content/<id> for each file's bytes), so that they outlast a
// run. Each account (bearer token) has its own "root" (My Drive, space "drive") and
// "appDataFolder" (space "appDataFolder"); these aliases stand for their ids. A file lives in the
// space of its parent. Deleting a folder deletes everything under it.
package drive.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class DriveStore {
    static final String FOLDER = "application/vnd.google-apps.folder";
    private static final Map<String, String> ROOT_SPACES = Map.of("root", "drive", "appDataFolder", "appDataFolder");

    static final class Item {
        String id;
        String owner;
        String name;
        String mimeType;
        List<String> parents;
        String space;
        long createdTime;
        long modifiedTime;
        Long size;

        JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("kind", "drive#file");
            json.addProperty("id", id);
            json.addProperty("name", name);
            json.addProperty("mimeType", mimeType);
            JsonArray parentIds = new JsonArray();
            parents.forEach(parentIds::add);
            json.add("parents", parentIds);
            JsonArray spaces = new JsonArray();
            spaces.add(space);
            json.add("spaces", spaces);
            // Instant.toString prints no fraction when the milliseconds are zero, while Drive
            // always writes three digits of milliseconds in its timestamps.
            json.addProperty("createdTime", Instant.ofEpochMilli(createdTime).toString());
            json.addProperty("modifiedTime", Instant.ofEpochMilli(modifiedTime).toString());
            if (size != null) json.addProperty("size", String.valueOf(size));
            return json;
        }
    }

    /** What state.json holds: each account's root ids by alias, and every item. */
    private static final class State {
        Map<String, Map<String, String>> roots = new HashMap<>();
        List<Item> files = new ArrayList<>();
    }

    private final File dir;
    private final Gson gson = new GsonBuilder().setPrettyPrinting().create();
    private final SecureRandom random = new SecureRandom();
    private final State state;
    private final Map<String, Item> items = new LinkedHashMap<>();
    private final Map<String, byte[]> contents = new HashMap<>();

    DriveStore(File dir) throws IOException {
        this.dir = dir;
        File stateFile = dir == null ? null : new File(dir, "state.json");
        if (stateFile != null && stateFile.exists()) {
            state = gson.fromJson(Files.readString(stateFile.toPath(), StandardCharsets.UTF_8), State.class);
            for (Item item : state.files) {
                items.put(item.id, item);
                File content = contentFile(item.id);
                if (content.exists()) contents.put(item.id, Files.readAllBytes(content.toPath()));
            }
        } else {
            state = new State();
        }
    }

    /** The id that an alias ("root", "appDataFolder") stands for in this account, or the id itself. */
    synchronized String resolve(String owner, String id) {
        if (!ROOT_SPACES.containsKey(id)) return id;
        Map<String, String> roots = state.roots.computeIfAbsent(owner, o -> new HashMap<>());
        String rootId = roots.get(id);
        if (rootId == null) {
            roots.put(id, rootId = newId());
            save();
        }
        return rootId;
    }

    synchronized Item create(String owner, String name, String mimeType, List<String> parentIds) {
        List<String> parents = new ArrayList<>();
        String space = null;
        for (String parentId : parentIds.isEmpty() ? List.of("root") : parentIds) {
            String id = resolve(owner, parentId);
            String parentSpace = spaceOfFolder(owner, id);
            if (parentSpace == null) throw new DriveError(404, "notFound", "File not found: " + parentId + ".");
            if (space == null) space = parentSpace;
            parents.add(id);
        }
        Item item = new Item();
        item.id = newId();
        item.owner = owner;
        item.name = name;
        item.mimeType = mimeType;
        item.parents = parents;
        item.space = space;
        item.createdTime = item.modifiedTime = System.currentTimeMillis();
        if (!FOLDER.equals(mimeType)) item.size = 0L;
        items.put(item.id, item);
        save();
        return item;
    }

    synchronized List<Item> list(String owner, Set<String> spaces, Predicate<Item> query) {
        List<Item> found = new ArrayList<>();
        for (Item item : items.values()) {
            if (item.owner.equals(owner) && spaces.contains(item.space) && query.test(item)) found.add(item);
        }
        return found;
    }

    synchronized Item get(String owner, String id) {
        // The aliases "root" and "appDataFolder" resolve to ids that have no Item, so files.get on
        // them answers 404 here, while Drive returns the folder's metadata for these aliases.
        Item item = items.get(resolve(owner, id));
        if (item == null || !item.owner.equals(owner)) throw new DriveError(404, "notFound", "File not found: " + id + ".");
        return item;
    }

    synchronized byte[] content(String owner, String id) {
        Item item = get(owner, id);
        if (FOLDER.equals(item.mimeType)) {
            throw new DriveError(403, "fileNotDownloadable", "Only files with binary content can be downloaded.");
        }
        return contents.getOrDefault(item.id, new byte[0]);
    }

    /** Replaces a file's content; a name or MIME type given with it replaces the old one. */
    synchronized Item write(String owner, String id, String name, String mimeType, byte[] content) {
        Item item = get(owner, id);
        if (name != null) item.name = name;
        if (mimeType != null) item.mimeType = mimeType;
        item.size = (long) content.length;
        item.modifiedTime = System.currentTimeMillis();
        contents.put(item.id, content);
        if (dir != null) {
            try {
                File file = contentFile(item.id);
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), content);
            } catch (IOException e) {
                throw new DriveError(500, "backendError", "Could not store the content: " + e.getMessage());
            }
        }
        save();
        return item;
    }

    synchronized void delete(String owner, String id) {
        Item item = get(owner, id);
        for (Item child : new ArrayList<>(items.values())) {
            if (child.parents.contains(item.id) && items.containsKey(child.id)) delete(owner, child.id);
        }
        items.remove(item.id);
        contents.remove(item.id);
        if (dir != null) contentFile(item.id).delete();
        save();
    }

    /** The space of a folder (an account root or a folder item), or null if there is no such folder. */
    private String spaceOfFolder(String owner, String id) {
        for (Map.Entry<String, String> root : state.roots.getOrDefault(owner, Map.of()).entrySet()) {
            if (root.getValue().equals(id)) return ROOT_SPACES.get(root.getKey());
        }
        Item item = items.get(id);
        return item != null && item.owner.equals(owner) && FOLDER.equals(item.mimeType) ? item.space : null;
    }

    private String newId() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private File contentFile(String id) {
        return new File(new File(dir, "content"), id);
    }

    private void save() {
        if (dir == null) return;
        state.files = new ArrayList<>(items.values());
        try {
            dir.mkdirs();
            Files.writeString(new File(dir, "state.json").toPath(), gson.toJson(state), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new DriveError(500, "backendError", "Could not store the files: " + e.getMessage());
        }
    }
}
