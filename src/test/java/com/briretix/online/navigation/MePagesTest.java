/*
 * Logs a teacher or student in against a fresh StubServer and works the pages reached from the
 * user tab: the account summary, password change, and mobile binding with an SMS code behind a
 * slider captcha. It also covers logout, the privacy list and, on a tablet layout, the
 * personal-info web page. Results are read from the app's own dialogs, from AppLike's stored
 * session and, where the server keeps state, from the StubServer itself, so a passing test shows
 * the change reached the server and not just the screen.
 */
package com.briretix.online.navigation;

import static com.briretix.online.AppTestSupport.waitFor;
import static com.briretix.online.navigation.MainSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.briretix.online.AppTestSupport;
import com.briretix.stubserver.StubServer;
import com.briretix.student.lib.AppLike;
import com.briretix.student.lib.R;
import com.briretix.student.lib.activity.Login;
import com.briretix.student.lib.activity.Main;
import com.briretix.student.lib.activity.PrivacyContentActivity;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.LoginReq;
import com.briretix.student.lib.fragment.pad.PersonalInfoFragment;
import com.briretix.student.lib.view.NavigButton;
import com.briretix.util.MD5;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 3-7 and 26: the "me" pages, opened from the user tab of the shell Main shows after login. */
@RunWith(RobolectricTestRunner.class)
public class MePagesTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Activity openFromTeacherMePage(Main main, int row) {
        // Tapping the user tab first shows the teacher's me page; the row then starts the page
        // that openNext builds.
        click(main, R.id.nb_user);
        click(main, row);
        return openNext(main);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns null when there is no dialog or it was dismissed, so a wait keyed on a message
        // cannot match a dialog already closed.
        return d == null || !d.isShowing() ? null : ((TextView) d.findViewById(R.id.tv_message)).getText().toString();
    }

    private static void savePassword(Activity page, String old, String neu, String confirm, int expected) {
        type(page, R.id.et_originpwd, old);
        type(page, R.id.et_newpwd, neu);
        type(page, R.id.et_confirmpwd, confirm);
        click(page, R.id.tv_save);
        // Waits for the expected message, then taps OK to close it so the next attempt waits on a
        // fresh dialog.
        waitFor(() -> page.getString(expected).equals(dialogMessage()));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
    }

    @Test
    public void teacherMePageShowsTheAccount() {
        Main main = logInToMain("teacher1", "teacher123");
        click(main, R.id.nb_user);
        assertEquals("13800000002", ((TextView) main.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("Briretix School", ((TextView) main.findViewById(R.id.tv_school)).getText().toString());
        assertEquals("5.06.045", ((TextView) main.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void changePasswordRefusesThenChanges() throws Exception {
        Activity page = openFromTeacherMePage(logInToMain("teacher1", "teacher123"), R.id.ll_modify_pwd);
        // Refusals keep the page open: the second attempt is expected to end in
        // newpwd_equals_default, and the third in success, which finishes the page.
        savePassword(page, "wrong-one", "abcdef1", "abcdef1", R.string.originpwd_wrong);
        savePassword(page, "teacher123", "888888", "888888", R.string.newpwd_equals_default);
        savePassword(page, "teacher123", "abcdef1", "abcdef1", R.string.pwd_updte_succeed);
        assertTrue(page.isFinishing());
        // The stored hash now matches the new password, and a fresh login request with it still
        // returns id 1002, so the server changed it too.
        assertEquals(MD5.getMD5("abcdef1"), AppLike.getAppLike().getPwdMd5());
        assertEquals(1002, RetrofitHelper.getService().doLogin(new LoginReq().setName("teacher1")
                .setPasswd(MD5.getMD5("abcdef1")).setOstype("android")).blockingFirst().getMyid());
    }

    @Test
    public void bindANewMobileNumberWithTheSmsCode() {
        Activity page = openFromTeacherMePage(logInToMain("teacher1", "teacher123"), R.id.ll_phone);
        assertEquals(page.getString(R.string.modify_phone), ((TextView) page.findViewById(R.id.title_name)).getText().toString());
        type(page, R.id.phone_et, "13900000009");
        // Drains every intent already recorded, so the next one taken is the slider that the code
        // button starts.
        while (shadowOf(page).getNextStartedActivityForResult() != null) {
            // the screens opened before this one are in the same record of started activities
        }
        click(page, R.id.security_code_tv);
        waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult forResult = shadowOf(page).getNextStartedActivityForResult();
        Activity slider = AppTestSupport.slideToTheEnd(forResult.intent);
        // the system hands the slider's result to the fragment that asked for it
        page.getFragmentManager().findFragmentByTag("content")
                .onActivityResult(forResult.requestCode, shadowOf(slider).getResultCode(), shadowOf(slider).getResultIntent());
        // The server has issued a code and the button has turned disabled before the code is
        // typed.
        waitFor(() -> server.smsCode("13900000009") != null && !page.findViewById(R.id.security_code_tv).isEnabled());
        // The code is read from the StubServer, which records what it sent to each number.
        type(page, R.id.security_code_et, server.smsCode("13900000009"));
        click(page, R.id.save);
        waitFor(() -> page.getString(R.string.modify_phone_succ).equals(dialogMessage()));
        // AppLike's user now carries the new number, not only the dialog.
        assertEquals("13900000009", AppLike.getAppLike().getUser().getMobile());
    }

    @Test
    public void logOutGoesBackToLoginWithTheSessionCleared() {
        Main main = logInToMain("teacher1", "teacher123");
        click(main, R.id.nb_user);
        click(main, R.id.tv_logout);
        // All four checks read state right after the click; click idles the looper, so logout's
        // posted work has already run.
        assertEquals(Login.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(AppLike.getAppLike().getUser());
        assertEquals("", AppLike.getAppLike().getPwdMd5());
        assertTrue(main.isFinishing());
    }

    @Test
    public void privacyListOpensThePolicies() {
        Activity page = openFromTeacherMePage(logInToMain("teacher1", "teacher123"), R.id.ll__relected_privacy);
        click(page, R.id.ll__user_privacy);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(PrivacyContentActivity.class.getName(), next.getComponent().getClassName());
        // The -1 default makes a missing extra fail rather than match.
        assertEquals(PrivacyContentActivity.Companion.getUSER_TYPE(), next.getIntExtra("privacy_type", -1));
        click(page, R.id.bt_back);
        assertTrue(page.isFinishing());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void padPersonalInfoPageOpensATeacherInTheShop() {
        Main main = logInToMain("student1", "student123");
        click(main, R.id.nb_user);
        PersonalInfoFragment page = (PersonalInfoFragment) shownTab(main);
        assertTrue(loadedUrl(page).contains("appType=userinfo"));
        // The argument is a one-element array string. Opening the market moves the shell to its
        // shop tab, which may happen after a posted step, hence the wait.
        page.openNativeMarket("[42]");
        waitFor(() -> ((NavigButton) main.findViewById(R.id.nb_shop)).getChecked());
    }
}
