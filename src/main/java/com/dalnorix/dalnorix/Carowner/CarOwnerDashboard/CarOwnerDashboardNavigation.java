/*
 * Shows a car owner's dashboard. It reads the saved service dates, owner details, model name and
 * brand image from PreferenceManager and writes them into the views. It then routes drawer menu
 * picks, the service button, the car-change button and Back to other screens, bottom sheets or
 * confirmation dialogs. onCreate must run first, because it creates preferenceManager, which
 * chgDashboardBrandImage, goto_service and the logout dialog all read. Fields marked @BindView are
 * filled by ButterKnife.bind, and methods marked @OnClick are wired as click handlers in the same
 * step.
 */
package com.dalnorix.dalnorix.Carowner.CarOwnerDashboard;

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
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.anastr.speedviewlib.SpeedView;
import com.dalnorix.dalnorix.Carowner.CarownerProfile;
import com.dalnorix.dalnorix.Carowner.ChatmechanicList;
import com.dalnorix.dalnorix.Carowner.CustomServiceJobActivity;
import com.dalnorix.dalnorix.Carowner.Fragments.BottomSheetGotoService;
import com.dalnorix.dalnorix.Carowner.ServiceBook;
import com.dalnorix.dalnorix.Carowner.ServiceCatalogActivity;
import com.dalnorix.dalnorix.Carowner.ServicesSelectionActivity;
import com.dalnorix.dalnorix.ChooseRole.ChooseRole;
import com.dalnorix.dalnorix.Common.PreferenceManager;
import com.dalnorix.dalnorix.R;
import com.squareup.picasso.Picasso;

/**
 * Also acts as the drawer menu's listener, which onCreate registers on the NavigationView.
 */
