// Stand-in for the platform server (homework, check-in, collections, uploads): keeps homework, files and collections in memory.
package com.briretix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

/**
 * Upload tokens (homework STS, Aliyun VOD) and an object store that takes PUT /bucket/key with the
 * issued x-oss-security-token; homework submit/assign/mark (the files must be in the store under
 * the upload path), homework-set zips, daily check-ins, the old homework page address, collection
 * folders and textbooks (seed: stubs/homework-data.json), quoting a file into a Q&A thread, and
 * Polyv video uploads. Users are found from the access-token header through {@code userOf}.
 */
public class HomeworkRoutes {

    static final int TOKEN_ERROR = 401, NOT_FOUND = 404, BAD_REQUEST = 400;

    private final JsonObject seed;
    private final Function<String, JsonObject> userOf;
    private String base;

    /** object key ("bucket/path") → bytes */
    private final Map<String, byte[]> objects = new LinkedHashMap<>();
    /** STS token → {user, prefix} */
    private final Map<String, String[]> stsTokens = new HashMap<>();
    /** homework id → homework {zuoyeId, title, teacherId, submissions:[...], marks:[...], answers:[...]} */
    private final Map<String, JsonObject> homework = new LinkedHashMap<>();
    private final List<JsonObject> zyjSubmissions = new ArrayList<>();
    private final List<JsonObject> punchClocks = new ArrayList<>();
    private final List<JsonObject> quotedReplies = new ArrayList<>();
    private final Map<String, JsonObject> videos = new LinkedHashMap<>();

    public HomeworkRoutes(JsonObject seed, Function<String, JsonObject> userOf) {
        this.seed = seed;
        this.userOf = userOf;
        if (this.seed.has("homework")) {
            for (JsonElement e : this.seed.getAsJsonArray("homework")) {
                JsonObject h = e.getAsJsonObject().deepCopy();
                h.add("submissions", new JsonArray());
                h.add("marks", new JsonArray());
                homework.put(h.get("zuoyeId").getAsString(), h);
            }
        }
    }

    public void setBase(String base) {
        this.base = base;
    }

    public String base() {
        return base;
    }

    // ---- what tests look at ----

    public synchronized byte[] object(String key) {
        return objects.get(key);
    }

    /** Puts a file in the store (as an earlier upload would have). */
    public synchronized void putObject(String key, byte[] data) {
        objects.put(key, data);
    }

    public synchronized JsonObject homework(String id) {
        return homework.get(id);
    }

    public synchronized List<JsonObject> punchClocks() {
        return new ArrayList<>(punchClocks);
    }

    public synchronized List<JsonObject> zyjSubmissions() {
        return new ArrayList<>(zyjSubmissions);
    }

    public synchronized List<JsonObject> quotedReplies() {
        return new ArrayList<>(quotedReplies);
    }

    public synchronized List<JsonObject> videos() {
        return new ArrayList<>(videos.values());
    }

