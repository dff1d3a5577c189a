/*
 * Shows a tabbed service catalog in which each tab is a ServicesTabFragment page for one service
 * fetched from the server, with a bottom bar holding the running total and a confirm button.
 * onCreate reads the "ActivityName" extra to choose the source. When it equals
 * "Mechanic_list_tab_layout_setup", the mechanic-specific list is loaded using "mechanic_Id";
 * otherwise the general service list is loaded and the amount panel is hidden. Both loaders pass
 * every service to addPage, which builds the fragment arguments from the same extras and rebuilds
 * the tab strip. UpdateAmount sets the total text, and that text decides whether confirm and back
 * navigation go ahead.
 */
package com.dalnorix.dalnorix.Carowner;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnorix.dalnorix.ApiInterface.APIInterface;
import com.dalnorix.dalnorix.ApiManager.ApiClient;
import com.dalnorix.dalnorix.ApiResponse.MechanicServiceListResponse;
import com.dalnorix.dalnorix.ApiResponse.Service;
import com.dalnorix.dalnorix.ApiResponse.ServiceResponse;
import com.dalnorix.dalnorix.Carowner.Fragments.ServicesTabFragment;
import com.dalnorix.dalnorix.Common.PreferenceManager;
import com.dalnorix.dalnorix.Common.Utils;
import com.dalnorix.dalnorix.Common.VariableBag;
import com.dalnorix.dalnorix.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ServiceCatalogActivity extends AppCompatActivity{
    @BindView(R.id.tabLyt)
    TabLayout tablyt;
    @BindView(R.id.viewPager)
    ViewPager viewpager;
    @BindView(R.id.txt_amount)
    TextView TotalAmount;
    ViewPagerAdapter viewPagerAdapter;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    int selectedtabposition;
    String Position;
    PreferenceManager preferenceManager;
    @BindView(R.id.bottomAmountpanel)
    LinearLayout amountPanel ;

    /**
     * Kept for addPage, which reads ActivityName and mechanic_Id again for every page, so this
     * must be assigned before either add_tabs call runs.
     */
    Bundle extras;
    Utils utils;
    @Override
    protected void onCreate(Bundle SavedInstanceState) {
        super.onCreate(SavedInstanceState);
        setContentView(R.layout.activity_service_catalog);
        preferenceManager = new PreferenceManager(this);
        // Binding has to come before the adapter is built and the tabs are coloured, since both
        // use the bound tablyt and viewpager fields.
        ButterKnife.bind(this);
        utils = new Utils(this);
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), getApplicationContext(),viewpager,tablyt);
        viewpager.setAdapter(viewPagerAdapter);
        tablyt.setTabMode(TabLayout.MODE_SCROLLABLE);

        // Mechanics get the mechanic colour as the tab background and the car-owner colour as the
        // indicator; every other user type gets the reverse.
        if (preferenceManager.getUserType().equals(VariableBag.MECHANIC)) {
            //for mechanic
            tablyt.setBackgroundColor(getResources().getColor(R.color.mechanic_color_code));
            tablyt.setSelectedTabIndicatorColor(getResources().getColor(R.color.carowner_color_code));
        }
        else
        {
            //for car owner
            tablyt.setBackgroundColor(getResources().getColor(R.color.carowner_color_code));
            tablyt.setSelectedTabIndicatorColor(getResources().getColor(R.color.mechanic_color_code));
        }

        extras = getIntent().getExtras();
        Position = "0";
        Log.e("activity name", extras.get("ActivityName").toString());
        // Only this exact marker selects the mechanic-specific list. Any other value, such as the
        // one Service_Adapter sends, loads the general catalog. The mechanic path also needs a
        // "mechanic_Id" extra.
        if (extras.get("ActivityName").toString().equals("Mechanic_list_tab_layout_setup"))
             add_tabs(extras.get("mechanic_Id").toString());
        else
            add_tabs();

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The total reads "$ 0" after UpdateAmount("0"), and in that state confirming only
                // shows a toast.
                if (TotalAmount.getText().equals("$ 0"))
                    Toast.makeText(ServiceCatalogActivity.this, "Pleaase Select the Service...", Toast.LENGTH_SHORT).show();
                else {
                    // The catalog is finished after launching confirmation, so going back from
                    // there does not return to this screen.
                    startActivity(new Intent(ServiceCatalogActivity.this,bookingConfirmActivity.class));
                    finish();
                }
            }
        });
    }

    /**
     * Prefixes "$ ", so UpdateAmount("150") shows "$ 150". The "$ 0" checks in the confirm handler
     * and in onBackPressed compare against exactly this format.
     */
    public void UpdateAmount(String amount)
    {
        Log.e("## Amount",amount);
        TotalAmount.setText("$ "+amount);
    }

    private void add_tabs() {
        // The general catalog hides the total and confirm bar; the mechanic path leaves that panel
        // as the layout defines it.
        amountPanel.setVisibility(View.GONE);
        utils.showLoading();
        APIInterface apiInterface = ApiClient.getClient().create(APIInterface.class);
        Call<ServiceResponse> responseCall = apiInterface.SERVICE_RESPONSE_CALL("1");

        responseCall.enqueue(new retrofit2.Callback<ServiceResponse>() {
            @Override
            public void onResponse(Call<ServiceResponse> call, Response<ServiceResponse> response) {
                // One page is added per service in server order, and each addPage call rebuilds
                // the tabs.
                List<Service> services = response.body().getService();
                for (int i=0;i<services.size();i++)
                {
                    addPage( services.get(i).getServiceName(),services.get(i).getServiceId() );
                }

                tablyt.setTabGravity(TabLayout.GRAVITY_FILL);
                // Selecting a tab moves the pager. Unselecting a tab turns its label white, which
                // depends on the custom view that setupTabLayout attached.
                tablyt.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {

                        viewpager.setCurrentItem(tab.getPosition());

                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        ((TextView)tab.getCustomView().findViewById(R.id.tabItemName)).setTextColor(getResources().getColor(R.color.colorWhite));

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
                // The loading indicator is stopped only after every page has been added.
                utils.stopLoading();
                Log.e("faliure","false");
            }
            @Override
            public void onFailure(Call<ServiceResponse> call, Throwable t) {
                utils.stopLoading();
                Log.e("faliure","true "+t);
            }

        });
    }

    private void add_tabs(String id) {
        utils.showLoading();
        APIInterface apiInterface = ApiClient.getClient().create(APIInterface.class);
        Call<MechanicServiceListResponse> responseCall = apiInterface.MECHANIC_SERVICE_LIST_RESPONSE_CALL("",id);

        responseCall.enqueue(new retrofit2.Callback<MechanicServiceListResponse>() {
            @Override
            public void onResponse(Call<MechanicServiceListResponse> call, Response<MechanicServiceListResponse> response) {
                // Builds pages the same way as the general path, but reads the list from
                // getServices on the mechanic response.
                List<Service> services = response.body().getServices();
                for (int i=0;i<services.size();i++)
                {
                    addPage( services.get(i).getServiceName(),services.get(i).getServiceId());
                }

                tablyt.setTabGravity(TabLayout.GRAVITY_FILL);
                tablyt.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {

                        viewpager.setCurrentItem(tab.getPosition());
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        ((TextView)tab.getCustomView().findViewById(R.id.tabItemName)).setTextColor(getResources().getColor(R.color.colorWhite));
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
                utils.stopLoading();
                Log.e("faliure","false");
            }
            @Override
            public void onFailure(Call<MechanicServiceListResponse> call, Throwable t) {
                utils.stopLoading();
            }

        });
    }

    /**
     * Builds the argument bundle for one service page: its name, its id and the launching
     * ActivityName, plus mechanicId only on the mechanic path. It then adds the page and refreshes
     * the tabs.
     */
    private void addPage( String Title,String serviceId)
    {
        Bundle bundle = new Bundle();
        bundle.putString("service name",Title);
        bundle.putString("service Id",serviceId);
        bundle.putString("ActivityName",extras.get("ActivityName").toString());
        if (extras.get("ActivityName").toString().equals("Mechanic_list_tab_layout_setup"))
            bundle.putString("mechanicId",extras.get("mechanic_Id").toString());

        ServicesTabFragment fragmentsubCategory = new ServicesTabFragment();
        fragmentsubCategory.setArguments(bundle);
        viewPagerAdapter.addFrag(fragmentsubCategory, Title) ;
        viewPagerAdapter.notifyDataSetChanged();
        Log.e("## adapter count",String.valueOf(viewPagerAdapter.getCount()));
        // setupWithViewPager repopulates the tabs from the adapter's titles, which drops custom
        // views, so setupTabLayout has to run afterwards.
        if( viewPagerAdapter.getCount()>0)
            tablyt.setupWithViewPager(viewpager);
        viewpager.setCurrentItem(0);
        tablyt.performClick();
        setupTabLayout();
    }
    /**
     * Reattaches a custom view to every tab on each call. With three services, the third addPage
     * call leaves all three tabs with views from getTabView.
     */
    private void setupTabLayout() {
        selectedtabposition=viewpager.getCurrentItem();
        Log.e("##", String.valueOf(tablyt.getTabCount()));
        for (int i = 0; i < tablyt.getTabCount(); i++) {
            tablyt.getTabAt(i).setCustomView(viewPagerAdapter.getTabView(i));
        }
    }

    @Override
    public void onBackPressed() {
        // Back is refused with a toast while the total shows anything other than "$ 0".
        if (TotalAmount.getText().toString().equals("$ 0")!=true)
            Toast.makeText(this, "Please complete the process", Toast.LENGTH_SHORT).show();
        else
            super.onBackPressed();
    }
}
