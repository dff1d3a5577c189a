/*
 * Collects a job type, a description and a picked place, then posts them to the server as a custom
 * service job. Focusing the place field opens the place picker. onActivityResult then writes the
 * picked address into the field and keeps its latitude and longitude as strings. The post button
 * runs check() first and only then enqueues the create-job call, sending the registered user id
 * from PreferenceManager. A status of 1 clears the form and the stored coordinates; any other
 * status toasts the server's message. The GoogleApiClient built in onCreate is connected in
 * onStart and disconnected in onStop.
 */
package com.dalnorix.dalnorix.Carowner;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.dalnorix.dalnorix.ApiInterface.APIInterface;
import com.dalnorix.dalnorix.ApiManager.ApiClient;
import com.dalnorix.dalnorix.ApiResponse.CommonResponse;
import com.dalnorix.dalnorix.Common.PreferenceManager;
import com.dalnorix.dalnorix.Common.Utils;
import com.dalnorix.dalnorix.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnConnectionFailedListener so the activity itself can be handed to enableAutoManage
 * as the failure listener.
 */
public class CustomServiceJobActivity extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener{
    /**
     * Set only in onActivityResult, so both stay null until a place has been picked; cleared with
     * the form after a job is posted.
     */
    String latitude,longitude;
    /**
     * Supplies the registered user id that is sent with each job.
     */
    PreferenceManager preferenceManager;
    @BindView(R.id.btnPostCustomService)
    Button btn;
    @BindView(R.id.place)
    EditText place_etv;
    @BindView(R.id.jobTypeEt)
    EditText jobtype;
    @BindView(R.id.job_description)
    EditText description;
    /**
     * Shows the loading indicator before the job call and hides it in both callbacks.
     */
    Utils utils;

/**
 * Request code that onActivityResult matches to tell the place picker's result apart from any
 * other result.
 */
int PLACE_PICKER_REQUEST = 1;
    /**
     * Built with the Places geo data and place detection APIs; its connection follows onStart and
     * onStop.
     */
    GoogleApiClient mGoogleApiClient;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_service_job);
        ButterKnife.bind(this);
        utils=new Utils(this);
        // enableAutoManage(this, this) passes the activity both as the lifecycle owner and as the
        // listener for connection failures.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Places.GEO_DATA_API)
                .addApi(Places.PLACE_DETECTION_API)
                .enableAutoManage(this,this)
                .build();

        preferenceManager=new PreferenceManager(this);


        // focusing the place field opens the place picker
        place_etv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Acts only when the field gains focus. To open the picker again, the field must
                // lose focus and then regain it.
                if (hasFocus) {
                    PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
                    // If Play services are missing or need repair, the exception is only printed
                    // and no picker opens, so latitude stays null and check() keeps returning
                    // false.
                    try {
                        startActivityForResult(builder.build(CustomServiceJobActivity.this), PLACE_PICKER_REQUEST);
                    } catch (GooglePlayServicesRepairableException e) {
                        e.printStackTrace();
                    } catch (GooglePlayServicesNotAvailableException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }
/**
 * True only when job type, description and place are all non-empty and a place has been picked.
 * Whitespace-only text counts as filled.
 */
boolean check(){
        if((jobtype.getText().length()>0)&&(description.getText().length()>0) && place_etv.getText().length()>0 && latitude!=null){
            return true;
        }else{
            return false;
        }
}

@OnClick(R.id.btnPostCustomService)
    void postCustomService(){

        // When check() fails, nothing is sent and the user gets a toast asking for the details.
        if(check()){
            utils.showLoading();
            APIInterface apiInterface= ApiClient.getClient().create(APIInterface.class);
            // Arguments in order: the literal "1", the user id, the job type, the description,
            // latitude, longitude. The coordinates are the strings stored by onActivityResult.
            Call<CommonResponse> customJobCall=apiInterface.CREATE_CUSTOM_JOB_RESPONSE("1",preferenceManager.getRegisteredUserId(),jobtype.getText().toString(),description.getText().toString(),latitude,longitude);
            // The call runs asynchronously; Retrofit on Android delivers both callbacks on the
            // main thread, so they may touch views directly.
            customJobCall.enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    utils.stopLoading();
                    // Status 1 means the job was created: the fields are emptied with no success
                    // message.
                    if(response.body().getStatus()==1){

                        jobtype.setText("");
                        description.setText("");
                        place_etv.setText("");
                        // Resetting the coordinates to null makes check() return false until a new
                        // place is picked, even if text is typed back into the place field.
                        latitude=null;
                        longitude=null;
                    }else{
                        Toast.makeText(CustomServiceJobActivity.this,response.body().getMessage(),Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                    // On a network failure the form is left filled in, so pressing the button
                    // again resends the same values.
                    utils.stopLoading();
                    Toast.makeText(CustomServiceJobActivity.this,"Some error occurred",Toast.LENGTH_SHORT).show();
                }
            });
        }else{
            Toast.makeText(CustomServiceJobActivity.this,"please Fill Details..",Toast.LENGTH_SHORT).show();
        }
}
    @Override
    protected void onStart() {
        super.onStart();
        mGoogleApiClient.connect();
    }

    @Override
    protected void onStop() {
        mGoogleApiClient.disconnect();
        super.onStop();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A cancelled picker (resultCode not RESULT_OK) leaves any earlier place and coordinates
        // as they were.
        if (requestCode == PLACE_PICKER_REQUEST
                && resultCode == RESULT_OK) {
            final Place place = PlacePicker.getPlace(data, this);
            final CharSequence name = place.getName();
            // Coordinates are stored as decimal text, for example 12.5 becomes "12.5", and are
            // sent to the server as-is.
            latitude=String.valueOf(place.getLatLng().latitude);
            longitude=String.valueOf((place.getLatLng().longitude));
            final CharSequence address = place.getAddress();

            Log.e("TEXTLOCATION",String.format("Name: %s\n" + "Latitude: "+latitude+ "\n" + "Logitude: "+ longitude
                    + "\n" + "Address: %s"
                    , name, address) );

            // The field shows the place's address, not its name; the name is only logged.
            place_etv.setText(place.getAddress());
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Only shows a toast; the form stays usable, but picking a place may not work without the
        // connection.
        Toast.makeText(this,"connection failed",Toast.LENGTH_SHORT).show();
    }
}
