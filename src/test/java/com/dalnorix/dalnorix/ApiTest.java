package com.dalnorix.dalnorix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dalnorix.stub.ApiStubServer;

import com.dalnorix.dalnorix.Common.Delegate;
import com.dalnorix.dalnorix.Login.LoginActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

/**
 * Base of the tests that talk to the web API stand-in: each test gets a fresh server on the port
 * that the app's one Retrofit was pointed at through "api.base.url".
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ApiTest {

    private static int port;
    protected ApiStubServer server;
    private HttpServer failing;

    @Before
    public void startServer() throws IOException {
        // A picked spinner item notifies once, as on a device, not also at once from the shadow.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        Delegate.chatWebView = null;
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
        // Lets ButterKnife re-enable clicks before the next test, whose looper starts empty.
        try {
            ShadowLooper.idleMainLooper();
        } finally {
            if (failing != null) failing.stop(0);
            else server.stop();
        }
    }

    /** From now on every request is answered with the given HTTP status and no body (server.stop() alone: offline). */
    public void answerWith(final int status) throws IOException {
        server.stop();
        failing = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        failing.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                exchange.getRequestBody().close();
                exchange.sendResponseHeaders(status, -1);
                exchange.close();
            }
        });
        failing.start();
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

    /** Waits for the given toast, then clears toasts for the next wait. */
    public static void awaitToast(final String text) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
        ShadowToast.reset();
    }

    /** Whether any dialog, such as the loading dialog, is still showing. */
    public static boolean loadingShown() {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog.isShowing()) return true;
        return false;
    }

    /** The activity that the given one started last. */
    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Posts a form to the stand-in as the app would, for what a test needs beforehand. */
    public JsonObject post(String script, String... fieldsAndValues) throws IOException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            if (form.length() > 0) form.append('&');
            form.append(fieldsAndValues[i]).append('=')
                    .append(URLEncoder.encode(fieldsAndValues[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + script).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    /** A car owner with a Toyota Corolla; password "secret1". Returns the user id. */
    public String registerOwner(String mobile) throws IOException {
        post("api.php", "carowner_Registration", "", "first_name", "Olga", "last_name", "Owner",
                "car_brand_name", "Toyota", "car_model_reg", "Corolla Petrol", "mobile", mobile, "password", "secret1",
                "email", mobile + "@owner.test", "address", "1 Road", "car_number", "CAR-" + mobile,
                "car_last_service_date", "01/02/2026", "car_last_service_kms", "12000",
                "service_period_bymonth", "6", "service_period_bykm", "10000", "fcm_token", "t");
        return post("api.php", "Login", "1", "Key", mobile, "password", "secret1", "role", "0", "fcm_token", "t")
                .get("user_id").getAsString();
    }

    /** A mechanic offering the services "1, 2"-style list; password "secret1". Returns the user id. */
    public String registerMechanic(String mobile, String serviceList) throws IOException {
        post("api.php", "mechanicRegistration", "", "first_name", "Max", "last_name", "Mechanic",
                "mobile_number", mobile, "shop_name", "Max Garage", "shop_address", "2 Road",
                "latitude", "1.5", "longitude", "2.5", "email", mobile + "@mechanic.test", "password", "secret1",
                "serviceList", serviceList, "paypal_acc_number", "pay@mechanic.test", "fcm_token", "t");
        return post("api.php", "Login", "1", "Key", mobile, "password", "secret1", "role", "1", "fcm_token", "t")
                .get("user_id").getAsString();
    }

    /** Logs in through LoginActivity as a user does; returns the screen that login opened. */
    public Intent logIn(String role, String key, String password) throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("role", role)).setup().get();
        ((android.widget.EditText) login.findViewById(R.id.etLoginMobile_Email)).setText(key);
        ((android.widget.EditText) login.findViewById(R.id.etLoginPassword)).setText(password);
        login.findViewById(R.id.BtnLogin).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing() || shadowOf(login).peekNextStartedActivity() != null
                        || org.robolectric.shadows.ShadowToast.getLatestToast() != null;
            }
        });
        return next(login);
    }
}
