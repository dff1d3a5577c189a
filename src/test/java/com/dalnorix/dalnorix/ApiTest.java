package com.dalnorix.dalnorix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dalnorix.stub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Base of the tests that talk to the web API stand-in: each test gets a fresh server on the port
 * that the app's one Retrofit was pointed at through "api.base.url".
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ApiTest {

    private static int port;
    protected ApiStubServer server;

    @Before
    public void startServer() throws IOException {
        if (port == 0) {
            server = ApiStubServer.start(0);
            port = server.getPort();
            System.setProperty("api.base.url", server.baseUrl());
        } else {
            server = ApiStubServer.start(port);
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Idles the main looper until the condition holds, as Retrofit answers on the main thread. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** The activity that the given one started last. */
    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