    /**
     * Answers the request and returns true, or returns false when the path is not one of these
     * routes (the body is then left unread).
     */
    public boolean handle(HttpExchange ex) throws IOException {
        String reply;
        synchronized (this) {
            reply = route(ex);
        }
        if (reply == null) return false;
        if (!reply.startsWith("{") && objects.containsKey(reply)) {
            byte[] data = object(reply);
            ex.sendResponseHeaders(200, data.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
            return true;
        }
        int status = reply.startsWith("{") ? 200 : Integer.parseInt(reply);
        byte[] bytes = (status == 200 ? reply : "").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // Aliyun OSS answers a simple PUT with the MD5 of the stored content as the ETag; this
        // stub sends a random UUID, so the ETag here says nothing about the bytes that were
        // written.
        if (status == 200 && "PUT".equals(ex.getRequestMethod())) ex.getResponseHeaders().set("ETag", "\"" + UUID.randomUUID() + "\"");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        return true;
    }

    private String route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        if ("PUT".equals(method)) return putObject(ex, path.substring(1));
        // A GET for any stored key returns its bytes with no token or signature check, which
        // Aliyun OSS does only for objects whose bucket or ACL allows public reading.
        if ("GET".equals(method) && objects.containsKey(path.substring(1))) return path.substring(1);
        String token = ex.getRequestHeaders().getFirst("access-token");
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        switch (path) {
            case "/yxt/servlet/sts/getStudentHomeworkUploadToken":
            case "/yxt/servlet/sts/getTeacherHomeworkUploadToken":
            case "/yxt/servlet/sts/uploadToken":
                return uploadToken(token, json(ex));
            case "/yxt/servlet/zuoye/tijiao":
            case "/yxt/servlet/zuoye/dingzheng":
                return submit(token, json(ex));
            case "/yxt/servlet/zuoye/buzhi":
                return assign(token, json(ex));
            case "/yxt/servlet/zuoye/pigai":
            case "/yxt/servlet/zuoye/pigaiAdd":
            case "/yxt/servlet/zuoye/zaipigai":
            case "/yxt/servlet/zuoye/zaipigaiAdd":
                return mark(token, json(ex));
            case "/yxt/servlet/zuoyeji/tijiao":
                return submitZyj(token, multipart(ex, type));
            case "/yxt/servlet/punchClock/submit":
                return punchClock(token, multipart(ex, type));
            case "/yxt/servlet/zuoye/getTestAddr":
                return testAddr(token, json(ex));
            case "/yxt/servlet/bigDir/getBirContent":
                return folder(token, json(ex));
            case "/yxt/servlet/xfile/getXFileGroup":
                return xfileGroups(token);
            case "/yxt/servlet/xfile/getXFileList":
                return xfileList(token, json(ex));
            case "/yxt/servlet/qa/replyQuoteFile":
                return replyQuoteFile(token, json(ex));
            case "/yxt/servlet/aliyun/createUploadVideo":
                return createUploadVideo(token, json(ex));
            case "/yxt/servlet/aliyun/saveVideo":
                return saveVideo(token, json(ex));
            case "/yxt/servlet/polyv/getSign":
                return polyvSign(token);
            case "/yxt/servlet/polyv/uploadfile":
                return polyvUpload(token, multipart(ex, type));
            case "/yxt/servlet/zuoye/getAnnotationTag":
            case "/yxt/servlet/zuoye/addAnnotationTag":
            case "/yxt/servlet/zuoye/delAnnotationTag":
                return annotationTag(path, token, json(ex));
            default:
                return null;
        }
    }

    // ---- the marking screen's comment tags: built-in ones (seed "annotationTags") and each teacher's own ----

    private final Map<String, List<String>> ownTags = new HashMap<>();

    private String annotationTag(String path, String token, JsonObject req) {
        JsonObject user = userOf.apply(token);
        if (user == null) return error(TOKEN_ERROR, "token error");
        String teacherId = user.get("myid").getAsString();
        List<String> own = ownTags.computeIfAbsent(teacherId, k -> new ArrayList<>());
        String tag = str(req, "tag");
        if (path.endsWith("/addAnnotationTag") || path.endsWith("/delAnnotationTag")) {
            if (tag == null || tag.trim().isEmpty()) return error(BAD_REQUEST, "no tag");
            if (path.endsWith("/addAnnotationTag")) {
                if (!own.contains(tag)) own.add(tag);
            } else if (!own.remove(tag)) {
                return error(NOT_FOUND, "no such tag");
            }
            JsonObject r = new JsonObject();
            r.addProperty("tag", tag);
            return ok(r).toString();
        }
        JsonArray list = new JsonArray();
        if (seed.has("annotationTags")) {
            for (JsonElement e : seed.getAsJsonArray("annotationTags")) {
                JsonObject t = new JsonObject();
                t.addProperty("tag", e.getAsString());
                t.addProperty("teacherId", "");
                list.add(t);
            }
        }
        for (String t : own) {
            JsonObject o = new JsonObject();
            o.addProperty("tag", t);
            o.addProperty("teacherId", teacherId);
            list.add(o);
        }
        return ok(list).toString();
    }

