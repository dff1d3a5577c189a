/*
 * Drives the car owner's booking screens under Robolectric against the server behind ApiTest,
 * first seeding mechanics, owners, bookings and payments through post calls. The helpers build
 * that server data (mechanic, owner, book, pay), start a screen with start and reach list rows
 * with row. The intent a screen fires, read with next, is passed to start, so a test walks from
 * one screen to the following one. The tests share state with the screens through the
 * application's PreferenceManager: they write keys such as selectedServiceID and bookingID_SSA
 * that screens read, and check mechanic_id values that screens write. Several tests make the
 * server answer with an error status, or stop it, and then check that loading ends and an error
 * toast appears.
 */
package com.dalnorix.dalnorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dalnorix.dalnorix.Carowner.CarOwnerDashboard.CarOwnerDashboardNavigation;
import com.dalnorix.dalnorix.Carowner.CarownerProfile;
import com.dalnorix.dalnorix.Carowner.ChatmechanicList;
import com.dalnorix.dalnorix.Carowner.Confirm_Date_Time;
import com.dalnorix.dalnorix.Carowner.Fragments.BottomSheetGotoService;
import com.dalnorix.dalnorix.Carowner.MechanicListActivity;
import com.dalnorix.dalnorix.Carowner.MechanicReviewActivity;
import com.dalnorix.dalnorix.Carowner.ReviewDailog;
import com.dalnorix.dalnorix.Carowner.ServiceBook;
import com.dalnorix.dalnorix.Carowner.ServiceCatalogActivity;
import com.dalnorix.dalnorix.Carowner.bookingConfirmActivity;
import com.dalnorix.dalnorix.Common.PreferenceManager;
import com.dalnorix.dalnorix.Mechanic.ChatWebView;
import com.dalnorix.dalnorix.Paypal.ConfirmationActivity;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.paypal.android.sdk.payments.ProofOfPayment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The car owner finds a mechanic, books, confirms, pays, and follows the booking. */
public class CarOwnerBookingTest extends ApiTest {

    /**
     * Built on the same application the screens run in, so keys written here (selectedServiceID,
     * bookingID_SSA, BillNumber) are the ones the activities read, and the registered user id or
     * mechanic_id the app stores can be read back here.
     */
    private final PreferenceManager prefs = new PreferenceManager(RuntimeEnvironment.getApplication());

    /** A mechanic offering the services, with each sub-service ("id", "price", ...) described, catalog complete. */
    private String mechanic(String mobile, String services, String... subsAndPrices) throws Exception {
        // The rest of the helper depends on the id returned here, since every sub-service
        // description and catalog update is keyed to it.
        String id = registerMechanic(mobile, services);
        // The varargs come in pairs, with the sub-service id at even indexes and its price right
        // after, so an odd-length array would fail on subsAndPrices[i + 1].
        for (int i = 0; i < subsAndPrices.length; i += 2) {
            // The parent service is derived from the sub-service id: ids up to 3 go under service
            // "1" and higher ids under "2". For example, the pairs "1", "40", "2", "60", "4", "25"
            // register sub-services 1 and 2 under service 1 and sub-service 4 under service 2.
            post("api.php", "Register_SubService_Description", "", "mechanic_id", id,
                    "service_id", Integer.parseInt(subsAndPrices[i]) <= 3 ? "1" : "2",
                    "sub_service_id", subsAndPrices[i], "sub_service_desc", "Done well", "sub_service_price", subsAndPrices[i + 1]);
        }
        // The services string must use ", " as its separator, as in "1, 2", which becomes "1" and
        // "2"; each service is marked complete so the mechanic can appear in the lists.
        for (String service : services.split(", ")) {
            post("catlog_api.php", "updateCatalogStatus", "", "mechanic_id", id, "service_id", service);
        }
        return id;
    }

    /**
     * Registers and then logs in as a car owner, logIn taking "0" as its first argument, and
     * returns the user id that the login left in preferences, which is why logIn must run before
     * the read.
     */
    private String owner(String mobile) throws Exception {
        registerOwner(mobile);
        logIn("0", mobile, "secret1");
        return prefs.getRegisteredUserId();
    }

    /** Adds the sub-service to the owner's open booking with the mechanic, as the catalog's Book does. */
    private JsonObject book(String mechanic, String owner, String sub, String price) throws Exception {
        // The service_id is always "1" whatever the sub-service. The returned JSON carries the
        // booking_id that tests store under bookingID_SSA for the confirm and schedule screens.
        return post("bookingController.php", "insertBookService", "1", "mechanic_id", mechanic, "service_id", "1",
                "carowner_id", owner, "booking_date", "1/5/2026", "sub_service_price", price, "sub_service_id", sub);
    }

