// Stand-in for the platform server (login path and the class screens): answers from stubs/server-data.json and the requests it gets.
package com.briretix.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A small HTTP server on 127.0.0.1 that does the platform server's work for the login path:
 * version info, device kinds, the server domain of an account, password and SMS login (tries
 * left, lock-out, accounts in several organisations), organisation settings, the user's classes,
 * analytics events, the slider-captcha ticket and SMS codes. Replies use the envelope
 * {"code":0,"msg":"","obj":...}. Start: {@code new StubServer(dataFile).start(port)} (0 = a free
 * port) returns the base URL; or run main [port] [dataFile].
 */
public class StubServer {

    // codes of the reply envelope (see TErrorCode and SliderValidata)
    static final int NO_SUCH_USER = 1001, ORG_MISMATCH = 1002, LOCKED = 1003, EXPIRED = 1004, TOKEN_ERROR = 401;
    static final int WRONG_TICKET = 101, WRONG_SMS_CODE = 102, SMS_LIMIT = 103, WRONG_LOGIN_NAME = 104, WRONG_MOBILE = 155;

    private final JsonObject data;
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;

    private final Map<Integer, Integer> failedTries = new HashMap<>();
    private final Map<Integer, Long> lockedUntil = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Integer> autoTokens = new HashMap<>();
    private final Map<String, String> issuedTickets = new HashMap<>();
    private final Map<String, String> checkedPhone = new HashMap<>();
    private final Map<String, String> sentCodes = new HashMap<>();
    private final Map<String, String> smsVerified = new HashMap<>();
    private final Map<String, Integer> smsSentToday = new HashMap<>();
    private final List<Map<String, String>> events = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();

    /** Homework, uploads, check-ins and collections (seed: homework-data.json beside the data file, else stubs/). */
    public final HomeworkRoutes homework;
    /** Live classes (seed: liveclass-data.json beside the data file, else stubs/). */
    public final LiveClassRoutes liveClasses;

    /** Recordings: Q&A threads, micro-lessons, answers, check-in recordings, avatars (seed: recorder-data.json beside the data file, else stubs/). */
    public final RecorderRoutes recorder;

    public StubServer(String dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        java.nio.file.Path seed = Paths.get(dataFile).resolveSibling("homework-data.json");
        if (!Files.exists(seed)) seed = Paths.get("stubs/homework-data.json");
        homework = new HomeworkRoutes(Files.exists(seed) ? JsonParser.parseString(new String(Files.readAllBytes(seed),
                StandardCharsets.UTF_8)).getAsJsonObject() : new JsonObject(), this::syncedUserOf);
        // the update screen's download: each version's apkPhone (a path on this server) is an empty zip in the object store
        for (Map.Entry<String, JsonElement> v : data.getAsJsonObject("version").entrySet()) {
            homework.putObject(str(v.getValue().getAsJsonObject(), "apkPhone"), Arrays.copyOf(new byte[]{0x50, 0x4b, 5, 6}, 22));
        }
        Path liveSeed = Paths.get(dataFile).resolveSibling("liveclass-data.json");
        if (!Files.exists(liveSeed)) liveSeed = Paths.get("stubs/liveclass-data.json");
        liveClasses = new LiveClassRoutes(JsonParser.parseString(new String(Files.readAllBytes(liveSeed),
                StandardCharsets.UTF_8)).getAsJsonObject(), data, this::syncedUserOf);
        Path recorderSeed = Paths.get(dataFile).resolveSibling("recorder-data.json");
        if (!Files.exists(recorderSeed)) recorderSeed = Paths.get("stubs/recorder-data.json");
        recorder = new RecorderRoutes(Files.exists(recorderSeed) ? JsonParser.parseString(new String(Files.readAllBytes(recorderSeed),
                StandardCharsets.UTF_8)).getAsJsonObject() : new JsonObject(), data, homework, this::syncedUserOf);
    }

    private synchronized JsonObject syncedUserOf(String token) {
        return userOf(token);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        String file = args.length > 1 ? args[1] : "stubs/server-data.json";
        System.out.println("stand-in server at " + new StubServer(file).start(port));
    }

    /** Starts on 127.0.0.1:port (0 = a free port) and returns the base URL, ending with "/". */
    public synchronized String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        homework.setBase("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        HttpServer running;
        synchronized (this) {
            running = server;
            server = null;
        }
        // not under the lock: a request still being answered may need it to finish
        if (running != null) running.stop(0);
    }

    /** The last SMS code "sent" to a phone, or null. */
    public synchronized String smsCode(String phone) {
        return sentCodes.get(phone);
    }

    /** A copy of the analytics events received so far (their query parameters). */
    public synchronized List<Map<String, String>> events() {
        return new ArrayList<>(events);
    }