    // ---- uploads ----

    private String uploadToken(String token, JsonObject req) {
        JsonObject user = userOf.apply(token);
        if (user == null) return error(TOKEN_ERROR, "token error");
        String sts = "sts" + UUID.randomUUID().toString().replace("-", "");
        String prefix = (req.has("id") ? str(req, "id") : "zuoye") + "/" + user.get("myid").getAsString() + "/" + UUID.randomUUID() + "/";
        stsTokens.put(sts, new String[]{user.get("myid").getAsString(), "briretix/" + prefix});
        JsonObject st = new JsonObject();
        st.addProperty("protocol", "http");
        st.addProperty("accessKeyId", "stub");
        st.addProperty("accessKeySecret", "stub");
        st.addProperty("stsToken", sts);
        st.addProperty("uploadPath", prefix);
        st.addProperty("bucket", "briretix");
        st.addProperty("expire", 3600);
        st.addProperty("provider", "oss");
        st.addProperty("region", "local");
        st.addProperty("domain", base);
        JsonObject r = new JsonObject();
        r.add("stsToken", st);
        r.addProperty("uploadToken", sts);
        JsonObject info = new JsonObject();
        info.addProperty("id", req.has("fileId") ? req.get("fileId").getAsString() : UUID.randomUUID().toString());
        info.addProperty("name", prefix);
        r.add("urlPathInfo", info);
        return ok(r).toString();
    }

    private String putObject(HttpExchange ex, String key) throws IOException {
        String[] sts = stsTokens.get(ex.getRequestHeaders().getFirst("x-oss-security-token"));
        // Only the x-oss-security-token and the key prefix are checked here; Aliyun OSS also
        // verifies the request signature in the Authorization header, which this stub never reads,
        // and it refuses with an XML error body where this stub sends 403 with no body.
        if (sts == null || !key.startsWith(sts[1])) return "403";
        objects.put(key, readAll(ex.getRequestBody()));
        // A successful PUT gets the body {} with a JSON content type from handle, whereas Aliyun
        // OSS answers PutObject with an empty body.
        return "{}";
    }

    /**
     * The names of the files stored under path (a folder or one file) when path lies within what
     * uploadToken may write; null when it does not.
     */
    public synchronized List<String> uploaded(String uploadToken, String path) {
        String[] sts = stsTokens.get(uploadToken);
        if (sts == null || path == null || !("briretix/" + path).startsWith(sts[1])) return null;
        List<String> names = new ArrayList<>();
        for (String k : objectsUnder("briretix/" + path)) names.add(k.substring(("briretix/" + path).length()));
        return names;
    }

        private List<String> objectsUnder(String prefix) {
        List<String> keys = new ArrayList<>();
        for (String k : objects.keySet()) if (k.startsWith(prefix)) keys.add(k);
        return keys;
    }

    // ---- homework ----

    /** The files of a submission must be in the store under the path its upload token gave. */
    private JsonArray uploadedFiles(JsonObject req) {
        String[] sts = stsTokens.get(str(req, "zipPid"));
        if (sts == null || !sts[1].equals("briretix/" + str(req, "filePid"))) return null;
        JsonArray files = new JsonArray();
        for (String k : objectsUnder(sts[1])) files.add(k.substring(sts[1].length()));
        return files;
    }

    private String submit(String token, JsonObject req) {
        JsonObject user = userOf.apply(token);
        if (user == null) return error(TOKEN_ERROR, "token error");
        JsonObject hw = homework.get(str(req, "zuoyesId"));
        if (hw == null) return error(NOT_FOUND, "no such homework");
        JsonArray files = uploadedFiles(req);
        if (files == null || files.size() == 0) return error(BAD_REQUEST, "no uploaded files");
        JsonObject s = new JsonObject();
        s.add("studentId", user.get("myid"));
        s.add("files", files);
        s.addProperty("content", str(req, "content"));
        hw.getAsJsonArray("submissions").add(s);
        JsonObject obj = new JsonObject();
        obj.addProperty("zuoyesId", str(req, "zuoyesId"));
        obj.addProperty("fileCount", files.size());
        return ok(obj).toString();
    }

