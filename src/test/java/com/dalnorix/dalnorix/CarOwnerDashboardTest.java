/*
 * Drives the car owner dashboard under Robolectric against the server that the ApiTest helpers
 * post to. It checks that the dashboard shows the car stored at login, that each drawer item opens
 * its screen, that back and logout ask first, and that the car can be changed through a sheet
 * dialog. Each test builds its dashboard through dashboard() with its own mobile number, so every
 * test works on a separate account. A car change is checked in three places: on screen, in the
 * shared preferences, and in the owner record that a fresh API login returns.
 */
package com.dalnorix.dalnorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.design.widget.NavigationView;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalnorix.dalnorix.ApiResponse.CarModel;
import com.dalnorix.dalnorix.Carowner.CarOwnerDashboard.CarOwnerDashboardNavigation;
import com.dalnorix.dalnorix.Carowner.CarownerProfile;
import com.dalnorix.dalnorix.Carowner.ChatmechanicList;
import com.dalnorix.dalnorix.Carowner.CustomServiceJobActivity;
import com.dalnorix.dalnorix.Carowner.ServiceBook;
import com.dalnorix.dalnorix.Carowner.ServicesSelectionActivity;
import com.dalnorix.dalnorix.ChooseRole.ChooseRole;
import com.dalnorix.dalnorix.Common.PreferenceManager;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** The car owner dashboard and changing the car. */
public class CarOwnerDashboardTest extends ApiTest {

    /**
     * Built on the Robolectric application, so it reads and writes the same preferences the
     * activities use; tests read the session, user id and car values through it and can overwrite
     * them.
     */
    private final PreferenceManager preferences = new PreferenceManager(RuntimeEnvironment.getApplication());

