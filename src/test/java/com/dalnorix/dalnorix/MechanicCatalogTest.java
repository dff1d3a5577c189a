/*
 * Follows a new mechanic through describing the catalog. logIn leads to AddCatlogActivity, a
 * service row there opens CatalogItemDescriptionAddActivity, and each sub-service row opens an
 * AddSubServiceDescriptionFragment sheet whose submit sends a description and cost. loaded waits
 * for a recycler's adapter and forces a layout so that view holders exist. sheet and submit click
 * through the UI and idle the main looper so queued work runs. openBrakes chains the first two
 * screens for a mechanic registered with service "2". Results are checked in the views and also by
 * posting SubServiceList to catlog_api.php directly.
 */
package com.dalnorix.dalnorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnorix.dalnorix.Mechanic.AddCatlogActivity;
import com.dalnorix.dalnorix.Mechanic.AddSubServiceDescriptionFragment;
import com.dalnorix.dalnorix.Mechanic.CatalogItemDescriptionAddActivity;
import com.dalnorix.dalnorix.Mechanic.Mechanic_Dashborad;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Describe the catalog after the first login. */
public class MechanicCatalogTest extends ApiTest {

    /** The recycler once its adapter is set, laid out so that its rows exist. */
    static RecyclerView loaded(final android.app.Activity a, final int id) throws Exception {
        // The adapter is not there straight after setup, so the test waits for it; before that,
        // looking up a view holder would return null.
        await(() -> ((RecyclerView) a.findViewById(id)).getAdapter() != null);
        RecyclerView list = a.findViewById(id);
        // Robolectric does not lay views out by itself. Without this measure and layout no rows
        // are bound and findViewHolderForAdapterPosition returns null. A 1000 by 2000 box leaves
        // room for the few rows these tests use.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /** Opens the sheet of the sub-service in the given row and returns its view. */
    private View sheet(CatalogItemDescriptionAddActivity a, int row) throws Exception {
        loaded(a, R.id.itemDescriptionAddRecycler).findViewHolderForAdapterPosition(row).itemView.performClick();
        // Idling runs the work queued by the click, so the sheet fragment is added before the loop
        // below searches for it.
        shadowOf(Looper.getMainLooper()).idle();
        // Only an added sheet counts, so a fragment that is no longer added after an earlier
        // submit is passed over.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof AddSubServiceDescriptionFragment && f.isAdded()) return f.getView();
        }
        throw new AssertionError("no sheet");
    }

    private void submit(View sheet, String description, String cost) {
        ((EditText) sheet.findViewById(R.id.edtSubServiceDescription)).setText(description);
        ((EditText) sheet.findViewById(R.id.edtCostOfSubService)).setText(cost);
        sheet.findViewById(R.id.btnSubmitDescription).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click once this is idle
    }

    private CatalogItemDescriptionAddActivity openBrakes(Intent catalog) throws Exception {
        AddCatlogActivity list = Robolectric.buildActivity(AddCatlogActivity.class, catalog).setup().get();
        RecyclerView services = loaded(list, R.id.catlog_list);
        // A mechanic registered with service "2" alone has exactly one service row, and clicking
        // it must pass itemId "2".
        assertEquals(1, services.getAdapter().getItemCount());
        services.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent items = next(list);
        assertEquals("2", items.getStringExtra("itemId"));
        CatalogItemDescriptionAddActivity a = Robolectric.buildActivity(CatalogItemDescriptionAddActivity.class,
                items).setup().get();
        assertEquals("Brakes", ((TextView) a.findViewById(R.id.SubServiceActivityHeading)).getText().toString());
        return a;
    }