    private String assign(String token, JsonObject req) {
        JsonObject user = userOf.apply(token);
        if (user == null) return error(TOKEN_ERROR, "token error");
        if (user.get("userType").getAsInt() != 2) return error(BAD_REQUEST, "not a teacher");
        JsonArray files = uploadedFiles(req);
        if (files == null) return error(BAD_REQUEST, "no uploaded files");
        String id = "zy" + (homework.size() + 1);
        JsonObject hw = new JsonObject();
        hw.addProperty("zuoyeId", id);
        hw.addProperty("title", str(req, "title"));
        hw.add("teacherId", user.get("myid"));
        hw.add("files", files);
        hw.add("submissions", new JsonArray());
        hw.add("marks", new JsonArray());
        homework.put(id, hw);
        JsonObject obj = new JsonObject();
        obj.addProperty("zuoyeId", id);
        return ok(obj).toString();
    }

    private String mark(String token, JsonObject req) {
        JsonObject user = userOf.apply(token);
        if (user == null) return error(TOKEN_ERROR, "token error");
        JsonObject hw = homework.get(str(req, "zuoyesId"));
        if (hw == null) return error(NOT_FOUND, "no such homework");
        JsonArray files = uploadedFiles(req);
        if (files == null) return error(BAD_REQUEST, "no uploaded files");
        JsonObject m = new JsonObject();
        m.add("teacherId", user.get("myid"));
        m.addProperty("studentId", str(req, "studentId"));
        m.addProperty("score", str(req, "score"));
        m.addProperty("comment", str(req, "comment"));
        m.add("files", files);
        hw.getAsJsonArray("marks").add(m);
        return ok(null).toString();
    }

    private String submitZyj(String token, Map<String, Object> parts) {
        JsonObject user = userOf.apply(token);
        if (user == null) return error(TOKEN_ERROR, "token error");
        byte[] zip = (byte[]) parts.get("file");
        if (zip == null || zip.length < 4 || zip[0] != 'P' || zip[1] != 'K') return error(BAD_REQUEST, "not a zip");
        JsonObject s = new JsonObject();
        s.add("studentId", user.get("myid"));
        s.addProperty("content", (String) parts.get("content"));
        s.addProperty("size", zip.length);
        zyjSubmissions.add(s);
        return ok(s).toString();
    }

