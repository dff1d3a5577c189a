/*
 * Shows one pickup booking passed in through Intent extras and lets the mechanic mark the car as
 * delivered. onCreate binds the views and copies each extra into its text view as "" plus the
 * extra, so a missing extra appears as the text null. It also saves the car owner id through
 * PreferenceManager and keeps bookingId for DeliverCar. The deliver button asks for confirmation
 * before DeliverCar sends the booking to the server. When the reply has status 1,
 * View_Pickup_Recycler replaces this screen; any other status shows the server's message. The chat
 * button opens ChatWebView, and the remove button only closes the screen.
 */
package com.dalnorix.dalnorix.Mechanic;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnorix.dalnorix.ApiInterface.APIInterface;
import com.dalnorix.dalnorix.ApiManager.ApiClient;
import com.dalnorix.dalnorix.ApiResponse.CommonResponse;
import com.dalnorix.dalnorix.Common.PreferenceManager;
import com.dalnorix.dalnorix.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PickupInformationActivity extends AppCompatActivity {

    @BindView(R.id.Tv_Customer_Name)
    TextView TvCustomerName;
    @BindView(R.id.Tv_Address)
    TextView TvAddress;
    @BindView(R.id.Tv_Customer_Number)
    TextView TvCustomerNumber;
    @BindView(R.id.Tv_CarNumber)
    TextView TvCarNumber;
    @BindView(R.id.Tv_Brand_Name)
    TextView TvBrandName;
    @BindView(R.id.TvModelName)
    TextView TvModelName;
    @BindView(R.id.Tv_Service)
    TextView TvService;
    @BindView(R.id.Btn_Chat)
    FloatingActionButton BtnChat;
    @BindView(R.id.Img_Remove)
    FloatingActionButton BtnRemove;
    @BindView(R.id.Btn_Deliver_Car)
    Button BtnDeliverCar;

    PreferenceManager preferenceManager;
    String car_owner_id, bookingId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pickup_information);
        // Must come after setContentView, because binding searches the content that call just set.
        // It throws if any annotated view is missing.
        ButterKnife.bind(this);
        preferenceManager = new PreferenceManager(this);

        //get owner id
        car_owner_id = getIntent().getStringExtra("car_owner_id");
        // This class never reads the key back. The saved copy outlives this screen for any code
        // that reads car_owner_id from PreferenceManager.
        preferenceManager.setKeyValueString("car_owner_id", car_owner_id);

        //bookingId
        bookingId = getIntent().getStringExtra("bookingId");

        //Customer name
        TvCustomerName.setText("" + getIntent().getStringExtra("customer_name"));

        //Pickup Address
        TvAddress.setText("" + getIntent().getStringExtra("pick_up_address"));

        //Customer Number
        TvCustomerNumber.setText("" + getIntent().getStringExtra("customer_number"));

        //Car Number
        TvCarNumber.setText("" + getIntent().getStringExtra("car_number"));

        //Brand Name
        TvBrandName.setText("" + getIntent().getStringExtra("brand_name"));

        //model Name
        TvModelName.setText("" + getIntent().getStringExtra("model_name"));

        //Service
        TvService.setText("" + getIntent().getStringExtra("service_details"));


        //Intent to Chat Page
        BtnChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat screen is started with no extras.
                startActivity(new Intent(PickupInformationActivity.this, ChatWebView.class));

            }
        });

        BtnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        BtnDeliverCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the Yes button calls DeliverCar. No has no listener and simply closes the
                // dialog.
                new AlertDialog.Builder(PickupInformationActivity.this)

                        .setIcon(R.drawable.automobile)
                        .setTitle(R.string.app_name)
                        .setMessage("This car is ready to Deliver to Client ?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                DeliverCar();
                            }
                        })
                        .setNegativeButton("No", null)

                        .show();


            }
        });
    }

    //Deliver Car
    void DeliverCar() {
        // A new service instance is created on each delivery attempt.
        APIInterface apiInterface = ApiClient.getClient().create(APIInterface.class);
        // bookingId is null if the launching Intent had no bookingId extra. enqueue returns at
        // once, and Retrofit runs the callbacks later on the main thread, so they can show toasts
        // and start activities.
        apiInterface.DELIVER_CAR("1", bookingId).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                // Only status 1 counts as success. Any other status shows the server's message and
                // leaves this screen open.
                if (response.body().getStatus() == 1) {

                    startActivity(new Intent(PickupInformationActivity.this, View_Pickup_Recycler.class));
                    // finish only schedules the close, so the toast on the next line still shows.
                    finish();
                    Toast.makeText(PickupInformationActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                } else
                    Toast.makeText(PickupInformationActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // Any failure, an HTTP error status included, shows this offline message.
                Toast.makeText(PickupInformationActivity.this, "You are Offline...!!", Toast.LENGTH_SHORT).show();
            }
        });

    }
}
