/*
 * Shows the full service list and lets the up button return to the dashboard that matches the
 * stored user type. onCreate picks the action bar theme from the user type, then LoadData fetches
 * services asynchronously. Only when the response status is 1 does it hand them to a
 * Service_Adapter, whose rows lead on to ServiceCatalogActivity. The loading indicator is stopped
 * whether the call succeeds, returns another status or fails.
 */
package com.dalnorix.dalnorix.Carowner;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import com.dalnorix.dalnorix.ApiInterface.APIInterface;
import com.dalnorix.dalnorix.ApiManager.ApiClient;
import com.dalnorix.dalnorix.ApiResponse.Service;
import com.dalnorix.dalnorix.ApiResponse.ServiceResponse;
import com.dalnorix.dalnorix.Carowner.CarOwnerDashboard.CarOwnerDashboardNavigation;
import com.dalnorix.dalnorix.Common.PreferenceManager;
import com.dalnorix.dalnorix.Common.Utils;
import com.dalnorix.dalnorix.Common.VariableBag;
import com.dalnorix.dalnorix.Mechanic.Mechanic_Dashborad;
import com.dalnorix.dalnorix.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServicesSelectionActivity extends AppCompatActivity {

    RecyclerView recycler;
    TextView heading,Text;
    PreferenceManager preferenceManager;

    Utils utils;
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        preferenceManager = new PreferenceManager(this);

        // The theme is set before super.onCreate and setContentView so the action bar style for
        // the user type applies to this window.
        if (preferenceManager.getUserType().equals(VariableBag.MECHANIC))
        //for mechanic
        setTheme(R.style.CarMechanicActionbar);
        else
        //for car owner
        setTheme(R.style.CarOwnerActionbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_services_selection);
        heading = findViewById(R.id.Heading);
        
        recycler = findViewById(R.id.recycler);
        // A span count of 1 makes the grid a single vertical column.
        recycler.setLayoutManager(new GridLayoutManager(this,1));
        utils = new Utils(this);
        
        LoadData();


        
    }

    private void LoadData() {
        utils.showLoading();
        APIInterface apiInterface = ApiClient.getClient().create(APIInterface.class);
        Call<ServiceResponse> responseCall = apiInterface.SERVICE_RESPONSE_CALL("d");

        responseCall.enqueue(new Callback<ServiceResponse>() {
            @Override
            public void onResponse(Call<ServiceResponse> call, Response<ServiceResponse> response) {
                // Any other status leaves the list without an adapter and only stops the loading
                // indicator.
                if (response.body().getStatus() ==1){

                    Log.e("##", "meassage");

                    List<Service>  services = response.body().getService();
                    Service_Adapter adapter = new Service_Adapter(ServicesSelectionActivity.this,services);
                    recycler.setAdapter(adapter);

                    utils.stopLoading();
                }
               else
                {
                    Log.e("##", "message2");
                    utils.stopLoading();
                }
            }

            @Override
            public void onFailure(Call<ServiceResponse> call, Throwable t) {
                Log.e("##", "message3");
                utils.stopLoading();
            }

        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up goes to the dashboard for the user type instead of back through the stack. CLEAR_TOP
        // removes activities above an existing dashboard instance, and this screen is finished.
        if (id == android.R.id.home) {
            if (preferenceManager.getUserType().equals(VariableBag.MECHANIC)) {
                Intent intent = new Intent(this, Mechanic_Dashborad.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(this, CarOwnerDashboardNavigation.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
            return true;
        }

          return super.onOptionsItemSelected(item);
    }
}
