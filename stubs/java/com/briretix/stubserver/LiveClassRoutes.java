// Stand-in for the platform server (live classes): the classes, their members, class links, invite and join codes.
package com.briretix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.function.Function;

/**
 * Live classes of the groups (seed: stubs/liveclass-data.json): the class details, its members
 * with their roles, the class link of a member (or of a visitor who came with the class's join
 * code), the classroom settings, the teacher's invite code, where a join code leads, and the sign
 * of what a logged-in user gives it.
 */
public class LiveClassRoutes {
    static final int NO_SUCH_CLASS = 1101, NO_SUCH_CODE = 1102, NOT_A_MEMBER = 403;

    private final JsonArray classes;
    private final JsonObject platform;
    private final Function<String, JsonObject> userOf;
    private final long startedAt = System.currentTimeMillis();
    private int visitors;

    /** @param platform the server's data (accounts and groups) */
    public LiveClassRoutes(JsonObject seed, JsonObject platform, Function<String, JsonObject> userOf) {
        this.classes = seed.getAsJsonArray("liveClasses");
        this.platform = platform;
        this.userOf = userOf;
    }

    public boolean handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (!path.startsWith("/gt/servlet/liveClass/") && !path.startsWith("/gt/servlet/liveclass/")
                && !path.equals("/yxt/servlet/user/getMeetingConfig") && !path.equals("/yxt/servlet/user/getMeetingQuery")
                && !path.equals("/cloud/org/nc/liveJoinCode") && !path.equals("/yxt/servlet/user/nc/joinWithCode")
                && !path.equals("/liveclass/getMeetingConfig") && !path.equals("/yxt/servlet/sign/getSign")) {
            return false;
        }
        JsonObject body = new JsonObject();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            StubServer.query(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).forEach(body::addProperty);
        } else try (InputStreamReader in = new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement e = JsonParser.parseReader(in);
            body = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            body = new JsonObject();
        }
        String token = ex.getRequestHeaders().getFirst("access-token");
        if (token == null && body.has("token") && !body.get("token").isJsonNull()) token = body.get("token").getAsString();
        JsonObject reply;
        synchronized (this) {
            reply = route(path, body, userOf.apply(token));
        }
        if (reply == null) return false;
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        return true;
    }

    private JsonObject route(String path, JsonObject body, JsonObject user) {
        switch (path) {
            case "/gt/servlet/liveClass/liveInfo":
                return liveInfo(body);
            case "/gt/servlet/liveClass/getUsers":
                return users(byId(integer(body, "liveClassId")));
            case "/gt/servlet/liveclass/invite":
                return invite(byId(integer(body, "id")), user);
            case "/yxt/servlet/user/getMeetingConfig":
            case "/liveclass/getMeetingConfig":
                return meetingConfig(byMeeting(string(body, "meetingId")));
            case "/yxt/servlet/user/getMeetingQuery":
                return meetingQuery(byMeeting(string(body, "meetingId")), user, string(body, "name"), string(body, "code"));
            case "/cloud/org/nc/liveJoinCode":
                return joinCodeDomain(byCode(string(body, "loginName")));
            case "/yxt/servlet/user/nc/joinWithCode":
                JsonObject lc = byCode(string(body, "code"));
                return lc == null ? error(NO_SUCH_CODE, "no such code") : ok(obj("groupId", lc.get("groupId").getAsInt()));
            case "/yxt/servlet/sign/getSign":
                return user == null ? error(NOT_A_MEMBER, "not logged in") : ok(obj("sign", sign(body.getAsJsonObject("signParams"))));
            default:
                return null;
        }
    }

    /** By liveClassId, or every live class of groupId. */
    private JsonObject liveInfo(JsonObject body) {
        JsonArray out = new JsonArray();
        for (JsonElement e : classes) {
            JsonObject lc = e.getAsJsonObject();
            if ((body.has("liveClassId") && lc.get("id").getAsInt() == integer(body, "liveClassId"))
                    || (body.has("groupId") && lc.get("groupId").getAsInt() == integer(body, "groupId"))) {
                out.add(entity(lc));
            }
        }
        return ok(out);
    }

    private JsonObject entity(JsonObject lc) {
        JsonObject o = obj("id", lc.get("id").getAsInt(), "name", string(lc, "name"), "meetingId", string(lc, "meetingId"));
        o.addProperty("startTime", start(lc));
        return o;
    }

    private long start(JsonObject lc) {
        return startedAt + lc.get("startMinutes").getAsLong() * 60_000;
    }

    private long end(JsonObject lc) {
        return start(lc) + lc.get("durationMinutes").getAsLong() * 60_000;
    }

    private JsonObject users(JsonObject lc) {
        if (lc == null) return error(NO_SUCH_CLASS, "no such live class");
        JsonObject group = group(lc.get("groupId").getAsInt());
        JsonArray users = new JsonArray();
        String[][] roles = {{"teacherIds", "speaker"}, {"assistantIds", "assistant"}, {"studentIds", "listener"}};
        for (String[] role : roles) {
            for (JsonElement id : group.getAsJsonArray(role[0])) {
                JsonObject a = account(id.getAsInt());
                if (a == null) continue;
                JsonObject u = obj("id", id.getAsInt(), "name", string(a, "name"), "loginName", string(a, "loginName"), "role", role[1]);
                users.add(u);
            }
        }
        return ok(obj("users", users));
    }

    /** The role of a user in the class's group, or null. */
    private String roleOf(JsonObject lc, JsonObject user) {
        if (lc == null || user == null) return null;
        JsonObject group = group(lc.get("groupId").getAsInt());
        JsonElement id = user.get("myid");
        if (group.getAsJsonArray("teacherIds").contains(id)) return "speaker";
        if (group.getAsJsonArray("assistantIds").contains(id)) return "assistant";
        if (group.getAsJsonArray("studentIds").contains(id)) return "listener";
        return null;
    }

    private JsonObject invite(JsonObject lc, JsonObject user) {
        if (lc == null) return error(NO_SUCH_CLASS, "no such live class");
        if (!"speaker".equals(roleOf(lc, user))) return error(NOT_A_MEMBER, "only the class's teachers invite");
        return ok(obj("code", string(lc, "joinCode")));
    }

    private JsonObject meetingConfig(JsonObject lc) {
        if (lc == null) return error(NO_SUCH_CLASS, "no such meeting");
        JsonObject o = obj("config", "", "features", lc.get("features").getAsInt(), "skinId", lc.get("skinId").getAsInt(),
                "pv", lc.get("pv").getAsInt());
        return ok(o);
    }

    /** The class link of a member of the class's group, or of a visitor with the join code. */
    private JsonObject meetingQuery(JsonObject lc, JsonObject user, String name, String code) {
        if (lc == null) return error(NO_SUCH_CLASS, "no such meeting");
        String role = roleOf(lc, user);
        String loginName;
        if (role != null) {
            loginName = string(user, "loginName");
        } else if (code != null && code.equalsIgnoreCase(string(lc, "joinCode")) && name != null && !name.isEmpty()) {
            role = "visitor";
            loginName = "visitor" + (++visitors);
        } else {
            return error(NOT_A_MEMBER, "not a member of this class");
        }
        String query = "appId=" + string(lc, "appId") + "&meetingId=" + string(lc, "meetingId") + "&userType=" + role
                + "&loginName=" + loginName + "&mediaType=" + string(lc, "mediaType") + "&d_dimension=" + string(lc, "dimension")
                + "&beginTime=" + start(lc) / 1000 + "&endTime=" + end(lc) / 1000;
        long now = System.currentTimeMillis();
        return ok(obj("status", now >= start(lc) && now < end(lc) ? 1 : 0, "query", signed(query)));
    }

    /** The parameters as a query, in key order, signed as the class links are. */
    private static String sign(JsonObject params) {
        StringBuilder query = new StringBuilder();
        for (String key : new java.util.TreeSet<>(params.keySet())) {
            JsonElement v = params.get(key);
            query.append(query.length() == 0 ? "" : "&").append(key).append('=').append(v.isJsonNull() ? "" : v.getAsString());
        }
        return signed(query.toString());
    }

    private static String signed(String query) {
        return query + "&signature=" + md5(query);
    }

    private JsonObject joinCodeDomain(JsonObject lc) {
        return lc == null ? error(NO_SUCH_CODE, "no such code") : ok(obj("domain", string(lc, "domain")));
    }

    private JsonObject byId(int id) {
        for (JsonElement e : classes) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    private JsonObject byMeeting(String meetingId) {
        for (JsonElement e : classes) if (e.getAsJsonObject().get("meetingId").getAsString().equals(meetingId)) return e.getAsJsonObject();
        return null;
    }

    private JsonObject byCode(String code) {
        for (JsonElement e : classes) if (e.getAsJsonObject().get("joinCode").getAsString().equalsIgnoreCase(String.valueOf(code))) return e.getAsJsonObject();
        return null;
    }

    private JsonObject group(int id) {
        for (JsonElement e : platform.getAsJsonArray("groups")) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        throw new IllegalStateException("no group " + id);
    }

    private JsonObject account(int myid) {
        for (JsonElement e : platform.getAsJsonArray("accounts")) if (e.getAsJsonObject().get("myid").getAsInt() == myid) return e.getAsJsonObject();
        return null;
    }

    private static String md5(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static int integer(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : -1;
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else o.addProperty((String) kv[i], v == null ? null : v.toString());
        }
        return o;
    }

    private static JsonObject ok(JsonElement obj) {
        JsonObject r = new JsonObject();
        r.addProperty("code", 0);
        r.addProperty("msg", "");
        r.add("obj", obj);
        return r;
    }

    private static JsonObject error(int code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        return r;
    }
}
