/*
 * Lets the tests act as the Dart side of the board. start builds a session from a query string and
 * registers DataManager and AVManager as command handlers on the module. call pushes a method call
 * into the cached engine's DartExecutor as if Dart had sent it, and sent and last read back what
 * native code sent to Dart. reset clears the shared singletons, the engine cache and Globals so
 * that every test begins empty. start calls reset first, and each test's teardown calls it again.
 * Replies land in Reply objects, so tests can check them right after the call returns.
 */
package cn.briretix;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.briretix.bridge.AVManager;
import cn.briretix.bridge.DataManager;
import cn.briretix.bridge.FlutterModule;
import cn.briretix.prtcw.Engines;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/** Plays the Dart board in tests, through the Flutter stand-in's messenger. */
public final class Board {
    public static final String UPIME = "upimeMethod";
    public static final String INNER = "briretix_inner_module";

    /** A reply as Dart would get it. */
    public static class Reply implements MethodChannel.Result {
        public Object value;
        public String error;
        public boolean notImplemented;
        /**
         * Every outcome sets this flag, so a test can tell a success with a null value apart from
         * a call that was never answered.
         */
        public boolean answered;

        @Override public void success(Object result) { answered = true; value = result; }

        /**
         * The error is kept as "code:message" and the details are dropped; for example, code -1
         * with message "Engine is not created yet" becomes "-1:Engine is not created yet".
         */
        @Override public void error(String code, String message, Object details) { answered = true; error = code + ":" + message; }

        @Override public void notImplemented() { answered = true; notImplemented = true; }
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** A fresh class: module started, me from the query, DataManager and AVManager listening. */
    public static FlutterModule start(String query) {
        reset();
        // The token and the host set here come back in the recorder call as access_token "tok" and
        // env "board.test".
        Globals.INSTANCE.setToken("tok");
        Globals.INSTANCE.setHost("https://board.test");
        Globals.INSTANCE.setQuery(query);
        FlutterModule module = FlutterModule.Companion.getMODULE();
        module.init(context(), false);
        DataManager.getInstance().init(context());
        AVManager.getInstance().init(context());
        // Both managers register as command handlers so that Dart calls on the module's channels
        // reach them; this happens only after both have been initialised.
        module.addCommandHandler(DataManager.getInstance());
        module.addCommandHandler(AVManager.getInstance());
        return module;
    }

    public static void reset() {
        FlutterModule.Companion.getMODULE().release(true);
        // Clearing the cache means dart() cannot return an engine left over from an earlier test;
        // until start runs again, dart() finds nothing under ENGINE_NAME.
        FlutterEngineCache.getInstance().clear();
        DataManager.getInstance().release();
        AVManager.getInstance().release();
        // Drops any RTC engine that a prtcw createEngine or an AV notice made, which tests observe
        // through Engines.engine.
        Engines.releaseEngine();
        Globals.INSTANCE.resetMeetingConfig();
        Globals.INSTANCE.setUsers(null);
        Globals.INSTANCE.setResourceProvider(null);
    }

    public static DartExecutor dart() {
        // If no engine is cached under ENGINE_NAME, which is the case before start or after reset,
        // get returns null and this line throws a NullPointerException.
        return FlutterEngineCache.getInstance().get(FlutterModule.ENGINE_NAME).getDartExecutor();
    }

    public static Reply call(String channel, String method, Object args) {
        Reply reply = new Reply();
        // The tests read the reply right after this returns, so they depend on the native handler
        // answering during callNative.
        dart().callNative(channel, method, args, reply);
        return reply;
    }

    /** Dart sends a control command [cmd, args...] on "upimeMethod". */
    public static Reply control(Object... message) {
        return call(UPIME, "control", ctrl(message));
    }

    public static Map<String, Object> ctrl(Object... message) {
        Map<String, Object> map = new HashMap<>();
        // The arguments are copied into an ArrayList, so the list can be resized, unlike the
        // fixed-size Arrays.asList view; for example, ctrl(1002, 10, "Tom") gives {"message":
        // [1002, 10, "Tom"]}.
        map.put("message", new ArrayList<>(Arrays.asList(message)));
        return map;
    }

    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> map = new HashMap<>();
        // Reads alternating key and value pairs: map("q", 1) gives {"q": 1}. An odd count throws
        // ArrayIndexOutOfBoundsException, a key that is not a String throws ClassCastException,
        // and when a key repeats, the later value wins.
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    /** The calls native code sent to Dart on a channel with a method, oldest first. */
    public static List<MethodCall> sent(String channel, String method) {
        List<MethodCall> calls = new ArrayList<>();
        // getSent holds every call native code sent since the engine was created, so calls from
        // earlier in the same test are counted too.
        for (DartExecutor.Sent s : dart().getSent()) {
            if (s.channel.equals(channel) && s.call.method.equals(method)) calls.add(s.call);
        }
        return calls;
    }

    public static MethodCall last(String channel, String method) {
        List<MethodCall> calls = sent(channel, method);
        // Returns null when nothing matched, which tests use to assert that a call has not been
        // sent yet.
        return calls.isEmpty() ? null : calls.get(calls.size() - 1);
    }

    /** The "message" list of a control call native code sent. */
    @SuppressWarnings("unchecked")
    public static List<Object> message(MethodCall call) {
        // Assumes the arguments are a Map that holds a "message" entry; any other argument shape
        // throws ClassCastException.
        return (List<Object>) ((Map<String, Object>) call.arguments).get("message");
    }
}
