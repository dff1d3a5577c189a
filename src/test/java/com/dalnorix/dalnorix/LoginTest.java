/*
 * Drives logIn for the car-owner role "0" and the mechanic role "1", then reads back what
 * PreferenceManager stored. The success tests compare the class of the returned intent's target
 * with the screen expected for that role, and then check the stored id, user type and profile
 * fields. The failure tests expect null from logIn, a toast, and no stored session.
 */
package com.dalnorix.dalnorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.dalnorix.dalnorix.Carowner.CarOwnerDashboard.CarOwnerDashboardNavigation;
import com.dalnorix.dalnorix.Common.PreferenceManager;
import com.dalnorix.dalnorix.Common.VariableBag;
import com.dalnorix.dalnorix.Mechanic.AddCatlogActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Log in, for both roles. */
public class LoginTest extends ApiTest {

    /**
     * Checked right after each logIn, so the tests expect this instance to see the values the
     * login flow writes.
     */
    private final PreferenceManager preferences = new PreferenceManager(RuntimeEnvironment.getApplication());

    @Test
    public void carOwnerLogsInToTheDashboardWithCarDetailsStored() throws Exception {
        String id = registerOwner("9000000001");
        // The owner logs in with the mobile number as key, while the mechanic test below uses the
        // email form, so both key forms are covered.
        Intent next = logIn("0", "9000000001", "secret1");
        assertEquals(CarOwnerDashboardNavigation.class.getName(), next.getComponent().getClassName());
        assertEquals(id, preferences.getRegisteredUserId());
        assertEquals(VariableBag.CAROWNER, preferences.getUserType());
        // These four values must match the car registered for this number; the car number is the
        // mobile prefixed with CAR-.
        assertEquals("Corolla Petrol", preferences.getKeyValueString("modelName"));
        assertEquals("CAR-9000000001", preferences.getKeyValueString("carNumber"));
        assertEquals("01/02/2026", preferences.getKeyValueString("LastServiceDate"));
        assertEquals("Toyota", preferences.getKeyValueString("brandName"));
    }

    @Test
    public void mechanicWithoutCatalogLogsInToAddCatalog() throws Exception {
        // "1, 2" gives the mechanic two services. With no catalog described yet, login leads to
        // AddCatlogActivity rather than the dashboard; MechanicCatalogTest shows the dashboard
        // once every sub-service is described.
        String id = registerMechanic("9000000002", "1, 2");
        Intent next = logIn("1", "9000000002@mechanic.test", "secret1");
        assertEquals(AddCatlogActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, preferences.getRegisteredUserId());
        assertEquals(VariableBag.MECHANIC, preferences.getUserType());
        assertEquals("Max Garage", preferences.getKeyValueString("ShopName"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStoresNothing() throws Exception {
        registerOwner("9000000003");
        // A refused login yields null instead of a next intent, shows the bad-credentials message,
        // and leaves the user id as the empty string.
        assertNull(logIn("0", "9000000003", "wrong99"));
        assertEquals("Invalid credentials", ShadowToast.getTextOfLatestToast());
        assertFalse(preferences.getLoginSession());
        assertEquals("", preferences.getRegisteredUserId());
    }

    @Test
    public void serverErrorShowsAnErrorAndClosesTheLoadingDialog() throws Exception {
        // With answerWith(500) set before the login, the expected toast is the app's own fixed
        // text rather than a message about credentials. The loading dialog must also be closed
        // afterwards.
        answerWith(500);
        assertNull(logIn("0", "9000000004", "secret1"));
        assertEquals("some error occured", ShadowToast.getTextOfLatestToast());
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertFalse(preferences.getLoginSession());
    }
}
