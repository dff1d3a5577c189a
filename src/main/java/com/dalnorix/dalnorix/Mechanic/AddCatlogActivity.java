/*
 * Fetches the current user's selected services (status "a" plus the registered user id) and shows
 * them as a two-column grid of tiles through CatlogAdapter. Marks the "catlog" flag true when the
 * screen is created. Sets "catlogCompletion" to 1 when the server returns an empty list or a
 * status other than 1. The request runs on create and again on every restart, and each successful
 * answer replaces the grid's adapter. Tapping a tile, handled in the adapter, leads on to
 * CatalogItemDescriptionAddActivity.
 */
package com.dalnorix.dalnorix.Mechanic;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnorix.dalnorix.ApiInterface.APIInterface;
import com.dalnorix.dalnorix.ApiManager.ApiClient;
import com.dalnorix.dalnorix.ApiResponse.Service;
import com.dalnorix.dalnorix.ApiResponse.ServiceResponse;
import com.dalnorix.dalnorix.Common.PreferenceManager;
import com.dalnorix.dalnorix.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddCatlogActivity extends AppCompatActivity {

    PreferenceManager preferenceManager;
    @BindView(R.id.catlog_list)
    RecyclerView catloglist;
    @BindView(R.id.ms_stepProgressBar)
    RelativeLayout progress;
    @BindView(R.id.Nodata)
    ImageView Nodata;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_catlog);
        ButterKnife.bind(this);
        preferenceManager = new PreferenceManager(this);
        // The flag is written before any request is sent, so it is true even if loading later
        // fails.
        preferenceManager.setKeyValueBoolean("catlog", true);
        // Two tiles per row; the sub-service screen uses the same grid shape.
        catloglist.setLayoutManager(new GridLayoutManager(this,2));

        LoadData();

    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // LoadData runs on every return to this screen as well as on create, so each return sends a
        // new request and its answer replaces the adapter.
        LoadData();
    }

    /**
     * Builds a fresh API proxy and enqueues the call asynchronously; Retrofit on Android delivers
     * both callbacks on the main thread, so they can touch views directly.
     */
    private void LoadData() {

        String status = "a";
        String id = preferenceManager.getRegisteredUserId();

        APIInterface apiInterface = ApiClient.getClient().create(APIInterface.class);
        final Call<ServiceResponse> responseCall = apiInterface.SELECTED_SERVICE_RESPONSE_CALL(status, id);
        responseCall.enqueue(new Callback<ServiceResponse>() {
            @Override
            public void onResponse(Call<ServiceResponse> call, Response<ServiceResponse> response) {

                // Only status 1 hides the progress view and reveals the grid.
                if (response.body().getStatus() == 1){
                    progress.setVisibility(View.GONE);
                    catloglist.setVisibility(View.VISIBLE);

                    List<Service> list = response.body().getService();

                    // For an empty list the placeholder image is shown and completion is marked.
                    // The adapter is still attached below, with zero items.
                    if(list.size() == 0){
                        Nodata.setVisibility(View.VISIBLE);
                        preferenceManager.setKeyValueInt("catlogCompletion", 1);
                    }

                    CatlogAdapter catlogAdapter = new CatlogAdapter(AddCatlogActivity.this, list);
                    catloglist.setAdapter(catlogAdapter);


                }else{
                    // A non-1 status only logs and marks completion; the grid and its adapter are
                    // left as they were.
                    Log.e("##", "message2");
                    preferenceManager.setKeyValueInt("catlogCompletion", 1);
                }

            }

            // On a failure the progress view is hidden and a toast appears; no flag changes.
            @Override
            public void onFailure(Call<ServiceResponse> call, Throwable t) {
                progress.setVisibility(View.GONE);
                Log.e("##", String.valueOf(t.getMessage()));
                Toast.makeText(AddCatlogActivity.this, "Some error occured please retry!!", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