    /** The class calls received so far: path, a space, then the request body. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    // ---- dispatch ----

    private void handle(HttpExchange ex) throws IOException {
        if (homework.handle(ex)) return;
        if (liveClasses.handle(ex)) return;
        if (recorder.handle(ex)) return;
        JsonElement reply;
        try {
            reply = route(ex);
        } catch (RuntimeException e) {
            reply = error(500, e.toString(), null);
        }
        if (reply == null) {
            send(ex, 404, "{\"code\":404,\"msg\":\"no such path\"}");
        } else {
            send(ex, 200, reply.toString());
        }
    }

    private synchronized JsonElement route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        JsonObject body = "POST".equals(ex.getRequestMethod()) ? body(ex) : new JsonObject();
        String requestId = ex.getRequestHeaders().getFirst("briretix-requestid");
        String token = ex.getRequestHeaders().getFirst("access-token");
        if (token == null) token = str(body, "token");
        switch (path) {
            case "/custom/yxtapk.json":
                return versionInfo(query.get("oemName"));
            case "/custom/deviceModel/checkAndrodDevice":
                return ok(obj("device", deviceKind(str(body, "deviceModel"))));
            case "/cloud/org/nc/queryNameDomain":
                return queryNameDomain(str(body, "loginName"));
            case "/custom/usr/doLogin":
                return doLogin(body, requestId);
            case "/yxt/servlet/org/getOrgConfig":
                return orgConfig(token, body);
            case "/gt/servlet/group/mySimpleGroupInfo":
                return mySimpleGroupInfo(token);
            case "/fbndrpt/__prpt.gif":
                events.add(query);
                return ok(null);
            case "/captcha/slider":
                return issueTicket(query.get("randstr"));
            case "/briretix/servlet/json/public/forget/checkUserWithImgCode":
                return checkUserWithImgCode(body, requestId);
            case "/briretix/servlet/json/public/forget/sendSms":
                return sendSms(requestId);
            case "/briretix/servlet/json/public/forget/checkSms":
                return checkSms(body, requestId);
            case "/briretix/servlet/json/public/forget/getMobile":
                return getMobile(str(body, "loginName"));
            case "/custom/config/getIp":
                return getIp(token, ex.getRemoteAddress().getAddress().getHostAddress());
            case "/custom/config/time.json":
                return ok(obj("time", System.currentTimeMillis()));
            case "/yxt/servlet/user/checkPwd":
                return checkPwd(token, str(body, "passwd"));
            case "/yxt/servlet/user/updateInfo":
                return updateInfo(token, body);
            case "/yxt/servlet/user/getUserInfo":
                return userInfo(token, body);
            case "/briretix/servlet/json/checkMobile":
                return checkMobile(token, str(body, "mobile"));
            case "/briretix/servlet/json/bindUserPhone":
                return bindUserPhone(token, body, requestId);
            case "/gt/servlet/oldgroup/getMyGroups":
            case "/gt/servlet/group/groupInfo":
            case "/gt/servlet/oldgroup/setEnableJoin":
            case "/gt/servlet/oldgroup/delGroup":
            case "/gt/servlet/oldgroup/isStudentInGroup":
            case "/gt/servlet/oldgroup/getgroupstudent":
            case "/yxt/servlet/user/nc/getStudentInfo":
            case "/question/exam/yxt/list":
            case "/question/exam/yxt/groupExamDetail":
            case "/question/exam/yxt/revoke":
            case "/question/exam/yxt/delete":
            case "/yxt/servlet/qa/getQAthreadForM":
            case "/yxt/servlet/qa/HideQAThread":
            case "/yxt/servlet/qa/getUnreadNum":
            case "/yxt/servlet/bigDir/getPackageList":
            case "/yxt/servlet/bigDir/getContent":
            case "/yxt/servlet/bigDir/getProgressList":
            case "/yxt/servlet/fav/filesFav":
            case "/yxt/servlet/fav/saveInfo":
            case "/yxt/servlet/fav/remove":
            case "/yxt/servlet/user/getWKProgress":
            case "/gt/servlet/oldgroup/getgroupbycode":
            case "/gt/servlet/oldgroup/joinGroup":
            case "/gt/servlet/oldgroup/createGroup":
            case "/gt/servlet/oldgroup/setGroupInfo":
            case "/gt/servlet/oldgroup/setGroupActive":
            case "/gt/servlet/oldgroup/setGroupQA": {
                JsonObject user = userOf(token);
                if (user == null) return error(TOKEN_ERROR, "token error", null);
                requests.add(path + " " + body);
                return classJob(path, user, body);
            }
            case "/yxt/servlet/user/nct/getTeacherList":
                return teacherList(token, body);
            case "/mall/servlet/order/cancelOrder":
                return changeOrder(token, str(body, "orderSn"), 0, 2);
            case "/mall/servlet/order/deleteOrder":
                return changeOrder(token, str(body, "orderSn"), 2, 3);
            case "/gt/servlet/oldgroup/getgroupcode":
                return groupCode(token, body.get("groupId").getAsInt());
            case "/gt/servlet/oldgroup/removeStudent":
                return removeStudent(token, body.get("groupId").getAsInt(), body.get("studentId").getAsInt());
            case "/gt/servlet/oldgroup/resetstudentpwd":
                return resetStudentPassword(token, body.get("groupId").getAsInt(), body.get("studentId").getAsInt());
            case "/yxt/servlet/user/getGradeName":
                return gradeName(token, body.get("grade").getAsInt());
            case "/yxt/servlet/report/getWeekPaper":
                return weekPaper(token, body.get("startMs").getAsLong(), body.get("studentId").getAsInt());
            case "/gt/servlet/oldgroup/setStudentBz":
                return setRemark(token, body.get("studentId").getAsInt(), str(body, "bz"));
            case "/yxt/servlet/msg/getInBoxMessageIncByMaxId":
                return inbox(token, body.get("maxId").getAsLong(), body.get("count").getAsInt());
            case "/yxt/servlet/msg/delInBoxMessage":
                return deleteMessage(token, body.get("id").getAsLong());
            case "/yxt/servlet/msg/sendMessage":
                return sendMessage(token, body);
            default:
                return null;
        }
    }

    // ---- jobs ----

    private JsonElement versionInfo(String oem) {
        JsonObject versions = data.getAsJsonObject("version");
        JsonObject v = versions.getAsJsonObject(oem != null && versions.has(oem) ? oem : "briretix").deepCopy();
        v.addProperty("apkPhone", homework.base() + str(v, "apkPhone"));
        v.addProperty("reqId", UUID.randomUUID().toString());
        v.addProperty("reqTime", String.valueOf(System.currentTimeMillis()));
        return v;
    }

    private int deviceKind(String model) {
        JsonObject models = data.getAsJsonObject("deviceModels");
        if (contains(models.getAsJsonArray("pad"), model)) return 1;
        if (contains(models.getAsJsonArray("phone"), model)) return 2;
        return 0;
    }

    private JsonElement queryNameDomain(String name) {
        List<JsonObject> found = accountsByName(name);
        return ok(obj("domain", found.isEmpty() ? "" : str(found.get(0), "domain")));
    }

    private JsonElement doLogin(JsonObject req, String requestId) {
        String name = str(req, "name");
        boolean phoneLogin = req.has("captcha") && req.get("captcha").getAsInt() == 1;
        List<JsonObject> matched = accountsByName(name);
        if (matched.isEmpty()) return error(NO_SUCH_USER, "no such user", obj("errLoginTimes", 0));
        if (phoneLogin) {
            String autoToken = str(req, "autoToken");
            boolean allowed = autoToken != null
                    ? autoTokens.containsKey(autoToken) && name.equals(str(account(autoTokens.get(autoToken)), "mobile"))
                    : requestId != null && name.equals(smsVerified.get(requestId));
            if (!allowed) return error(WRONG_SMS_CODE, "phone not verified", null);
        }
        JsonObject account = pick(matched, req);
        if (account == null) return error(ORG_MISMATCH, "org mismatch", null);
        int id = account.get("myid").getAsInt();
        long now = System.currentTimeMillis();
        if (lockedUntil.getOrDefault(id, 0L) > now) {
            return error(LOCKED, "locked", obj("leftFreezeTime", lockedUntil.get(id) - now));
        }
        if (!phoneLogin) {
            String md5 = str(req, "passwd");
            if (md5 == null || !md5.equalsIgnoreCase(str(account, "password"))) {
                int tries = failedTries.merge(id, 1, Integer::sum);
                if (tries >= data.get("maxLoginTries").getAsInt()) {
                    failedTries.remove(id);
                    long until = now + data.get("lockMinutes").getAsLong() * 60_000;
                    lockedUntil.put(id, until);
                    return error(LOCKED, "locked", obj("leftFreezeTime", until - now));
                }
                return error(NO_SUCH_USER, "wrong password", obj("errLoginTimes", tries));
            }
        }
        JsonObject org = org(account.get("orgId").getAsInt());
        if (account.has("expired") && account.get("expired").getAsBoolean()) {
            return error(EXPIRED, "expired", obj("service_phone", str(org, "servicePhone")));
        }
        failedTries.remove(id);
        if (phoneLogin && matched.size() > 1 && loginId(req) <= 0) {
            JsonObject choose = new JsonObject();
            choose.add("matchedOrgs", matchedOrgs(matched));
            return ok(choose);
        }
        return ok(loginReply(account, org, matched, phoneLogin));
    }

    /** The account of the organisation asked for, else of the last one, else the first. */
    private JsonObject pick(List<JsonObject> matched, JsonObject req) {
        if (loginId(req) > 0) {
            for (JsonObject a : matched) if (a.get("myid").getAsLong() == loginId(req)) return a;
            return null;
        }
        if (req.has("orgId") && req.get("orgId").getAsInt() > 0) {
            for (JsonObject a : matched) if (a.get("orgId").getAsInt() == req.get("orgId").getAsInt()) return a;
            return null;
        }
        if (req.has("lastOrgId")) {
            for (JsonObject a : matched) if (a.get("orgId").getAsInt() == req.get("lastOrgId").getAsInt()) return a;
        }
        return matched.get(0);
    }

