/*
 * Routes at launch without a layout of its own. It reads the session flag and the user type from
 * PreferenceManager, picks the next screen, starts it, and finishes itself so that Back cannot
 * return here.
 */
package com.dalnorix.dalnorix.SplashScreen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dalnorix.dalnorix.Carowner.CarOwnerDashboard.CarOwnerDashboardNavigation;
import com.dalnorix.dalnorix.ChooseRole.ChooseRole;
import com.dalnorix.dalnorix.Common.PreferenceManager;
import com.dalnorix.dalnorix.Common.VariableBag;
import com.dalnorix.dalnorix.Mechanic.Mechanic_Dashborad;

/**
 * The app's start: a stored login session goes to the dashboard of the stored user type,
 * otherwise the user chooses a role.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceManager preferenceManager = new PreferenceManager(this);

        // ChooseRole is the default, so a session whose stored type matches neither MECHANIC nor
        // CAROWNER, such as the empty default, also ends up on role choice.
        Class<?> next = ChooseRole.class;
        if (preferenceManager.getLoginSession()) {
            if (VariableBag.MECHANIC.equals(preferenceManager.getUserType())) {
                next = Mechanic_Dashborad.class;
            } else if (VariableBag.CAROWNER.equals(preferenceManager.getUserType())) {
                next = CarOwnerDashboardNavigation.class;
            }
        }
        startActivity(new Intent(this, next));
        finish();
    }
}
