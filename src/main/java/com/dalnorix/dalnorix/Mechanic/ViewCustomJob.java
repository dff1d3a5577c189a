/*
 * Fetches the custom jobs for the user id stored in PreferenceManager and lists them in a
 * RecyclerView through CustomjobViewAdapter, hiding the noData image when at least one job comes
 * back. onCreate binds the views and sets the layout manager before setRecycler starts the
 * request, because the callback puts its adapter on that RecyclerView. registerjob and
 * removeCustomJob each send one more request for a given job id. Removal also edits the customJobs
 * list and the adapter that the fetch created, so it needs a successful fetch first.
 */
package com.dalnorix.dalnorix.Mechanic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnorix.dalnorix.ApiInterface.APIInterface;
import com.dalnorix.dalnorix.ApiManager.ApiClient;
import com.dalnorix.dalnorix.ApiResponse.CommonResponse;
import com.dalnorix.dalnorix.ApiResponse.CustomJob;
import com.dalnorix.dalnorix.ApiResponse.GetCustomJobResponse;
import com.dalnorix.dalnorix.Common.PreferenceManager;
import com.dalnorix.dalnorix.Common.Utils;
import com.dalnorix.dalnorix.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewCustomJob extends AppCompatActivity {


    /**
     * Created only when the fetch returns at least one job, and null until then.
     */
    CustomjobViewAdapter customjobViewAdapter;
    List<CustomJob> customJobs;
    PreferenceManager preferenceManager;
    Utils utils;
    @BindView(R.id.customViewRecycler)
    RecyclerView recyclerView;
    @BindView(R.id.noData)
    ImageView noData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_custom_job);
        // Binding must come before any use of recyclerView or noData below.
        ButterKnife.bind(this);
        utils = new Utils(this);
        preferenceManager = new PreferenceManager(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setRecycler();

    }

    private void setRecycler() {

        utils.showLoading();
        APIInterface api = ApiClient.getClient().create(APIInterface.class);
        // The request runs asynchronously, and Retrofit on Android delivers the callback on the
        // main thread, so the views can be changed there directly.
        api.GET_CUSTOM_JOB_RESPONSE_CALL("1", preferenceManager.getRegisteredUserId()).enqueue(new Callback<GetCustomJobResponse>() {
            @Override
            public void onResponse(Call<GetCustomJobResponse> call, Response<GetCustomJobResponse> response) {
                utils.stopLoading();
                // A status of 1 is the only case treated as success; any other value shows the
                // server's message instead.
                if (response.body().getStatus()==1){

                    customJobs = response.body().getCustomJobs();
                    // With an empty list, neither view's visibility changes and no adapter is set.
                    if (customJobs.size()>0){
                        noData.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        customjobViewAdapter = new CustomjobViewAdapter(ViewCustomJob.this,customJobs);
                        recyclerView.setAdapter(customjobViewAdapter);
                    }

                }else {
                    Toast.makeText(ViewCustomJob.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<GetCustomJobResponse> call, Throwable t) {
                utils.stopLoading();
                Toast.makeText(ViewCustomJob.this, "failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Accepts the given job for the stored user. On status 1 it opens ChatWebView; otherwise it
     * shows the server message as a toast.
     */
    void registerjob(String customJobId){
        APIInterface api = ApiClient.getClient().create(APIInterface.class);
        api.ACCEPT_CUSTOM_JOB_RESPONSE("1",preferenceManager.getRegisteredUserId(),
                customJobId).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (response.body().getStatus()==1){
                    startActivity(new Intent(ViewCustomJob.this,ChatWebView.class));
                }else {
                    Toast.makeText(ViewCustomJob.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                Toast.makeText(ViewCustomJob.this, "Some error occured", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Removes one job on the server, then drops the same row locally. position must index
     * customJobs as the adapter shows it: with three jobs and position 1, the list shrinks to two,
     * the adapter animates out row 1, and the old row 2 moves up.
     */
    void removeCustomJob(String customJobId, int position){
        APIInterface api = ApiClient.getClient().create(APIInterface.class);
        api.REMOVE_CUSTOM_JOB_RESPONSE("1",customJobId,preferenceManager.getRegisteredUserId()).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (response.body().getStatus()==1){
                    // The list is changed before the adapter is notified, so the adapter's item
                    // count matches the removal it is told about.
                    customJobs.remove(position);
                    customjobViewAdapter.notifyItemRemoved(position);
                } else {
                    Toast.makeText(ViewCustomJob.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {

                Toast.makeText(ViewCustomJob.this, "SOME ERROR OCCURED", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
