/*
 * Runs the followed-teachers list, order detail, shop pages and WeChat payment return under
 * Robolectric, with student1 logged in against a StubServer started per test. Screens are
 * fragments hosted in fragmentContainer, chosen by its fragment_content_class extra. Order state
 * is read back from the server with payStatus, so assertions see what the app changed there and
 * not just on screen. weChatAnswers sends WeChat's reply through the SDK's MMessageActV2 so
 * WXEntryActivity gets a real response bundle. buyThroughThePage chains page load, product jump, a
 * failed and then a paid purchase for both shop fragments.
 */
package com.briretix.student.lib.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briretix.online.AppTestSupport;
import com.briretix.online.wxapi.WXEntryActivity;
import com.briretix.stubserver.StubServer;
import com.briretix.student.lib.R;
import com.briretix.student.lib.activity.Login;
import com.briretix.student.lib.activity.fragmentContainer;
import com.briretix.student.lib.fragment.pad.ShopMarketFragmentS;
import com.briretix.student.lib.fragment.pad.datacenter.TeacherDetailPadFragment;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/** Teachers I follow, orders and the WeChat payment result, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MarketJobsTest {
    /**
     * Order number known to the server, starting at pay_status 0 as asserted before any payment.
     */
    private static final String UNPAID = "SN2026120100001";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.logInToMain("student1", "student123");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Opens fragmentContainer on the given fragment class with one string extra; teacher pages
     * pass an int extra and build their intent themselves.
     */
    private static Activity open(Class<?> fragment, String key, String value) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), fragmentContainer.class)
                .putExtra("fragment_content_class", fragment).putExtra(key, value);
        return Robolectric.buildActivity(fragmentContainer.class, it).setup().get();
    }

    private int payStatus(String orderSn) {
        // The order's JSON text from the server; the same text is what the order screen receives
        // as fragment_param_info.
        String order = server.order(orderSn);
        return JsonParser.parseString(order).getAsJsonObject().get("pay_status").getAsInt();
    }

    @Test
    public void followedTeacherOpensTheShopAtHim() {
        Activity screen = open(FocusFragment.class, "title", "");
        RecyclerView list = screen.findViewById(R.id.rvFocus);
        // Waits for the adapter and exactly one row: student1 follows a single teacher.
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getChildCount() == 1);
        assertEquals(screen.getString(R.string.teacher_count, 1), ((TextView) screen.findViewById(R.id.tvTeacherCount)).getText().toString());
        assertEquals("Wang Fang", ((TextView) list.getChildAt(0).findViewById(R.id.tvTeacherName)).getText().toString());
        list.getChildAt(0).performClick();
        // get() throws if no jump_shop_detail broadcast was sent, failing the test.
        Intent jump = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "jump_shop_detail".equals(i.getAction())).findFirst().get();
        assertEquals("1002", jump.getStringExtra("teacherId"));
        // Opening the shop also closes the list screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void unpaidOrderStaysUnpaidWithoutWeChatThenIsCancelledAndDeleted() {
        Activity screen = open(OrderDetailFragment.class, "fragment_param_info", server.order(UNPAID));
        TextView status = screen.findViewById(R.id.order_status_tv);
        assertEquals(screen.getString(R.string.waiting_pay_order), status.getText().toString());
        assertEquals("189" + screen.getString(R.string.yuan), ((TextView) screen.findViewById(R.id.real_pay_tv)).getText().toString());

        // Opens the payment sheet and picks its first provider; with no WeChat installed, only a
        // toast appears and the order stays at 0.
        screen.findViewById(R.id.pay_order_rl).performClick();
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((LinearLayout) sheet.getContentView().findViewById(R.id.ll_pay_providers)).getChildAt(0).performClick();
        assertEquals(screen.getString(R.string.wx_not_installed), ShadowToast.getTextOfLatestToast());
        assertEquals(0, payStatus(UNPAID));

        // The same button cancels an open order and deletes a closed one: the first press gives
        // pay_status 2 and the closed text, the second gives 3 and finishes the screen.
        screen.findViewById(R.id.cancle_order_rl).performClick();
        AppTestSupport.waitFor(() -> status.getText().toString().equals(screen.getString(R.string.close_order)));
        assertEquals(2, payStatus(UNPAID));
        screen.findViewById(R.id.cancle_order_rl).performClick();
        AppTestSupport.waitFor(screen::isFinishing);
        assertEquals(3, payStatus(UNPAID));
    }

    /** Sends the app what WeChat sends after the mini program: the result with its extMsg. */
    private static Activity weChatAnswers(String extMsg) {
        // The SDK turns this response, with extMsg, into bundle fields the way WeChat's reply
        // carries them.
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.extMsg = extMsg;
        android.os.Bundle bundle = new android.os.Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.bundle = bundle;
        // A bare activity that only serves as the sender of WeChat's intent.
        Activity anyActivity = Robolectric.buildActivity(Activity.class).setup().get();
        MMessageActV2.send(anyActivity, args);
        Intent sent = shadowOf(anyActivity).getNextStartedActivity();
        // The SDK must route the reply to the app's WXEntryActivity; that activity is then built
        // from the same intent so it handles the response.
        assertEquals(WXEntryActivity.class.getName(), sent.getComponent().getClassName());
        return Robolectric.buildActivity(WXEntryActivity.class, sent).setup().get();
    }

    @Test
    public void paymentResultFromWeChatMarksTheOrderPaid() {
        Activity screen = open(OrderDetailFragment.class, "fragment_param_info", server.order(UNPAID));
        // The server marks the order paid before WeChat answers, so the status read after the
        // reply shows payment.
        server.payOrder(UNPAID);
        Activity entry = weChatAnswers("0");
        TextView status = screen.findViewById(R.id.order_status_tv);
        AppTestSupport.waitFor(() -> status.getText().toString().equals(screen.getString(R.string.order_pay_success)));
        // After handling the reply the entry screen starts Login and finishes itself.
        assertEquals(Login.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
        assertTrue(entry.isFinishing());
    }

    /**
     * Depth-first search of the view tree; returns the first WebView found, or null when there is
     * none.
     */
    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /** Opens the page's screen and waits until its page is loading; returns the WebView. */
    private static WebView openPage(Activity screen) {
        View root = screen.getWindow().getDecorView();
        // Both conditions are needed: the WebView can exist before its first URL has been loaded.
        AppTestSupport.waitFor(() -> webView(root) != null && shadowOf(webView(root)).getLastLoadedUrl() != null);
        return webView(root);
    }

    /** The shop is sent to a product, then the page pays for an order in the mini program. */
    private void buyThroughThePage(Class<?> shop, String js) throws Exception {
        Activity screen = open(shop, "title", "");
        WebView page = openPage(screen);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("appType=market"));
        // Sent with the app's permission; data holds product id 801.
        screen.sendBroadcast(new Intent("go_to_market").putExtra("data", "801"), "com.briretix.P_online");
        ShadowLooper.idleMainLooper();
        // Finishing the page is signalled by hand so that the queued product jump can run.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        // Advances the clock 300 ms so calls posted with up to that delay run before the check.
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("window.goToMarketProducts(801);", shadowOf(page).getLastEvaluatedJavascript());

        // The bridge is looked up by name and called through reflection because its class is not
        // referenced here.
        Object bridge = shadowOf(page).getJavascriptInterface("upimeNative_");
        // First attempt: with no WeChat installed, a toast appears and the order stays unpaid.
        bridge.getClass().getMethod("jumpToMini", String.class).invoke(bridge, "[{\"orderSn\":\"" + UNPAID + "\"},\"paid\"]");
        assertEquals(screen.getString(R.string.wx_not_installed), ShadowToast.getTextOfLatestToast());
        assertEquals(0, payStatus(UNPAID));

        server.payOrder(UNPAID);
        weChatAnswers("0");
        // After the server pays and WeChat replies, the page gets the callback with the name from
        // the bridge call.
        AppTestSupport.waitFor(() -> shadowOf(page).getLastEvaluatedJavascript().equals(js));
    }

    @Test
    public void phoneShopBuysACourseThroughTheMiniProgram() throws Exception {
        buyThroughThePage(ShopFragmentNew.class, "window.__record_callback('paid',0);");
    }

    @Test
    public void padShopBuysACourseThroughTheMiniProgram() throws Exception {
        // Same flow and callback as the phone shop, through the pad fragment.
        buyThroughThePage(ShopMarketFragmentS.class, "window.__record_callback('paid',0);");
    }

    @Test
    public void teacherPageShowsHisProductsAndOpensLinks() throws Exception {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), fragmentContainer.class)
                .putExtra("fragment_content_class", TeacherDetailFragment.class).putExtra("teacherId", 1002);
        Activity screen = Robolectric.buildActivity(fragmentContainer.class, it).setup().get();
        WebView page = openPage(screen);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("&teacherId=1002"));
        Object bridge = shadowOf(page).getJavascriptInterface("p403");
        // jumpLink opens the given URL with an ACTION_VIEW intent.
        bridge.getClass().getMethod("jumpLink", String.class).invoke(bridge, "[{\"url\":\"https://example.org/intro\"}]");
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.org/intro", browser.getDataString());
        // An empty array is enough for jumpTo to broadcast navigate_to_user_fragment.
        bridge.getClass().getMethod("jumpTo", String.class).invoke(bridge, "[]");
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "navigate_to_user_fragment".equals(i.getAction())));
    }

    @Test
    public void padTeacherPageOpensAtTheFollowedTeacherAndBackCloses() {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), fragmentContainer.class)
                .putExtra("fragment_content_class", TeacherDetailPadFragment.class).putExtra("teacherId", 1002);
        Activity screen = Robolectric.buildActivity(fragmentContainer.class, it).setup().get();
        WebView page = openPage(screen);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("appType=market"));
        // The pad page is opened with isMyAttention=true before the teacher id.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("&isMyAttention=true&teacherId=1002"));
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
