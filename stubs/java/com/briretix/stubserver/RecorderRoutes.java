// Stand-in for the platform server (recordings: Q&A threads, micro-lessons and explanations, published answers, check-in recordings, avatars): keeps them in memory.
package com.briretix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Recordings come as a zip (multipart part "file", its thumbnail "cover"), or as files already put
 * into the object store of {@link HomeworkRoutes} under an upload token's path. Questions are asked
 * in a class of the student to its teacher; only the thread's teacher replies and only its student
 * asks again. Seed: recorder-data.json beside the server's data file, else stubs/; classes from the server's data.
 */
public class RecorderRoutes {

    static final int TOKEN_ERROR = 401, NOT_FOUND = 404, BAD_REQUEST = 400, FORBIDDEN = 403;

    private final JsonObject data;
    private final HomeworkRoutes store;
    private final Function<String, JsonObject> userOf;
    private final List<JsonObject> threads = new ArrayList<>();
    private final List<JsonObject> upimes = new ArrayList<>();
    private final List<JsonObject> zyjAnswers = new ArrayList<>();
    private final Map<Integer, String> avatars = new HashMap<>();

    public RecorderRoutes(JsonObject seed, JsonObject data, HomeworkRoutes store, Function<String, JsonObject> userOf) {
        this.data = data;
        this.store = store;
        this.userOf = userOf;
        if (seed.has("qaThreads")) {
            for (JsonElement e : seed.getAsJsonArray("qaThreads")) threads.add(e.getAsJsonObject().deepCopy());
        }
    }

    // ---- what tests look at ----

    public synchronized JsonObject thread(int id) {
        for (JsonObject t : threads) if (t.get("id").getAsInt() == id) return t;
        return null;
    }

    public synchronized List<JsonObject> threads() {
        return new ArrayList<>(threads);
    }

    /** Micro-lessons, homework explanations and check-in recordings, oldest first. */
    public synchronized List<JsonObject> upimes() {
        return new ArrayList<>(upimes);
    }

    public synchronized List<JsonObject> zyjAnswers() {
        return new ArrayList<>(zyjAnswers);
    }

    public synchronized String avatar(int userId) {
        return avatars.get(userId);
    }

    /** Answers the request and returns true, or returns false when the path is not one of these routes. */
    public boolean handle(HttpExchange ex) throws IOException {
        String reply;
        synchronized (this) {
            reply = route(ex);
        }
        if (reply == null) return false;
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        return true;
    }