public class CarOwnerDashboardNavigation extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    // widgets -----
    private View view;
    @BindView(R.id.dashCarChangeBtn)
    Button changeCarbutton;
    @BindView(R.id.brand_Image_Dashboard)
    ImageView brandImageDashboard;
    @BindView(R.id.Modelname)
    TextView Modelname;
    @BindView(R.id.Tv_Last_Service_Date)
    TextView TvLastServiceDate;
    @BindView(R.id.Tv_Last_Service_Distance)
    TextView TvLastServiceDistance;
    @BindView(R.id.Tv_Next_Service_Month)
    TextView TvNextServiceMonth;

    // local data ------
    String tvlastservicedate, tvlastservicedistance, tvnextservicemonth, tvmodelname, brandimage;

    // instance ------
    PreferenceManager preferenceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind and every findViewById, or those
        // lookups find no views.
        setContentView(R.layout.activity_car_owner_dashboard_navigation);

        Toolbar toolbar = findViewById(R.id.toolbar);
        ButterKnife.bind(this);

        //speedometer
        SpeedView speedView = findViewById(R.id.speedView);
        // Animates the gauge needle to 50 over 4000 ms; this value is fixed and not read from any
        // stored data.
        speedView.speedTo(50, 4000);


        // Must be created before any preference read below, and the later methods reuse this one
        // instance.
        preferenceManager = new PreferenceManager(this);
        setSupportActionBar(toolbar);

        //get fetch data from local preferences
        tvlastservicedate = preferenceManager.getKeyValueString("LastServiceDate");
        tvlastservicedistance = preferenceManager.getKeyValueString("LastServiceKms");
        tvnextservicemonth = preferenceManager.getKeyValueString("ServicePeriodByMounth");

        NavigationView navigationView = findViewById(R.id.nav_view);
        // The drawer header is its own layout, so the name and number views are looked up inside
        // header 0 and not through the activity.
        View headerLayout = navigationView.getHeaderView(0); // 0-index header

        TextView dashHeaderOwnerName = headerLayout.findViewById(R.id.dashboardHeaderOwnerName);
        TextView dashHeaderOwnerContact = headerLayout.findViewById(R.id.dashboardHeaderOwnerNumber);
        dashHeaderOwnerName.setText(preferenceManager.getKeyValueString("Name"));
        dashHeaderOwnerContact.setText(preferenceManager.getKeyValueString("Mobile"));

        //check month
        CheckMonth(tvnextservicemonth);
        //set fetch data from preferences , set to ui component
        TvLastServiceDate.setText(tvlastservicedate);
        TvLastServiceDistance.setText(tvlastservicedistance);


        // The drawer is looked up again here, in showAlertForExit and in onNavigationItemSelected,
        // instead of being kept in a field.
        DrawerLayout drawer = findViewById(R.id.drawer_layout1);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawer.addDrawerListener(toggle);
        // syncState makes the toolbar's drawer icon match whether the drawer is currently open or
        // closed.
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // Fills the model name and brand image last, from their own preference keys.
        chgDashboardBrandImage();
    }

    // check next servicing month
    void CheckMonth(String month) {

        // Maps the stored month number text to a month name, so "3" gives March. Only the exact
        // strings "1" to "12" match, so "03", " " or "13" leave the view's existing text
        // unchanged. A null value would make the string switch throw NullPointerException.
        switch (month) {
            case "1":
                TvNextServiceMonth.setText("January"); // month 1
                break;
            case "2":
                TvNextServiceMonth.setText("February");
                break;
            case "3":
                TvNextServiceMonth.setText("March");
                break;
            case "4":
                TvNextServiceMonth.setText("April");
                break;
            case "5":
                TvNextServiceMonth.setText("May");
                break;
            case "6":
                TvNextServiceMonth.setText("June");
                break;
            case "7":
                TvNextServiceMonth.setText("July");
                break;
            case "8":
                TvNextServiceMonth.setText("August");
                break;
            case "9":
                TvNextServiceMonth.setText("September");
                break;
            case "10":
                TvNextServiceMonth.setText("October");
                break;
            case "11":
                TvNextServiceMonth.setText("November");
                break;
            case "12":
                TvNextServiceMonth.setText("December");
                break;
        }
    }

    //after change the model
    void chgDashboardBrandImage() {

        // Both values are read again on every call, so calling this after those keys change
        // refreshes the model name and logo.
        tvmodelname = preferenceManager.getKeyValueString("modelName");
        brandimage = preferenceManager.getKeyValueString("brandimage");

        Log.e("##",brandimage);

        Modelname.setText(tvmodelname);

        //brandimage
        try {

            // Shows R.drawable.sign until the image at that path loads; an exception thrown while
            // starting the load is logged and the screen keeps running.
            Picasso.with(CarOwnerDashboardNavigation.this)
                    .load(brandimage)
                    .placeholder(R.drawable.sign)
                    .into(brandImageDashboard);
        } catch (Exception e) {
            Log.e("##", e.getMessage());
        }
    }

    // for exit
    @Override
    public void onBackPressed() {
        // Back never gets the default behavior here: it either closes the drawer or asks before
        // finishing.
        showAlertForExit();
    }

    private void showAlertForExit() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout1);
        // While the drawer is open, Back only closes it; the exit dialog appears only when the
        // drawer is already closed.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            new AlertDialog.Builder(this)
                    .setIcon(R.drawable.ic_exit)
                    .setTitle("CarOwner")
                    .setMessage("Are you sure you want to Exit?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Finishes only this activity; "No" has a null listener, so it just
                            // dismisses the dialog.
                            finish();
                        }
                    })
                    .setNegativeButton("No", null)
                    .show();
        }

    }

    //change brand
    @OnClick(R.id.dashCarChangeBtn)
    void click_car_change() {
        CarChangeBottomDialogFragment carChangeSheet = new CarChangeBottomDialogFragment();
        carChangeSheet.show(getSupportFragmentManager(), carChangeSheet.getTag());
    }



    //goto servicelist
    @OnClick(R.id.btn_service)
    void goto_service() {

        // A single space is the stored value meaning "not set". Only when both the mechanic ID and
        // the booking ID are set does this open ServiceCatalogActivity with that mechanic's ID.
        // For example, a set mechanic with booking " " falls to the bottom sheet, and so does
        // mechanic " ".
        if (!preferenceManager.getKeyValueString("mechanicID_MLS").equals(" ")) {

                //if already booked
                if (!preferenceManager.getKeyValueString("bookingID_SSA").equals(" ")) {
                    startActivity(new Intent(this, ServiceCatalogActivity.class).putExtra("ActivityName", "Mechanic_list_tab_layout_setup").putExtra("mechanic_Id", preferenceManager.getKeyValueString("mechanicID_MLS")));

                } else {

                    BottomSheetGotoService bottomSheetGotoService = new BottomSheetGotoService();
                    bottomSheetGotoService.show(this.getSupportFragmentManager(), bottomSheetGotoService.getTag());
                }

        } else {

            // Opens the same sheet as the no-booking case above.
            BottomSheetGotoService bottomSheetGotoService = new BottomSheetGotoService();
            bottomSheetGotoService.show(this.getSupportFragmentManager(), bottomSheetGotoService.getTag());
        }

    }


    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.Dashboard) {

            // Starts a new copy of this dashboard on top of the current one, and that copy rereads
            // the preferences.
            startActivity(new Intent(this, CarOwnerDashboardNavigation.class));
        } else if (id == R.id.Profile) {

            startActivity(new Intent(this, CarownerProfile.class));

        } else if (id == R.id.Service_Catlog) {
            startActivity(new Intent(this, ServicesSelectionActivity.class));
        } else if (id == R.id.My_serviceList) {
            startActivity(new Intent(this, ServiceBook.class));
        } else if (id == R.id.Logout) {
            // Logs a fixed marker each time Logout is picked.
            Log.e("###", "abc");
            // Logout waits for confirmation. "Yes" wipes all stored preferences, opens role
            // selection in place of every open screen, and finishes this activity.
            new AlertDialog.Builder(this)
                    .setIcon(R.drawable.ic_logout)
                    .setTitle(R.string.app_name)
                    .setMessage("Are you sure you want to Logout?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Clearing comes before the next screen starts, so role selection
                            // opens with no stored owner data.
                            preferenceManager.clearPreferences();
                            startActivity(new Intent(CarOwnerDashboardNavigation.this, ChooseRole.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            finish();
                        }
                    })
                    .setNegativeButton("No", null)
                    .show();
        } else if (id == R.id.set_custom_job) {
            startActivity(new Intent(this, CustomServiceJobActivity.class));

        }
        else if (id == R.id.My_Chat) {
            startActivity(new Intent(this, ChatmechanicList.class));

        }
        // Runs after every branch, including Logout, so the drawer closes while the logout dialog
        // is still waiting.
        DrawerLayout drawer = findViewById(R.id.drawer_layout1);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the picked item as handled and shows it as selected.
        return true;
    }


}