    @Test
    public void describingEverySubServiceCompletesTheCatalogAndTheNextLoginOpensTheDashboard() throws Exception {
        String id = registerMechanic("9200000001", "2");
        final CatalogItemDescriptionAddActivity a = openBrakes(logIn("1", "9200000001", "secret1"));
        final RecyclerView rows = loaded(a, R.id.itemDescriptionAddRecycler);
        // Service 2 has two sub-services, one row each, and both must be described.
        assertEquals(2, rows.getAdapter().getItemCount());

        View sheet = sheet(a, 0);
        assertEquals("Brake pads", ((TextView) sheet.findViewById(R.id.btmSheetSubServiceName)).getText().toString());
        submit(sheet, "Pads front and rear", "40");
        // A described sub-service leaves the list, so the count drops from 2 to 1.
        await(() -> rows.getAdapter().getItemCount() == 1);
        // SubServiceList for this mechanic and service 2 returns the described sub-services; the
        // first entry must hold exactly the name, text and price just submitted.
        JsonObject described = post("catlog_api.php", "SubServiceList", "1", "mechanic_id", id, "service_id", "2",
                "booking_id", " ").getAsJsonArray("selected_mechanic_services").get(0).getAsJsonObject();
        assertEquals("Brake pads", described.get("sub_service_name").getAsString());
        assertEquals("Pads front and rear", described.get("sub_service_desc").getAsString());
        assertEquals("40", described.get("sub_service_price").getAsString());

        // Describing the last row finishes the activity, and the AddCatlogActivity it starts has
        // no undescribed service left. Its list is therefore empty and the Nodata view shows.
        submit(sheet(a, 0), "Flush", "15");
        await(() -> a.isFinishing());
        AddCatlogActivity done = Robolectric.buildActivity(AddCatlogActivity.class, next(a)).setup().get();
        assertEquals(0, loaded(done, R.id.catlog_list).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, done.findViewById(R.id.Nodata).getVisibility());

        // With the catalog complete, the same login now targets Mechanic_Dashborad instead of
        // AddCatlogActivity.
        assertEquals(Mechanic_Dashborad.class.getName(),
                logIn("1", "9200000001", "secret1").getComponent().getClassName());
    }

    @Test
    public void emptyDescriptionOrCostIsRefusedAndTheRowStays() throws Exception {
        String id = registerMechanic("9200000002", "2");
        CatalogItemDescriptionAddActivity a = openBrakes(logIn("1", "9200000002", "secret1"));
        View sheet = sheet(a, 1);
        // Each empty field is tested on its own submit: the empty description first, then the
        // empty cost, and each must get an error.
        submit(sheet, "", "20");
        assertNotNull(((EditText) sheet.findViewById(R.id.edtSubServiceDescription)).getError());
        submit(sheet, "Flush", "");
        assertNotNull(((EditText) sheet.findViewById(R.id.edtCostOfSubService)).getError());
        // The sleep and idle give any request the refused submits might have started time to end
        // before the checks. Status 0 from SubServiceList stands for nothing having been stored.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.itemDescriptionAddRecycler)).getAdapter().getItemCount());
        assertEquals(0, post("catlog_api.php", "SubServiceList", "1", "mechanic_id", id, "service_id", "2",
                "booking_id", " ").get("status").getAsInt());
        assertFalse(a.isFinishing());
    }

    @Test
    public void returningToTheCatalogLoadsItAgain() throws Exception {
        String id = registerMechanic("9200000003", "1, 2");
        ActivityController<AddCatlogActivity> c = Robolectric.buildActivity(AddCatlogActivity.class,
                logIn("1", "9200000003", "secret1")).setup();
        final RecyclerView services = loaded(c.get(), R.id.catlog_list);
        assertEquals(2, services.getAdapter().getItemCount());
        // The activity is stopped, service 1 is changed through updateCatalogStatus behind its
        // back, and then it is restarted. The list dropping from 2 to 1 shows it was fetched again
        // on return rather than kept.
        c.pause().stop();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        post("catlog_api.php", "updateCatalogStatus", "1", "mechanic_id", id, "service_id", "1");
        c.restart().start().resume();
        await(() -> services.getAdapter().getItemCount() == 1);
    }

    @Test
    public void httpErrorsKeepTheRowAndEndTheLoadingWithAMessage() throws Exception {
        registerMechanic("9200000004", "2");
        Intent catalog = logIn("1", "9200000004", "secret1");
        CatalogItemDescriptionAddActivity a = openBrakes(catalog);
        View sheet = sheet(a, 0);
        // Only the submit fails here, because the activity and the sheet were opened before
        // answerWith(500).
        answerWith(500);
        submit(sheet, "Pads", "40");
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("failed to update the description", ShadowToast.getTextOfLatestToast());
        // After the failed update the sheet stays visible and both rows remain.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.addSubServiceDescriptionLyt).getVisibility());
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.itemDescriptionAddRecycler)).getAdapter().getItemCount());

        // Both screens are reopened while requests still fail. Each must show its own load-error
        // text; the catalog list must also hide its step progress bar, and the description screen
        // must close its loading dialog.
        AddCatlogActivity list = Robolectric.buildActivity(AddCatlogActivity.class, catalog).setup().get();
        await(() -> "Some error occured please retry!!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, list.findViewById(R.id.ms_stepProgressBar).getVisibility());
        Robolectric.buildActivity(CatalogItemDescriptionAddActivity.class, a.getIntent()).setup();
        await(() -> "Some error occured".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
