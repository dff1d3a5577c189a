/*
 * Posts custom service jobs from the car owner's form and reads them back from the server through
 * openJobs(), as seen from a mechanic. The place field is filled from a place picker that starts
 * for a result when the field gets focus; the tests deliver that result by hand through
 * Robolectric's shadow. A post is accepted only with all three fields filled and a place picked
 * for it. After a successful post the form clears, so the next job needs a new pick.
 */
package com.dalnorix.dalnorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dalnorix.dalnorix.Carowner.CustomServiceJobActivity;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Post a custom job. */
public class CustomJobTest extends ApiTest {

    /**
     * Registers and logs in an owner before the form is built, since the form posts for the
     * logged-in user.
     */
    private CustomServiceJobActivity form(String mobile) throws Exception {
        registerOwner(mobile);
        logIn("0", mobile, "secret1");
        return Robolectric.buildActivity(CustomServiceJobActivity.class).setup().get();
    }

    private static EditText field(Activity activity, int id) {
        return (EditText) activity.findViewById(id);
    }

    /**
     * Registers a mechanic with a fixed number and lists all the custom jobs the server returns
     * for it.
     */
    private JsonArray openJobs() throws Exception {
        String mechanic = registerMechanic("9400000099", "1");
        return post("customjob.php", "getallcustomjobs", "", "mechanic_id", mechanic).getAsJsonArray("custom_jobs");
    }

    @Test
    public void aJobIsStoredWithThePickedPlaceAndTheFormCleared() throws Exception {
        String owner = registerOwner("9400000001");
        logIn("0", "9400000001", "secret1");
        final CustomServiceJobActivity form = Robolectric.buildActivity(CustomServiceJobActivity.class).setup().get();
        field(form, R.id.jobTypeEt).setText("Noisy clutch");
        field(form, R.id.job_description).setText("Grinds in second gear");
        // Focusing the place field starts the place picker for a result.
        field(form, R.id.place).requestFocus();
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        // The picker result carries a name, an address and coordinates; only the address is
        // expected to appear in the field.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putExtra(PlacePicker.EXTRA_NAME, "Home").putExtra(PlacePicker.EXTRA_ADDRESS, "1 Main St")
                .putExtra(PlacePicker.EXTRA_LATITUDE, 12.5).putExtra(PlacePicker.EXTRA_LONGITUDE, 77.25));
        assertEquals("1 Main St", field(form, R.id.place).getText().toString());
        form.findViewById(R.id.btnPostCustomService).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                // The title field empties only after a successful post, so this marks the end of
                // the request.
                return field(form, R.id.jobTypeEt).length() == 0;
            }
        });
        assertEquals("", field(form, R.id.job_description).getText().toString());
        assertEquals("", field(form, R.id.place).getText().toString());

        JsonArray jobs = openJobs();
        assertEquals(1, jobs.size());
        JsonObject job = jobs.get(0).getAsJsonObject();
        assertEquals(owner, job.get("car_owner_id").getAsString());
        assertEquals("Noisy clutch", job.get("custom_job_title").getAsString());
        assertEquals("Grinds in second gear", job.get("custom_job_discription").getAsString());
        // The coordinates are stored as strings, exactly as the picker gave them.
        assertEquals("12.5", job.get("latitude").getAsString());
        assertEquals("77.25", job.get("longitude").getAsString());
    }

    @Test
    public void anEmptyFieldIsRefusedAndNothingIsSent() throws Exception {
        CustomServiceJobActivity form = form("9400000002");
        int[] ids = {R.id.jobTypeEt, R.id.job_description, R.id.place};
        for (int empty : ids) {
            // Each pass leaves exactly one field empty and sets the other two to "x", so each
            // field's check is exercised on its own.
            for (int id : ids) field(form, id).setText(id == empty ? "" : "x");
            ShadowToast.reset();
            ShadowLooper.idleMainLooper();
            form.findViewById(R.id.btnPostCustomService).performClick();
            // The refusal toast is shown without any request, so it is checked right away with no
            // wait.
            assertEquals("please Fill Details..", ShadowToast.getTextOfLatestToast());
        }
        // The pause and idle let any request that had been wrongly sent reach the server before
        // the job count is checked.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(0, openJobs().size());
    }

    /** Types every field after the place picker answered (null: cancelled). */
    private static void fill(CustomServiceJobActivity form, Intent picked) {
        // Focusing the title first means the focus on place below is a new change, so the picker
        // opens again even on a second fill.
        field(form, R.id.jobTypeEt).requestFocus();
        field(form, R.id.place).requestFocus();
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        // A cancel is delivered with null data, as a dismissed picker would.
        shadowOf(form).receiveResult(picker, picked == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, picked);
        // The place text is typed over whatever the picker set, so a filled field alone does not
        // prove a place was picked.
        for (int id : new int[] {R.id.jobTypeEt, R.id.job_description, R.id.place}) field(form, id).setText("x");
        ShadowToast.reset();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Holds only an address and coordinates, with no place name.
     */
    private final Intent home = new Intent().putExtra(PlacePicker.EXTRA_ADDRESS, "1 Main St")
            .putExtra(PlacePicker.EXTRA_LATITUDE, 12.5).putExtra(PlacePicker.EXTRA_LONGITUDE, 77.25);

    @Test
    public void aPlaceTypedWithoutPickingOrLeftFromTheLastJobIsRefused() throws Exception {
        final CustomServiceJobActivity form = form("9400000003");
        // The place is typed but the picker was cancelled, so the post is refused.
        fill(form, null);
        form.findViewById(R.id.btnPostCustomService).performClick();
        assertEquals("please Fill Details..", ShadowToast.getTextOfLatestToast());
        fill(form, home);
        form.findViewById(R.id.btnPostCustomService).performClick();
        await(() -> field(form, R.id.jobTypeEt).length() == 0);
        // After a successful post, a typed place with a cancelled picker is refused again; the
        // earlier pick does not carry over to the next job.
        fill(form, null);
        form.findViewById(R.id.btnPostCustomService).performClick();
        assertEquals("please Fill Details..", ShadowToast.getTextOfLatestToast());
        // Only the job posted with a picked place is stored.
        assertEquals(1, openJobs().size());
    }

    @Test
    public void aFailedPostStopsTheLoadingAndSaysSo() throws Exception {
        CustomServiceJobActivity form = form("9400000004");
        fill(form, home);
        // With status 500, the post fails, the toast uses this screen's own spelling, and the
        // loading dialog must be closed.
        answerWith(500);
        form.findViewById(R.id.btnPostCustomService).performClick();
        await(() -> "Some error occurred".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