    private static long loginId(JsonObject req) {
        return req.has("loginId") ? req.get("loginId").getAsLong() : 0;
    }

    private JsonObject loginReply(JsonObject account, JsonObject org, List<JsonObject> matched, boolean phoneLogin) {
        int id = account.get("myid").getAsInt();
        String token = "tk" + Long.toHexString(random.nextLong());
        tokens.put(token, id);
        JsonObject r = new JsonObject();
        r.addProperty("token", token);
        for (String k : new String[]{"myid", "loginName", "name", "mytype", "userType", "mobile", "email", "school", "formalFlag"}) {
            if (account.has(k)) r.add(k, account.get(k));
        }
        r.add("org_id", account.get("orgId"));
        r.addProperty("myFav", "fav" + id);
        r.addProperty("myFile", "file" + id);
        r.addProperty("myMini", "mini" + id);
        r.addProperty("externalUserId", "ext" + id);
        r.addProperty("myOrgCode", str(org, "code"));
        r.addProperty("myServicePhone", str(org, "servicePhone"));
        if (phoneLogin) {
            String autoToken = "at" + Long.toHexString(random.nextLong());
            autoTokens.put(autoToken, id);
            r.addProperty("autoToken", autoToken);
        }
        if (matched.size() > 1 && !phoneLogin) r.add("matchedOrgs", matchedOrgs(matched));
        return r;
    }

    private JsonArray matchedOrgs(List<JsonObject> matched) {
        JsonArray list = new JsonArray();
        for (JsonObject a : matched) {
            JsonObject m = new JsonObject();
            m.add("myid", a.get("orgId"));
            m.add("loginId", a.get("myid"));
            m.add("loginName", a.get("loginName"));
            m.add("loginType", a.get("mytype"));
            m.addProperty("orgName", str(org(a.get("orgId").getAsInt()), "name"));
            list.add(m);
        }
        return list;
    }

    private JsonElement orgConfig(String token, JsonObject req) {
        JsonObject user = userOf(token);
        if (user == null) return error(TOKEN_ERROR, "token error", null);
        JsonObject org = org(req.has("orgId") ? req.get("orgId").getAsInt() : user.get("orgId").getAsInt());
        if (org == null) return error(ORG_MISMATCH, "no such org", null);
        JsonObject settings = org.getAsJsonObject("settings").deepCopy();
        settings.add("orgId", org.get("id"));
        return ok(settings);
    }

