/*
 * Covers the pickups a mechanic sees once a car owner has booked and paid. insertBookService
 * creates a booking, and transaction_booking records its payment together with pickup date, time,
 * address and car details. View_Pickup_Recycler lists that booking, and a row opens
 * PickupInformationActivity, which can start the chat or deliver the car after confirmation.
 * Afterwards the list must be empty and the owner's booking must have a new status. text reads a
 * TextView either from a row view or, when v is null, from the activity.
 */
package com.dalnorix.dalnorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalnorix.dalnorix.Common.PreferenceManager;
import com.dalnorix.dalnorix.Mechanic.ChatWebView;
import com.dalnorix.dalnorix.Mechanic.PickupInformationActivity;
import com.dalnorix.dalnorix.Mechanic.View_Pickup_Recycler;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Paid bookings to pick up, and their delivery. */
public class MechanicPickupsTest extends ApiTest {

    private static String text(Activity a, View v, int id) {
        return ((TextView) (v == null ? a.findViewById(id) : v.findViewById(id))).getText().toString();
    }

    @Test
    public void aPaidBookingIsPickedUpAndDelivered() throws Exception {
        String owner = registerOwner("9600000001");
        String mechanic = registerMechanic("9600000002", "2");
        // The new booking's id comes back in booking_id and links the payment below to it.
        String booking = post("bookingController.php", "insertBookService", "", "mechanic_id", mechanic,
                "service_id", "2", "carowner_id", owner, "booking_date", "10/03/2026", "sub_service_price", "40",
                "sub_service_id", "4").get("booking_id").getAsString();
        // The pickup and car fields posted here are the values the row and the info screen must
        // show.
        post("bookingController.php", "transaction_booking", "", "transaction_no", "PAY-1", "booking_id", booking,
                "booking_no", "", "payment_mode", "paypal", "transaction_amount", "40", "payment_status", "approved",
                "pick_up_date", "12/03/2026", "pick_up_time", "10:30", "pick_up_address", "1 Main St",
                "car_number", "CAR-9600000001", "brand_name", "Toyota", "model_name", "Corolla Petrol");
        logIn("1", "9600000002", "secret1");

        View_Pickup_Recycler list = Robolectric.buildActivity(View_Pickup_Recycler.class).setup().get();
        View row = MechanicCatalogTest.loaded(list, R.id.Re_View_Pickup).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Olga Owner", text(list, row, R.id.txt_User_name));
        assertEquals("Corolla Petrol", text(list, row, R.id.Tv_ModelName));
        assertEquals("12/03/2026", text(list, row, R.id.Tv_Pickupdate));
        assertEquals("10:30", text(list, row, R.id.Tv_Pickuptime));
        assertEquals("1 Main St", text(list, row, R.id.Tv_Pickup_Address));
        assertEquals("CAR-9600000001", text(list, row, R.id.Tv_Car_Number));
        // The row click starts PickupInformationActivity with the booking in its intent; the error
        // test builds such an intent by hand with a bookingId extra.
        row.performClick();

        final PickupInformationActivity info = Robolectric.buildActivity(PickupInformationActivity.class,
                next(list)).setup().get();
        assertEquals("Olga Owner", text(info, null, R.id.Tv_Customer_Name));
        assertEquals("9600000001", text(info, null, R.id.Tv_Customer_Number));
        assertEquals("Toyota", text(info, null, R.id.Tv_Brand_Name));
        assertEquals("Brake pads", text(info, null, R.id.Tv_Service));
        info.findViewById(R.id.Btn_Chat).performClick();
        assertEquals(ChatWebView.class.getName(), next(info).getComponent().getClassName());
        // As in the chat list, the chat target is left in preferences under car_owner_id.
        assertEquals(owner, new PreferenceManager(RuntimeEnvironment.getApplication()).getKeyValueString("car_owner_id"));

        info.findViewById(R.id.Btn_Deliver_Car).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(info.isFinishing());
        info.findViewById(R.id.Btn_Deliver_Car).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The activity finishes only after the delivery request answers, and it then returns to
        // View_Pickup_Recycler.
        await(() -> info.isFinishing());
        Intent back = next(info);
        assertEquals(View_Pickup_Recycler.class.getName(), back.getComponent().getClassName());

        final View_Pickup_Recycler after = Robolectric.buildActivity(View_Pickup_Recycler.class, back).setup().get();
        // With its only pickup delivered, the list shows the no-data image and the "No pickups"
        // message.
        await(() -> after.findViewById(R.id.Imgnodata).getVisibility() == View.VISIBLE);
        assertEquals("No pickups", ShadowToast.getTextOfLatestToast());
        JsonObject ownersBooking = post("bookingController.php", "ServiceBook", "", "carowner_id", owner)
                .getAsJsonArray("service_book").get(0).getAsJsonObject();
        // Delivery must change the owner's booking status to 1, and the pickup list must stay
        // hidden.
        assertEquals(1, ownersBooking.get("status").getAsInt());
        assertEquals(View.GONE, after.findViewById(R.id.Re_View_Pickup).getVisibility());
    }

    @Test
    public void httpErrorsShowAMessageAndKeepTheScreen() throws Exception {
        // Both screens are opened while requests fail. The info screen gets its bookingId by hand
        // because no list row exists.
        answerWith(500);
        Robolectric.buildActivity(View_Pickup_Recycler.class).setup();
        await(() -> "Some error occured".equals(ShadowToast.getTextOfLatestToast()));
        PickupInformationActivity info = Robolectric.buildActivity(PickupInformationActivity.class,
                new Intent().putExtra("bookingId", "1")).setup().get();
        info.findViewById(R.id.Btn_Deliver_Car).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A failed delivery shows this offline text and leaves the screen open.
        await(() -> "You are Offline...!!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(info.isFinishing());
    }
}