    /**
     * Records an approved PayPal transaction with fixed pickup details for the booking; the
     * transaction number is built from the id, so booking "7" gets "PAY-7". Tests that need a
     * booking delivered call this before DeliverCar.
     */
    private void pay(String bookingId) throws Exception {
        post("bookingController.php", "transaction_booking", "1", "transaction_no", "PAY-" + bookingId,
                "booking_id", bookingId, "booking_no", "", "payment_mode", "PayPal", "transaction_amount", "40 USD",
                "payment_status", "approved", "pick_up_date", "2/5/2026", "pick_up_time", "10:30",
                "pick_up_address", "1 Main St", "car_number", "C", "brand_name", "Toyota", "model_name", "Corolla");
    }

    /**
     * setup() drives the activity through create, start and resume and makes it visible, so its
     * views exist and its first requests have been sent by the time it is returned.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Used to check which screen an intent targets by comparing fully qualified class names.
     */
    private static String name(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Waits for the list's adapter, lays the list out and answers its row. */
    private static View row(final RecyclerView list, int position) throws Exception {
        // Views only exist once an adapter is set, and the adapter often arrives after a network
        // response.
        await(() -> list.getAdapter() != null);
        // A RecyclerView only creates and binds child views during layout, and
        // findViewHolderForAdapterPosition finds only laid-out rows. The fixed 1000 by 2000 size
        // gives room for the first few rows; a position outside that area yields no holder, and
        // calling itemView on it throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void awaitText(final TextView view, final String text) throws Exception {
        // Used wherever the text changes only after a server reply, for example totals going from
        // "$ 40" to "$ 100".
        await(() -> view.getText().toString().equals(text));
    }

    private static Fragment onlyFragment(FragmentActivity activity) {
        // Idling the main looper runs pending fragment transactions, such as showing a bottom
        // sheet after a click. Without it, the fragment list could still be empty.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().getFragments().get(0);
    }

    /** Opens the mechanic list for the stored choice of services. */
    private MechanicListActivity mechanicList(String selectedServices) {
        // The stored value is a bracketed list such as "[1]", the same form the service sheet
        // writes before it opens the mechanic list.
        prefs.setKeyValueString("selectedServiceID", selectedServices);
        return start(MechanicListActivity.class, new Intent());
    }

    /** The first listed mechanic's info button opens its catalog; answers the list of the service's tab. */
    private ServiceCatalogActivity catalog() throws Exception {
        // Selecting service 1 alone lists mechanics offering it; tests call this after seeding
        // exactly one such mechanic, so row 0 is that mechanic.
        MechanicListActivity list = mechanicList("[1]");
        row((RecyclerView) list.findViewById(R.id.MechanicListRecycler), 0).findViewById(R.id.btnInfo).performClick();
        // The info button only fires an intent under Robolectric, so the catalog is started by
        // hand from the intent that the list fired.
        return start(ServiceCatalogActivity.class, next(list));
    }

    /**
     * Finds the tab fragment whose "service Id" argument matches, since tabs are created per
     * offered service and may load at different times.
     */
    private static RecyclerView tab(ServiceCatalogActivity catalog, String serviceId) throws Exception {
        // Waits until the matching fragment both exists and has a view, because the view is
        // created later than the fragment when its tab is built or selected.
        await(() -> {
            for (Fragment f : catalog.getSupportFragmentManager().getFragments()) {
                if (serviceId.equals(f.getArguments().getString("service Id")) && f.getView() != null) return true;
            }
            return false;
        });
        // Second pass returns that fragment's service list; null is returned only if no fragment
        // matches, which the wait above already rules out.
        for (Fragment f : catalog.getSupportFragmentManager().getFragments()) {
            if (serviceId.equals(f.getArguments().getString("service Id"))) return f.getView().findViewById(R.id.serviceRecycler);
        }
        return null;
    }

    /** The paid result that PayPal's PaymentActivity would return, built from the SDK's own classes. */
    private static Intent paid(PayPalPayment payment) {
        // Parcels are read back in the order they were written, so these strings must follow the
        // order in which ProofOfPayment's CREATOR reads its fields.
        Parcel proof = Parcel.obtain();
        for (String s : new String[] {"approved", "PAY-7TEST", "2026-05-01T10:00:00Z", "sale", "TX-1"}) proof.writeString(s);
        // Rewinds the parcel so that createFromParcel reads from the first value written instead
        // of from the end.
        proof.setDataPosition(0);
        Parcel confirmation = Parcel.obtain();
        // Writes the confirmation's fields in the order PaymentConfirmation's CREATOR reads them:
        // a string, then the payment itself, then the proof built above.
        confirmation.writeString("mock");
        confirmation.writeParcelable(payment, 0);
        confirmation.writeParcelable((ProofOfPayment) ProofOfPayment.CREATOR.createFromParcel(proof), 0);
        confirmation.setDataPosition(0);
        // The confirmation is placed under the SDK's own result key, which is where the app's
        // activity-result handler looks for it.
        return new Intent().putExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION,
                (PaymentConfirmation) PaymentConfirmation.CREATOR.createFromParcel(confirmation));
    }