    private JsonElement mySimpleGroupInfo(String token) {
        JsonObject user = userOf(token);
        if (user == null) return error(TOKEN_ERROR, "token error", null);
        JsonElement id = user.get("myid");
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("groups")) {
            JsonObject g = e.getAsJsonObject();
            boolean teacher = g.getAsJsonArray("teacherIds").contains(id);
            if (teacher || g.getAsJsonArray("assistantIds").contains(id) || g.getAsJsonArray("studentIds").contains(id)) {
                JsonObject item = new JsonObject();
                item.add("id", g.get("id"));
                item.add("name", g.get("name"));
                item.addProperty("teacher", teacher);
                list.add(item);
            }
        }
        return ok(list);
    }

    /** The slider captcha's part: a passed slider gets a ticket, good for one check. */
    private JsonElement issueTicket(String randstr) {
        String r = randstr != null ? randstr : Long.toHexString(random.nextLong());
        String ticket = "t" + Long.toHexString(random.nextLong());
        issuedTickets.put(ticket, r);
        return ok(obj("ticket", ticket, "randstr", r));
    }

    private JsonElement checkUserWithImgCode(JsonObject req, String requestId) {
        String ticket = str(req, "ticket");
        if (requestId == null || ticket == null || !String.valueOf(str(req, "randstr")).equals(issuedTickets.remove(ticket))) {
            return error(WRONG_TICKET, "wrong ticket", null);
        }
        String phone = str(req, "account");
        if (phone == null || !phone.matches("1[3-9]\\d{9}")) return error(WRONG_MOBILE, "wrong mobile", null);
        if (req.get("codeType").getAsInt() == 3 && accountsByName(phone).isEmpty()) {
            return error(WRONG_LOGIN_NAME, "no account with this phone", null);
        }
        checkedPhone.put(requestId, phone);
        return ok(null);
    }

    private JsonElement sendSms(String requestId) {
        String phone = requestId == null ? null : checkedPhone.remove(requestId);
        if (phone == null) return error(WRONG_TICKET, "check the captcha first", null);
        String dayKey = phone + "@" + LocalDate.now();
        if (smsSentToday.getOrDefault(dayKey, 0) >= data.get("maxSmsPerDay").getAsInt()) {
            return error(SMS_LIMIT, "too many codes today", null);
        }
        smsSentToday.merge(dayKey, 1, Integer::sum);
        String code = String.format("%06d", random.nextInt(1_000_000));
        sentCodes.put(phone, code);
        return ok(null);
    }

    private JsonElement checkSms(JsonObject req, String requestId) {
        String phone = str(req, "mobile");
        String code = str(req, "smsCode");
        if (requestId == null || phone == null || code == null || !code.equals(sentCodes.get(phone))) {
            return error(WRONG_SMS_CODE, "wrong sms code", null);
        }
        sentCodes.remove(phone);
        smsVerified.put(requestId, phone);
        return ok(null);
    }

    private JsonElement getMobile(String loginName) {
        List<JsonObject> found = accountsByName(loginName);
        if (found.isEmpty()) return error(WRONG_LOGIN_NAME, "no such user", null);
        JsonObject a = found.get(0);
        JsonObject r = ok(obj("mobile", str(a, "mobile"), "email", str(a, "email")));
        r.add("userType", a.get("userType"));
        return r;
    }

    private JsonElement getIp(String token, String ip) {
        JsonObject user = userOf(token);
        if (user == null) return error(TOKEN_ERROR, "token error", null);
        return ok(obj("ip", ip));
    }

    // ---- classes: groups, class tests, class questions, teaching materials ----

    private JsonElement classJob(String path, JsonObject user, JsonObject req) {
        int me = user.get("myid").getAsInt();
        switch (path) {
            case "/gt/servlet/oldgroup/getMyGroups":
                JsonArray mine = new JsonArray();
                for (JsonElement g : data.getAsJsonArray("groups")) if (role(g.getAsJsonObject(), me) != null) mine.add(groupEntity(g.getAsJsonObject()));
                return ok(mine);
            case "/gt/servlet/group/groupInfo":
                JsonArray info = new JsonArray();
                for (JsonElement id : req.getAsJsonArray("groupIds")) {
                    JsonObject g = group(id.getAsInt());
                    if (g != null) info.add(groupEntity(g));
                }
                return ok(info);
            case "/gt/servlet/oldgroup/setEnableJoin": {
                JsonObject g = group(req.get("groupId").getAsInt());
                if (g == null || g.get("createrId").getAsInt() != me) return error(403, "not the class's creator", null);
                g.add("isCanJoin", req.get("enableJoin"));
                return ok(null);
            }
            case "/gt/servlet/oldgroup/getgroupbycode":
            case "/gt/servlet/oldgroup/joinGroup": {
                JsonObject g = null;
                for (JsonElement e : data.getAsJsonArray("groups")) if (String.valueOf(str(req, "code")).equals(str(e.getAsJsonObject(), "code"))) g = e.getAsJsonObject();
                if (g == null) return error(2101, "no class with this code", null);
                if (g.get("isCanJoin").getAsInt() == 0) return error(2103, "the class takes no one by invitation", null);
                if (g.get("orgId").getAsInt() != user.get("orgId").getAsInt()) return error(2105, "a class of another school", null);
                if (path.endsWith("getgroupbycode")) {
                    return ok(obj("groupName", str(g, "name"), "teacherName", str(account(g.get("createrId").getAsInt()), "name")));
                }
                if (role(g, me) == null) g.getAsJsonArray("studentIds").add(me);
                return ok(null);
            }
            case "/gt/servlet/oldgroup/createGroup": {
                int id = 1;
                for (JsonElement e : data.getAsJsonArray("groups")) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
                JsonObject g = obj("id", id, "name", str(req, "groupName"), "orgId", user.get("orgId").getAsInt(), "createrId", me,
                        "createAt", java.time.LocalDateTime.now().toString().replace('T', ' '), "activeStartMs", System.currentTimeMillis(),
                        "activeEndMs", System.currentTimeMillis() + 365L * 24 * 3600 * 1000, "questionPerDay", 5, "questionTotal", 100, "isCanJoin", 1);
                g.add("teacherIds", new JsonArray());
                g.getAsJsonArray("teacherIds").add(me);
                g.add("assistantIds", new JsonArray());
                g.add("studentIds", new JsonArray());
                data.getAsJsonArray("groups").add(g);
                return ok(null);
            }
            case "/gt/servlet/oldgroup/setGroupInfo":
            case "/gt/servlet/oldgroup/setGroupActive":
            case "/gt/servlet/oldgroup/setGroupQA": {
                JsonObject g = group(req.get("groupId").getAsInt());
                if (g == null || g.get("createrId").getAsInt() != me) return error(403, "not the class's creator", null);
                for (String k : new String[]{"groupRemarks", "activeStartMs", "activeEndMs", "questionPerDay", "questionTotal"}) if (req.has(k)) g.add(k, req.get(k));
                if (req.has("groupName")) g.add("name", req.get("groupName"));
                return ok(null);
            }
            case "/gt/servlet/oldgroup/delGroup": {
                JsonObject g = group(req.get("groupId").getAsInt());
                if (g == null || g.get("createrId").getAsInt() != me) return error(403, "not the class's creator", null);
                data.getAsJsonArray("groups").remove(g);
                return ok(null);
            }
            case "/gt/servlet/oldgroup/isStudentInGroup": {
                JsonObject g = group(req.get("groupId").getAsInt());
                boolean exists = g != null && g.get("activeEndMs").getAsLong() > System.currentTimeMillis();
                return ok(obj("groupExist", exists, "inGroup", g != null && g.getAsJsonArray("studentIds").contains(req.get("studentId"))));
            }
            case "/gt/servlet/oldgroup/getgroupstudent":
                return groupStudents(user, req.get("groupId").getAsInt());
            case "/yxt/servlet/user/nc/getStudentInfo":
                return ok(users(req.getAsJsonArray("userId")));
            case "/question/exam/yxt/list":
                return examList(me, req);
            case "/question/exam/yxt/groupExamDetail": {
                JsonArray res = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("examResults")) {
                    JsonObject r = e.getAsJsonObject();
                    int status = req.get("status").getAsInt();
                    if (str(r, "examGroupId").equals(str(req, "groupExamId")) && (status == 0 || r.get("status").getAsInt() == status)) res.add(r);
                }
                return ok(page(res, req.get("pageStart").getAsInt() * req.get("pageSize").getAsInt(), req.get("pageSize").getAsInt(), "res"));
            }
            case "/question/exam/yxt/revoke": {
                JsonObject exam = byId("groupExams", str(req, "id"));
                if (exam == null || exam.get("createrId").getAsInt() != me || exam.get("status").getAsInt() == 30) return error(403, "cannot recall", null);
                exam.addProperty("status", 30);
                for (JsonElement r : data.getAsJsonArray("examResults")) {
                    if (str(r.getAsJsonObject(), "examGroupId").equals(str(exam, "_id"))) r.getAsJsonObject().addProperty("status", 70);
                }
                return ok(null);
            }
            case "/question/exam/yxt/delete": {
                JsonObject exam = byId("groupExams", str(req, "id"));
                if (exam != null && exam.get("createrId").getAsInt() == me && exam.get("status").getAsInt() != 10 && exam.get("status").getAsInt() != 50) {
                    data.getAsJsonArray("groupExams").remove(exam);
                    return ok(null);
                }
                JsonObject result = byId("examResults", str(req, "id"));
                if (result != null && result.get("userId").getAsInt() == me && result.get("status").getAsInt() == 70) {
                    data.getAsJsonArray("examResults").remove(result);
                    return ok(null);
                }
                return error(403, "cannot delete", null);
            }
            case "/yxt/servlet/qa/getQAthreadForM":
                return qaThreads(user, req);
            case "/yxt/servlet/qa/HideQAThread":
                for (JsonElement e : data.getAsJsonArray("qaThreads")) {
                    JsonObject t = e.getAsJsonObject().getAsJsonObject("thread");
                    if (t.get("id").getAsInt() == req.get("qaId").getAsInt()) {
                        t.addProperty("hidden", true);
                        return ok(null);
                    }
                }
                return error(404, "no such question", null);
            case "/yxt/servlet/qa/getUnreadNum": {
                JsonArray nums = new JsonArray();
                for (JsonElement id : req.getAsJsonArray("groupIds")) {
                    int unanswered = 0, all = 0;
                    for (JsonElement e : data.getAsJsonArray("qaThreads")) {
                        JsonObject t = e.getAsJsonObject().getAsJsonObject("thread");
                        if (t.get("groupId").equals(id) && !t.has("hidden")) {
                            all++;
                            if ((t.get("status").getAsInt() & 1) == 0) unanswered++;
                        }
                    }
                    nums.add(obj("groupId", id.getAsInt(), "qaNum", unanswered, "questionNum", all));
                }
                return ok(nums);
            }
            case "/yxt/servlet/bigDir/getPackageList":
                return packageList(me, req.getAsJsonArray("groupIds"));
            case "/yxt/servlet/bigDir/getContent": {
                JsonArray files = new JsonArray();
                JsonElement folder = data.getAsJsonObject("folders").get(str(req, "id"));
                if (folder != null) for (JsonElement f : folder.getAsJsonArray()) files.add(fileCommon(f.getAsJsonObject(), me));
                return ok(files);
            }
            case "/yxt/servlet/bigDir/getProgressList": {
                JsonArray list = new JsonArray();
                JsonObject g = group(req.get("groupId").getAsInt());
                for (JsonElement sid : g == null ? new JsonArray() : g.getAsJsonArray("studentIds")) {
                    list.add(obj("userId", sid.getAsInt(), "groupId", g.get("id").getAsInt(), "userType", 1,
                            "watchProgress", watched(sid.getAsInt(), str(req, "id"))));
                }
                return ok(list);
            }
            case "/yxt/servlet/fav/filesFav": {
                JsonArray favs = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("favs")) {
                    JsonObject f = e.getAsJsonObject();
                    if (f.get("userId").getAsInt() == me && req.getAsJsonArray("fileIds").contains(f.get("fileId"))) favs.add(obj("fileId", str(f, "fileId"), "_id", str(f, "_id")));
                }
                return ok(favs);
            }
            case "/yxt/servlet/fav/saveInfo": {
                JsonObject fav = obj("_id", "fav" + Long.toHexString(random.nextLong()), "userId", me, "fileId", str(req, "fileId"), "dirId", str(req, "dirId"));
                data.getAsJsonArray("favs").add(fav);
                return ok(obj("fileId", str(fav, "fileId"), "_id", str(fav, "_id")));
            }
            case "/yxt/servlet/fav/remove": {
                JsonObject fav = byId("favs", str(req, "favId"));
                if (fav == null || fav.get("userId").getAsInt() != me) return error(404, "no such favourite", null);
                data.getAsJsonArray("favs").remove(fav);
                return ok(null);
            }
            default: {
                JsonArray progress = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("watch")) {
                    JsonObject w = e.getAsJsonObject();
                    if (w.get("userId").getAsInt() == me && req.getAsJsonArray("dirId").contains(w.get("dirId"))) progress.add(obj("fileId", str(w, "fileId"), "lastProgress", w.get("lastProgress").getAsInt()));
                }
                return ok(progress);
            }
        }
    }

    /** "teacher", "assistant" or "student" when the user belongs to the class, else null. */
    private static String role(JsonObject g, int me) {
        JsonPrimitive id = new JsonPrimitive(me);
        if (g.getAsJsonArray("teacherIds").contains(id)) return "teacher";
        if (g.getAsJsonArray("assistantIds").contains(id)) return "assistant";
        return g.getAsJsonArray("studentIds").contains(id) ? "student" : null;
    }

    private JsonObject group(int id) {
        for (JsonElement e : data.getAsJsonArray("groups")) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    private JsonObject groupEntity(JsonObject g) {
        JsonObject r = obj("id", g.get("id").getAsInt(), "groupName", str(g, "name"), "sCount", g.getAsJsonArray("studentIds").size(),
                "teacherId", g.getAsJsonArray("teacherIds").get(0).getAsInt());
        for (String k : new String[]{"orgId", "groupRemarks", "createAt", "createrId", "activeStartMs", "activeEndMs", "questionPerDay", "questionTotal", "isCanJoin"}) {
            if (g.has(k)) r.add(k, g.get(k));
        }
        return r;
    }

    private JsonArray users(JsonArray ids) {
        JsonArray list = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject a = account(id.getAsInt());
            if (a != null) list.add(obj("id", id.getAsInt(), "name", str(a, "name"), "loginName", str(a, "loginName")));
        }
        return list;
    }

    private JsonObject byId(String collection, String id) {
        for (JsonElement e : data.getAsJsonArray(collection)) if (String.valueOf(id).equals(str(e.getAsJsonObject(), "_id"))) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject page(JsonArray all, int start, int len, String key) {
        JsonArray part = new JsonArray();
        for (int i = start; i < Math.min(all.size(), start + len); i++) part.add(all.get(i));
        JsonObject r = new JsonObject();
        r.add(key, part);
        r.addProperty("total", all.size());
        return r;
    }

    /**
     * A teacher's list holds the class tests (type 1 published, 2 not yet published; status 0 all, or
     * 10 waiting to be checked, 20 finished, 30 recalled), a student's the results of the published ones.
     */
    private JsonElement examList(int me, JsonObject req) {
        int groupId = req.getAsJsonArray("groupId").get(0).getAsInt();
        JsonObject g = group(groupId);
        if (g == null || role(g, me) == null) return error(403, "not in this class", null);
        int type = req.get("type").getAsInt(), status = req.get("status").getAsInt();
        JsonArray rows = new JsonArray();
        if ("student".equals(role(g, me))) {
            for (JsonElement e : data.getAsJsonArray("examResults")) {
                JsonObject r = e.getAsJsonObject();
                JsonObject exam = byId("groupExams", str(r, "examGroupId"));
                if (r.get("userId").getAsInt() == me && r.get("groupId").getAsInt() == groupId) {
                    JsonObject row = r.deepCopy();
                    if (exam != null) row.add("examInfo", exam.get("examInfo"));
                    rows.add(row);
                }
            }
        } else {
            for (JsonElement e : data.getAsJsonArray("groupExams")) {
                JsonObject exam = e.getAsJsonObject();
                int s = exam.get("status").getAsInt();
                boolean published = s != 0;
                if (exam.get("groupId").getAsInt() == groupId && published == (type != 2)
                        && (status == 0 || (status == 10 && s == 10) || (status == 20 && s == 50) || (status == 30 && s == 30))) {
                    rows.add(exam);
                }
            }
        }
        int size = req.get("pageSize").getAsInt();
        return ok(page(rows, req.get("pageStart").getAsInt() * size, size, "res"));
    }

    /** Status 0 all, 1 answered (bit 0 set), 2 not answered; a student sees only their own questions. */
    private JsonElement qaThreads(JsonObject user, JsonObject req) {
        int me = user.get("myid").getAsInt(), status = req.has("status") ? req.get("status").getAsInt() : 0;
        int groupId = req.has("groupId") ? req.get("groupId").getAsInt() : 0;
        String name = str(req, "name");
        boolean student = user.get("mytype").getAsInt() == 1;
        JsonArray all = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("qaThreads")) {
            JsonObject t = e.getAsJsonObject().getAsJsonObject("thread");
            boolean answered = (t.get("status").getAsInt() & 1) == 1;
            JsonObject g = group(t.get("groupId").getAsInt());
            boolean inClass = groupId > 0 ? t.get("groupId").getAsInt() == groupId : g != null && role(g, me) != null;
            if (inClass && !t.has("hidden")
                    && (!student || t.get("studentId").getAsInt() == me)
                    && (status == 0 || answered == (status == 1))
                    && (name == null || str(t, "topic").contains(name))) {
                all.add(e);
            }
        }
        if (name != null) return ok(all);
        return ok(page(all, req.get("start").getAsInt(), req.get("len").getAsInt(), "res").get("res"));
    }

    /** The packages handed to the classes; expireDate and read times are per class and user. */
    private JsonElement packageList(int me, JsonArray groupIds) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("packages")) {
            JsonObject p = e.getAsJsonObject();
            JsonArray handed = new JsonArray();
            for (JsonElement h : p.getAsJsonArray("groups")) if (groupIds.contains(h.getAsJsonObject().get("id"))) handed.add(h);
            if (handed.size() == 0) continue;
            JsonObject m = obj("_id", str(p, "_id"), "dirId", str(p, "dirId"), "updateAt", p.get("updateAt").getAsLong(),
                    "fromOrgId", p.get("fromOrgId").getAsInt(), "watchProgress", watched(me, str(p, "dirId")));
            JsonObject fc = obj("myid", str(p, "dirId"), "name", str(p, "name"), "type", 0);
            JsonArray dirs = new JsonArray(), files = new JsonArray();
            collect(str(p, "dirId"), dirs, files);
            fc.add("dirs", dirs);
            fc.add("files", files);
            m.add("fileCommon", fc);
            JsonObject read = p.getAsJsonObject("readAt");
            m.addProperty("fileReadDate", read != null && read.has(String.valueOf(me)) ? read.get(String.valueOf(me)).getAsLong() : -1L);
            m.add("studentGroupIds", handed);
            m.add("teacherGroupIds", handed);
            list.add(m);
        }
        return ok(list);
    }

    /** Every folder and every item (folders too) below a folder, as the package summary counts them. */
    private void collect(String folderId, JsonArray dirs, JsonArray files) {
        JsonElement folder = data.getAsJsonObject("folders").get(folderId);
        if (folder == null) return;
        for (JsonElement f : folder.getAsJsonArray()) {
            JsonObject item = obj("myid", str(f.getAsJsonObject(), "myid"));
            files.add(item);
            if (f.getAsJsonObject().get("type").getAsInt() == 0) {
                dirs.add(item);
                collect(str(f.getAsJsonObject(), "myid"), dirs, files);
            }
        }
    }

    private JsonObject fileCommon(JsonObject f, int me) {
        JsonObject r = f.deepCopy();
        r.addProperty("watchProgress", watched(me, str(f, "myid")));
        if (f.get("type").getAsInt() == 0) {
            JsonArray dirs = new JsonArray(), files = new JsonArray();
            collect(str(f, "myid"), dirs, files);
            r.add("dirs", dirs);
            r.add("files", files);
        }
        return r;
    }

    /** How much of a file (or, for a folder, of its files on average) the user watched, in %. */
    private int watched(int userId, String id) {
        JsonElement folder = data.getAsJsonObject("folders").get(id);
        if (folder != null) {
            int sum = 0, n = 0;
            for (JsonElement f : folder.getAsJsonArray()) {
                sum += watched(userId, str(f.getAsJsonObject(), "myid"));
                n++;
            }
            return n == 0 ? 0 : sum / n;
        }
        for (JsonElement e : data.getAsJsonArray("watch")) {
            JsonObject w = e.getAsJsonObject();
            if (w.get("userId").getAsInt() == userId && id.equals(str(w, "fileId"))) return w.get("percent").getAsInt();
        }
        return 0;
    }

    // ---- the course market: followed teachers and orders ----

    static final int NO_SUCH_ORDER = 3001, WRONG_ORDER_STATE = 3002;

    /** The order as the server lists it (JSON), or null. */
    public synchronized String order(String orderSn) {
        JsonObject o = findOrder(orderSn);
        return o == null ? null : o.toString();
    }

    /**
     * What WeChat's payment service tells the platform when an order has been paid. Only tests
     * call it: nothing here is paid otherwise.
     */
    public synchronized void payOrder(String orderSn) {
        findOrder(orderSn).addProperty("pay_status", 10);
    }

    private JsonObject findOrder(String orderSn) {
        for (JsonElement e : data.getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("order_sn").getAsString().equals(orderSn)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The teachers the user follows, with the organisation's teachers and their product counts. */
    private JsonElement teacherList(String token, JsonObject req) {
        JsonObject user = userOf(token);
        if (user == null) return error(TOKEN_ERROR, "token error", null);
        int orgId = req.has("orgId") ? req.get("orgId").getAsInt() : user.get("orgId").getAsInt();
        JsonArray follows = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("follows")) {
            if (e.getAsJsonObject().get("userId").equals(user.get("myid"))) follows = e.getAsJsonObject().getAsJsonArray("teacherIds");
        }
        JsonArray teachers = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("mytype").getAsInt() != 2 || a.get("orgId").getAsInt() != orgId) continue;
            JsonObject t = new JsonObject();
            t.add("id", a.get("myid"));
            t.add("name", a.get("name"));
            int products = 0;
            for (JsonElement p : data.getAsJsonArray("products")) {
                if (p.getAsJsonObject().get("teacherId").equals(a.get("myid"))) products++;
            }
            t.addProperty("productNum", products);
            for (JsonElement p : data.getAsJsonArray("teacherProfiles")) {
                JsonObject profile = p.getAsJsonObject();
                if (profile.get("id").equals(a.get("myid"))) {
                    t.add("desc", profile.get("desc"));
                    t.add("avatarUrl", profile.get("avatarUrl"));
                }
            }
            teachers.add(t);
        }
        JsonObject r = new JsonObject();
        r.add("followTeacherIds", follows);
        r.add("teacherInfoList", teachers);
        return ok(r);
    }

    /** Moves the user's order from pay status from to to (0 unpaid, 2 closed, 3 deleted). */
    private JsonElement changeOrder(String token, String orderSn, int from, int to) {
        JsonObject user = userOf(token);
        if (user == null) return error(TOKEN_ERROR, "token error", null);
        JsonObject o = orderSn == null ? null : findOrder(orderSn);
        if (o == null || !o.get("userId").equals(user.get("myid"))) return error(NO_SUCH_ORDER, "no such order", null);
        if (o.get("pay_status").getAsInt() != from) return error(WRONG_ORDER_STATE, "order is not in that state", null);
        o.addProperty("pay_status", to);
        return ok(null);
    }


    // ---- classes: a teacher's class, its students, their profile and week ----

    static final int NOT_A_TEACHER = 2301, WRONG_SETTING = 2302;

    /** The class when the user is its teacher, else null. */
    private JsonObject teachersGroup(JsonObject user, int groupId) {
        JsonObject g = group(groupId);
        return g != null && g.getAsJsonArray("teacherIds").contains(user.get("myid")) ? g : null;
    }

    /** A class as the server keeps it (JSON), or null when there is none. */
    public synchronized String groupData(int groupId) {
        JsonObject g = group(groupId);
        return g == null ? null : g.toString();
    }

    // ---- classes: students, their profile and week ----

    private JsonObject byIntId(String list, int id) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private String remark(int teacherId, int studentId) {
        for (JsonElement e : data.getAsJsonArray("remarks")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("teacherId").getAsInt() == teacherId && r.get("studentId").getAsInt() == studentId) return str(r, "bz");
        }
        return null;
    }

    /** The students of a class the user teaches or assists in, with the user's remarks on them. */
    private JsonElement groupStudents(JsonObject user, int groupId) {
        JsonObject g = group(groupId);
        if (g == null || !inGroup(g, user.get("myid"))) return error(NOT_YOUR_CLASS, "not your class", null);
        JsonArray students = new JsonArray();
        for (JsonElement id : g.getAsJsonArray("studentIds")) {
            JsonObject a = account(id.getAsInt());
            JsonObject profile = byIntId("studentProfiles", id.getAsInt());
            JsonObject st = new JsonObject();
            st.add("id", id);
            st.add("name", a.get("name"));
            st.add("loginName", a.get("loginName"));
            st.addProperty("avatarUrl", "");
            st.add("joinTime", g.has("joinTimes") && g.getAsJsonObject("joinTimes").has(id.getAsString())
                    ? g.getAsJsonObject("joinTimes").get(id.getAsString()) : g.get("activeStartMs"));
            st.addProperty("groupType", 2);
            st.addProperty("grade", profile == null ? -1 : profile.get("grade").getAsInt());
            st.addProperty("bz", remark(user.get("myid").getAsInt(), id.getAsInt()));
            students.add(st);
        }
        return ok(obj("students", students));
    }

    private JsonElement gradeName(String token, int grade) {
        if (userOf(token) == null) return error(TOKEN_ERROR, "token error", null);
        JsonArray list = new JsonArray();
        if (byIntId("grades", grade) != null) list.add(byIntId("grades", grade));
        return ok(list);
    }

    /** The Monday 00:00 of this week, in ms. */
    private static long thisMonday() {
        return LocalDate.now().with(java.time.DayOfWeek.MONDAY).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** A student's study in the week from startMs: micro-lessons, live classes, questions, homework. */
    private JsonElement weekPaper(String token, long startMs, int studentId) {
        if (userOf(token) == null) return error(TOKEN_ERROR, "token error", null);
        long day = 24 * 60 * 60 * 1000L;
        int wk = 0, wkCount = 0, lc = 0, lcCount = 0, qa = 0, submitted = 0, missing = 0, read = 0;
        for (JsonElement e : data.getAsJsonArray("studyLog")) {
            JsonObject l = e.getAsJsonObject();
            long at = thisMonday() + l.get("weekOffset").getAsLong() * 7 * day + l.get("day").getAsLong() * day;
            if (l.get("studentId").getAsInt() != studentId || at < startMs || at >= startMs + 7 * day) continue;
            switch (str(l, "kind")) {
                case "wk": wk += l.get("seconds").getAsInt(); wkCount++; break;
                case "lc": lc += l.get("seconds").getAsInt(); lcCount++; break;
                case "qa": qa++; break;
                default:
                    if (l.get("submitted").getAsBoolean()) submitted++; else missing++;
                    if (l.has("answerRead") && l.get("answerRead").getAsBoolean()) read++;
            }
        }
        int homework = submitted + missing;
        JsonObject r = obj("watchWk", wk, "watchWkCount", wkCount, "qaCount", qa, "lcSum", lc, "lcCountCy", lcCount,
                "zyTjCount", submitted, "zyWtjCount", missing);
        r.addProperty("zyTjjsl", homework == 0 ? 0 : (double) submitted / homework);
        r.addProperty("zyTjycl", homework == 0 ? 0 : (double) missing / homework);
        r.addProperty("zyDaydl", submitted == 0 ? 0 : (double) read / submitted);
        return ok(r);
    }

    private JsonElement setRemark(String token, int studentId, String bz) {
        JsonObject user = userOf(token);
        if (user == null) return error(TOKEN_ERROR, "token error", null);
        for (JsonElement e : data.getAsJsonArray("remarks")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("teacherId").equals(user.get("myid")) && r.get("studentId").getAsInt() == studentId) {
                r.addProperty("bz", bz);
                return ok(null);
            }
        }
        data.getAsJsonArray("remarks").add(obj("teacherId", user.get("myid").getAsInt(), "studentId", studentId, "bz", bz));
        return ok(null);
    }

    /** MD5 of the default password a reset gives ("888888"). */
    static final String DEFAULT_PASSWORD_MD5 = "21218cca77804d2ba1922c33e0151105";

    private JsonElement groupCode(String token, int groupId) {
        JsonObject user = userOf(token);
        if (user == null) return error(TOKEN_ERROR, "token error", null);
        JsonObject g = group(groupId);
        if (g == null || !inGroup(g, user.get("myid")) || g.getAsJsonArray("studentIds").contains(user.get("myid"))) {
            return error(NOT_YOUR_CLASS, "not your class", null);
        }
        return ok(obj("groupCode", str(g, "code")));
    }

    private JsonElement removeStudent(String token, int groupId, int studentId) {
        JsonObject user = userOf(token);
        if (user == null) return error(TOKEN_ERROR, "token error", null);
        JsonObject g = teachersGroup(user, groupId);
        if (g == null) return error(NOT_YOUR_CLASS, "not your class", null);
        JsonElement id = new com.google.gson.JsonPrimitive(studentId);
        if (!g.getAsJsonArray("studentIds").remove(id)) return error(NO_SUCH_USER, "not in the class", null);
        return ok(null);
    }

    /** A teacher or assistant of the class sets a student of it back to the default password. */
    private JsonElement resetStudentPassword(String token, int groupId, int studentId) {
        JsonObject user = userOf(token);
        if (user == null) return error(TOKEN_ERROR, "token error", null);
        JsonObject g = group(groupId);
        if (g == null || !(g.getAsJsonArray("teacherIds").contains(user.get("myid")) || g.getAsJsonArray("assistantIds").contains(user.get("myid")))) {
            return error(NOT_YOUR_CLASS, "not your class", null);
        }
        if (!g.getAsJsonArray("studentIds").contains(new com.google.gson.JsonPrimitive(studentId))) return error(NO_SUCH_USER, "not in the class", null);
        account(studentId).addProperty("password", DEFAULT_PASSWORD_MD5);
        return ok(null);
    }

    /** The remark a teacher keeps on a student, or null. */
    public synchronized String remarkOf(int teacherId, int studentId) {
        return remark(teacherId, studentId);
    }

    // ---- messages ----

    static final int NOT_YOUR_CLASS = 2201, EMPTY_MESSAGE = 2202, NO_SUCH_MESSAGE = 2203;

    private boolean inGroup(JsonObject g, JsonElement userId) {
        return g.getAsJsonArray("teacherIds").contains(userId) || g.getAsJsonArray("assistantIds").contains(userId)
                || g.getAsJsonArray("studentIds").contains(userId);
    }

    private boolean messageFor(JsonObject m, JsonElement userId) {
        if (m.has("deletedBy") && m.getAsJsonArray("deletedBy").contains(userId)) return false;
        if (m.getAsJsonArray("userIds").contains(userId)) return true;
        for (JsonElement id : m.getAsJsonArray("groupIds")) {
            JsonObject g = group(id.getAsInt());
            if (g != null && inGroup(g, userId)) return true;
        }
        return false;
    }

    /**
     * The user's messages, newest first: |count| of them, older than maxId when count is negative,
     * newer when positive (maxId 0: from the newest).
     */
    private JsonElement inbox(String token, long maxId, int count) {
        JsonObject user = userOf(token);
        if (user == null) return error(TOKEN_ERROR, "token error", null);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            long id = m.get("id").getAsLong();
            if (messageFor(m, user.get("myid")) && (maxId == 0 || (count < 0 ? id < maxId : id > maxId))) found.add(m);
        }
        found.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
        JsonArray list = new JsonArray();
        for (JsonObject m : found.subList(0, Math.min(found.size(), Math.abs(count)))) {
            JsonObject item = m.deepCopy();
            item.remove("deletedBy");
            list.add(item);
        }
        return ok(list);
    }

    private JsonElement deleteMessage(String token, long id) {
        JsonObject user = userOf(token);
        if (user == null) return error(TOKEN_ERROR, "token error", null);
        for (JsonElement e : data.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("id").getAsLong() == id && messageFor(m, user.get("myid"))) {
                if (!m.has("deletedBy")) m.add("deletedBy", new JsonArray());
                m.getAsJsonArray("deletedBy").add(user.get("myid"));
                return ok(null);
            }
        }
        return error(NO_SUCH_MESSAGE, "no such message", null);
    }

    /** A teacher's message to classes he teaches. */
    private JsonElement sendMessage(String token, JsonObject req) {
        JsonObject user = userOf(token);
        if (user == null) return error(TOKEN_ERROR, "token error", null);
        String content = str(req, "content");
        if (content == null || content.trim().isEmpty()) return error(EMPTY_MESSAGE, "empty message", null);
        JsonArray groupIds = req.getAsJsonArray("groupIds");
        for (JsonElement id : groupIds) {
            JsonObject g = group(id.getAsInt());
            if (g == null || !g.getAsJsonArray("teacherIds").contains(user.get("myid"))) return error(NOT_YOUR_CLASS, "not your class", null);
        }
        long next = 1;
        for (JsonElement e : data.getAsJsonArray("messages")) next = Math.max(next, e.getAsJsonObject().get("id").getAsLong() + 1);
        JsonObject m = new JsonObject();
        m.addProperty("id", next);
        m.add("userIds", new JsonArray());
        m.add("groupIds", groupIds);
        m.addProperty("sender", str(req, "sender"));
        m.add("type", req.get("type"));
        m.addProperty("content", content);
        m.addProperty("createTime", System.currentTimeMillis());
        data.getAsJsonArray("messages").add(m);
        return ok(obj("id", next));
    }

    /** The messages sent so far (JSON), for tests. */
    public synchronized String messages() {
        return data.getAsJsonArray("messages").toString();
    }

    /** The ids of a class's students (for tests to see who joined). */
    public synchronized List<Integer> students(int groupId) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : group(groupId).getAsJsonArray("studentIds")) ids.add(e.getAsInt());
        return ids;
    }

    /** Whether the thread has been hidden (for tests). */
    public synchronized boolean qaHidden(int qaId) {
        for (JsonElement e : data.getAsJsonArray("qaThreads")) {
            JsonObject t = e.getAsJsonObject().getAsJsonObject("thread");
            if (t.get("id").getAsInt() == qaId) return t.has("hidden");
        }
        return false;
    }

    // ---- data ----

    /** Accounts whose login name or mobile is name. */
    private List<JsonObject> accountsByName(String name) {
        List<JsonObject> found = new ArrayList<>();
        if (name == null) return found;
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (name.equals(str(a, "loginName")) || name.equals(str(a, "mobile"))) found.add(a);
        }
        return found;
    }

    private JsonObject account(int myid) {
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            if (e.getAsJsonObject().get("myid").getAsInt() == myid) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject userOf(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : account(id);
    }

    private JsonObject org(int id) {
        for (JsonElement e : data.getAsJsonArray("orgs")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    // ---- the "me" pages: password, mobile number, profile ----

    static final int PHONE_ALREADY_BOUND = 110002, BIND_WRONG_SMS_CODE = 111001;

    private JsonElement checkPwd(String token, String md5) {
        JsonObject user = userOf(token);
        if (user == null) return error(TOKEN_ERROR, "token error", null);
        return md5 != null && md5.equalsIgnoreCase(str(user, "password")) ? ok(null) : error(NO_SUCH_USER, "wrong password", null);
    }

    /** Column 5 is the password (MD5); other columns are not kept by this stand-in. */
    private JsonElement updateInfo(String token, JsonObject req) {
        JsonObject user = userOf(token);
        if (user == null) return error(TOKEN_ERROR, "token error", null);
        if (req.get("column").getAsInt() == 5) user.addProperty("password", str(req, "value"));
        return ok(obj("result", 0));
    }

    private JsonElement userInfo(String token, JsonObject req) {
        if (userOf(token) == null) return error(TOKEN_ERROR, "token error", null);
        JsonObject a = account(req.get("userId").getAsInt());
        if (a == null) return error(NO_SUCH_USER, "no such user", null);
        return ok(obj("myid", a.get("myid").getAsInt(), "name", str(a, "name"), "loginName", str(a, "loginName"),
                "mobile", str(a, "mobile"), "score", a.has("score") ? a.get("score").getAsLong() : 0));
    }

    private boolean bound(String phone) {
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            if (String.valueOf(phone).equals(str(e.getAsJsonObject(), "mobile"))) return true;
        }
        return false;
    }

    private JsonElement checkMobile(String token, String phone) {
        if (userOf(token) == null) return error(TOKEN_ERROR, "token error", null);
        return bound(phone) ? error(PHONE_ALREADY_BOUND, "bound", null) : ok(null);
    }

    /** Binds phone to the user when smsCode is the code last sent to it. */
    private JsonElement bindUserPhone(String token, JsonObject req, String requestId) {
        JsonObject user = userOf(token);
        if (user == null) return error(TOKEN_ERROR, "token error", null);
        String phone = str(req, "phone");
        if (requestId == null || phone == null || !String.valueOf(str(req, "smsCode")).equals(sentCodes.get(phone))) {
            return error(BIND_WRONG_SMS_CODE, "wrong sms code", null);
        }
        if (bound(phone)) return error(PHONE_ALREADY_BOUND, "bound", null);
        sentCodes.remove(phone);
        user.addProperty("mobile", phone);
        return ok(null);
    }

    // ---- JSON and HTTP ----

    private static JsonObject ok(JsonElement obj) {
        JsonObject r = new JsonObject();
        r.addProperty("code", 0);
        r.addProperty("msg", "");
        if (obj != null) r.add("obj", obj);
        return r;
    }

    private static JsonObject error(int code, String msg, JsonElement obj) {
        JsonObject r = ok(obj);
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        return r;
    }

    private static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) o.add((String) keyValues[i], new Gson().toJsonTree(keyValues[i + 1]));
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) if (e.getAsString().equalsIgnoreCase(String.valueOf(value))) return true;
        return false;
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        try (InputStreamReader in = new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement e = JsonParser.parseReader(in);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static void send(HttpExchange ex, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
