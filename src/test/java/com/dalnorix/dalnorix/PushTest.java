/*
 * Feeds push messages straight into MyFirebaseMessagingService.onMessageReceived, on a service
 * built through Robolectric, and inspects the shadow NotificationManager. The first test opens
 * ChatWebView for a logged-in owner and posts a mechanic's message to the chat endpoint. It
 * expects the chat push to reload the list and post no notification. The second test checks which
 * activity each notification's content intent would start: ChatWebView for chat pushes while no
 * chat is open, SplashActivity for others.
 */
package com.dalnorix.dalnorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.dalnorix.dalnorix.Common.PreferenceManager;
import com.dalnorix.dalnorix.Mechanic.ChatWebView;
import com.dalnorix.dalnorix.SplashScreen.SplashActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.Callable;

/** Push messages, as the push host hands them to MyFirebaseMessagingService. */
public class PushTest extends ApiTest {

    /**
     * Both tests and tapTarget read this manager; its Robolectric shadow records every
     * notification posted through it.
     */
    private final NotificationManager notifications = (NotificationManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void chatPushReloadsTheOpenChatWithoutNotifying() throws Exception {
        String owner = registerOwner("9710000001");
        String mechanic = registerMechanic("9710000002", "1");
        logIn("0", "9710000001", "secret1");
        // Stored before ChatWebView is built, because setup runs the activity's creation at once.
        new PreferenceManager(RuntimeEnvironment.getApplication()).setKeyValueString("mechanic_id", mechanic);
        final ChatWebView chat = Robolectric.buildActivity(ChatWebView.class).setup().get();
        final RecyclerView recycler = chat.findViewById(R.id.recy_chat_quotation);
        // The count check below only means something once the list has an adapter, so the test
        // waits for one first.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return recycler.getAdapter() != null;
            }
        });
        // the mechanic's message, sent from the mechanic's chat
        post("chatController.php", "chatMsgMec", "1", "mechanic_id", mechanic, "carowner_id", owner,
                "message", "Car is ready", "send_by", "0");

        // Only the list growing to one item and the empty notification list are checked
        // afterwards; the push text itself is not compared with the list.
        receive("Message Send By Max", "Car is ready");
        await(new Callable<Boolean>() {
            public Boolean call() {
                return recycler.getAdapter().getItemCount() == 1;
            }
        });
        // A chat push that arrives while ChatWebView is open updates the screen and posts nothing.
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void chatPushWithNoChatOpenOpensTheChatAndOtherPushesOpenTheApp() throws Exception {
        // No ChatWebView exists yet in this test, so this push must post a notification.
        receive("Message Send By Max", "Car is ready");
        assertEquals(ChatWebView.class.getName(), tapTarget("Message Send By Max"));

        // A ChatWebView that was built and then destroyed counts as not open, so the next chat
        // push still notifies.
        ActivityController<ChatWebView> closed = Robolectric.buildActivity(ChatWebView.class).setup();
        closed.destroy();
        receive("Message Send By Max", "Still there?");
        // tapTarget demands exactly one notification after several pushes, so each new push must
        // replace the previous one instead of adding another.
        assertEquals(ChatWebView.class.getName(), tapTarget("Message Send By Max"));

        receive("Service due", "Your car is due for service");
        // A push whose title is not a chat title opens the app at SplashActivity.
        assertEquals(SplashActivity.class.getName(), tapTarget("Service due"));
    }

    /**
     * Creates a fresh service for each message and hands it a RemoteMessage built from the given
     * title and body.
     */
    private static void receive(String title, String body) {
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(title, body));
    }

    /** The activity that a tap on the one notification with that title opens. */
    private String tapTarget(String title) {
        // Fails unless exactly one notification exists and its title matches.
        List<Notification> all = shadowOf(notifications).getAllNotifications();
        assertEquals(1, all.size());
        assertEquals(title, shadowOf(all.get(0)).getContentTitle().toString());
        // Reads the saved intent of the PendingIntent through its shadow instead of firing it, so
        // nothing is launched.
        return shadowOf(all.get(0).contentIntent).getSavedIntent().getComponent().getClassName();
    }
}
