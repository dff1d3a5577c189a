/*
 * Checks the one profile screen, CarownerProfile, for each role. Each test registers a user with
 * the inherited helpers, logs in with the matching role code, and builds the activity. It then
 * reads the text fields, checks which rows are visible, and sends the home menu item. Last, it
 * reads which dashboard class the intent returned by next names. For a mechanic, the brand field
 * carries the shop name.
 */
package com.dalnorix.dalnorix;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dalnorix.dalnorix.Carowner.CarOwnerDashboard.CarOwnerDashboardNavigation;
import com.dalnorix.dalnorix.Carowner.CarownerProfile;
import com.dalnorix.dalnorix.Mechanic.Mechanic_Dashborad;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

/** The profile, rows by role; up goes to the user's dashboard. */
public class ProfileTest extends ApiTest {

    /**
     * Casts the found view to TextView, so an id missing from the layout fails with a
     * NullPointerException, not an assertion message.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * With car true, the brand and model rows must be VISIBLE and the shop row GONE; with false,
     * the reverse. INVISIBLE would fail either way, because the hidden rows must be GONE.
     */
    private static void assertShown(Activity activity, boolean car) {
        assertEquals(car ? View.VISIBLE : View.GONE, activity.findViewById(R.id.carbrand_lyt).getVisibility());
        assertEquals(car ? View.VISIBLE : View.GONE, activity.findViewById(R.id.carModel_lyt).getVisibility());
        assertEquals(car ? View.GONE : View.VISIBLE, activity.findViewById(R.id.shopname_lyt).getVisibility());
    }

    /**
     * Simulates the action bar's up arrow by sending android.R.id.home to onOptionsItemSelected.
     * It returns the class name from the intent that next hands back afterwards.
     */
    private static String up(Activity profile) {
        profile.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        return next(profile).getComponent().getClassName();
    }

    @Test
    public void carOwnerSeesTheStoredDetailsAndTheCarRows() throws Exception {
        registerOwner("9500000001");
        // Role "0" is the owner code; the mechanic test logs in with "1" for the user it
        // registered.
        logIn("0", "9500000001", "secret1");
        CarownerProfile profile = Robolectric.buildActivity(CarownerProfile.class).setup().get();
        assertEquals("Olga Owner", text(profile, R.id.txtUserName));
        assertEquals("9500000001", text(profile, R.id.txtMobileNumber));
        assertEquals("Toyota", text(profile, R.id.txtBrandName));
        assertEquals("Corolla Petrol", text(profile, R.id.txtModelName));
        assertEquals("9500000001@owner.test", text(profile, R.id.txtEmail));
        assertShown(profile, true);
        assertEquals(CarOwnerDashboardNavigation.class.getName(), up(profile));
    }

    @Test
    public void mechanicSeesTheShopInsteadOfTheCarRows() throws Exception {
        registerMechanic("9500000002", "1");
        logIn("1", "9500000002", "secret1");
        CarownerProfile profile = Robolectric.buildActivity(CarownerProfile.class).setup().get();
        assertEquals("Max Mechanic", text(profile, R.id.txtUserName));
        assertEquals("9500000002", text(profile, R.id.txtMobileNumber));
        // For a mechanic, txtBrandName shows the shop name, not a car brand.
        assertEquals("Max Garage", text(profile, R.id.txtBrandName));
        assertEquals("9500000002@mechanic.test", text(profile, R.id.txtEmail));
        assertShown(profile, false);
        assertEquals(Mechanic_Dashborad.class.getName(), up(profile));
    }
}
