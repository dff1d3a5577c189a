/*
 * Drives MechanicRegisterActivity through its three steps inside one activity: info, service
 * choice and payment email. The static MechanicRegisterActivity.position holds the current step
 * (1, 2 or 3). Views of the other steps are absent, so findViewById returning null tells which
 * step is showing. open reaches the form from LoginActivity with role "1". fillInfo fills every
 * field and answers the place-picker intent that focusing the address starts. toServices presses
 * the first Next and waits for the service list, and check toggles one service row. A finished
 * registration returns to LoginActivity and is verified against api.php.
 */
package com.dalnorix.dalnorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dalnorix.dalnorix.Common.PreferenceManager;
import com.dalnorix.dalnorix.Login.LoginActivity;
import com.dalnorix.dalnorix.Mechanic.MechanicRegisterActivity;
import com.google.android.gms.location.places.ui.PlacePicker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Register as mechanic, in three steps. */
public class MechanicRegisterTest extends ApiTest {

    private MechanicRegisterActivity open() {
        // Going through the login screen's create link checks that role "1" leads to the mechanic
        // form.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("role", "1")).setup().get();
        login.findViewById(R.id.Txt_Create_One).performClick();
        return Robolectric.buildActivity(MechanicRegisterActivity.class, next(login)).setup().get();
    }

    private EditText text(Activity a, int id) {
        return (EditText) a.findViewById(id);
    }