    private static JSONObject payment(Intent paymentActivity) throws Exception {
        // Checks first that the intent really opens the PayPal payment screen, then reads back the
        // amount and currency the app put in the payment.
        assertEquals(PaymentActivity.class.getName(), name(paymentActivity));
        return ((PayPalPayment) paymentActivity.getParcelableExtra(PaymentActivity.EXTRA_PAYMENT)).toJSONObject();
    }

    @Test
    public void serviceButtonListsOnlyMechanicsOfferingEveryCheckedService() throws Exception {
        mechanic("9500000001", "1, 2", "1", "40");
        mechanic("9500000002", "1", "1", "30");
        owner("9500000003");
        CarOwnerDashboardNavigation dash = start(CarOwnerDashboardNavigation.class, new Intent());
        dash.findViewById(R.id.btn_service).performClick();
        // The service button shows a bottom sheet, so the sheet's view is reached through the
        // dashboard's only fragment.
        View sheet = onlyFragment(dash).getView();
        RecyclerView services = sheet.findViewById(R.id.recycler_service);
        // Ticking the first two services requires mechanics offering both; the first mechanic
        // offers "1, 2" and the second only "1".
        row(services, 0).findViewById(R.id.txt_service_name).performClick();
        row(services, 1).findViewById(R.id.txt_service_name).performClick();
        sheet.findViewById(R.id.btnProceedToServicee).performClick();

        MechanicListActivity list = start(MechanicListActivity.class, next(dash));
        RecyclerView mechanics = list.findViewById(R.id.MechanicListRecycler);
        // Only the mechanic offering every ticked service is listed, so the list holds exactly one
        // row.
        assertEquals("9500000001", text(row(mechanics, 0), R.id.mechanicNumber));
        assertEquals(1, mechanics.getAdapter().getItemCount());
        // With no stored reviews, this mechanic's review button stays hidden.
        assertEquals(View.GONE, row(mechanics, 0).findViewById(R.id.btnReview).getVisibility());
    }

