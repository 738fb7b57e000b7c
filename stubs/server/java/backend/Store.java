package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in backend: what the backend knows, in memory. Tables of JSON rows by id (users,
 * statuses, …), seeded from the files of stubs/server/seed (one file a table, a JSON array of
 * rows with an "id"), the tokens of signed-in users, uploaded files and the log of every call.
 */
public final class Store {

    private final Map<String, LinkedHashMap<Integer, JsonObject>> tables = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    /** Every call the backend answered, as "METHOD path", in order. */
    public final List<Call> calls = new ArrayList<>();

    /** Forgets all that was stored and sent, as a freshly started backend. */
    synchronized void clear() {
        tables.clear();
        tokens.clear();
        files.clear();
        calls.clear();
    }

    void seed(File dir) throws IOException {
        File[] seedFiles = dir.listFiles();
        if (seedFiles == null) {
            return;
        }
        for (File file : seedFiles) {
            if (!file.getName().endsWith(".json")) {
                continue;
            }
            String table = file.getName().substring(0, file.getName().length() - 5);
            JsonArray rows = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()),
                    StandardCharsets.UTF_8)).getAsJsonArray();
            for (JsonElement row : rows) {
                JsonObject object = row.getAsJsonObject();
                table(table).put(object.get("id").getAsInt(), object);
            }
        }
    }

    /** The rows of a table by id, in the order they were added; made on first use. */
    public synchronized LinkedHashMap<Integer, JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    public synchronized Collection<JsonObject> rows(String table) {
        return new ArrayList<>(table(table).values());
    }

    /** The rows of the table whose field holds the number, in the order they were added. */
    public synchronized List<JsonObject> rowsWhere(String table, String field, int value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : table(table).values()) {
            if (row.has(field) && row.get(field).getAsInt() == value) {
                found.add(row);
            }
        }
        return found;
    }

    /** The first of those rows, or null. */
    public JsonObject rowWhere(String table, String field, int value) {
        List<JsonObject> found = rowsWhere(table, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    public synchronized JsonObject row(String table, int id) {
        return table(table).get(id);
    }

    /** Adds a row under the next free id, which is set in it and returned. */
    public synchronized int insert(String table, JsonObject row) {
        int id = 1;
        for (int used : table(table).keySet()) {
            id = Math.max(id, used + 1);
        }
        row.addProperty("id", id);
        table(table).put(id, row);
        return id;
    }

    /** A new token for the user, which the app then sends in its Token header. */
    public synchronized String signIn(int userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    public synchronized void signOut(String token) {
        tokens.remove(token);
    }

    /** The signed-in user of the call, or null. */
    public synchronized JsonObject user(Call call) {
        Integer id = tokens.get(call.header("Token"));
        return id == null ? null : row("users", id);
    }

    /** The signed-in user of the call; refused when the call carries no valid token. */
    public JsonObject me(Call call) {
        JsonObject user = user(call);
        if (user == null) {
            throw new Refusal("请先登录");
        }
        return user;
    }

    /** True when the user follows the other one. */
    public synchronized boolean follows(int from, int to) {
        for (JsonObject follow : table("follows").values()) {
            if (follow.get("from").getAsInt() == from && follow.get("to").getAsInt() == to) {
                return true;
            }
        }
        return false;
    }

    /** The relation code the app reads: 2 the viewer follows, 3 follows the viewer, 4 both, 0 none. */
    public synchronized int relation(int viewer, int other) {
        boolean out = follows(viewer, other);
        boolean in = follows(other, viewer);
        return out && in ? 4 : out ? 2 : in ? 3 : 0;
    }

    public synchronized void follow(int from, int to) {
        if (from != to && !follows(from, to)) {
            JsonObject follow = new JsonObject();
            follow.addProperty("from", from);
            follow.addProperty("to", to);
            insert("follows", follow);
        }
    }

    public synchronized void unfollow(int from, int to) {
        table("follows").values().removeIf(follow ->
                follow.get("from").getAsInt() == from && follow.get("to").getAsInt() == to);
    }

    /** Keeps an uploaded file and gives the URL at which the backend serves it. */
    public synchronized String saveFile(Call.Upload upload) {
        String name = files.size() + 1 + "-" + upload.fileName.replaceAll("[^\\w.-]", "_");
        files.put(name, upload.data);
        return "http://api.service.example/files/" + name;
    }

    synchronized byte[] file(String name) {
        return files.get(name);
    }

    /** The calls made to a path, the last one last. */
    public synchronized List<Call> callsTo(String path) {
        List<Call> found = new ArrayList<>();
        for (Call call : calls) {
            if (call.path.equals(path)) {
                found.add(call);
            }
        }
        return found;
    }
}
