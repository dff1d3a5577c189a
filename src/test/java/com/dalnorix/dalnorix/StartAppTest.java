/*
 * Covers the launch path. Without a session, SplashActivity sends the user to ChooseRole and
 * finishes. Each role button then opens LoginActivity with role "1" for a mechanic or "0" for an
 * owner. With a stored session, the splash opens the dashboard that matches the stored user type.
 * Each following activity is built from the intent that next returns, so its extras reach it.
 */
package com.dalnorix.dalnorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalnorix.dalnorix.Carowner.CarOwnerDashboard.CarOwnerDashboardNavigation;
import com.dalnorix.dalnorix.ChooseRole.ChooseRole;
import com.dalnorix.dalnorix.Common.PreferenceManager;
import com.dalnorix.dalnorix.Common.VariableBag;
import com.dalnorix.dalnorix.Login.LoginActivity;
import com.dalnorix.dalnorix.Mechanic.Mechanic_Dashborad;
import com.dalnorix.dalnorix.SplashScreen.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Start the app and choose a role. */
public class StartAppTest extends ApiTest {

    @Test
    public void withoutSessionTheRoleButtonsOpenLoginWithTheirRole() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent intent = next(splash);
        assertEquals(ChooseRole.class.getName(), intent.getComponent().getClassName());
        // The splash finishes itself, so going back cannot return to it.
        assertTrue(splash.isFinishing());

        ChooseRole choose = Robolectric.buildActivity(ChooseRole.class, intent).setup().get();
        choose.findViewById(R.id.btn_mechanic).performClick();
        Intent login = next(choose);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("1", login.getStringExtra("role"));
        // Building LoginActivity from that intent checks that it starts with the role extra
        // without crashing.
        Robolectric.buildActivity(LoginActivity.class, login).setup();

        choose.findViewById(R.id.btn_owner).performClick();
        assertEquals("0", next(choose).getStringExtra("role"));
    }

    @Test
    public void aStoredSessionOpensTheDashboardOfItsUserType() {
        PreferenceManager preferences = new PreferenceManager(RuntimeEnvironment.getApplication());
        // Session and user type go into preferences before the splash is built, because setup runs
        // its start-up at once.
        preferences.setLoginSession();
        preferences.setUserType(VariableBag.MECHANIC);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(Mechanic_Dashborad.class.getName(), next(splash).getComponent().getClassName());

        // The same preferences object is reused: the session stays set and only the type changes,
        // which switches the target dashboard.
        preferences.setUserType(VariableBag.CAROWNER);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent dashboard = next(splash);
        assertEquals(CarOwnerDashboardNavigation.class.getName(), dashboard.getComponent().getClassName());
        // Built only to check that the owner dashboard starts from the splash's intent.
        Robolectric.buildActivity(CarOwnerDashboardNavigation.class, dashboard).setup();
    }
}
