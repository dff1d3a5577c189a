/*
 * Shows a booked car's details and collects a pickup date, time and address before taking payment
 * through PayPal. Car number, brand image and model come from preferences, while bill number and
 * amount come from the launching intent. Each pickup field opens its own picker when it gains
 * focus. The pay button checks the three fields, then starts PayPal's PaymentActivity for the
 * displayed amount. onActivityResult tells the two returning screens apart by request code: a
 * confirmed payment opens ConfirmationActivity with every booking detail, and a picked place fills
 * the address field.
 */
package com.dalnorix.dalnorix.Carowner;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.model.LatLng;
import com.dalnorix.dalnorix.Common.PreferenceManager;
import com.dalnorix.dalnorix.Paypal.ConfirmationActivity;
import com.dalnorix.dalnorix.R;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;

public class Confirm_Date_Time extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {
    /**
     * Request code for the place picker, kept distinct from PAYPAL_REQUEST_CODE (123) so
     * onActivityResult can route each result to the right branch.
     */
    private static final int PLACE_PICKER_REQUEST = 1;
    private GoogleApiClient mGoogleApiClient;
    PayPalConfiguration payPalConfiguration;
    /**
     * Set by getPayment and later forwarded as "PaymentAmounts" once PayPal returns, so it only
     * holds a value after a payment was started.
     */
    private String amount;
    PreferenceManager preferenceManager;
    @BindView(R.id.Tv_BillNumber)
    TextView TvBillNumber;
    @BindView(R.id.Tv_Car_Number)
    TextView TvCarNumber;
    @BindView(R.id.Tv_Brand_Image)
    ImageView TvBrandImage;
    @BindView(R.id.Tv_Model_Name)
    TextView TvModelName;

    @BindView(R.id.Tv_Total_amount)
    TextView TvTotalAmount;

    @NotEmpty
    @BindView(R.id.Tv_Pickup_Date)
    EditText TvPickupDate;
    @NotEmpty
    @BindView(R.id.Tv_Pickup_Address)
  EditText Tv_Pickup_Address;
    @NotEmpty
    @BindView(R.id.Tv_Pickup_Time)
    EditText TvPickTime;

