/*
 * Shows the registered user's booking history. onCreate sets up the list and the no-data image,
 * then LoadData shows a loading indicator and asks the server for the bookings with Retrofit. A
 * status of 1 puts the bookings into a ServiceBookAdapter. Any other status hides the list and
 * shows the no-data image, and a failed call only clears the indicator and shows a toast.
 */
package com.dalnorix.dalnorix.Carowner;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.dalnorix.dalnorix.ApiInterface.APIInterface;
import com.dalnorix.dalnorix.ApiManager.ApiClient;
import com.dalnorix.dalnorix.ApiResponse.ServiceBookData;
import com.dalnorix.dalnorix.ApiResponse.ServiceBookResponse;
import com.dalnorix.dalnorix.Common.PreferenceManager;
import com.dalnorix.dalnorix.Common.Utils;
import com.dalnorix.dalnorix.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceBook extends AppCompatActivity {
    RecyclerView recyclerView;
    Utils utils;
    ImageView imageView;
    PreferenceManager preferenceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_book);
        recyclerView = findViewById(R.id.recycleServiceBook);
        imageView = findViewById(R.id.Imgnodata);
        preferenceManager = new PreferenceManager(ServiceBook.this);
        utils = new Utils(ServiceBook.this);
        // The layout manager is set up front; the adapter only arrives once the request has
        // answered.
        recyclerView.setLayoutManager(new LinearLayoutManager(ServiceBook.this));
        LoadData();

    }
    /**
     * Each call sends a new request and, on success, sets a new adapter that replaces the old list
     * rather than adding to it.
     */
    public void LoadData() {
        utils.showLoading();
        APIInterface apiInterface = ApiClient.getClient().create(APIInterface.class);
        Log.e("## id", preferenceManager.getRegisteredUserId());
        // The first argument is the constant "1"; the second is the user id from preferences,
        // which is also logged above.
        Call<ServiceBookResponse> call = apiInterface.SERVICEBOOKDETAILS("1",preferenceManager.getRegisteredUserId());
        call.enqueue(new Callback<ServiceBookResponse>() {
            @Override
            public void onResponse(Call<ServiceBookResponse> call, Response<ServiceBookResponse> response) {
                // Every path, including failure, stops the loading indicator, so it never stays up
                // once the call has finished.
                if (response.body().getStatus() == 1) {
                    utils.stopLoading();
                    List<ServiceBookData> bookDataList = response.body().getServiceBook();
                    Log.e("## size", String.valueOf(bookDataList.size()));
                    // The adapter gets this activity as its context, which ServiceBookAdapter
                    // later casts to Activity to open the review dialog.
                    ServiceBookAdapter adapter = new ServiceBookAdapter(ServiceBook.this, bookDataList);
                    recyclerView.setAdapter(adapter);
                } else {
                    utils.stopLoading();
                    // Any status other than 1 is shown as having no bookings.
                    imageView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ServiceBookResponse> call, Throwable t) {
                utils.stopLoading();
                // On failure the spinner is removed and an error shown; neither the list nor the
                // no-data image is changed.
                Log.e("##", String.valueOf(t.getMessage()));
                Toast.makeText(ServiceBook.this, "Some error occured", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
