/*
 * Lists the sub-services of one service, whose id arrives in the "itemId" extra, in a two-column
 * grid. The id is stored as "service_id" for the description bottom sheet. After each successful
 * description post, the sheet calls removeItemAt. Once the list is empty, a catalog status change
 * is sent for the "serv_id" stored by CatlogAdapter. On status 1 that opens a new
 * AddCatlogActivity and finishes this screen.
 */
package com.dalnorix.dalnorix.Mechanic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnorix.dalnorix.ApiInterface.APIInterface;
import com.dalnorix.dalnorix.ApiManager.ApiClient;
import com.dalnorix.dalnorix.ApiResponse.CatalogStatusChangeResponse;
import com.dalnorix.dalnorix.ApiResponse.SubService;
import com.dalnorix.dalnorix.ApiResponse.SubServiceResponse;
import com.dalnorix.dalnorix.Common.PreferenceManager;
import com.dalnorix.dalnorix.Common.Utils;
import com.dalnorix.dalnorix.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CatalogItemDescriptionAddActivity extends AppCompatActivity {

    @BindView(R.id.itemDescriptionAddRecycler)
    RecyclerView descriptionAddRecycler;
    /**
     * The adapter and subServices are null until the first successful response; removeItemAt
     * relies on both.
     */
    SubServiceAdapter subServiceAdapter;
    PreferenceManager preferenceManager;
    List<SubService> subServices;
    String itemid;
    @BindView(R.id.SubServiceActivityHeading)
    TextView subServiceActivityHeading;

    Utils utils;
    /**
     * Number of sub-services left after the most recent removal.
     */
    int count;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catalog_item_description_add);
        ButterKnife.bind(this);
        preferenceManager = new PreferenceManager(this);
        utils = new Utils(this);

        descriptionAddRecycler.setLayoutManager(new GridLayoutManager(this,2));


        // getExtras returns null when the intent has no extras, so this screen needs an "itemId"
        // extra; CatlogAdapter supplies it.
        itemid = getIntent().getExtras().get("itemId").toString();
        preferenceManager.setKeyValueString("service_id", itemid);
        // The heading comes from the service name CatlogAdapter stored just before opening this
        // screen.
        subServiceActivityHeading.setText(preferenceManager.getKeyValueString("serviceNametoSubservice"));

        getSubServices(itemid);

    }

    /**
     * Requests sub-services with status "1". The loading indicator is stopped in both callbacks.
     */
    private void getSubServices(String itemid) {

        String status = "1";

        utils.showLoading();

        APIInterface apiInterface = ApiClient.getClient().create(APIInterface.class);
        Call<SubServiceResponse> subServiceResponseCall = apiInterface.SUB_SERVICE_RESPONSE_CALL(status, itemid);
        subServiceResponseCall.enqueue(new Callback<SubServiceResponse>() {
            @Override
            public void onResponse(Call<SubServiceResponse> call, Response<SubServiceResponse> response) {

                utils.stopLoading();

                // removeItemAt later removes entries from this same field.
                subServices = response.body().getSubServices();

               subServiceAdapter = new SubServiceAdapter(CatalogItemDescriptionAddActivity.this, getFragmentManager(), subServices);
                descriptionAddRecycler.setAdapter(subServiceAdapter);

            }

            @Override
            public void onFailure(Call<SubServiceResponse> call, Throwable t) {
                utils.stopLoading();
                Toast.makeText(CatalogItemDescriptionAddActivity.this, "Some error occured", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Called by the bottom sheet with the index it was given; pos must lie in 0..size-1 or
     * List.remove throws. Example: with 3 items, removeItemAt(1) leaves count 2 and nothing else
     * happens; the third successful removal leaves count 0 and sends the status update.
     */
    void removeItemAt(int pos){

        subServices.remove(pos);
        subServiceAdapter.notifyDataSetChanged();

        count = subServices.size();

        Log.e("count", count+"");

        // The status update is sent only when the last sub-service has been removed.
        if(count == 0 ){

            updateCatlogActivityStatus();
        }

    }

    private void updateCatlogActivityStatus() {

        // "serv_id" is the same service id CatlogAdapter passed as "itemId".
        String serviceid = preferenceManager.getKeyValueString("serv_id");
        String mechanicd = preferenceManager.getRegisteredUserId();

        Log.e("id",serviceid + " "+ mechanicd);


        String status = "1";

        APIInterface apiInterface = ApiClient.getClient().create(APIInterface.class);
        Call<CatalogStatusChangeResponse> statusChangeResponseCall = apiInterface.CATALOG_STATUS_CHANGE_RESPONSE_CALL(status, mechanicd, serviceid);
        statusChangeResponseCall.enqueue(new Callback<CatalogStatusChangeResponse>() {
            @Override
            public void onResponse(Call<CatalogStatusChangeResponse> call, Response<CatalogStatusChangeResponse> response) {

                // Finishing after starting AddCatlogActivity keeps this emptied list off the back
                // stack.
                if (response.body().getStatus() == 1){
                    startActivity(new Intent(CatalogItemDescriptionAddActivity.this, AddCatlogActivity.class));
                    finish();

                }else{

                    Toast.makeText(CatalogItemDescriptionAddActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<CatalogStatusChangeResponse> call, Throwable t) {
                Toast.makeText(CatalogItemDescriptionAddActivity.this, "Some error occured", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The sheet is shown without data_set, so its pos stays 0; an empty tag is used with the
     * support fragment manager.
     */
    public void addBottomSheet() {

    AddSubServiceDescriptionFragment addSubServiceDescriptionFragment = new AddSubServiceDescriptionFragment();
    addSubServiceDescriptionFragment.show(getSupportFragmentManager(), "");

    }
}