    @Test
    public void serviceSheetRefusesNoChoiceAndListShowsNoDataWhenNobodyOffersIt() throws Exception {
        mechanic("9500000011", "1", "1", "40");
        owner("9500000012");
        CarOwnerDashboardNavigation dash = start(CarOwnerDashboardNavigation.class, new Intent());
        dash.findViewById(R.id.btn_service).performClick();
        View sheet = onlyFragment(dash).getView();
        RecyclerView services = sheet.findViewById(R.id.recycler_service);
        row(services, 0).findViewById(R.id.txt_service_name).performClick();
        // A second click on the same checkbox unticks it, leaving nothing selected for the proceed
        // button to refuse.
        row(services, 0).findViewById(R.id.txt_service_name).performClick();
        sheet.findViewById(R.id.btnProceedToServicee).performClick();
        assertEquals("please select atleast one service ", ShadowToast.getTextOfLatestToast());
        // A refused choice starts no screen.
        assertNull(next(dash));

        // Ticks a service that the only seeded mechanic does not offer, so the list comes back
        // empty.
        row(services, 2).findViewById(R.id.txt_service_name).performClick();
        sheet.findViewById(R.id.btnProceedToServicee).performClick();
        final MechanicListActivity list = start(MechanicListActivity.class, next(dash));
        // The no-data image appears only after the empty reply, so the test waits for it before
        // checking that the list is hidden.
        await(() -> list.findViewById(R.id.Imgnodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.findViewById(R.id.MechanicListRecycler).getVisibility());
    }

    @Test
    public void reviewButtonShowsTheMechanicsReviewsAndAverage() throws Exception {
        String mechanic = mechanic("9500000021", "1", "1", "40");
        // Each row is a reviewer mobile, message and rate; two reviews rated 5 and 4 give the
        // average of 4.5 asserted below.
        for (String[] r : new String[][] {{"9500000022", "Quick and tidy", "5"}, {"9500000023", "A bit late", "4"}}) {
            post("reviewController.php", "insertReview", "1", "review_message", r[1], "review_rate", r[2],
                    "car_ownerid", registerOwner(r[0]), "mechanic_id", mechanic);
        }
        MechanicListActivity list = mechanicList("[1]");
        row((RecyclerView) list.findViewById(R.id.MechanicListRecycler), 0).findViewById(R.id.btnReview).performClick();

        MechanicReviewActivity reviews = start(MechanicReviewActivity.class, next(list));
        RecyclerView rows = reviews.findViewById(R.id.ReviewList);
        // The second row holds the review stored second, so rows follow insertion order here.
        assertEquals("A bit late", text(row(rows, 1), R.id.UserReview));
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Max Mechanic", text(reviews.getWindow().getDecorView(), R.id.MechanicName));
        assertEquals(4.5f, ((RatingBar) reviews.findViewById(R.id.ratingbar)).getRating(), 0.01f);
    }

    @Test
    public void anErrorStatusStopsTheLoadingAndShowsAnError() throws Exception {
        String mechanic = mechanic("9500000121", "1", "1", "40");
        String owner = owner("9500000122");
        // A second mechanic's booking is paid and delivered so that the bookings screen later
        // shows a row whose review button can be tapped.
        String delivered = book(mechanic("9500000123", "1", "1", "50"), owner, "1", "50").get("booking_id").getAsString();
        pay(delivered);
        post("bookingController.php", "DeliverCar", "", "bookingId", delivered);
        // The confirm screen reads its booking from bookingID_SSA and the service list from
        // selectedServiceID, so both are set before it starts.
        prefs.setKeyValueString("bookingID_SSA", book(mechanic, owner, "1", "40").get("booking_id").getAsString());
        prefs.setKeyValueString("selectedServiceID", "[1]");
        // Both rows are loaded while the server still answers normally, because once errors start
        // their lists would stay empty.
        View remove = row((RecyclerView) start(bookingConfirmActivity.class, new Intent())
                .findViewById(R.id.finalServiceList), 0).findViewById(R.id.Btn_Remove);
        View review = row((RecyclerView) start(ServiceBook.class, new Intent())
                .findViewById(R.id.recycleServiceBook), 0).findViewById(R.id.btn_review);
        // Every request sent after answerWith(500) meets that status, so each action and screen
        // below exercises its error path.
        answerWith(500);
        // Clears earlier toasts so awaitToast can only match one raised by the click that follows.
        ShadowToast.reset();
        remove.performClick();
        awaitToast("Some error Occured");
        review.performClick();
        // Tapping review opens a dialog whose yes button sends the review, so the error toast
        // comes from that send.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        awaitToast("Some error occured");
        // Each screen loads on start; the check is that the load raises the error toast and closes
        // its progress dialog.
        for (Class<? extends Activity> screen : new Class[] {MechanicListActivity.class, MechanicReviewActivity.class,
                ServiceBook.class, ChatmechanicList.class}) {
            start(screen, new Intent());
            awaitToast("Some error occured");
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void infoButtonOpensATabPerServiceWhereBookAndRemoveChangeTheTotal() throws Exception {
        // Sub-services 1 and 2 fall under service 1 and sub-service 4 under service 2, which gives
        // two tabs.
        mechanic("9500000031", "1, 2", "1", "40", "2", "60", "4", "25");
        owner("9500000032");
        ServiceCatalogActivity catalog = catalog();
        final TabLayout tabs = catalog.findViewById(R.id.tabLyt);
        await(() -> tabs.getTabCount() == 2);
        assertEquals("Brakes", tabs.getTabAt(1).getText().toString());
        RecyclerView engine = tab(catalog, "1");
        TextView total = catalog.findViewById(R.id.txt_amount);

        // Booking 40 and then 60 brings the total to "$ 100"; removing the 40 item leaves "$ 60",
        // so the total follows every book and remove.
        row(engine, 0).findViewById(R.id.btn_book).performClick();
        awaitText(total, "$ 40");
        row(engine, 1).findViewById(R.id.btn_book).performClick();
        awaitText(total, "$ 100");
        row(engine, 0).findViewById(R.id.btn_remove).performClick();
        awaitText(total, "$ 60");

        // With an item still booked, back is refused with a toast and the activity stays open.
        catalog.onBackPressed();
        assertFalse(catalog.isFinishing());
        assertEquals("Please complete the process", ShadowToast.getTextOfLatestToast());
        catalog.findViewById(R.id.btn_confirm).performClick();
        assertEquals(bookingConfirmActivity.class.getName(), name(next(catalog)));
    }

    @Test
    public void confirmRefusedAtZeroAndServiceButtonResumesTheOpenBookingUntilEmptied() throws Exception {
        String mechanic = mechanic("9500000041", "1", "1", "40");
        owner("9500000042");
        ServiceCatalogActivity catalog = catalog();
        RecyclerView engine = tab(catalog, "1");
        TextView total = catalog.findViewById(R.id.txt_amount);
        // Waiting for "$ 0" makes sure the catalog has finished loading before confirm is tested
        // against an empty booking.
        awaitText(total, "$ 0");
        catalog.findViewById(R.id.btn_confirm).performClick();
        assertEquals("Pleaase Select the Service...", ShadowToast.getTextOfLatestToast());
        assertNull(next(catalog));

        row(engine, 0).findViewById(R.id.btn_book).performClick();
        awaitText(total, "$ 40");
        // A booked item leaves an open booking, so the service button skips the sheet and reopens
        // that mechanic's catalog.
        CarOwnerDashboardNavigation dash = start(CarOwnerDashboardNavigation.class, new Intent());
        dash.findViewById(R.id.btn_service).performClick();
        Intent resumed = next(dash);
        assertEquals(ServiceCatalogActivity.class.getName(), name(resumed));
        assertEquals(mechanic, resumed.getStringExtra("mechanic_Id"));

        row(engine, 0).findViewById(R.id.btn_remove).performClick();
        awaitText(total, "$ 0");
        // Once the total is back to zero, back is allowed to close the catalog.
        catalog.onBackPressed();
        assertTrue(catalog.isFinishing());
        // With the booking emptied, the service button falls back to the service sheet and starts
        // no screen.
        dash.findViewById(R.id.btn_service).performClick();
        assertNull(next(dash));
        assertTrue(onlyFragment(dash) instanceof BottomSheetGotoService);
    }

    @Test
    public void confirmScreenShowsTheBookingAndRemovingAnItemLowersTheTotal() throws Exception {
        String mechanic = mechanic("9500000051", "1", "1", "40", "2", "60");
        String owner = owner("9500000052");
        // Two calls for the same owner and mechanic add to one open booking; the second call's
        // booking_id is the one stored for the confirm screen.
        book(mechanic, owner, "1", "40");
        prefs.setKeyValueString("bookingID_SSA", book(mechanic, owner, "2", "60").get("booking_id").getAsString());
        prefs.setKeyValueString("serviceID_SSA", "1");

        bookingConfirmActivity confirm = start(bookingConfirmActivity.class, new Intent());
        RecyclerView items = confirm.findViewById(R.id.finalServiceList);
        assertEquals("Oil change", text(row(items, 0), R.id.Tv_Name));
        assertEquals(2, items.getAdapter().getItemCount());
        assertEquals("BK1001", text(confirm.getWindow().getDecorView(), R.id.Tv_Bill_Number));
        TextView total = confirm.findViewById(R.id.txt_totalAmount);
        // The total is the sum 40 + 60 of both items, written without the space the catalog uses.
        assertEquals("$100", total.getText().toString());

        // Removing the first item (priced 40) leaves 60, both on screen and on the server, where
        // only the second item remains.
        row(items, 0).findViewById(R.id.Btn_Remove).performClick();
        awaitText(total, "$60");
        JsonObject left = post("bookingController.php", "getBookingDetails", "", "booking_id", "1");
        assertEquals(1, left.getAsJsonArray("booking_items").size());
        assertEquals("Spark plugs", left.getAsJsonArray("booking_items").get(0).getAsJsonObject().get("sub_service_name").getAsString());

        // Going forward hands the bill number and the current total to the pickup screen as
        // extras.
        confirm.findViewById(R.id.Btn_forward).performClick();
        Intent schedule = next(confirm);
        assertEquals(Confirm_Date_Time.class.getName(), name(schedule));
        assertEquals("BK1001", schedule.getStringExtra("BillNumber"));
        assertEquals("$60", schedule.getStringExtra("Amount"));
    }

    @Test
    public void removingTheLastItemEndsTheBookingAndReturnsToTheDashboard() throws Exception {
        String mechanic = mechanic("9500000061", "1", "1", "40");
        prefs.setKeyValueString("bookingID_SSA", book(mechanic, owner("9500000062"), "1", "40").get("booking_id").getAsString());
        bookingConfirmActivity confirm = start(bookingConfirmActivity.class, new Intent());
        // With one item only, removing it ends the booking: the screen finishes, returns to the
        // dashboard and the server marks the booking with status 0.
        row((RecyclerView) confirm.findViewById(R.id.finalServiceList), 0).findViewById(R.id.Btn_Remove).performClick();
        await(confirm::isFinishing);
        assertEquals(CarOwnerDashboardNavigation.class.getName(), name(next(confirm)));
        assertEquals(0, post("bookingController.php", "getBookingDetails", "", "booking_id", "1").get("status").getAsInt());
    }

    @Test
    public void pickupFilledPayStartsPayPalAndItsPaidResultRecordsTheTransaction() throws Exception {
        String mechanic = mechanic("9500000071", "1", "1", "40");
        String owner = owner("9500000072");
        prefs.setKeyValueString("bookingID_SSA", book(mechanic, owner, "1", "40").get("booking_id").getAsString());
        prefs.setKeyValueString("BillNumber", "BK1001");
        Confirm_Date_Time schedule = start(Confirm_Date_Time.class,
                new Intent().putExtra("BillNumber", "BK1001").putExtra("Amount", "$40"));
        ((EditText) schedule.findViewById(R.id.Tv_Pickup_Date)).setText("2/5/2026");
        ((EditText) schedule.findViewById(R.id.Tv_Pickup_Time)).setText("10:30");
        // Focusing the address field is what fires the activity whose result is faked here with
        // PlacePicker extras.
        schedule.findViewById(R.id.Tv_Pickup_Address).requestFocus();
        shadowOf(schedule).receiveResult(next(schedule), Activity.RESULT_OK, new Intent()
                .putExtra(PlacePicker.EXTRA_NAME, "Home").putExtra(PlacePicker.EXTRA_ADDRESS, "1 Main St")
                .putExtra(PlacePicker.EXTRA_LATITUDE, 12.5).putExtra(PlacePicker.EXTRA_LONGITUDE, 77.25));
        // With date, time and address filled in, pay passes validation and starts PayPal.
        schedule.findViewById(R.id.Btn_Pay).performClick();

        Intent payPal = next(schedule);
        JSONObject payment = payment(payPal);
        // The "$40" amount extra reaches PayPal as a plain "40" in USD.
        assertEquals("40", payment.getString("amount"));
        assertEquals("USD", payment.getString("currency_code"));
        // Feeding back a paid confirmation sends the schedule screen on to the confirmation
        // screen.
        shadowOf(schedule).receiveResult(payPal, Activity.RESULT_OK, paid((PayPalPayment) payPal.getParcelableExtra(PaymentActivity.EXTRA_PAYMENT)));

        ConfirmationActivity done = start(ConfirmationActivity.class, next(schedule));
        // The toast arrives only after the server has recorded the transaction, so the test waits
        // for it before querying.
        await(() -> "Payment recorded, pickup scheduled".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("PAY-7TEST", text(done.getWindow().getDecorView(), R.id.paymentId));
        assertEquals("40 USD", text(done.getWindow().getDecorView(), R.id.paymentAmount));
        // The booking now appears in the owner's service book under the bill number stored in
        // preferences.
        JsonObject booked = post("bookingController.php", "ServiceBook", "1", "carowner_id", owner)
                .getAsJsonArray("service_book").get(0).getAsJsonObject();
        assertEquals("BK1001", booked.get("booking_no").getAsString());
    }

    @Test
    public void payRefusesAnEmptyDateTimeOrAddress() throws Exception {
        owner("9500000082");
        Confirm_Date_Time schedule = start(Confirm_Date_Time.class,
                new Intent().putExtra("BillNumber", "BK1001").putExtra("Amount", "$40"));
        EditText date = schedule.findViewById(R.id.Tv_Pickup_Date);
        EditText time = schedule.findViewById(R.id.Tv_Pickup_Time);
        EditText address = schedule.findViewById(R.id.Tv_Pickup_Address);
        View pay = schedule.findViewById(R.id.Btn_Pay);
        // Fields are checked in order (date, then time, then address), so each click flags only
        // the first empty field.
        pay.performClick();
        assertEquals("field is necessary", date.getError().toString());
        date.setText("2/5/2026");
        pay.performClick();
        assertEquals("fields are necessary", time.getError().toString());
        time.setText("10:30");
        pay.performClick();
        assertEquals("field is necessary", address.getError().toString());
        assertNull(next(schedule));
    }

    @Test
    public void bookingScreensStopLoadingInsteadOfCrashingOnAnHttpErrorStatus() throws Exception {
        String mechanic = mechanic("9500000121", "1, 2, 3", "1", "40");
        owner("9500000122");
        ServiceCatalogActivity catalog = catalog();
        TabLayout tabs = catalog.findViewById(R.id.tabLyt);
        // The book button is taken before errors start, while the tab list is still filled.
        View book = row(tab(catalog, "1"), 0).findViewById(R.id.btn_book);
        answerWith(500);
        book.performClick();
        // Selecting the third tab makes its fragment load while the server is failing; its
        // progress bar sits beside the list, which is why the list's parent is searched.
        tabs.getTabAt(2).select();
        View third = (View) tab(catalog, "3").getParent();
        await(() -> !loadingShown() && third.findViewById(R.id.ms_stepProgressBar).getVisibility() == View.GONE);

        // A catalog opened straight from the mechanic list, named by the ActivityName extra, must
        // also clear its loading state on error.
        start(ServiceCatalogActivity.class, new Intent().putExtra("ActivityName", "Mechanic_list_tab_layout_setup")
                .putExtra("mechanic_Id", mechanic));
        await(() -> !loadingShown());
        bookingConfirmActivity confirm = start(bookingConfirmActivity.class, new Intent());
        // The confirm screen hides its own loading view and shows the error toast.
        await(() -> confirm.findViewById(R.id.loadingView).getVisibility() == View.GONE);
        assertEquals("Some error occured", ShadowToast.getTextOfLatestToast());

        CarOwnerDashboardNavigation dash = start(CarOwnerDashboardNavigation.class, new Intent());
        dash.findViewById(R.id.btn_service).performClick();
        View sheet = onlyFragment(dash).getView();
        // The service sheet's progress bar must end even when its service load fails.
        await(() -> sheet.findViewById(R.id.ms_stepProgressBar).getVisibility() == View.GONE);
    }

    @Test
    public void removingABookedItemWithoutNetworkStopsTheLoading() throws Exception {
        mechanic("9500000131", "1", "1", "40");
        owner("9500000132");
        ServiceCatalogActivity catalog = catalog();
        RecyclerView engine = tab(catalog, "1");
        row(engine, 0).findViewById(R.id.btn_book).performClick();
        awaitText(catalog.findViewById(R.id.txt_amount), "$ 40");
        // Stopping the server turns the remove request into a connection failure instead of an
        // HTTP status.
        server.stop();
        row(engine, 0).findViewById(R.id.btn_remove).performClick();
        await(() -> !loadingShown());
    }

    @Test
    public void aRecycledRowShowsTheStateOfTheItemItNowShows() throws Exception {
        mechanic("9500000151", "1", "1", "40", "2", "60");
        owner("9500000152");
        CarOwnerDashboardNavigation dash = start(CarOwnerDashboardNavigation.class, new Intent());
        dash.findViewById(R.id.btn_service).performClick();
        RecyclerView services = onlyFragment(dash).getView().findViewById(R.id.recycler_service);
        row(services, 0).findViewById(R.id.txt_service_name).performClick();
        // Rebinding one holder to another position imitates recycling; the checkbox must show the
        // new item's state, not the tick left over from row 0.
        RecyclerView.ViewHolder holder = services.findViewHolderForAdapterPosition(0);
        services.getAdapter().bindViewHolder(holder, 1);
        assertFalse(((android.widget.CheckBox) holder.itemView.findViewById(R.id.txt_service_name)).isChecked());
        services.getAdapter().bindViewHolder(holder, 0);
        assertTrue(((android.widget.CheckBox) holder.itemView.findViewById(R.id.txt_service_name)).isChecked());

        RecyclerView engine = tab(catalog(), "1");
        row(engine, 0).findViewById(R.id.btn_book).performClick();
        holder = engine.findViewHolderForAdapterPosition(0);
        // After booking row 0, the same holder rebound to the unbooked row 1 must show book again
        // and hide remove.
        engine.getAdapter().bindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.btn_book).getVisibility());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.btn_remove).getVisibility());
    }

