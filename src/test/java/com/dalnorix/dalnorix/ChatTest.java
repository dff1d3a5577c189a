/*
 * Tests the chat activity from both sides. An owner and a mechanic are registered and log in in
 * turn. Before each chat screen is built, the partner's id is written into preferences under the
 * key the app's list adapters use. Messages are checked by the recycler's row count, by the side
 * each row is drawn on, and by the server's stored chat from post(). Failure tests use
 * answerWith(500) or stop the server, then check the toasts, the loading dialog, the refresh
 * spinner, and that an unsent message stays in the text box.
 */
package com.dalnorix.dalnorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnorix.dalnorix.Common.PreferenceManager;
import com.dalnorix.dalnorix.Mechanic.ChatWebView;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Chat between a car owner and a mechanic, from both sides. */
public class ChatTest extends ApiTest {

    private final PreferenceManager preferences = new PreferenceManager(RuntimeEnvironment.getApplication());

    @Test
    public void ownerAndMechanicSeeEachMessageInItsSendersLayout() throws Exception {
        String owner = registerOwner("9700000001");
        String mechanic = registerMechanic("9700000002", "1, 2");
        logIn("0", "9700000001", "secret1");
        preferences.setKeyValueString("mechanic_id", mechanic); // as ChatListAdapter / ServiceBookAdapter store it
        // Waits for an empty list first, so the chat has loaded before anything is sent.
        ChatWebView ownerChat = open(0);
        send(ownerChat, "Brakes squeak");
        await(rows(ownerChat, 1));
        // The stored rows show that send_by "1" marks a message from the owner and "0" one from
        // the mechanic.
        assertEquals("1", stored(mechanic, owner).get(0).getAsJsonObject().get("send_by").getAsString());
        // The sender's own message is drawn on the right; the same message shows on the left for
        // the mechanic below.
        assertEquals(Gravity.RIGHT, side(ownerChat, 0, "Brakes squeak"));

        logIn("1", "9700000002", "secret1");
        preferences.setKeyValueString("car_owner_id", owner); // as ChatcarOwnerListAdapter stores it
        ChatWebView mechanicChat = open(1);
        assertEquals(Gravity.LEFT, side(mechanicChat, 0, "Brakes squeak"));
        send(mechanicChat, "Bring it in");
        await(rows(mechanicChat, 2));
        assertEquals("0", stored(mechanic, owner).get(1).getAsJsonObject().get("send_by").getAsString());
        assertEquals(Gravity.RIGHT, side(mechanicChat, 1, "Bring it in"));

        // A refresh makes the owner's screen reload and pick up the mechanic's reply.
        ownerChat.onRefresh();
        await(rows(ownerChat, 2));
        assertEquals(Gravity.LEFT, side(ownerChat, 1, "Bring it in"));
    }

    @Test
    public void emptyMessageIsNotSent() throws Exception {
        String owner = registerOwner("9700000003");
        String mechanic = registerMechanic("9700000004", "1");
        logIn("0", "9700000003", "secret1");
        preferences.setKeyValueString("mechanic_id", mechanic);
        ChatWebView chat = open(0);
        // The empty send must store nothing, so the server holds exactly one message, "Hello".
        send(chat, "");
        send(chat, "Hello");
        await(rows(chat, 1));
        JsonArray stored = stored(mechanic, owner);
        assertEquals(1, stored.size());
        assertEquals("Hello", stored.get(0).getAsJsonObject().get("message").getAsString());
    }

    @Test
    public void refusedSendOrUnreachableServerShowsAToast() throws Exception {
        registerOwner("9700000005");
        logIn("0", "9700000005", "secret1");
        // Mechanic id 999 is unknown to the server, so the send is refused and its message is
        // shown as a toast.
        preferences.setKeyValueString("mechanic_id", "999");
        ChatWebView chat = open(0);
        send(chat, "Anyone there?");
        await(toast("Unknown mechanic or car owner"));

        // With the server stopped, a refresh cannot connect and shows the lowercase error toast
        // this screen uses.
        server.stop();
        chat.onRefresh();
        await(toast("some error occured"));
    }

    @Test
    public void httpErrorEndsTheLoadingAndKeepsTheUnsentMessage() throws Exception {
        registerOwner("9700000006");
        logIn("0", "9700000006", "secret1");
        preferences.setKeyValueString("mechanic_id", registerMechanic("9700000007", "1"));
        answerWith(500);
        // The activity is built after the 500 answer is set, so even its first load fails.
        ChatWebView chat = Robolectric.buildActivity(ChatWebView.class).setup().get();
        await(toast("some error occured"));
        // The loading dialog must be closed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ShadowToast.reset();
        chat.onRefresh();
        await(toast("some error occured"));
        // A failed refresh must stop the swipe spinner.
        assertFalse(((android.support.v4.widget.SwipeRefreshLayout) chat.findViewById(R.id.swipeRefreshChat)).isRefreshing());
        ShadowToast.reset();
        send(chat, "Hello");
        await(toast("some error occured"));
        // A failed send leaves the typed text in place so it can be sent again.
        assertEquals("Hello", ((EditText) chat.findViewById(R.id.et_msg_chat)).getText().toString());
    }

    private ChatWebView open(int messages) throws Exception {
        ChatWebView chat = Robolectric.buildActivity(ChatWebView.class).setup().get();
        await(rows(chat, messages));
        return chat;
    }

    private static void send(ChatWebView chat, String message) {
        ((EditText) chat.findViewById(R.id.et_msg_chat)).setText(message);
        chat.findViewById(R.id.iv_btn_send).performClick();
        ShadowLooper.idleMainLooper(); // ButterKnife takes the next click only after a frame
    }

    /**
     * Condition for await: true once the adapter exists and holds exactly count rows. Waiting for
     * 1 therefore fails if two rows arrive.
     */
    private static Callable<Boolean> rows(final ChatWebView chat, final int count) {
        return new Callable<Boolean>() {
            public Boolean call() {
                RecyclerView.Adapter adapter = ((RecyclerView) chat.findViewById(R.id.recy_chat_quotation)).getAdapter();
                return adapter != null && adapter.getItemCount() == count;
            }
        };
    }

    private static Callable<Boolean> toast(final String text) {
        return new Callable<Boolean>() {
            public Boolean call() {
                // Only the latest toast is compared, so an earlier toast with the same text does
                // not satisfy a later wait unless nothing has replaced it.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }

    /** The side a row is drawn on: RIGHT for item_my_chat, LEFT for item_admin_chat. */
    private static int side(ChatWebView chat, int position, String message) {
        RecyclerView recycler = chat.findViewById(R.id.recy_chat_quotation);
        // Rows are only bound after a layout pass; without the measure and the fixed 1000 by 2000
        // layout, findViewHolderForAdapterPosition would return null.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 2000);
        LinearLayout row = (LinearLayout) recycler.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(message, ((TextView) row.findViewById(R.id.tv_msg_chat)).getText().toString());
        // The mask keeps only the horizontal bits of the row's gravity. For example, RIGHT
        // combined with CENTER_VERTICAL gives RIGHT.
        return row.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    /**
     * Reads the messages stored for this mechanic and owner pair straight from the server, in the
     * order they were stored.
     */
    private JsonArray stored(String mechanic, String owner) throws Exception {
        return post("chatController.php", "chatView", "1", "mechanic_id", mechanic, "carowner_id", owner)
                .getAsJsonArray("chat_msg");
    }
}
