/*
 * Shows the result of a PayPal payment and records it with the server. onCreate reads the booking
 * fields from the intent extras, then parses the Paymentadetails extra as JSON and passes its
 * response object to showDetails. showDetails fills the text views and calls senddata, which posts
 * the payment id, state and amount together with the booking fields as a transaction. The extras
 * must therefore be read before the JSON step. The mechanicID_MLS and bookingID_SSA preference
 * entries are removed when the transaction call answers and again when the dashboard button is
 * pressed.
 */
package com.dalnorix.dalnorix.Paypal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnorix.dalnorix.ApiInterface.APIInterface;
import com.dalnorix.dalnorix.ApiManager.ApiClient;
import com.dalnorix.dalnorix.ApiResponse.CommonResponse;
import com.dalnorix.dalnorix.Carowner.CarOwnerDashboard.CarOwnerDashboardNavigation;
import com.dalnorix.dalnorix.Common.PreferenceManager;
import com.dalnorix.dalnorix.Common.Utils;
import com.dalnorix.dalnorix.R;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfirmationActivity extends AppCompatActivity {

    @BindView(R.id.paymentAmount)
    TextView paymentAmount;
    @BindView(R.id.paymentStatus)
    TextView paymentstatus;
    @BindView(R.id.paymentId)
    TextView paymentId;
    @BindView(R.id.pickupDatePayment)
    TextView pickupDatePayment;
    @BindView(R.id.pickupTimePayment)
    TextView pickupTimePayment;
    @BindView(R.id.btnDashboard)
    Button btnDashboard;
    /**
     * These booking fields are copied from the intent extras; any extra that was not sent stays
     * null and is passed to the transaction as it is.
     */
    String PickUpDate;
    String PickUpTime;
    String BookingId;
    String BookingNumber;
    String Address;
    String CarNumber;
    String BrandName;
    String ModelName;
    String Amount;
    String paymentStatus;
    PreferenceManager preferenceManager;

    Utils utils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmation);

        ButterKnife.bind(this);
        utils = new Utils(ConfirmationActivity.this);
        preferenceManager = new PreferenceManager(this);
        // senddata's callbacks close this loader once the transaction request answers or fails.
        utils.showLoading();
        Intent intent = getIntent();
         PickUpDate = intent.getStringExtra("date");
         PickUpTime = intent.getStringExtra("time");
        Address = intent.getStringExtra("address");
         BookingId = intent.getStringExtra("booking_id");
         BookingNumber = intent.getStringExtra("booking_number");

        CarNumber = intent.getStringExtra("car_number");
        BrandName = intent.getStringExtra("brand_name");
        ModelName = intent.getStringExtra("model_name");




        // Removes the two preference entries, opens the dashboard and finishes this screen so that
        // Back does not return to it.
        btnDashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preferenceManager.removePref(ConfirmationActivity.this,"mechanicID_MLS");
                preferenceManager.removePref(ConfirmationActivity.this,"bookingID_SSA");
                startActivity(new Intent(ConfirmationActivity.this, CarOwnerDashboardNavigation.class));
                finish();

            }

        });



        try {
            // The extra must hold a JSON object whose response member carries the payment's state
            // and id. A missing key or malformed text goes to the catch and is shown as a toast.
            JSONObject jsonObject = new JSONObject(intent.getStringExtra("Paymentadetails"));
            showDetails(jsonObject.getJSONObject("response"), intent.getStringExtra("PaymentAmounts"),PickUpDate,PickUpTime);



        } catch (JSONException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills the views from the PayPal response: an amount of 25 is shown as "25 USD", while Amount
     * keeps "25" for senddata. It throws JSONException if state or id is absent, and the
     * transaction is then not sent.
     */
    private void showDetails(JSONObject response, String paymentAmount, String date, String time) throws JSONException {

        Log.e("jsonresponse", response.toString());
        this.paymentAmount.setText(paymentAmount + " USD");
        this.paymentstatus.setText(response.getString("state"));
        this.paymentId.setText(response.getString("id"));
        this.pickupDatePayment.setText(date);
        this.pickupTimePayment.setText(time);
        Amount = paymentAmount;
        // The status is read back from the view that was just set, so it equals the response's
        // state.
        paymentStatus = paymentstatus.getText().toString();
        senddata();

    }

    public void senddata(){
        APIInterface api = ApiClient.getClient().create(APIInterface.class);
        // The transaction id sent is the PayPal payment id shown on screen, and the method is
        // always the fixed text PayPal.
        api.ADD_TRANSACTION("1",paymentId.getText().toString(),BookingId,BookingNumber,"PayPal",Amount,paymentStatus,PickUpDate,PickUpTime,
                Address,CarNumber,BrandName,ModelName).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                utils.stopLoading();
                // The entries are cleared on any server answer, whatever its status.
                preferenceManager.removePref(ConfirmationActivity.this,"mechanicID_MLS");
                preferenceManager.removePref(ConfirmationActivity.this,"bookingID_SSA");
                Toast.makeText(ConfirmationActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                utils.stopLoading();
                Toast.makeText(ConfirmationActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