    @Test
    public void paymentConfirmationSendsThePlainAmountAndStopsLoadingOnAnHttpErrorStatus() throws Exception {
        final String[] form = {null};
        // The port is saved before stopping the shared server so that the capture server can take
        // its place at the same address.
        int port = server.getPort();
        server.stop();
        com.sun.net.httpserver.HttpServer capture = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress("127.0.0.1", port), 0);
        // The handler records the form body and answers 500 with no body, since a length of -1
        // tells the JDK server to send none.
        capture.createContext("/", exchange -> {
            form[0] = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        capture.start();
        try {
            start(ConfirmationActivity.class, new Intent().putExtra("PaymentAmounts", "40")
                    .putExtra("Paymentadetails", "{\"response\":{\"state\":\"approved\",\"id\":\"PAY-1\"}}"));
            // Waits until the request has been captured and loading has ended despite the error
            // status.
            await(() -> form[0] != null && !loadingShown());
        } finally {
            // The capture server is stopped even if the wait fails, freeing the port.
            capture.stop(0);
        }
        // The amount is surrounded by "&" on both sides, which proves the field is sent as exactly
        // "40" with no currency or symbol and sits inside the form, not at either end.
        assertTrue(form[0], form[0].contains("&transaction_amount=40&"));
    }

    @Test
    public void myBookingsOfferChatWhenOpenAndStoreAReviewWhenDelivered() throws Exception {
        String open = mechanic("9500000091", "1", "1", "40");
        String done = mechanic("9500000092", "1", "1", "50");
        String owner = owner("9500000093");
        // The first booking is paid but not delivered, so it stays open; the second is paid and
        // then delivered.
        pay(book(open, owner, "1", "40").get("booking_id").getAsString());
        String delivered = book(done, owner, "1", "50").get("booking_id").getAsString();
        pay(delivered);
        post("bookingController.php", "DeliverCar", "", "bookingId", delivered);

        ServiceBook bookings = start(ServiceBook.class, new Intent());
        RecyclerView rows = bookings.findViewById(R.id.recycleServiceBook);
        // The open booking in row 0 offers chat but no review.
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.btn_review).getVisibility());
        row(rows, 0).findViewById(R.id.btnChat).performClick();
        assertEquals(ChatWebView.class.getName(), name(next(bookings)));
        // Chatting stores the booking's mechanic in preferences under mechanic_id before opening
        // the chat.
        assertEquals(open, prefs.getKeyValueString("mechanic_id"));

