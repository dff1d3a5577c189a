/*
 * Shows one mechanic's reviews. The mechanic's id and name arrive as the Intent extras
 * "mechanic_id" and "mechanic_name". The name is shown at once, and the id is sent to the review
 * call. Its response sets the rating bar to the average rating and fills the RecyclerView with a
 * ReviewAdapter. A failed call shows a toast.
 */
package com.dalnorix.dalnorix.Carowner;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnorix.dalnorix.ApiInterface.APIInterface;
import com.dalnorix.dalnorix.ApiManager.ApiClient;
import com.dalnorix.dalnorix.ApiResponse.Review;
import com.dalnorix.dalnorix.ApiResponse.ReviewReasponse;
import com.dalnorix.dalnorix.Common.Utils;
import com.dalnorix.dalnorix.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MechanicReviewActivity extends AppCompatActivity {
    @BindView(R.id.ReviewList)
    RecyclerView ReviewList;
    @BindView(R.id.ratingbar)
    RatingBar ratingBar;
    Utils utils;
    /**
     * Both come from Intent extras in onCreate.
     */
    String id,name;
    @BindView(R.id.MechanicName)
    TextView txtmechanicName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mechanic_review);
        ButterKnife.bind(this);

        utils=new Utils(this);

        Intent intent=getIntent();
        id=intent.getStringExtra("mechanic_id");
        name=intent.getStringExtra("mechanic_name");

        txtmechanicName.setText(name);
        // The layout manager is set before the adapter arrives from the response.
        ReviewList.setLayoutManager(new LinearLayoutManager(this));

        getMechanicReview(id);

    }

    private void getMechanicReview(String mechanicId) {
        utils.showLoading();
        APIInterface apiInterface= ApiClient.getClient().create(APIInterface.class);
        // The first argument is an empty string; the second is the mechanic id.
        Call<ReviewReasponse>reasponseCall=apiInterface.GETREVIEW("",mechanicId);
        reasponseCall.enqueue(new Callback<ReviewReasponse>() {
            @Override
            public void onResponse(Call<ReviewReasponse> call, Response<ReviewReasponse> response) {
                utils.stopLoading();
                List<Review>reviewList=response.body().getReview();
                // The average arrives as text and is parsed as a float, so "4.5" shows four and a
                // half stars.
                ratingBar.setRating(Float.parseFloat(response.body().getAvrgRate()));
                ReviewAdapter reviewAdapter=new ReviewAdapter(MechanicReviewActivity.this,reviewList);
                ReviewList.setAdapter(reviewAdapter);

            }

            @Override
            public void onFailure(Call<ReviewReasponse> call, Throwable t) {
                Log.e("## Review ",String.valueOf(t.getMessage()));
                utils.stopLoading();
                // On failure the rating bar and list stay empty; the request is not retried.
                Toast.makeText(MechanicReviewActivity.this,"Some error occured",Toast.LENGTH_SHORT).show();
            }
        });

    }
}
