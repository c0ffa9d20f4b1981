package com.briretix.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.LoginReq;
import com.briretix.student.lib.api.response.ErrorResp;
import com.briretix.student.lib.api.response.LoginResp;
import com.briretix.student.lib.model.TErrorCode;
import com.briretix.util.MD5;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Password login through RetrofitHelper's YxtService against the stand-in server on a free port. */
public class StubServerLoginTest {

    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = new StubServer("stubs/server-data.json");
        System.setProperty("briretix.server", server.start(0));
    }

    @AfterClass
    public static void stop() {
        server.stop();
        System.clearProperty("briretix.server");
    }

    private static LoginResp login(String name, String password) {
        return RetrofitHelper.getService()
                .doLogin(new LoginReq().setName(name).setPasswd(MD5.getMD5(password)).setOstype("android"))
                .blockingFirst();
    }

    @Test
    public void rightPasswordLogsIn() {
        LoginResp user = login("student1", "student123");
        assertEquals(1001, user.getMyid());
        assertEquals(1, user.getMytype());
        assertEquals(1, user.getOrg_id());
        assertNotNull(user.getToken());
    }

    @Test
    public void wrongPasswordCountsTries() {
        for (int tries = 1; tries <= 2; tries++) {
            try {
                login("teacher1", "not-the-password");
                fail("logged in with a wrong password");
            } catch (ErrorResp e) {
                assertEquals(TErrorCode.TUSERSERVICE_NO_SUCH_USER.getValue(), e.getCode());
                assertEquals(tries, ((LoginResp) e.getObj()).getErrLoginTimes());
            }
        }
        assertEquals(1002, login("teacher1", "teacher123").getMyid());
    }
}