    @BindView(R.id.Btn_Pay)
    Button BtnPay;
    int PAYPAL_REQUEST_CODE=123;
    String carnumber,brandimage,modelname;
    Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm__date__time);

        ButterKnife.bind(this);
        // enableAutoManage ties the client to this activity and sends connection failures to
        // onConnectionFailed; onStart and onStop also connect and disconnect it explicitly.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Places.GEO_DATA_API)
                .addApi(Places.PLACE_DETECTION_API)
                .enableAutoManage(this, this)
                .build();
        preferenceManager = new PreferenceManager(this);
   // These three preference values are what the screen shows and what is later passed on to
   // ConfirmationActivity.
   carnumber= preferenceManager.getKeyValueString("carNumber");
   brandimage= preferenceManager.getKeyValueString("brandimage");
   modelname= preferenceManager.getKeyValueString("modelName");
      TvCarNumber.setText(carnumber);
        // The model name is set inside the same try as the image load, so if Picasso throws here
        // the model name stays unset and only a log line records it.
        try {
            Picasso.with(this).load(brandimage).placeholder(R.drawable.logo_icon)
                    .into(TvBrandImage);
            TvModelName.setText(modelname);
        }catch (Exception exception){
            Log.e("##",String.valueOf(exception.getMessage()));
        }



        BtnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Checks run in the order date, time, address; only the first empty field gets an
                // error, and payment starts only when all three are non-empty. Text made only of
                // spaces passes, because the test is equality with the empty string.
                if(TvPickupDate.getText().toString().equals("")){

                    TvPickupDate.setError("field is necessary");

                }
        else
                if(TvPickTime.getText().toString().equals("")){

                    TvPickTime.setError("fields are necessary");

                }else if(Tv_Pickup_Address.getText().toString().equals("")) {
                    Tv_Pickup_Address.setError("field is necessary");
                }
                else{
                    getPayment();

                }
            }
        });


        //paypal code

        payPalConfiguration=new PayPalConfiguration()
                .environment(PayPalConfiguration.ENVIRONMENT_SANDBOX).clientId("YOUR_PAYPAL_CLIENT_ID");
        // The same PayPal configuration goes to the background service here and to PaymentActivity
        // in getPayment; the service is started at the end of onCreate.
        Intent intent=new Intent(this, PayPalService.class);

        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION,payPalConfiguration);



    // Concatenating with "" turns a missing extra into the text "null". The amount text set on the
    // next line is what getPayment later parses.
    TvBillNumber.setText(""+getIntent().getStringExtra("BillNumber"));
        TvTotalAmount.setText(""+getIntent().getStringExtra("Amount"));

        // The pickers open on focus gain, not on click, so tapping a field that already has focus
        // does not reopen its dialog until focus leaves and returns.
        TvPickupDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    clickPickupDate();
            }
        });
        TvPickTime.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    clickPickupTime();
            }
        });
      // hasFocus is passed on even though it is already true here, and placepicker checks it
      // again.
      Tv_Pickup_Address.setOnFocusChangeListener(new View.OnFocusChangeListener() {
          @Override
          public void onFocusChange(View v, boolean hasFocus) {
              if (hasFocus)
                  placepicker(hasFocus);
          }
      });



        startService(intent);
    }

    /**
     * Removes every "$" from the displayed total and parses the rest as a BigDecimal, for example
     * "$25.50" becomes 25.50 USD. Any leftover text that is not a plain decimal makes the
     * BigDecimal constructor throw NumberFormatException. The sale is then handed to
     * PaymentActivity, whose result comes back under PAYPAL_REQUEST_CODE.
     */
    private void getPayment() {
        //Getting the amount from the total amount view
        amount= TvTotalAmount.getText().toString();
        amount=amount.replace("$","");
        Log.e("##",""+amount);

        //Creating a paypalpayment
        PayPalPayment payment = new PayPalPayment(new BigDecimal(amount), "USD", "Simplified Coding Fee",
                PayPalPayment.PAYMENT_INTENT_SALE);

        //Creating Paypal Payment activity intent
        Intent intent = new Intent(this, PaymentActivity.class);

        //putting the paypal configuration to the intent
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, payPalConfiguration);

        //Puting paypal payment to the intent
        intent.putExtra(PaymentActivity.EXTRA_PAYMENT, payment);

        //Starting the intent activity for result
        //the request code will be used on the method onActivityResult
        startActivityForResult(intent, PAYPAL_REQUEST_CODE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful result with no confirmation extra does nothing, and the user stays on this
        // screen.
        if (requestCode == PAYPAL_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                PaymentConfirmation confirm = data.getParcelableExtra(com.paypal.android.sdk.payments.PaymentActivity.EXTRA_RESULT_CONFIRMATION);
                if (confirm != null) {
                    try {
                        // toString(4) pretty-prints the confirmation JSON with four-space indents;
                        // if it throws JSONException, the catch only logs and no navigation
                        // happens.
                        String paymentDetails = confirm.toJSONObject().toString(4);
                        Log.i("PaymentExample", paymentDetails);

                       // The booking id and booking number passed on are read from preferences,
                       // not from the "BillNumber" intent extra shown on screen. "PaymentAmounts"
                       // carries the "$"-stripped amount, while "total_amount" keeps the displayed
                       // text.
                       startActivity(new Intent(this,ConfirmationActivity.class)
                               .putExtra("booking_id",preferenceManager.getKeyValueString("bookingID_SSA"))
                               .putExtra("booking_number",preferenceManager.getKeyValueString("BillNumber"))
                       .putExtra("date",TvPickupDate.getText().toString())
                       .putExtra("time",TvPickTime.getText().toString())
                       .putExtra("address",Tv_Pickup_Address.getText().toString())
                       .putExtra("car_number",TvCarNumber.getText().toString())
                       .putExtra("brand_name",preferenceManager.getKeyValueString("brandName"))
                       .putExtra("brandimage",brandimage)
                       .putExtra("model_name",TvModelName.getText().toString())
                       .putExtra("total_amount",TvTotalAmount.getText().toString())
                       .putExtra("Paymentadetails",paymentDetails)
                       .putExtra("PaymentAmounts",amount)
                       );

                    } catch (JSONException e) {
                        Log.e("PaymentExample", "an unlikely error occured");
                    }
                }
            }
            else if (resultCode == RESULT_CANCELED) {
                Log.e("paymentExample", "the user canceled");
            }
            else if (resultCode == com.paypal.android.sdk.payments.PaymentActivity.RESULT_EXTRAS_INVALID) {
                Log.e("PaymentExample", "An invalid payment or PayPalConfiguration was submitted");
            }
        }

        // This is a separate if rather than else-if, but the two request codes differ, so at most
        // one branch handles a given result.
        if (requestCode == PLACE_PICKER_REQUEST) {
            if (resultCode == RESULT_OK) {
                Place place = PlacePicker.getPlace(data, this);
                LatLng latLng = place.getLatLng();

                // The formatted name and coordinates are only logged; only the place's address is
                // written into the field.
                String placeDetails = String.format("Name: %s\n"+
                                "Latitude: "+String.valueOf(place.getLatLng().latitude)+"\n"+
                                "Logitude: "+String.valueOf(place.getLatLng().longitude)+"\n"+
                                "Address: %s"
                        , place.getName(), place.getAddress());
                Log.e("TEXTLOCATION",placeDetails);

                Tv_Pickup_Address.setText(place.getAddress());
                Log.e("Constraints", "onActivityResult: "+ String.valueOf(latLng.latitude)   + String.valueOf(latLng.longitude) );
            }
        }
    }

    /**
     * If Play services are missing or need repair, building the intent throws, the stack trace is
     * printed and no picker opens.
     */
    private void placepicker(boolean hasfocus) {
        if (hasfocus) {
            PlacePicker.IntentBuilder intentBuilder =
                    new PlacePicker.IntentBuilder();


            try {
                startActivityForResult(intentBuilder.build(this), PLACE_PICKER_REQUEST);

            } catch (GooglePlayServicesRepairableException e) {
                e.printStackTrace();

            } catch (GooglePlayServicesNotAvailableException e) {
                e.printStackTrace();

            }
        }
    }

    /**
     * Connection failures are ignored, so a failed client gives no feedback on screen.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onStart() {
        super.onStart();
// Paired with disconnect in onStop, so the client is connected only while the activity is visible.
mGoogleApiClient.connect();

    }

    @Override
    public void onStop() {
        mGoogleApiClient.disconnect();
        super.onStop();
    }


    /**
     * The dialog opens on the current date, and the minimum date is set to now so earlier days
     * cannot be picked. Months are zero-based, so day 5 with month index 2 is written as "5/3/"
     * followed by the year.
     */
    void clickPickupDate() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int date = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(Confirm_Date_Time.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {


                TvPickupDate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
            }
        }, year, month, date);
        datePickerDialog.setTitle("Select Date");
        datePickerDialog.getDatePicker().setMinDate(new Date().getTime());

        datePickerDialog.show();

    }


    /**
     * The dialog shows a 12-hour clock (is24HourView false), but the callback still receives
     * hourOfDay from 0 to 23, and that value is written unpadded.
     */
    void clickPickupTime() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        TimePickerDialog timePickerDialog = new TimePickerDialog(Confirm_Date_Time.this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Minute 0 appends "0" to produce "14:00". Minutes 1 to 9 get a leading zero, so 7
                // gives "14:07", and 35 gives "14:35" unchanged.
                if (minute == 0) {
                    TvPickTime.setText(hourOfDay + ":" + minute + "0");
                } else if (minute >= 1 && minute <= 9) {
                    TvPickTime.setText(hourOfDay + ":0" + minute);
                } else {
                    TvPickTime.setText(hourOfDay + ":" + minute);
                }
            }
        }, hour, min, false);
        timePickerDialog.show();

    }
}
