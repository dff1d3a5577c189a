/*
 * Shows the user's pickup details. onCreate looks up the RecyclerView and the no-data image by id,
 * gives the list a linear layout manager and starts getPickupDetails. That method shows a loading
 * indicator and requests the pickup details for the user id from PreferenceManager. When the
 * response reports status 1, it hands the returned list to a new PickupAdapter and shows the list.
 * Any other status shows the no-data image and the server message, and a failed call only stops
 * the loader and shows a toast.
 */
package com.dalnorix.dalnorix.Mechanic;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dalnorix.dalnorix.ApiInterface.APIInterface;
import com.dalnorix.dalnorix.ApiManager.ApiClient;
import com.dalnorix.dalnorix.ApiResponse.PickupDetail;
import com.dalnorix.dalnorix.ApiResponse.PickupDetailResponse;
import com.dalnorix.dalnorix.Common.PreferenceManager;
import com.dalnorix.dalnorix.Common.Utils;
import com.dalnorix.dalnorix.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class View_Pickup_Recycler extends AppCompatActivity {

    RecyclerView recyclerViewPickup;
    ImageView imageNodata;
    Utils utils;
    PreferenceManager preferenceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view__pickup__recycler);
        ButterKnife.bind(this);
        // These views are found by id rather than bound by annotation, and they must be set before
        // getPickupDetails runs because its callback uses them.
        recyclerViewPickup = findViewById(R.id.Re_View_Pickup);
        imageNodata = findViewById(R.id.Imgnodata);
        recyclerViewPickup.setLayoutManager(new LinearLayoutManager(this));
        preferenceManager = new PreferenceManager(this);
        utils = new Utils(this);
        getPickupDetails();


    }
    void getPickupDetails(){

        utils.showLoading();
        preferenceManager.getKeyValueString("mechanicID_SSA");
        APIInterface api= ApiClient.getClient().create(APIInterface.class);
        Log.e("##  id",preferenceManager.getRegisteredUserId());
        api.PICKUP_DETAIL_RESPONSE_CALL("1",preferenceManager.getRegisteredUserId()).enqueue(new Callback<PickupDetailResponse>() {


            @Override
            public void onResponse(Call<PickupDetailResponse> call, Response<PickupDetailResponse> response) {
                // Both callback paths stop the loader first, so it closes whatever the outcome.
                utils.stopLoading();
                if(response.body().getStatus()==1){
                    imageNodata.setVisibility(View.GONE);
                    recyclerViewPickup.setVisibility(View.VISIBLE);
                    List<PickupDetail> pickupDetailsList=response.body().getPickupDetails();
                    Log.e("##", "if");

                    // Every call builds a new adapter, which replaces any earlier one on the list.
                    PickupAdapter pickupAdapter= new PickupAdapter(View_Pickup_Recycler.this,pickupDetailsList);
                    recyclerViewPickup.setAdapter(pickupAdapter);


                }else {
                    // Each branch sets the visibility of both views, so the screen reflects only
                    // the latest response.
                    imageNodata.setVisibility(View.VISIBLE);
                    recyclerViewPickup.setVisibility(View.GONE);
                    Toast.makeText(View_Pickup_Recycler.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(Call<PickupDetailResponse> call, Throwable t) {
                utils.stopLoading();
                Toast.makeText(View_Pickup_Recycler.this, "Some error occured", Toast.LENGTH_SHORT).show();

            }
        });


    }
}
