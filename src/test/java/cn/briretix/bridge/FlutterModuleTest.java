/*
 * Drives FlutterModule and its two flavours the way Dart would. Calls made on the board's two
 * channels are held until Dart sends "ready" on that channel. Dart calls are answered through the
 * configured resource provider and DataManager. Native requests time out or are answered through
 * TimeoutRequestResult. A mini-lesson upload goes through the board's "save" call, and the board
 * fragment is shown on the cached engine.
 */
package cn.briretix.bridge;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.briretix.Board;
import cn.briretix.Globals;
import cn.briretix.upime.IResourceProvider;
import cn.briretix.upime.SignCallback;
import io.flutter.plugin.common.MethodCall;

/** Jobs 9-22: module flavour, engine and channels, start, Dart calls, requests, close. */
@RunWith(RobolectricTestRunner.class)
public class FlutterModuleTest {

    @After
    public void tearDown() {
        // Releases the singleton module, the engine cache and the managers that each test starts.
        Board.reset();
    }

    @Test
    public void startsBoardWhenDartIsReady() {
        FlutterModule module = Board.start("meetingId=m1&userType=listener&loginName=u1");
        assertTrue(module instanceof InnerModule);
        assertTrue(Board.dart().isExecutingDart());

        Map<String, Object> params = new HashMap<>();
        params.put("taskId", "m1");
        // Before Dart reports "ready" on INNER, startUpime sends nothing; the recorder call is
        // held back.
        module.startUpime(params);
        assertNull(Board.last(Board.INNER, "recorder"));

        // "ready" on INNER releases the held call: the recorder arguments carry taskId from
        // startUpime plus the token, env and logDir from the session.
        Board.call(Board.INNER, "ready", null);
        MethodCall recorder = Board.last(Board.INNER, "recorder");
        assertNotNull(recorder);
        Map<?, ?> args = (Map<?, ?>) recorder.arguments;
        assertEquals("m1", args.get("taskId"));
        assertEquals("tok", args.get("access_token"));
        assertEquals("board.test", args.get("env"));
        assertNotNull(args.get("logDir"));

        // setSize is held the same way, but on UPIME, so each channel keeps its own ready state;
        // the third argument, 3, arrives as w = 3.0.
        module.setSize(1, 2, 3, 4);
        assertNull(Board.last(Board.UPIME, "setSize"));
        Board.call(Board.UPIME, "ready", null);
        assertEquals(3.0, ((Map<?, ?>) Board.last(Board.UPIME, "setSize").arguments).get("w"));
        assertNotNull(module.buildUI().getCachedEngineId());
    }

    @Test
    public void answersSignQueryAndBugReport() {
        Board.start("meetingId=m1&userType=listener&loginName=u1");
        // The provider answers through its callbacks at once, so the reply is filled before call
        // returns: {"q": 1} comes back as "signed:1".
        Globals.INSTANCE.setResourceProvider(new IResourceProvider() {
            public boolean supportResourceCenter() { return false; }
            public void showResourceCenter() { }
            public void dismissResourceCenter() { }
            public void signQuery(Map<String, Object> p, SignCallback cb) { cb.onSignCompleted("signed:" + p.get("q")); }
            public void getExtFileName(Object p, FileNameCallback cb) { cb.onFileName("/f"); }
        });
        assertEquals("signed:1", Board.call(Board.UPIME, "getSignQuery", Board.map("q", 1)).value);

        int[] reports = {0};
        // _sendBugReport answers 1 and runs each registered bug-report listener once.
        DataManager.getInstance().addBugReportListener(() -> reports[0]++);
        assertEquals(1, Board.call(Board.UPIME, "_sendBugReport", Board.map("a", 1)).value);
        assertEquals(1, reports[0]);

        // An unknown method on UPIME is answered with a null success, not with notImplemented.
        Board.Reply unknown = Board.call(Board.UPIME, "whatever", "x");
        assertTrue(unknown.answered);
        assertNull(unknown.value);
    }

    @Test
    public void requestsGoToDartAndProxyAnswers() {
        Board.start("meetingId=m1&userType=listener&loginName=u1");
        Board.dart().setDartHandler(Board.INNER, (call, result) -> {
            Map<String, Object> reply = new HashMap<>();
            reply.put("path", "oss://" + ((Map<?, ?>) call.arguments).get("locationPath"));
            result.success(reply);
        });
        Board.Reply reply = new Board.Reply();
        Map<String, Object> map = new HashMap<>();
        map.put("locationPath", "a.png");
        InnerModule.Companion.getInstance().funProxy(map, reply);
        assertEquals("oss://a.png", ((Map<?, ?>) reply.value).get("path"));

        // clearUpime sends a "dealtool" exit with save set to true on UPIME and also a "clear"
        // call on INNER.
        InnerModule.Companion.getInstance().clearUpime(null);
        Map<?, ?> exit = (Map<?, ?>) Board.last(Board.UPIME, "dealtool").arguments;
        assertEquals("exit", exit.get("type"));
        assertEquals(true, exit.get("save"));
        assertNotNull(Board.last(Board.INNER, "clear"));
    }

