/*
 * First step of mechanic sign-up. It collects name, shop, mobile, address, email and password,
 * checks them with Saripaar annotations, and on success writes each value to PreferenceManager
 * under fixed keys, then swaps in the catalog fragment. Focusing the address field opens the
 * Places picker, whose result fills the address and stores latitude and longitude in the same
 * preferences. The GoogleApiClient is built in onCreateView, connected in onStart and disconnected
 * in onStop. Next only starts validation; onValidationSucceeded or onValidationFailed does the
 * rest.
 */
package com.dalnorix.dalnorix.Mechanic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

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
import com.dalnorix.dalnorix.R;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.List;

public class MechanicRegisterInfoFragment extends Fragment implements View.OnClickListener, Validator.ValidationListener, GoogleApiClient.OnConnectionFailedListener {
    private View view;
    @BindView(R.id.input_firstname)
    @NotEmpty
    MaterialEditText inputFirstname;
    @BindView(R.id.input_lastname)
    @NotEmpty
    MaterialEditText inputLastname;
    @BindView(R.id.input_shopname)
    @NotEmpty
    MaterialEditText inputShopname;
    /**
     * Min and max are both 10, so exactly 10 characters pass. For example, 9 digits fail with this
     * message. Length counts characters, so "98765 4321" also passes.
     */
    @BindView(R.id.input_mobile)
    @Length(min = 10, max = 10, message = "Please enter valid mobile number")
    MaterialEditText inputMobile;

    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.input_address)
    @NotEmpty
    MaterialEditText inputAddress;
    @BindView(R.id.input_email)
    @Email
    MaterialEditText inputEmail;
    @BindView(R.id.input_password)
    @Password(min = 6, message = "please enter atleast 6 characters")
    MaterialEditText inputPassword;
    @BindView(R.id.input_confirmpassword)
    @ConfirmPassword
    MaterialEditText inputConfirPassword;
    FragmentManager fm;
    /**
     * Request code for the place picker. onActivityResult accepts a result only when it carries
     * this same value.
     */
    private int PLACE_PICKER_REQUEST = 1;
    Validator validator;
    MechanicRegisterCatalogFragment fragment;
    PreferenceManager preferenceManager;
    GoogleApiClient mGoogleApiClient;
    /**
     * Hold the last picked coordinates as strings, which are also written to preferences.
     */
    String LAT, LONG;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        view= inflater.inflate(R.layout.activity_mechanic_register_info, container, false);
        // The Validator takes this fragment so it can read the annotated fields. Those fields are
        // filled by ButterKnife.bind before any validate call can happen.
        validator=new Validator(this);
        preferenceManager=new PreferenceManager(getContext());
        ButterKnife.bind(this,view);
        btnNext.setOnClickListener(this);
        Log.e("###","abc");
        validator.setValidationListener(this);
        fm=getChildFragmentManager();
        // One catalog fragment is created per view creation. onValidationSucceeded places it with
        // replace.
        fragment=new MechanicRegisterCatalogFragment();
        // enableAutoManage ties the client to the host activity's lifecycle and routes connection
        // failures to onConnectionFailed here.
        mGoogleApiClient = new GoogleApiClient
                .Builder(getContext())
                .addApi(Places.GEO_DATA_API)
                .addApi(Places.PLACE_DETECTION_API)
                .enableAutoManage(getActivity(), this)
                .build();
        inputAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The picker opens each time the field gains focus. Losing focus does nothing.
                if (hasFocus) {
                    if (hasFocus) {
                        PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
                        try {
                            // Started from the fragment, so the result is delivered to this
                            // fragment's onActivityResult. If either Play Services exception is
                            // thrown, it is only printed and no picker appears.
                            startActivityForResult(builder.build(getActivity()), PLACE_PICKER_REQUEST);
                        } catch (GooglePlayServicesRepairableException e) {
                            e.printStackTrace();
                        } catch (GooglePlayServicesNotAvailableException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        return view;
    }

    @Override
    public void onClick(View v) {
       validator.validate();
    }

    @Override
    public void onStart() {
        super.onStart();
        mGoogleApiClient.connect();
    }

    @Override
    public void onStop() {
        mGoogleApiClient.disconnect();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // onCreateView builds a new auto-managed client when the view comes back from the back stack
        mGoogleApiClient.stopAutoManage(getActivity());
        super.onDestroyView();
    }
    @Override
    public void onValidationSucceeded() {
        // These keys are read back by MechanicRegisterPaymentFragment when it builds the
        // registration call.
        preferenceManager.setKeyValueString("firstname",inputFirstname.getText().toString());
        preferenceManager.setKeyValueString("lastname",inputLastname.getText().toString());
        preferenceManager.setKeyValueString("shopname",inputShopname.getText().toString());
        preferenceManager.setKeyValueString("mobilenumber",inputMobile.getText().toString());
        preferenceManager.setKeyValueString("address",inputAddress.getText().toString());
        preferenceManager.setKeyValueString("email",inputEmail.getText().toString());
        preferenceManager.setKeyValueString("password",inputPassword.getText().toString());
        preferenceManager.setKeyValueString("ConfirmPassword",inputConfirPassword.getText().toString());
        MechanicRegisterActivity.goToInfo();
        // The replace targets frame_layout in the parent fragment manager. Because the transaction
        // is added to the back stack, Back returns to this form. The four animations are enter,
        // exit, pop-enter and pop-exit.
        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_right, R.anim.slide_in_from_left, R.anim.slide_out_from_left)
                .replace(R.id.frame_layout, fragment).
                addToBackStack(null)
                .commit();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each failing field gets its collated message as an inline error. Errors on views that
        // are not EditText are not shown.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getContext());
            // Display error messages ;)
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            }
        }
    }

    // Fills the address and coordinates from the picked place
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {

        // A cancelled pick or any other request code leaves the address and stored coordinates
        // unchanged.
        if (requestCode == PLACE_PICKER_REQUEST && resultCode == Activity.RESULT_OK)
        {

            Place place = PlacePicker.getPlace(data, getContext());

           LatLng coordinate = place.getLatLng();


            StringBuilder mAddress = new StringBuilder();
            // This summary is built only for logging and is not shown in the UI.
            mAddress.append("Name: ").append(String.format("%s", place.getName())).append("\n");
            mAddress.append("Latitude: ").append(String.valueOf(place.getLatLng().latitude)).append("\n");
            mAddress.append("Logitude: ").append(String.valueOf(place.getLatLng().longitude)).append("\n");
            mAddress.append("Address: ").append(String.format("%s", place.getAddress()));

            Log.e("TEXTLOCATION", mAddress.toString());

            // The picked address replaces whatever the user typed in the field.
            inputAddress.setText(place.getAddress());
            LAT = String.valueOf(coordinate.latitude);
            LONG = String.valueOf(coordinate.longitude);
            Log.e("Constraints", "onActivityResult: " + LAT + LONG);
            preferenceManager.setKeyValueString("latitude",LAT);
            preferenceManager.setKeyValueString("longitude",LONG);

        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Called for failures of the auto-managed client. Here it shows a toast and does not
        // retry.
        Toast.makeText(getContext(), "connection failed!! cannot load place picker", Toast.LENGTH_SHORT).show();

    }
}
