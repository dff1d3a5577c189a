/*
 * Tests ViewCustomJob, where a mechanic sees custom jobs posted by car owners and accepts or
 * rejects them. open registers two owners, posts one job for each, then registers and logs in a
 * mechanic, and keeps the first owner's id in owner. openJobs asks customjob.php how many jobs a
 * given mechanic still sees. Comparing that count for this mechanic and for a newly registered one
 * shows whether an accept or reject changed what everyone sees or only this mechanic.
 */
package com.dalnorix.dalnorix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalnorix.dalnorix.Common.PreferenceManager;
import com.dalnorix.dalnorix.Mechanic.ChatWebView;
import com.dalnorix.dalnorix.Mechanic.ViewCustomJob;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The custom jobs that car owners posted, seen by a mechanic. */
public class MechanicCustomJobsTest extends ApiTest {

    /**
     * Id of the owner who posted the first job, set by open and compared with car_owner_id after
     * an accept.
     */
    private String owner;

    /** Two owners each post a job, then the mechanic logs in. */
    private ViewCustomJob open(String mobile) throws Exception {
        // The prefix is extended with 1, 2 and 0 for the two owners and the mechanic, so each
        // test's prefix gives three distinct numbers.
        owner = registerOwner(mobile + "1");
        post("customjob.php", "CustomJobCreate", "", "car_owner_id", owner, "custom_job_title", "Dent",
                "custom_job_discription", "Rear door dent", "latitude", "1", "longitude", "2");
        post("customjob.php", "CustomJobCreate", "", "car_owner_id", registerOwner(mobile + "2"),
                "custom_job_title", "Paint", "custom_job_discription", "Scratch on bonnet", "latitude", "1", "longitude", "2");
        registerMechanic(mobile + "0", "1");
        logIn("1", mobile + "0", "secret1");
        return Robolectric.buildActivity(ViewCustomJob.class).setup().get();
    }

    private int openJobs(String mechanic) throws Exception {
        return post("customjob.php", "getallcustomjobs", "1", "mechanic_id", mechanic).getAsJsonArray("custom_jobs").size();
    }

    @Test
    public void acceptOpensTheChatWithThatJobsOwner() throws Exception {
        ViewCustomJob jobs = open("940000000");
        View row = MechanicCatalogTest.loaded(jobs, R.id.customViewRecycler).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Dent", ((TextView) row.findViewById(R.id.jobTitle)).getText().toString());
        assertEquals("Rear door dent", ((TextView) row.findViewById(R.id.cstmJobDescription)).getText().toString());
        row.findViewById(R.id.acceptBtn).performClick();
        // The chat screen starts only after the accept request answers, so the test waits for a
        // started activity.
        await(() -> shadowOf(jobs).peekNextStartedActivity() != null);
        assertEquals(ChatWebView.class.getName(), next(jobs).getComponent().getClassName());
        assertEquals(owner, new PreferenceManager(RuntimeEnvironment.getApplication()).getKeyValueString("car_owner_id"));
        // A newly registered mechanic sees one job instead of two, so accepting removed the first
        // job for every mechanic.
        assertEquals(1, openJobs(registerMechanic("9400000009", "1")));
    }

    @Test
    public void rejectRemovesEachRowAndTheJobFromThisMechanicsList() throws Exception {
        ViewCustomJob jobs = open("940000001");
        final RecyclerView list = MechanicCatalogTest.loaded(jobs, R.id.customViewRecycler);
        // Rejects the top row twice, waiting for the count to reach 1 and then 0.
        for (int left = 1; left >= 0; left--) {
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rejectBtn).performClick();
            final int rows = left;
            await(() -> list.getAdapter().getItemCount() == rows);
            // Laying out again after each removal binds the new first row, so the next lookup at
            // position 0 does not return null.
            list.layout(0, 0, 1000, 2000);
        }
        String id = new PreferenceManager(RuntimeEnvironment.getApplication()).getRegisteredUserId();
        // Rejecting hides both jobs only from this mechanic, since another new mechanic still sees
        // both.
        assertEquals(0, openJobs(id));
        assertEquals(2, openJobs(registerMechanic("9400000019", "1")));
    }

    @Test
    public void httpErrorsShowAMessageAndKeepTheRows() throws Exception {
        ViewCustomJob jobs = open("940000002");
        final RecyclerView list = MechanicCatalogTest.loaded(jobs, R.id.customViewRecycler);
        // From here requests fail: accept and reject each show their own fixed text, spelled
        // differently, and both rows stay. Reopening the screen then shows the load-error text.
        answerWith(500);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.acceptBtn).performClick();
        await(() -> "Some error occured".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rejectBtn).performClick();
        await(() -> "SOME ERROR OCCURED".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, list.getAdapter().getItemCount());
        Robolectric.buildActivity(ViewCustomJob.class).setup();
        await(() -> "failed".equals(ShadowToast.getTextOfLatestToast()));
    }
}