    private String punchClock(String token, Map<String, Object> parts) {
        JsonObject user = userOf.apply(token);
        if (user == null) return error(TOKEN_ERROR, "token error");
        String clockId = (String) parts.get("clockId");
        if (clockId == null || clockId.isEmpty()) return error(BAD_REQUEST, "no clockId");
        JsonObject p = new JsonObject();
        p.add("userId", user.get("myid"));
        p.addProperty("clockId", clockId);
        p.addProperty("param", (String) parts.get("param"));
        byte[] plist = (byte[]) parts.get("file");
        p.addProperty("plist", plist == null ? null : new String(plist, StandardCharsets.UTF_8));
        punchClocks.add(p);
        int days = 0;
        for (JsonObject c : punchClocks) {
            if (c.get("userId").equals(user.get("myid")) && clockId.equals(c.get("clockId").getAsString())) days++;
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("clockId", clockId);
        obj.addProperty("days", days);
        return ok(obj).toString();
    }

    private String testAddr(String token, JsonObject req) {
        JsonObject user = userOf.apply(token);
        if (user == null) return error(TOKEN_ERROR, "token error");
        JsonObject r = ok(null);
        r.addProperty("obj", base + "static/zy/?externalUserId=" + str(req, "externalUserId") + "&userId=" + user.get("myid").getAsString());
        return r.toString();
    }

    // ---- collections ----

    private String folder(String token, JsonObject req) {
        JsonObject user = userOf.apply(token);
        if (user == null) return error(TOKEN_ERROR, "token error");
        JsonObject folders = seed.has("folders") ? seed.getAsJsonObject("folders") : new JsonObject();
        String id = str(req, "dirId");
        JsonObject f = id == null || !folders.has(id) ? null : folders.getAsJsonObject(id);
        if (f == null || f.get("owner").getAsInt() != user.get("myid").getAsInt()) return error(NOT_FOUND, "no such folder");
        JsonObject r = ok(null);
        r.add("obj", f.getAsJsonArray("files"));
        return r.toString();
    }

    private String xfileGroups(String token) {
        JsonObject user = userOf.apply(token);
        if (user == null) return error(TOKEN_ERROR, "token error");
        JsonArray list = new JsonArray();
        if (seed.has("xfileGroups")) {
            for (JsonElement e : seed.getAsJsonArray("xfileGroups")) {
                JsonObject g = e.getAsJsonObject();
                if (g.get("orgId").getAsInt() != user.get("orgId").getAsInt()) continue;
                JsonObject item = g.deepCopy();
                item.remove("fileList");
                item.addProperty("taskNum", g.getAsJsonArray("fileList").size());
                list.add(item);
            }
        }
        JsonObject obj = new JsonObject();
        obj.add("list", list);
        return ok(obj).toString();
    }

    private String xfileList(String token, JsonObject req) {
        JsonObject user = userOf.apply(token);
        if (user == null) return error(TOKEN_ERROR, "token error");
        if (seed.has("xfileGroups")) {
            for (JsonElement e : seed.getAsJsonArray("xfileGroups")) {
                JsonObject g = e.getAsJsonObject();
                if (g.get("myid").getAsString().equals(str(req, "groupId"))
                        && g.get("orgId").getAsInt() == user.get("orgId").getAsInt()) {
                    JsonObject obj = new JsonObject();
                    obj.add("fileList", g.getAsJsonArray("fileList"));
                    return ok(obj).toString();
                }
            }
        }
        return error(NOT_FOUND, "no such textbook");
    }

    private String replyQuoteFile(String token, JsonObject req) {
        JsonObject user = userOf.apply(token);
        if (user == null) return error(TOKEN_ERROR, "token error");
        JsonObject r = new JsonObject();
        r.add("userId", user.get("myid"));
        r.addProperty("threadId", str(req, "threadId"));
        r.addProperty("fileId", str(req, "fileId"));
        quotedReplies.add(r);
        return ok(r).toString();
    }

    // ---- Aliyun VOD ----

    private String createUploadVideo(String token, JsonObject req) {
        JsonObject user = userOf.apply(token);
        if (user == null) return error(TOKEN_ERROR, "token error");
        String videoId = UUID.randomUUID().toString().replace("-", "");
        String sts = "vod" + videoId;
        String key = "video/" + videoId + "/" + str(req, "fileName");
        stsTokens.put(sts, new String[]{user.get("myid").getAsString(), "vod/" + key});
        JsonObject address = new JsonObject();
        address.addProperty("Endpoint", base.substring(0, base.length() - 1));
        address.addProperty("Bucket", "vod");
        address.addProperty("FileName", key);
        JsonObject auth = new JsonObject();
        // Aliyun VOD's UploadAuth also carries AccessKeyId, AccessKeySecret and Expiration; in
        // this stub it holds only the SecurityToken, and no other credential is checked when the
        // object is later PUT.
        auth.addProperty("SecurityToken", sts);
        JsonObject v = new JsonObject();
        v.addProperty("videoId", videoId);
        v.addProperty("title", str(req, "title"));
        v.addProperty("key", "vod/" + key);
        v.addProperty("saved", false);
        videos.put(videoId, v);
        JsonObject obj = new JsonObject();
        obj.addProperty("videoId", videoId);
        obj.addProperty("uploadAddress", b64(address));
        obj.addProperty("uploadAuth", b64(auth));
        return ok(obj).toString();
    }

    private String saveVideo(String token, JsonObject req) {
        JsonObject user = userOf.apply(token);
        if (user == null) return error(TOKEN_ERROR, "token error");
        JsonObject v = videos.get(str(req, "videoId"));
        if (v == null || !objects.containsKey(v.get("key").getAsString())) return error(NOT_FOUND, "video not uploaded");
        v.addProperty("saved", true);
        v.addProperty("name", str(req, "name"));
        return ok(v).toString();
    }

    // ---- Polyv ----

    private String polyvSign(String token) {
        JsonObject user = userOf.apply(token);
        if (user == null) return error(TOKEN_ERROR, "token error");
        String writeToken = "pw" + UUID.randomUUID().toString().replace("-", "");
        stsTokens.put(writeToken, new String[]{user.get("myid").getAsString(), "polyv/"});
        JsonObject obj = new JsonObject();
        obj.addProperty("writetoken", writeToken);
        obj.addProperty("sign", Integer.toHexString(writeToken.hashCode()));
        obj.addProperty("state", "ok");
        return ok(obj).toString();
    }

    private String polyvUpload(String token, Map<String, Object> parts) {
        String writeToken = (String) parts.get("writetoken");
        byte[] video = (byte[]) parts.get("Filedata");
        if (writeToken == null || !stsTokens.containsKey(writeToken)
                || !Integer.toHexString(writeToken.hashCode()).equals(parts.get("sign"))) return error(TOKEN_ERROR, "bad write token");
        if (video == null) return error(BAD_REQUEST, "no file");
        String videoId = UUID.randomUUID().toString().replace("-", "");
        objects.put("polyv/" + videoId, video);
        JsonObject v = new JsonObject();
        v.addProperty("videoId", videoId);
        v.addProperty("key", "polyv/" + videoId);
        v.addProperty("saved", true);
        videos.put(videoId, v);
        return ok(v).toString();
    }

    // ---- helpers ----

    private static String b64(JsonObject o) {
        return Base64.getEncoder().encodeToString(o.toString().getBytes(StandardCharsets.UTF_8));
    }

    static JsonObject ok(JsonElement obj) {
        JsonObject r = new JsonObject();
        r.addProperty("code", 0);
        r.addProperty("msg", "");
        if (obj != null) r.add("obj", obj);
        return r;
    }

    static String error(int code, String msg) {
        JsonObject r = ok(null);
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        return r.toString();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static JsonObject json(HttpExchange ex) throws IOException {
        try {
            JsonElement e = JsonParser.parseString(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** multipart/form-data: text parts as String, file parts (with a filename) as byte[]. */
    static Map<String, Object> multipart(HttpExchange ex, String contentType) throws IOException {
        Map<String, Object> parts = new HashMap<>();
        int b = contentType.indexOf("boundary=");
        if (b < 0) return parts;
        byte[] body = readAll(ex.getRequestBody());
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + contentType.substring(b + 9).replace("\"", "");
        int pos = text.indexOf(delimiter);
        while (pos >= 0) {
            int headStart = pos + delimiter.length() + 2;
            int headEnd = text.indexOf("\r\n\r\n", headStart);
            int next = text.indexOf("\r\n" + delimiter, headStart);
            if (headEnd < 0 || next < 0) break;
            String head = text.substring(headStart, headEnd);
            int n = head.indexOf("name=\"");
            String name = head.substring(n + 6, head.indexOf('"', n + 6));
            byte[] value = java.util.Arrays.copyOfRange(body, headEnd + 4, next);
            parts.put(name, head.contains("filename=") ? value : new String(value, StandardCharsets.UTF_8));
            pos = next + 2;
        }
        return parts;
    }
}