        assertEquals(View.GONE, row(rows, 1).findViewById(R.id.btnChat).getVisibility());
        // Faces are numbered from zero here, so face 4 stores rate "5" and face 2 stores rate "3".
        assertEquals("5", review(rows, 4, "Great work", done).get("review_rate").getAsString());
        assertEquals("3", review(rows, 2, "Fine", done).get("review_rate").getAsString());
    }

    /** Opens the review dialog of the booking in row 1, taps a face, sends it and returns the stored review. */
    private JsonObject review(RecyclerView rows, int face, String message, String mechanicId) throws Exception {
        // Cleared so that the wait below sees only the thank-you toast from this review.
        ShadowToast.reset();
        row(rows, 1).findViewById(R.id.btn_review).performClick();
        ReviewDailog review = (ReviewDailog) ShadowDialog.getLatestDialog();
        View smiles = review.findViewById(R.id.smile_rating);
        // The smile view gets a 500 by 100 size so that the touch coordinates below fall on known
        // faces.
        smiles.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        smiles.layout(0, 0, 500, 100);
        // A down and an up at the same point, sharing one timestamp, form a tap on a face.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            long now = SystemClock.uptimeMillis();
            // The x coordinate is 100 pixels per face plus 10, so face 4 lands at x = 410 and face
            // 2 at x = 210, with y at mid-height.
            smiles.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 500 * face / 5 + 10, 50, 0));
        }
        ((EditText) review.findViewById(R.id.EdtWriteHere)).setText(message);
        review.findViewById(R.id.btn_yes).performClick();
        await(() -> "Thank you for your review".equals(ShadowToast.getTextOfLatestToast()));
        // Finds the review by its message among all of the mechanic's reviews and returns null if
        // none was stored.
        for (JsonElement stored : post("reviewController.php", "GetMechanicReview", "", "mechanic_id", mechanicId)
                .getAsJsonArray("review")) {
            if (message.equals(stored.getAsJsonObject().get("review_message").getAsString())) return stored.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void chatListOpensChatAndItsMenuPaysAnEnteredAmount() throws Exception {
        String mechanic = mechanic("9500000101", "1", "1", "40");
        // Booking with the mechanic is what puts it in the owner's chat list.
        book(mechanic, owner("9500000102"), "1", "40");
        ChatmechanicList chats = start(ChatmechanicList.class, new Intent());
        RecyclerView rows = chats.findViewById(R.id.chatList);
        assertEquals("Max Mechanic", text(row(rows, 0), R.id.User_name));
        row(rows, 0).findViewById(R.id.MainLayout).performClick();
        assertEquals(ChatWebView.class.getName(), name(next(chats)));
        assertEquals(mechanic, prefs.getKeyValueString("mechanic_id"));

        // The more button opens a menu fragment with custom payment, profile and review options.
        row(rows, 0).findViewById(R.id.more).performClick();
        View menu = onlyFragment(chats).getView();
        // Choosing a custom job reveals the amount field; the entered "25" then reaches PayPal as
        // amount "25" in USD.
        menu.findViewById(R.id.custom_job).performClick();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.lytAmount).getVisibility());
        ((EditText) menu.findViewById(R.id.edtNumber)).setText("25");
        menu.findViewById(R.id.btnPayNow).performClick();
        JSONObject payment = payment(next(chats));
        assertEquals("25", payment.getString("amount"));
        assertEquals("USD", payment.getString("currency_code"));
    }

    @Test
    public void chatMenuRefusesAnEmptyAmountAndOpensProfileAndReview() throws Exception {
        book(mechanic("9500000111", "1", "1", "40"), owner("9500000112"), "1", "40");
        ChatmechanicList chats = start(ChatmechanicList.class, new Intent());
        row((RecyclerView) chats.findViewById(R.id.chatList), 0).findViewById(R.id.more).performClick();
        View menu = onlyFragment(chats).getView();
        // An empty amount is refused with a toast and starts no payment.
        menu.findViewById(R.id.btnPayNow).performClick();
        assertEquals("Please Enter Amount", ShadowToast.getTextOfLatestToast());
        assertNull(next(chats));
        menu.findViewById(R.id.view_profile).performClick();
        assertEquals(CarownerProfile.class.getName(), name(next(chats)));
        // Review swaps the menu for the review layout inside the same fragment instead of opening
        // a new screen.
        menu.findViewById(R.id.Review).performClick();
        assertEquals(View.GONE, menu.findViewById(R.id.menu).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.LytReview).getVisibility());
    }
}
