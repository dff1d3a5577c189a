/*
 * Shows the items of the current booking with its bill number and total. onCreate reads the
 * booking id from preferences and requests the confirmed items, and on status 1 the reply fills
 * the list, bill number and total. The forward button passes the shown bill number and amount to
 * Confirm_Date_Time, saves the bill number, and closes this screen. UpdateBookingDetails asks
 * again for the same booking and refreshes only the total.
 */
package com.dalnorix.dalnorix.Carowner;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnorix.dalnorix.ApiInterface.APIInterface;
import com.dalnorix.dalnorix.ApiManager.ApiClient;
import com.dalnorix.dalnorix.ApiResponse.BookConfirmResponse;
import com.dalnorix.dalnorix.ApiResponse.BookingItem;
import com.dalnorix.dalnorix.Common.PreferenceManager;
import com.dalnorix.dalnorix.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class bookingConfirmActivity extends AppCompatActivity {

    @BindView(R.id.finalServiceList)
    RecyclerView finalBookingList;

    @BindView(R.id.Tv_Bill_Number)
    TextView billNumber;

    @BindView(R.id.txt_totalAmount)
    TextView totalAmount;

    @BindView(R.id.Btn_forward)
    Button forward;

    @BindView(R.id.loadingView)
    LinearLayout loadingView;

    /**
     * Read once in onCreate from the "bookingID_SSA" preference; UpdateBookingDetails reuses it.
     */
    String bookingIDSSA;

    PreferenceManager preferenceManager;

    String billnumber;




    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_booking__confirm);

        ButterKnife.bind(this);

        preferenceManager = new PreferenceManager(this);

        bookingIDSSA = preferenceManager.getKeyValueString("bookingID_SSA");

        // The layout manager is set before the request, because the adapter only arrives in the
        // reply.
        finalBookingList.setLayoutManager(new LinearLayoutManager(this));

        getConfirmBookedItems(bookingIDSSA);

        forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent confirmDateTime = new Intent(bookingConfirmActivity.this, Confirm_Date_Time.class);

                // Taken from the TextView, so a tap before the reply arrives sends whatever text
                // the layout started with.
                billnumber = billNumber.getText().toString();

                confirmDateTime.putExtra("BillNumber",billnumber);

                // Passed as shown on screen, including the "$" prefix, for example "$45".
                confirmDateTime.putExtra("Amount", totalAmount.getText().toString());

                // Saved in preferences as well as sent as an extra, under the same "BillNumber"
                // key.
                preferenceManager.setKeyValueString("BillNumber",billnumber);

                startActivity(confirmDateTime);

                // finish() removes this screen, so Back from Confirm_Date_Time does not return
                // here.
                finish();
            }
        });




    }

    private void getConfirmBookedItems(String bookingId) {


        APIInterface apiInterface = ApiClient.getClient().create(APIInterface.class);
        Call<BookConfirmResponse> call = apiInterface.BOOK_CONFIRM_RESPONSE_CALL("",bookingId);
        call.enqueue(new Callback<BookConfirmResponse>() {
            @Override
            public void onResponse(Call<BookConfirmResponse> call, Response<BookConfirmResponse> response) {
                // Only status 1 is handled; any other status leaves the loading view showing and
                // the list hidden.
                if (response.body().getStatus()==1) {


                    List<BookingItem> bookingItems = response.body().getBookingItems();

                    ConfirmedBookServiceAdapter confirmedBookServiceAdapter = new ConfirmedBookServiceAdapter(bookingConfirmActivity.this, bookingItems, bookingConfirmActivity.this);

                    finalBookingList.setAdapter(confirmedBookServiceAdapter);

                    billNumber.setText(response.body().getBookingNo());

                    loadingView.setVisibility(View.GONE);

                    finalBookingList.setVisibility(View.VISIBLE);

                    // The server amount gets a "$" prefix, for example 45 becomes "$45".
                    totalAmount.setText("$"+response.body().getBookingTotalAmount());

                }
            }

            @Override
            public void onFailure(Call<BookConfirmResponse> call, Throwable t) {
                // The loading view hides, but the list stays hidden after a failure.
                loadingView.setVisibility(View.GONE);
                Toast.makeText(bookingConfirmActivity.this, "Some error occured", Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Sends the same booking request with the stored id and rewrites only the total text. On any
     * other status it shows the server's message instead.
     */
    void UpdateBookingDetails() {

        APIInterface apiInterface = ApiClient.getClient().create(APIInterface.class);
        Call<BookConfirmResponse> call = apiInterface.BOOK_CONFIRM_RESPONSE_CALL("",bookingIDSSA);
        call.enqueue(new Callback<BookConfirmResponse>() {
            @Override
            public void onResponse(Call<BookConfirmResponse> call, Response<BookConfirmResponse> response) {
                if (response.body().getStatus()==1) {


                    totalAmount.setText("$"+response.body().getBookingTotalAmount());
                }


                else
                {
                    Toast.makeText(bookingConfirmActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BookConfirmResponse> call, Throwable t) {
                Toast.makeText(bookingConfirmActivity.this, "Some error occured", Toast.LENGTH_SHORT).show();

            }
        });
    }

}
