/*
 * Mechanic home screen. It shows a toolbar with a navigation drawer whose header displays the
 * stored name and mobile number, plus a button that opens the pickup list. Drawer items open
 * catalog, profile, custom job and chat screens, or log out after a confirmation dialog. After
 * every drawer selection the drawer closes and the item is reported as handled.
 */
package com.dalnorix.dalnorix.Mechanic;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnorix.dalnorix.Carowner.CarownerProfile;
import com.dalnorix.dalnorix.Carowner.ServicesSelectionActivity;
import com.dalnorix.dalnorix.ChooseRole.ChooseRole;
import com.dalnorix.dalnorix.Common.PreferenceManager;
import com.dalnorix.dalnorix.R;

public class Mechanic_Dashborad extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    PreferenceManager preferenceManager;
    @BindView(R.id.Btn_View_Pickup)
    Button BtnViewPickup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mechanic__dashborad);
        Toolbar toolbar = findViewById(R.id.toolbar);
        preferenceManager = new PreferenceManager(this);
        // Binding must come after setContentView so the button can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's hamburger icon to the drawer. syncState sets its initial
        // open or closed icon.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


        // The header is the first view of the navigation view. Its text views are looked up there
        // because they are not part of the activity layout.
        View headerView = navigationView.getHeaderView(0);

        TextView headerNmeTV =headerView.findViewById(R.id.headerNmeTV);
        TextView headerMobilenumTV =headerView.findViewById(R.id.headerMobilenumTV);
        // Values come from the "Name" and "Mobile" preference keys. The sign-up fragments write
        // different keys.
        headerNmeTV.setText(preferenceManager.getKeyValueString("Name"));
        headerMobilenumTV.setText(preferenceManager.getKeyValueString("Mobile"));
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back closes an open drawer first and leaves the activity only when the drawer is closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    @OnClick(R.id.Btn_View_Pickup)
    void viewPickupClick() {

        startActivity(new Intent(this, View_Pickup_Recycler.class));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.mechanic__dashborad, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item id is read but not used. Every item falls through to the default handling.
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Ids not matched below start no activity but still close the drawer.
        if (id == R.id.nav_Add_Catlog) {

            startActivity(new Intent(Mechanic_Dashborad.this, AddCatlogActivity.class));

        } else if (id == R.id.Profile) {
            startActivity(new Intent(Mechanic_Dashborad.this, CarownerProfile.class));

        } else if (id == R.id.nav_View_Catlog) {
            startActivity(new Intent(this, ServicesSelectionActivity.class));

        } else if (id == R.id.nav_Logout) {
            // Logout waits for "Yes". "No" passes a null listener, so the dialog just closes.
            new AlertDialog.Builder(this)
                    .setIcon(R.drawable.ic_logout)
                    .setTitle(R.string.app_name)
                    .setMessage("Are you sure you want to Logout?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // All preferences are cleared before returning to role selection.
                            // finish removes the dashboard from the back stack.
                            preferenceManager.clearPreferences();
                            startActivity(new Intent(Mechanic_Dashborad.this, ChooseRole.class));
                            finish();
                        }

                    })
                    .setNegativeButton("No", null)
                    .show();
        } else if (id == R.id.viewCustomJobs) {
            startActivity(new Intent(this, ViewCustomJob.class));

        } else if (id == R.id.My_Chat) {

            startActivity(new Intent(this, ChatcarOwnerList.class));

        }

        // This runs for every branch, including logout, so the drawer closes while the dialog is
        // showing.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
