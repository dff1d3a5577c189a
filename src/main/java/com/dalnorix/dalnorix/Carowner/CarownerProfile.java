/*
 * Shows the signed-in user's profile from values kept in preferences, with the theme, colours and
 * visible rows chosen by user type. onCreate reads the user type before super.onCreate to pick a
 * theme, then binds the views. For a mechanic it shows the shop row and fills name, mobile, shop
 * name and email. For any other user type it shows the brand and model rows and fills them from
 * the stored brand and model names. The up arrow opens the dashboard for the same user type and
 * closes this screen.
 */
package com.dalnorix.dalnorix.Carowner;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnorix.dalnorix.Carowner.CarOwnerDashboard.CarOwnerDashboardNavigation;
import com.dalnorix.dalnorix.Common.PreferenceManager;
import com.dalnorix.dalnorix.Common.VariableBag;
import com.dalnorix.dalnorix.Mechanic.Mechanic_Dashborad;
import com.dalnorix.dalnorix.R;

public class CarownerProfile extends AppCompatActivity {
    @BindView(R.id.txtUserName)
    TextView UserName;
    @BindView(R.id.txtMobileNumber)
    TextView Mobile;
    @BindView(R.id.txtBrandName)
    TextView BrandName;
    @BindView(R.id.txtModelName)
    TextView ModelName;
    @BindView(R.id.txtEmail)
    TextView Email;
    @BindView(R.id.Background)
    FrameLayout frameLayout;
    String USERNAME,MOBILE,BRANDNAME,MODELNAME,EMAIL;
    @BindView(R.id.carbrand_lyt)
    LinearLayout brandLyt;
    @BindView(R.id.carModel_lyt)
    LinearLayout  modelLyt;
    PreferenceManager preferenceManager;
    @BindView(R.id.shopname_lyt)
    LinearLayout shopLyt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Created before super.onCreate because the user type is needed to choose the theme.
        preferenceManager = new PreferenceManager(this);

        // setTheme must run before super.onCreate and setContentView for the style to apply to the
        // inflated layout and action bar. Any user type other than MECHANIC gets the car owner
        // style.
        if (preferenceManager.getUserType().equals(VariableBag.MECHANIC))
        {
            setTheme(R.style.CarMechanicActionbar);
        }else
        {
            setTheme(R.style.CarOwnerActionbar);
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carowner_profile);
        // Binding has to follow setContentView, since the views are looked up in the window's
        // decor view.
        ButterKnife.bind(this);

        //Data reterive from preffrence manager

        preferenceManager = new PreferenceManager(this);

        //condition according to usertype
        if (preferenceManager.getUserType().equals(VariableBag.MECHANIC))
        {
            // For a mechanic, the brand and model rows are hidden and the shop row is shown.
            brandLyt.setVisibility(View.GONE);
            modelLyt.setVisibility(View.GONE);
            shopLyt.setVisibility(View.VISIBLE);


            //to change backgorund color
            frameLayout.setBackgroundColor(getResources().getColor(R.color.mechanic_color_code));

            //getting data
            USERNAME = preferenceManager.getKeyValueString("Name");
            MOBILE = preferenceManager.getKeyValueString("Mobile");
            // The "ShopName" value is displayed through the BrandName text view.
            BRANDNAME = preferenceManager.getKeyValueString("ShopName");
            EMAIL = preferenceManager.getKeyValueString("Email");

            UserName.setText(USERNAME);
            Mobile.setText(MOBILE);
            BrandName.setText(BRANDNAME);
            ModelName.setText(MODELNAME);
            Email.setText(EMAIL);

        }else
        {
            // For every other user type the rows flip: brand and model are shown and the shop row
            // is hidden.
            brandLyt.setVisibility(View.VISIBLE);
            modelLyt.setVisibility(View.VISIBLE);
            shopLyt.setVisibility(View.GONE);

            frameLayout.setBackgroundColor(getResources().getColor(R.color.carowner_color_code));

            //getting data


            USERNAME = preferenceManager.getKeyValueString("Name");
            MOBILE = preferenceManager.getKeyValueString("Mobile");
            // The keys here are "brandName" and "modelName", spelled differently from "ShopName"
            // in the mechanic branch.
            BRANDNAME = preferenceManager.getKeyValueString("brandName");
            MODELNAME = preferenceManager.getKeyValueString("modelName");
            EMAIL = preferenceManager.getKeyValueString("Email");

            UserName.setText(USERNAME);
            Mobile.setText(MOBILE);
            BrandName.setText(BRANDNAME);
            ModelName.setText(MODELNAME);
            Email.setText(EMAIL);

        }


    }

    /**
     * Only the up arrow (android.R.id.home) is handled here; every other item goes to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {

            if (preferenceManager.getUserType().equals(VariableBag.MECHANIC))
            {
                Intent intent = new Intent(this, Mechanic_Dashborad.class);
                // CLEAR_TOP finishes the activities above an existing dashboard instance. Without
                // SINGLE_TOP, the dashboard itself is also recreated. finish then removes this
                // screen as well.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish(); // close this activity

            }else
            {
                Intent intent = new Intent(this, CarOwnerDashboardNavigation.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish(); // close this activity

            }
            // Returning true marks the event as consumed, so the superclass does not handle it
            // again.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
