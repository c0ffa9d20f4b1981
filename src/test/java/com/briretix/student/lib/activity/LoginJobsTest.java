/*
 * Covers what Login does at start or on small inputs. These are auto login from saved credentials,
 * Enter in the password field, choosing among organisations, the account history popup, the update
 * check and the device check. Each test writes any saved state to AppLike or FileUtil before
 * opening Login, because the screen acts on it at start. Each then waits for a started activity, a
 * dialog or an AppLike flag. aNewerVersionOpensTheUpdateScreen replaces the server with one built
 * from edited data and must point the app at it before Login opens.
 */
package com.briretix.student.lib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.briretix.online.AppTestSupport;
import com.briretix.stubserver.StubServer;
import com.briretix.student.lib.AppLike;
import com.briretix.student.lib.R;
import com.briretix.student.lib.util.FileUtil;
import com.briretix.util.BriretixProp;
import com.briretix.util.MD5;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * Reassigned by aNewerVersionOpensTheUpdateScreen, so tearDown stops whichever server is
     * current.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void savedNameAndPasswordLogInByThemselves() {
        AppLike app = AppLike.getAppLike();
        app.setLoginName("teacher1");
        // Stored as an MD5 hash rather than the plain password. With name, hash and org set, Login
        // starts Main without any tap.
        app.setPwdMd5(MD5.getMD5("teacher123"));
        app.setOrgId("1");
        Login login = AppTestSupport.openLogin().get();
        AppTestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(Main.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The role comes from the login that just ran: teacher1 is a teacher.
        assertTrue(app.isTeacher());
    }

    @Test
    public void theRememberedPasswordLogsInWithTheEnterKey() {
        // Only the name goes into the history file; the password is the stored hash set on AppLike
        // next.
        FileUtil.LoginAccountRecord.saveLoginAccountRecord(RuntimeEnvironment.getApplication(), "teacher1");
        AppLike.getAppLike().setPwdMd5(MD5.getMD5("teacher123"));
        Login login = AppTestSupport.openLogin().get();
        login.findViewById(R.id.iv_privacy_select).performClick();
        // An Enter key-down in the password field submits the login, just as the bt_login button
        // does.
        login.findViewById(R.id.et_pwd).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        AppTestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(Main.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAccountInTwoOrganisationsChoosesOne() {
        Login login = AppTestSupport.openLogin().get();
        ((EditText) login.findViewById(R.id.et_username)).setText("multi");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("multi123");
        login.findViewById(R.id.iv_privacy_select).performClick();
        login.findViewById(R.id.bt_login).performClick();
        // Both conditions are needed because getLatestDialog may be null, or a dialog without the
        // account list, before the reply arrives.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ll_accounts) != null);
        LinearLayout orgs = ShadowDialog.getLatestDialog().findViewById(R.id.ll_accounts);
        assertEquals(2, orgs.getChildCount());
        // Child 1 is the second organisation; choosing it gives the session org_id 2 with the
        // teacher role.
        orgs.getChildAt(1).performClick();
        AppTestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(2, AppLike.getAppLike().getUser().getOrg_id());
        assertTrue(AppLike.getAppLike().isTeacher());
    }

    @Test
    public void historyPicksAndDeletesAccountsAndClearButtonsEmptyTheFields() {
        FileUtil.LoginAccountRecord.saveLoginAccountRecord(RuntimeEnvironment.getApplication(), "teacher1");
        FileUtil.LoginAccountRecord.saveLoginAccountRecord(RuntimeEnvironment.getApplication(), "student1");
        Login login = AppTestSupport.openLogin().get();
        EditText name = login.findViewById(R.id.et_username);
        // With two names saved, the one saved last, student1, fills the field; the history shows
        // teacher1 at position 1.
        assertEquals("student1", name.getText().toString());

        login.findViewById(R.id.show_more_account).performClick();
        RecyclerView list = login.popupWindow.getContentView().findViewById(R.id.recycler_view);
        // The popup's RecyclerView is not laid out on its own here, so measuring and laying it out
        // by hand creates the view holders that findViewHolderForAdapterPosition needs.
        list.measure(0, 0);
        list.layout(0, 0, 500, 500);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("teacher1", name.getText().toString());

        // removeItem first asks for confirmation; the saved list drops from two names to one only
        // after tv_ok.
        login.removeItem("student1");
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_ok).performClick();
        assertEquals(1, FileUtil.LoginAccountRecord.readLoginAccountRecord(login).size());

        login.findViewById(R.id.clear_name_tv).performClick();
        assertEquals("", name.getText().toString());
    }

    @Test
    public void aNewerVersionOpensTheUpdateScreen() throws Exception {
        // The running server is stopped so that one built from a copy of stubs/server-data.json,
        // with the version raised from 5.06.045 to 5.07.001, can replace it.
        server.stop();
        Path data = Files.createTempFile("server-data", ".json");
        String seed = new String(Files.readAllBytes(Paths.get("stubs/server-data.json")), StandardCharsets.UTF_8);
        // replace matches only this exact text and spacing. If the seed file differs, the copy
        // keeps the old version and no update screen appears.
        Files.write(data, seed.replace("\"ver\": \"5.06.045\"", "\"ver\": \"5.07.001\"").getBytes(StandardCharsets.UTF_8));
        server = new StubServer(data.toString());
        // The value start(0) returns becomes the briretix.server property, and setRealoem_server
        // is set to null before Login opens, so the app contacts the new server.
        System.setProperty("briretix.server", server.start(0));
        BriretixProp.setRealoem_server(null);

        Login login = AppTestSupport.openLogin().get();
        AppTestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent update = shadowOf(login).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), update.getComponent().getClassName());
        assertNotNull(update.getSerializableExtra("version"));
        // its button opens the package's address, which the stand-in serves
        UpdateActivity screen = Robolectric.buildActivity(UpdateActivity.class, update).setup().get();
        screen.findViewById(R.id.tv_ok).performClick();
        URL apk = new URL(shadowOf(screen).getNextStartedActivity().getDataString());
        // The address the update screen opens is requested directly and must answer HTTP 200.
        assertEquals(200, ((HttpURLConnection) apk.openConnection()).getResponseCode());
    }

    @Test
    public void theDeviceCheckAndTheBecameFormalNotice() {
        // The model is set before Login opens so the device check sees it.
        ShadowBuild.setModel("SM-T860");
        AppLike app = AppLike.getAppLike();
        // formalFlag 0 with loginNameFlag student1 makes the later student1 login pass
        // DIALOG_TURN_FORMAL to Main in showDialogTip.
        app.getShared().edit().putInt("formalFlag", 0).putString("loginNameFlag", "student1").commit();
        Login login = AppTestSupport.openLogin().get();
        AppTestSupport.waitFor(() -> app.getHasCheckDevice());
        assertTrue(app.isPad());
        // the next start (a new process) keeps the server's verdict, not this phone config's isTab
        new AppLike(RuntimeEnvironment.getApplication()).onCreate();
        login = AppTestSupport.openLogin().get();
        // After the fresh AppLike start, isPad still holds the result of the earlier device check.
        assertTrue(AppLike.getAppLike().isPad());

        Intent main = AppTestSupport.logIn(login, "student1", "student123");
        // The default -1 differs from any real dialog code, so a missing extra fails the
        // assertion.
        assertEquals(Login.DIALOG_TURN_FORMAL, main.getIntExtra("showDialogTip", -1));
    }
}