    /** Fills the info step, the address from the place picker. */
    private void fillInfo(MechanicRegisterActivity a, String mobile) {
        text(a, R.id.input_firstname).setText("Mia");
        text(a, R.id.input_lastname).setText("Fix");
        text(a, R.id.input_shopname).setText("Mia Motors");
        text(a, R.id.input_mobile).setText(mobile);
        text(a, R.id.input_email).setText(mobile + "@mia.com");
        text(a, R.id.input_password).setText("secret1");
        text(a, R.id.input_confirmpassword).setText("secret1");
        // Focusing the address field, not typing into it, is what starts the picker intent read
        // next.
        text(a, R.id.input_address).requestFocus();
        Intent picker = next(a);
        assertEquals(PlacePicker.ACTION_PICK_PLACE, picker.getAction());
        // The pick comes back as an activity result. The address text and the stored coordinates
        // must be taken from these extras.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putExtra(PlacePicker.EXTRA_NAME, "Home").putExtra(PlacePicker.EXTRA_ADDRESS, "1 Main St")
                .putExtra(PlacePicker.EXTRA_LATITUDE, 12.5).putExtra(PlacePicker.EXTRA_LONGITUDE, 77.25));
    }

    /** Next on the info step, then waits for the services to load. */
    private RecyclerView toServices(final MechanicRegisterActivity a) throws Exception {
        a.findViewById(R.id.btn_next).performClick();
        // The recycler only exists on step 2, so its presence is checked before its adapter, which
        // appears only after the services have loaded.
        await(() -> a.findViewById(R.id.recycler_service_mechanic) != null
                && ((RecyclerView) a.findViewById(R.id.recycler_service_mechanic)).getAdapter() != null);
        RecyclerView services = a.findViewById(R.id.recycler_service_mechanic);
        services.measure(0, 0);
        // Without measure and layout no rows are bound, and check would find no view holder.
        services.layout(0, 0, 1000, 2000);
        return services;
    }

    private void check(RecyclerView services, int position) {
        // Clicking the name view toggles the row's CheckBox, the same view read in
        // aRecycledServiceRowShowsItsOwnTick.
        services.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txt_service_name).performClick();
    }

    @Test
    public void mechanicRegistersWithPickedAddressAndChosenServices() throws Exception {
        final MechanicRegisterActivity a = open();
        fillInfo(a, "9100000001");
        assertEquals("1 Main St", text(a, R.id.input_address).getText().toString());
        RecyclerView services = toServices(a);
        check(services, 0);
        // Rows 0 and 2 are ticked, so the saved service ids must be 1 and 3, giving the string "1
        // 3 " built below.
        check(services, 2);
        a.findViewById(R.id.btn_next1).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        text(a, R.id.edt_payment).setText("pay@mia.com");
        a.findViewById(R.id.btn_next2).performClick();
        // Registration finishes the activity once the request answers and starts LoginActivity
        // with role "1".
        await(() -> a.isFinishing());
        Intent login = next(a);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("1", login.getExtras().get("role").toString());

        PreferenceManager preferences = new PreferenceManager(RuntimeEnvironment.getApplication());
        // The picked coordinates are stored as the decimal strings "12.5" and "77.25".
        assertEquals("12.5", preferences.getKeyValueString("latitude"));
        assertEquals("77.25", preferences.getKeyValueString("longitude"));
        // Logging in through the API gives the new user id, which is used to fetch the services
        // saved for it.
        String id = post("api.php", "Login", "1", "Key", "9100000001", "password", "secret1", "role", "1",
                "fcm_token", "t").get("user_id").getAsString();
        StringBuilder ids = new StringBuilder();
        for (com.google.gson.JsonElement s : post("api.php", "get_Selectedservice_mechanic", "a", "mechanic_id", id)
                .getAsJsonArray("service")) ids.append(s.getAsJsonObject().get("service_id").getAsString()).append(' ');
        assertEquals("1 3 ", ids.toString());
    }

    @Test
    public void infoStepRefusesEmptyShortAndMismatchedFields() {
        MechanicRegisterActivity a = open();
        // Next with every field empty must set an error on each listed field; the confirm password
        // field is not among those checked here.
        a.findViewById(R.id.btn_next).performClick();
        for (int id : new int[] {R.id.input_firstname, R.id.input_lastname, R.id.input_shopname, R.id.input_mobile,
                R.id.input_address, R.id.input_email, R.id.input_password}) {
            assertNotNull(text(a, id).getError());
        }
        // An eight-digit mobile, an email with no domain, a five-character password and a
        // mismatched confirmation must each get their own error.
        fillInfo(a, "91000002");
        text(a, R.id.input_email).setText("mia@");
        text(a, R.id.input_password).setText("abc12");
        text(a, R.id.input_confirmpassword).setText("abc13");
        a.findViewById(R.id.btn_next).performClick();
        assertEquals("Please enter valid mobile number", text(a, R.id.input_mobile).getError().toString());
        assertEquals("please enter atleast 6 characters", text(a, R.id.input_password).getError().toString());
        assertNotNull(text(a, R.id.input_email).getError());
        assertNotNull(text(a, R.id.input_confirmpassword).getError());
        // The address was filled by the picker, so it alone stays free of errors, and step 2 never
        // appears.
        assertNull(text(a, R.id.input_address).getError());
        assertNull(a.findViewById(R.id.btn_next1));
    }

    @Test
    public void noServiceAndBadPaypalEmailAreRefusedAndBackStepsBack() throws Exception {
        MechanicRegisterActivity a = open();
        fillInfo(a, "9100000003");
        RecyclerView services = toServices(a);
        assertEquals(2, MechanicRegisterActivity.position);
        check(services, 0);
        // A second click on the same row unticks it, so no service is selected and Next must be
        // refused on step 2.
        check(services, 0);
        a.findViewById(R.id.btn_next1).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Please,Select At least one service..!", ShadowToast.getTextOfLatestToast());
        assertNull(a.findViewById(R.id.edt_payment));
        assertEquals(2, MechanicRegisterActivity.position);

        // One ticked service is enough to reach step 3.
        check(services, 1);
        a.findViewById(R.id.btn_next1).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(3, MechanicRegisterActivity.position);
        text(a, R.id.edt_payment).setText("pay@");
        // An email with no domain is refused on step 3 and the activity does not finish.
        a.findViewById(R.id.btn_next2).performClick();
        assertNotNull(text(a, R.id.edt_payment).getError());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(a.isFinishing());

        // Back moves one step at a time. From 3 it rebuilds step 2 and dims the payment icon to
        // 0.3; from 2 it restores step 1 with its values and dims the catalog icon; on step 1 it
        // finishes. idleFor advances the looper a second so delayed work has run before the
        // checks.
        a.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(2, MechanicRegisterActivity.position);
        assertNull(a.findViewById(R.id.edt_payment));
        assertNotNull(a.findViewById(R.id.btn_next1));
        assertEquals(0.3f, a.findViewById(R.id.img_payment).getAlpha(), 0.01f);
        a.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(1, MechanicRegisterActivity.position);
        assertEquals("9100000003", text(a, R.id.input_mobile).getText().toString());
        assertEquals(0.3f, a.findViewById(R.id.img_catlog).getAlpha(), 0.01f);
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void aRecycledServiceRowShowsItsOwnTick() throws Exception {
        MechanicRegisterActivity a = open();
        fillInfo(a, "9100000004");
        RecyclerView services = toServices(a);
        // With no view cache and a list only one pixel tall, each scroll rebinds the single row on
        // screen. Row 2 is therefore shown in a reused holder that row 0 had used.
        services.setItemViewCacheSize(0);
        check(services, 0);
        for (int row = 0; row <= 2; row++) { // one row on screen at a time, as in a long list
            services.scrollToPosition(row);
            services.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY));
            services.layout(0, 0, 1000, 1);
        }
        // Row 2 was never ticked, so a reused holder must not carry over row 0's tick.
        assertFalse(((CheckBox) services.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.txt_service_name)).isChecked());
    }

    @Test
    public void refusedOrFailedRequestsStayOnTheStepWithAMessage() throws Exception {
        // Registering this mobile first makes the form's own registration a duplicate, which must
        // be refused with the message checked below.
        registerMechanic("9100000005", "1");
        final MechanicRegisterActivity a = open();
        fillInfo(a, "9100000005");
        check(toServices(a), 0);
        a.findViewById(R.id.btn_next1).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        text(a, R.id.edt_payment).setText("pay@mia.com");
        a.findViewById(R.id.btn_next2).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Mobile number or email already registered", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        // After answerWith(500) the same Next must show the fixed error text and stay on the step.
        // ShadowToast.reset clears the earlier toast so the wait sees only the new one.
        answerWith(500);
        ShadowToast.reset();
        a.findViewById(R.id.btn_next2).performClick();
        await(() -> "Some error occured".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        ShadowToast.reset();
        // Back from step 3 must also end in an error toast here, with the step progress bar
        // hidden.
        a.onBackPressed();
        await(() -> "some error occured".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, a.findViewById(R.id.ms_stepProgressBar).getVisibility());
    }
}