    /**
     * Registers an owner, logs in as role "0" with password "secret1", and builds the dashboard
     * from the intent that logIn returns. setup() runs the activity through to resumed, so the
     * stored car is already on screen when this returns.
     */
    private CarOwnerDashboardNavigation dashboard(String mobile) throws Exception {
        registerOwner(mobile);
        return Robolectric.buildActivity(CarOwnerDashboardNavigation.class, logIn("0", mobile, "secret1"))
                .setup().get();
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the id is
     * not in the current layout.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void dashboardShowsTheStoredCarAndItsDrawerOpensEachScreen() throws Exception {
        CarOwnerDashboardNavigation dashboard = dashboard("9200000001");
        // These are the car values every owner from registerOwner starts with. The other tests
        // treat "Corolla Petrol" and "Toyota" as the unchanged car.
        assertEquals("Corolla Petrol", text(dashboard, R.id.Modelname));
        assertEquals("01/02/2026", text(dashboard, R.id.Tv_Last_Service_Date));
        assertEquals("12000", text(dashboard, R.id.Tv_Last_Service_Distance));
        assertEquals("June", text(dashboard, R.id.Tv_Next_Service_Month));

        NavigationView nav = (NavigationView) dashboard.findViewById(R.id.nav_view);
        // items and screens are parallel arrays: item i must start screens[i], so both must keep
        // the same order and length. The Dashboard item is expected to start the dashboard
        // activity itself.
        int[] items = {R.id.Dashboard, R.id.Profile, R.id.Service_Catlog, R.id.My_serviceList, R.id.set_custom_job,
                R.id.My_Chat};
        Class<?>[] screens = {CarOwnerDashboardNavigation.class, CarownerProfile.class,
                ServicesSelectionActivity.class, ServiceBook.class, CustomServiceJobActivity.class,
                ChatmechanicList.class};
        for (int i = 0; i < items.length; i++) {
            // Calls the selection listener directly instead of tapping the drawer. next() is read
            // once per item, so each selection has to start its own activity for the pairs to line
            // up.
            dashboard.onNavigationItemSelected(nav.getMenu().findItem(items[i]));
            assertEquals(screens[i].getName(), next(dashboard).getComponent().getClassName());
        }
    }

    @Test
    public void backAsksBeforeFinishingAndLogoutClearsTheSession() throws Exception {
        CarOwnerDashboardNavigation dashboard = dashboard("9200000002");
        dashboard.onBackPressed();
        // Back only shows a confirmation; the activity is still running until an answer is given.
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(dashboard.isFinishing());
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper lets any work the button posts run before isFinishing is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(dashboard.isFinishing());
        dashboard.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(dashboard.isFinishing());

        // A second dashboard, built without a login intent. It still has the session that
        // dashboard() saved to preferences, which the check after selecting Logout relies on.
        dashboard = Robolectric.buildActivity(CarOwnerDashboardNavigation.class).setup().get();
        NavigationView nav = (NavigationView) dashboard.findViewById(R.id.nav_view);
        dashboard.onNavigationItemSelected(nav.getMenu().findItem(R.id.Logout));
        // Choosing Logout only opens a dialog; the session survives until the positive button is
        // pressed.
        assertTrue(preferences.getLoginSession());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming clears the session flag, empties the user id, opens role selection and
        // finishes the dashboard.
        assertFalse(preferences.getLoginSession());
        assertEquals("", preferences.getRegisteredUserId());
        assertEquals(ChooseRole.class.getName(), next(dashboard).getComponent().getClassName());
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void changingTheCarStoresItAndRefreshesTheDashboard() throws Exception {
        final CarOwnerDashboardNavigation dashboard = dashboard("9200000003");
        dashboard.findViewById(R.id.dashCarChangeBtn).performClick();
        ShadowLooper.idleMainLooper();
        // The sheet is found as the most recent dialog, so any other dialog shown after the click
        // would be picked up instead.
        final Dialog sheet = ShadowDialog.getLatestDialog();
        final Spinner brands = (Spinner) sheet.findViewById(R.id.changeCarBrand);
        final Spinner models = (Spinner) sheet.findViewById(R.id.changeCarModel);
        // The model spinner only gets an adapter once the model list has come back; a selection
        // made earlier would have no list to act on.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return models.getAdapter() != null;
            }
        });
        // Brand index 2 is Ford here, as the preference check below shows. Its model list arrives
        // with Focus selected first, and index 1, Ranger, is chosen next.
        brands.setSelection(2);
        // Spinner selection callbacks are posted, so the timed idle lets onItemSelected run and
        // request the new model list.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "Focus".equals(((CarModel) models.getSelectedItem()).getModalName());
            }
        });
        models.setSelection(1);
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        sheet.findViewById(R.id.btnUpdateCarModel).performClick();
        // Waiting until the sheet is hidden marks the end of the update; the dashboard is read
        // only after that.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !sheet.isShowing();
            }
        });
        assertEquals("Ranger", text(dashboard, R.id.Modelname));
        assertEquals("Ford", preferences.getKeyValueString("brandName"));
        // A fresh API login reads the server's copy of the car, so it shows the change was saved
        // remotely as well as in preferences.
        JsonObject owner = post("api.php", "Login", "1", "Key", "9200000003", "password", "secret1",
                "role", "0", "fcm_token", "t");
        assertEquals("Ford", owner.get("brand_name").getAsString());
        assertEquals("Ranger", owner.get("model_name").getAsString());
        // The stored brand image must equal the one the server now returns for Ford.
        assertEquals(owner.get("brand_image").getAsString(), preferences.getKeyValueString("brandimage"));
    }

    /** Opens the change-car sheet, waiting for its model list when loaded is true. */
    private static Dialog sheet(CarOwnerDashboardNavigation dashboard, boolean loaded) throws Exception {
        // With loaded false the sheet is returned before any model list arrives; the error test
        // needs this because its model request fails.
        dashboard.findViewById(R.id.dashCarChangeBtn).performClick();
        ShadowLooper.idleMainLooper();
        final Dialog sheet = ShadowDialog.getLatestDialog();
        if (loaded) await(() -> ((Spinner) sheet.findViewById(R.id.changeCarModel)).getAdapter() != null);
        return sheet;
    }

    @Test
    public void aRefusedOrLeftCarChangeKeepsTheStoredCar() throws Exception {
        CarOwnerDashboardNavigation dashboard = dashboard("9200000004");
        String owner = preferences.getRegisteredUserId();
        Dialog sheet = sheet(dashboard, true);
        // User id 999 names an owner the server does not know. The refused update must keep the
        // sheet open and leave the stored brand as Toyota.
        preferences.setRegisteredUserId("999");
        sheet.findViewById(R.id.btnUpdateCarModel).performClick();
        awaitToast("Unknown car owner");
        assertTrue(sheet.isShowing());
        assertEquals("Toyota", preferences.getKeyValueString("brandName"));

        // With the real id back, a valid update is sent and the sheet fragment is dismissed
        // straight away, before the reply can arrive.
        preferences.setRegisteredUserId(owner);
        sheet.findViewById(R.id.btnUpdateCarModel).performClick();
        ((DialogFragment) dashboard.getSupportFragmentManager().getFragments().get(0)).dismiss();
        // Runs the dismissal now rather than on a later looper pass, so the sheet is gone when the
        // reply is handled.
        dashboard.getSupportFragmentManager().executePendingTransactions();
        // Polls the server until it stores a model other than Corolla Petrol. This shows the
        // update still went through after the sheet was left.
        await(() -> !"Corolla Petrol".equals(post("api.php", "Login", "1", "Key", "9200000004",
                "password", "secret1", "role", "0", "fcm_token", "t").get("model_name").getAsString()));
        // The pause and idle give the late reply time to reach the activity. The dashboard must
        // still show the old model, since the sheet that would refresh it is gone.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals("Corolla Petrol", text(dashboard, R.id.Modelname));
    }

    @Test
    public void anErrorStatusInTheCarChangeSheetShowsAnError() throws Exception {
        CarOwnerDashboardNavigation dashboard = dashboard("9200000005");
        Dialog sheet = sheet(dashboard, true);
        // From here on the server answers with status 500.
        answerWith(500);
        // Clears older toasts so the wait below can only match a toast caused by the brand change.
        ShadowToast.reset();
        ((Spinner) sheet.findViewById(R.id.changeCarBrand)).setSelection(1);
        awaitToast("Some error occured");
        sheet.findViewById(R.id.btnUpdateCarModel).performClick();
        awaitToast("Some error occured");
        // After the failed update the sheet stays open and the stored brand is unchanged.
        assertTrue(sheet.isShowing());
        assertEquals("Toyota", preferences.getKeyValueString("brandName"));

        sheet.dismiss();
        // The sheet is reopened without waiting for models; its model load fails, and the view
        // ms_changeCar is expected to be hidden.
        sheet = sheet(dashboard, false);
        awaitToast("Some error occured");
        assertEquals(View.GONE, sheet.findViewById(R.id.ms_changeCar).getVisibility());
    }
}