    @Test
    public void timeoutResultGivesUpAndAnswerStopsClock() {
        Board.start("meetingId=m1&userType=listener&loginName=u1");
        List<String> seen = new ArrayList<>();
        // No Dart handler answers on UPIME yet, so the request stays open and idling the main
        // looper for two seconds fires onTimeout.
        TimeoutRequestResult late = new TimeoutRequestResult(1000) {
            @Override public void onTimeout() { seen.add("timeout"); }
        };
        new cn.briretix.server.req.dealtool.ExitRequest().send(late);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(List.of("timeout"), seen);

        // With a handler that answers at once, success runs, and the later two-second idle no
        // longer fires onTimeout, so seen ends as ["timeout", "ok"].
        Board.dart().setDartHandler(Board.UPIME, (call, result) -> result.success("ok"));
        TimeoutRequestResult quick = new TimeoutRequestResult(1000) {
            @Override public void success(Object r) { super.success(r); seen.add("ok"); }
            @Override public void onTimeout() { seen.add("timeout2"); }
        };
        new cn.briretix.server.req.dealtool.ExitRequest().send(quick);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(List.of("timeout", "ok"), seen);
    }

    @Test
    public void sdkFlavourStartsBoardOnItsOwnChannel() {
        // This flavour is not built by Board.start, so the previous session is reset here by hand
        // and the module is initialised directly.
        Board.reset();
        cn.briretix.Globals.INSTANCE.setQuery("meetingId=m2&userType=listener");
        UpimeSDKModule module = new UpimeSDKModule();
        module.init(Board.context(), false);
        Map<String, Object> params = new HashMap<>();
        module.startUpime(params);
        Board.call(Board.UPIME, "ready", null);
        // The SDK flavour sends its recorder call on UPIME, after "ready" on that same channel.
        assertNotNull(Board.last(Board.UPIME, "recorder"));
        assertEquals("meetingId=m2&userType=listener", Board.call(Board.UPIME, "getMeetingQuery", null).value);
        // Until setInfo installs a provider, getMeetingQuery answers with the Globals query;
        // afterwards it answers with the provider's string.
        module.setInfo(() -> "q=1");
        assertEquals("q=1", Board.call(Board.UPIME, "getMeetingQuery", null).value);
        // Board.reset releases only the module from getMODULE, so this separately built instance
        // is released here.
        module.release(true);
    }

    @Test
    public void miniLessonIsSavedThroughTheBoard() {
        Board.start("userType=speaker&loginName=t1");
        Board.call(Board.INNER, "ready", null);
        // Each "save" request is answered with "url:" plus its recordId, and the uploader passes
        // that answer to onUploadSuccess.
        Board.dart().setDartHandler(Board.UPIME, (call, result) -> result.success("url:" + ((Map<?, ?>) call.arguments).get("recordId")));
        cn.briretix.upime.UploadMLParams params = new cn.briretix.upime.UploadMLParams();
        params.recordId = "r1";
        // The cache directory is a path that exists, and checkParamsValidation accepts these
        // parameters before the upload starts.
        params.path = Board.context().getCacheDir().getPath();
        params.ossParams = new cn.briretix.upime.OSSParams("id", "key", "sts", "hz", "bk", "ml/r1", "OSS", "d");
        assertTrue(params.checkParamsValidation());
        List<Object> done = new ArrayList<>();
        new cn.briretix.upime.MiniLessonUploader(Board.context(), params, new cn.briretix.upime.IUploadListener() {
            public void onUploadSuccess(String id, Object result) { done.add(result); }
            public void onUploadFailure(String id, String error) { done.add(error); }
        }).startUploading();
        // The upload completes within startUploading, so the listener has already run by the time
        // this line checks it.
        assertEquals(List.of("url:r1"), done);
        // The OSS parameters travel inside the "save" arguments under "oss"; the bucket given to
        // OSSParams, "bk", is checked here.
        assertEquals("bk", ((Map<?, ?>) ((Map<?, ?>) Board.last(Board.UPIME, "save").arguments).get("oss")).get("bucket"));
    }

    @Test
    public void boardScreenShowsOnCachedEngine() {
        FlutterModule module = Board.start("meetingId=m1&userType=listener&loginName=u1");
        androidx.fragment.app.FragmentActivity activity =
                org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        BriretixFragment fragment = module.buildUI();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        android.view.View view = fragment.getView();
        // Measuring with EXACTLY specs and then calling layout gives the view a 320 × 200 size, so
        // getBitmap returns a bitmap 320 wide.
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(320, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(200, android.view.View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 320, 200);
        assertEquals(320, fragment.getBitmap().getWidth());
        // The fragment runs on the cached engine, whose DartExecutor is the same one the tests
        // call through.
        assertSame(Board.dart(), fragment.getFlutterEngine().getDartExecutor());
    }
}