    private String route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        JsonObject user = userOf.apply(ex.getRequestHeaders().getFirst("access-token"));
        switch (path) {
            case "/yxt/servlet/user/updateHeadIcon":
                return user == null ? HomeworkRoutes.error(TOKEN_ERROR, "token error") : headIcon(user, HomeworkRoutes.json(ex));
            case "/yxt/servlet/qa/askQuestion":
            case "/yxt/servlet/qa/teacherReply":
            case "/yxt/servlet/qa/questionAgain":
            case "/yxt/servlet/bigDir/uploadUpime":
            case "/yxt/servlet/punchClock/uploadUpime":
            case "/yxt/servlet/zuoyeji/publishAnswer":
            case "/yxt/servlet/zuoye/publishAnswer":
                if (user == null) return HomeworkRoutes.error(TOKEN_ERROR, "token error");
                return recording(path, user, HomeworkRoutes.multipart(ex, type));
            case "/yxt/servlet/bigDir/uploadUpime2":
                return user == null ? HomeworkRoutes.error(TOKEN_ERROR, "token error") : upimeUploaded(user, HomeworkRoutes.json(ex));
            default:
                return null;
        }
    }

    private String headIcon(JsonObject user, JsonObject req) {
        String path = HomeworkRoutes.str(req, "path");
        List<String> files = store.uploaded(HomeworkRoutes.str(req, "uploadToken"), path);
        if (files == null || files.isEmpty()) return HomeworkRoutes.error(BAD_REQUEST, "not uploaded");
        avatars.put(user.get("myid").getAsInt(), path);
        JsonObject obj = new JsonObject();
        obj.addProperty("avatarUrl", path);
        return HomeworkRoutes.ok(obj).toString();
    }

    /** A recording sent as a zip. */
    private String recording(String path, JsonObject user, Map<String, Object> parts) {
        byte[] zip = (byte[]) parts.get("file");
        boolean isZip = zip != null && zip.length > 3 && zip[0] == 'P' && zip[1] == 'K';
        int me = user.get("myid").getAsInt();
        JsonObject rec = new JsonObject();
        rec.addProperty("from", me);
        rec.addProperty("duration", num(parts.get("duration")));
        rec.addProperty("size", isZip ? zip.length : 0);
        rec.addProperty("cover", parts.get("cover") instanceof byte[]);
        if (path.equals("/yxt/servlet/zuoye/publishAnswer")) return publishUploaded(user, parts, rec);
        if (!isZip) return HomeworkRoutes.error(BAD_REQUEST, "not a zip");
        switch (path) {
            case "/yxt/servlet/qa/askQuestion": {
                int groupId = num(parts.get("groupId")), teacherId = num(parts.get("teacherId"));
                JsonObject group = group(groupId);
                if (group == null || !group.getAsJsonArray("studentIds").contains(user.get("myid"))
                        || !group.getAsJsonArray("teacherIds").contains(new JsonPrimitive(teacherId))) {
                    return HomeworkRoutes.error(FORBIDDEN, "not your class or teacher");
                }
                JsonObject t = new JsonObject();
                int id = 1;
                for (JsonObject o : threads) id = Math.max(id, o.get("id").getAsInt() + 1);
                t.addProperty("id", id);
                t.addProperty("groupId", groupId);
                t.addProperty("teacherId", teacherId);
                t.addProperty("studentId", me);
                t.addProperty("topic", (String) parts.get("topic"));
                t.addProperty("status", 0);
                t.add("detail", new JsonArray());
                t.getAsJsonArray("detail").add(rec);
                threads.add(t);
                return HomeworkRoutes.ok(t).toString();
            }
            case "/yxt/servlet/qa/teacherReply":
            case "/yxt/servlet/qa/questionAgain": {
                boolean reply = path.endsWith("teacherReply");
                JsonObject t = thread(num(parts.get("threadId")));
                if (t == null) return HomeworkRoutes.error(NOT_FOUND, "no such thread");
                if (t.get(reply ? "teacherId" : "studentId").getAsInt() != me) return HomeworkRoutes.error(FORBIDDEN, "not your thread");
                t.getAsJsonArray("detail").add(rec);
                t.addProperty("status", reply ? t.get("status").getAsInt() | 1 : t.get("status").getAsInt() & ~1);
                return HomeworkRoutes.ok(t).toString();
            }
            case "/yxt/servlet/zuoyeji/publishAnswer":
                rec.addProperty("zuoyeId", (String) parts.get("zuoyeId"));
                zyjAnswers.add(rec);
                return HomeworkRoutes.ok(rec).toString();
            default: // micro-lessons, explanations, check-in recordings
                rec.addProperty("kind", path.contains("punchClock") ? "punchClock" : parts.get("dirId") != null ? "mini" : "zuoye");
                for (String k : new String[]{"dirId", "name", "hasMedia", "refFiles", "assign"}) {
                    if (parts.get(k) instanceof String) rec.addProperty(k, (String) parts.get(k));
                }
                return newUpime(rec);
        }
    }

    private String newUpime(JsonObject rec) {
        rec.addProperty("myid", "up" + (upimes.size() + 1));
        upimes.add(rec);
        return HomeworkRoutes.ok(rec).toString();
    }

    /** An explanation whose files were uploaded under location with uploadToken. */
    private String upimeUploaded(JsonObject user, JsonObject req) {
        String location = HomeworkRoutes.str(req, "location");
        List<String> files = store.uploaded(HomeworkRoutes.str(req, "uploadToken"), location);
        if (files == null || files.isEmpty()) return HomeworkRoutes.error(BAD_REQUEST, "no uploaded files");
        JsonObject rec = new JsonObject();
        rec.add("from", user.get("myid"));
        rec.addProperty("kind", "zuoye");
        for (String k : new String[]{"duration", "assign", "hasMedia", "location"}) if (req.has(k)) rec.add(k, req.get(k));
        JsonArray names = new JsonArray();
        for (String f : files) names.add(f);
        rec.add("files", names);
        return newUpime(rec);
    }

    /** The teacher's answer of homework zuoyeId, uploaded under location with uploadToken. */
    private String publishUploaded(JsonObject user, Map<String, Object> parts, JsonObject rec) {
        JsonObject hw = store.homework((String) parts.get("zuoyeId"));
        if (hw == null) return HomeworkRoutes.error(NOT_FOUND, "no such homework");
        if (!hw.get("teacherId").equals(user.get("myid"))) return HomeworkRoutes.error(FORBIDDEN, "not your homework");
        String location = (String) parts.get("location");
        List<String> files = store.uploaded((String) parts.get("uploadToken"), location);
        if (files == null || files.isEmpty()) return HomeworkRoutes.error(BAD_REQUEST, "no uploaded files");
        rec.remove("size");
        rec.addProperty("location", location);
        JsonArray names = new JsonArray();
        for (String f : files) names.add(f);
        rec.add("files", names);
        if (!hw.has("answers")) hw.add("answers", new JsonArray());
        hw.getAsJsonArray("answers").add(rec);
        return HomeworkRoutes.ok(rec).toString();
    }

    private JsonObject group(int id) {
        for (JsonElement e : data.getAsJsonArray("groups")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private static int num(Object text) {
        try {
            return Integer.parseInt(String.valueOf(text));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
