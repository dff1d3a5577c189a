/*
 * Shows a dialog where the user picks a smile rating and writes a review, then sends both with
 * Retrofit. Pressing yes first turns the selected smile into a rating from 0 to 5, then reads the
 * text, then enqueues INSERT_REVIEWS with the rating, the text, the registered user id and the
 * mechanic id that ServiceBookAdapter stores under "mechanicid" just before showing the dialog.
 * The server's message, or a generic error, is shown as a toast on the activity.
 */
package com.dalnorix.dalnorix.Carowner;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hsalf.smilerating.SmileRating;
import com.dalnorix.dalnorix.ApiInterface.APIInterface;
import com.dalnorix.dalnorix.ApiManager.ApiClient;
import com.dalnorix.dalnorix.ApiResponse.CommonResponse;
import com.dalnorix.dalnorix.Common.PreferenceManager;
import com.dalnorix.dalnorix.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReviewDailog extends Dialog implements
        View.OnClickListener {

    public Activity activity;
    public Dialog d;
    public Button yes, no;
    PreferenceManager preferenceManager;
    /**
     * Filled by ButterKnife.bind in onCreate through ReviewDailog_ViewBinding, so it stays null
     * until onCreate has run.
     */
    @BindView(R.id.EdtWriteHere)
    MaterialEditText edtWriteHere;
    public SmileRating smileRating;
    /**
     * Holds the last mapped rating; it starts at 0 and keeps its previous value if the smile index
     * matches no case.
     */
    int rating;
    String ratingdescription;


    public ReviewDailog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        preferenceManager = new PreferenceManager(getContext());
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.review_dialog);
        yes = findViewById(R.id.btn_yes);
        // Binding must come after setContentView, because the generated binding looks the field up
        // in the window's decor view.
        ButterKnife.bind(this);
        no = findViewById(R.id.btn_no);
        smileRating = findViewById(R.id.smile_rating);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yes:
                smilerate();
                writeReview();
                break;
            case R.id.btn_no:
                dismiss();
                break;
            default:
                break;
        }
        // Every click ends by dismissing the dialog. The review request keeps running, and its
        // toasts use the activity rather than the dialog.
        dismiss();


    }

    // Maps the selected smile index to the rating value that is sent to the server
    void smilerate() {

        // Index -1 means no smile is selected and gives 0. Any other index gives the index plus
        // one, so the third smile (index 2) sends 3.
        switch (smileRating.getSelectedSmile()) {
            case -1:
                rating = 0;
                break;
            case 0:
                rating = 1;
                break;
            case 1:
                rating = 2;
                break;
            case 2:
                rating = 3;
                break;
            case 3:
                rating = 4;
                break;
            case 4:
                rating = 5;
                break;
        }
    }

    /**
     * Must run after smilerate, because openReview reads both the rating field and the text
     * captured here.
     */
    void writeReview() {
        ratingdescription = edtWriteHere.getText().toString();
        openReview();
    }


    void openReview() {
        APIInterface apiInterface = ApiClient.getClient().create(APIInterface.class);
        // Every value is sent as a string: the constant "1", the review text, the rating as
        // decimal text, the user id, and the mechanic id read from "mechanicid" at the moment of
        // sending.
        Call<CommonResponse> call = apiInterface.INSERT_REVIEWS("1", ratingdescription, String.valueOf(rating), preferenceManager.getRegisteredUserId(),preferenceManager.getKeyValueString("mechanicid"));
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (response.body().getStatus() == 1) {
                    Toast.makeText(activity, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                Toast.makeText(activity, "Some error occured", Toast.LENGTH_SHORT).show();
            }
        });

    }
}
