/*
 * Robolectric test of the avatar upload. It starts a stub server, logs a student in, calls
 * FlutterUploads.play(), writes a small picture to the cache directory and passes its path to
 * UpLoadHeadUtils.getUploadToken. It then waits for one of the three callbacks. Finally it checks
 * that the server recorded an avatar for 1001 under public/1001/ ending in head.png, that the
 * success callback reported that path, and that the stored object holds the file's bytes.
 */
package com.briretix.student.lib.util;

import static org.junit.Assert.*;

import com.briretix.online.AppTestSupport;
import com.briretix.online.FlutterUploads;
import com.briretix.stubserver.StubServer;
import com.briretix.student.lib.AppLike;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** A new avatar goes up through the Flutter module, then the server is told. */
@RunWith(RobolectricTestRunner.class)
public class UpLoadHeadUtilsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets a new server, and tearDown stops it after the test whether it passed or
        // failed.
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void newAvatarIsUploadedAndSet() throws Exception {
        AppTestSupport.logInToMain("student1", "student123");
        FlutterUploads.play();
        File picture = new File(AppLike.getAppLike().getApplicationContext().getCacheDir(), "head.png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});

        // The one-element array carries the callback's result out of the anonymous class. It stays
        // null until a callback runs.
        String[] outcome = new String[1];
        UpLoadHeadUtils.getUploadToken(picture.getPath(), new UpLoadHeadUtils.SendInterface() {
            @Override public void succeed(String url, String token) { outcome[0] = "ok " + url; }

            @Override public void fail() { outcome[0] = "fail"; }

            @Override public void oldMethod(String path) { outcome[0] = "old"; }
        });
        // Waiting for a non-null value means any of succeed, fail or oldMethod ends the wait. The
        // asserts below then tell which callback ran.
        AppTestSupport.waitFor(() -> outcome[0] != null);

        String avatar = server.recorder.avatar(1001);
        assertTrue(avatar, avatar.startsWith("public/1001/") && avatar.endsWith("/head.png"));
        // The outcome is the assert message, so a failure shows "fail" or "old" instead of just
        // false. The reported URL only has to contain the avatar path.
        assertTrue(outcome[0], outcome[0].startsWith("ok ") && outcome[0].contains(avatar));
        // The object key is the avatar path prefixed with briretix/, and its contents must equal
        // the four bytes written above.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), server.homework.object("briretix/" + avatar));
    }
}
