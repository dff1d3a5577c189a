/*
 * Checks ChatcarOwnerList, the list of car owners open to a logged-in mechanic. A message posted
 * through chatController.php with send_by "1" puts one owner in the list. Clicking that owner's
 * row must start ChatWebView and store the owner's id under car_owner_id. The other tests cover an
 * empty list and a failed request.
 */
package com.dalnorix.dalnorix;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.dalnorix.dalnorix.Common.PreferenceManager;
import com.dalnorix.dalnorix.Mechanic.ChatWebView;
import com.dalnorix.dalnorix.Mechanic.ChatcarOwnerList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The car owners a mechanic can chat with. */
public class MechanicChatListTest extends ApiTest {

    @Test
    public void aRowOpensTheChatWithThatOwner() throws Exception {
        String owner = registerOwner("9500000001");
        String mechanic = registerMechanic("9500000002", "1");
        // Without this message the mechanic has no owner to list, as the next test shows.
        post("chatController.php", "chatMsgMec", "", "mechanic_id", mechanic, "carowner_id", owner,
                "message", "Hello", "send_by", "1");
        logIn("1", "9500000002", "secret1");
        ChatcarOwnerList list = Robolectric.buildActivity(ChatcarOwnerList.class).setup().get();
        // loaded is reused from MechanicCatalogTest to wait for the adapter and lay out the rows.
        View row = MechanicCatalogTest.loaded(list, R.id.carownerList).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Olga Owner", ((TextView) row.findViewById(R.id.User_name)).getText().toString());
        // The click goes to the MainLayout view inside the row, not to the row view itself.
        row.findViewById(R.id.MainLayout).performClick();
        assertEquals(ChatWebView.class.getName(), next(list).getComponent().getClassName());
        // The click must leave the chosen owner's id in preferences under car_owner_id.
        assertEquals(owner, new PreferenceManager(RuntimeEnvironment.getApplication()).getKeyValueString("car_owner_id"));
    }

    @Test
    public void noOwnerShowsTheNoDataImageAndTheServersMessage() throws Exception {
        registerMechanic("9500000003", "1");
        logIn("1", "9500000003", "secret1");
        final ChatcarOwnerList list = Robolectric.buildActivity(ChatcarOwnerList.class).setup().get();
        await(() -> ShadowToast.getLatestToast() != null);
        // With no owners, the nodata image replaces the list, and the server's message is shown as
        // a toast.
        assertEquals(View.VISIBLE, list.findViewById(R.id.nodata).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.carownerList).getVisibility());
        assertEquals("No car owners to chat with", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void httpErrorShowsAMessage() throws Exception {
        answerWith(500);
        Robolectric.buildActivity(ChatcarOwnerList.class).setup();
        // The test passes once this fixed error text appears after answerWith(500).
        await(() -> "Some error occured please try again!!".equals(ShadowToast.getTextOfLatestToast()));
    }
}
