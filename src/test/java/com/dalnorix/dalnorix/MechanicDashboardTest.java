/*
 * Checks Mechanic_Dashborad after a mechanic logs in. The drawer header must show the mechanic's
 * name and mobile, each drawer item must start its screen, and the View Pickup button must open
 * View_Pickup_Recycler. Logout must ask for confirmation before clearing the session. opened calls
 * onNavigationItemSelected directly with the menu item, without clicking the drawer, and returns
 * the class of the activity started next.
 */
package com.dalnorix.dalnorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.widget.TextView;

import com.dalnorix.dalnorix.Carowner.CarownerProfile;
import com.dalnorix.dalnorix.Carowner.ServicesSelectionActivity;
import com.dalnorix.dalnorix.ChooseRole.ChooseRole;
import com.dalnorix.dalnorix.Common.PreferenceManager;
import com.dalnorix.dalnorix.Mechanic.AddCatlogActivity;
import com.dalnorix.dalnorix.Mechanic.ChatcarOwnerList;
import com.dalnorix.dalnorix.Mechanic.Mechanic_Dashborad;
import com.dalnorix.dalnorix.Mechanic.ViewCustomJob;
import com.dalnorix.dalnorix.Mechanic.View_Pickup_Recycler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The mechanic dashboard. */
public class MechanicDashboardTest extends ApiTest {

    private String opened(Mechanic_Dashborad d, int item) {
        NavigationView nav = d.findViewById(R.id.nav_view);
        d.onNavigationItemSelected(nav.getMenu().findItem(item));
        // next is read after each selection, so each item is checked against the activity it
        // started.
        return next(d).getComponent().getClassName();
    }

    @Test
    public void drawerItemsViewPickupAndLogoutOpenTheirScreens() throws Exception {
        registerMechanic("9300000001", "1");
        logIn("1", "9300000001", "secret1");
        Mechanic_Dashborad d = Robolectric.buildActivity(Mechanic_Dashborad.class).setup().get();
        NavigationView nav = d.findViewById(R.id.nav_view);
        assertEquals("Max Mechanic",
                ((TextView) nav.getHeaderView(0).findViewById(R.id.headerNmeTV)).getText().toString());
        assertEquals("9300000001",
                ((TextView) nav.getHeaderView(0).findViewById(R.id.headerMobilenumTV)).getText().toString());

        assertEquals(AddCatlogActivity.class.getName(), opened(d, R.id.nav_Add_Catlog));
        // Profile must open CarownerProfile and View Catlog must open ServicesSelectionActivity,
        // both classes from the Carowner package.
        assertEquals(CarownerProfile.class.getName(), opened(d, R.id.Profile));
        assertEquals(ServicesSelectionActivity.class.getName(), opened(d, R.id.nav_View_Catlog));
        assertEquals(ViewCustomJob.class.getName(), opened(d, R.id.viewCustomJobs));
        assertEquals(ChatcarOwnerList.class.getName(), opened(d, R.id.My_Chat));
        d.findViewById(R.id.Btn_View_Pickup).performClick();
        // Idling runs any work the click posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View_Pickup_Recycler.class.getName(), next(d).getComponent().getClassName());

        PreferenceManager preferences = new PreferenceManager(RuntimeEnvironment.getApplication());
        // The first logout is cancelled with the negative button; the session must stay and the
        // dashboard must not finish.
        d.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_Logout));
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(preferences.getLoginSession());
        assertFalse(d.isFinishing());
        d.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_Logout));
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(preferences.getLoginSession());
        assertEquals("", preferences.getRegisteredUserId());
        assertEquals(ChooseRole.class.getName(), next(d).getComponent().getClassName());
        assertTrue(d.isFinishing());
    }
}
