/*
 * Last step of mechanic sign-up. It validates the payment field, gathers the values earlier steps
 * saved in PreferenceManager, and sends one registration request through Retrofit together with a
 * Firebase instance-ID token. When the fragment's view is created, the token is requested
 * asynchronously and stored in SFcm. A loading indicator shows while the request runs. Status 1
 * clears the stored password entries and opens LoginActivity with role 1. Any other status or a
 * network failure shows a toast and leaves the user on this screen.
 */
package com.dalnorix.dalnorix.Mechanic;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.dalnorix.dalnorix.ApiInterface.APIInterface;
import com.dalnorix.dalnorix.ApiManager.ApiClient;
import com.dalnorix.dalnorix.ApiResponse.CarMechanicRegistrationResponse;
import com.dalnorix.dalnorix.Common.PreferenceManager;
import com.dalnorix.dalnorix.Common.Utils;
import com.dalnorix.dalnorix.Login.LoginActivity;
import com.dalnorix.dalnorix.R;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MechanicRegisterPaymentFragment extends Fragment implements View.OnClickListener, Validator.ValidationListener {
    private View view;
    @BindView(R.id.edt_payment)
    @Email
    MaterialEditText edtPayment;
    @BindView(R.id.btn_next2)
    Button btnNext2;
    Validator validator;
    Utils utils;

    /**
     * SFcm is set only by the Firebase completion listener below. If Next validates before that
     * listener runs, SFcm is still null when passed to the call.
     */
    String tokenStr,SFcm;
    String fname, lname, sname, number, Address, Email, Password, ConfirmPassword,CatlogServices,lat,lng;
    PreferenceManager preferenceManager;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_mechanic_register_payment, container, false);
        validator = new Validator(this);
        ButterKnife.bind(this, view);

        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        // On failure the token fields stay as they were and registration can still
                        // proceed.
                        if (!task.isSuccessful()) {
                            Log.e("firebase", "getInstanceId failed", task.getException());
                            return;
                        }

                        // Get new Instance ID token
                         tokenStr= task.getResult().getToken();
                        SFcm = tokenStr;
                        Log.e("firebase",tokenStr);

                    }
                });
        btnNext2.setOnClickListener(this);
        validator.setValidationListener(this);
        utils = new Utils(getContext());
        preferenceManager = new PreferenceManager(getContext());
        return view;
    }

    @Override
    public void onClick(View v) {
        validator.validate();
    }

    @Override
    public void onValidationSucceeded() {

        // showLoading is matched by stopLoading in both Retrofit callbacks, except when the
        // fragment has detached.
        utils.showLoading();
        fname = preferenceManager.getKeyValueString("firstname");
        lname = preferenceManager.getKeyValueString("lastname");
        sname = preferenceManager.getKeyValueString("shopname");
        number = preferenceManager.getKeyValueString("mobilenumber");
        Address = preferenceManager.getKeyValueString("address");
        Email = preferenceManager.getKeyValueString("email");
        Password = preferenceManager.getKeyValueString("password");
        ConfirmPassword = preferenceManager.getKeyValueString("confirmpassword");
        CatlogServices = preferenceManager.getKeyValueString("catlog_services");
        lat=preferenceManager.getKeyValueString("latitude");
        lng=preferenceManager.getKeyValueString("longitude");
        Log.e("catlog_services", CatlogServices);
        // Strips list brackets so services are sent as plain comma-separated text, for example
        // "[1, 2, 3]" becomes "1, 2, 3".
        String services = CatlogServices.replace("[", "").replace("]", "");
        APIInterface apiInterface = ApiClient.getClient().create(APIInterface.class);
        // The arguments are positional and must follow the interface method's parameter order.
        // "register" comes first, and the payment text is read from the field here rather than
        // from preferences.
        Call<CarMechanicRegistrationResponse> CAR_MECHANIC_REGISTRATION_RESPONSE = apiInterface.
                CAR_MECHANIC_REGISTRATION_RESPONSE_CALL("register", fname, lname, number, sname, Address
                        , lat,lng, Email, Password, services, edtPayment.getText().toString(),SFcm);
        CAR_MECHANIC_REGISTRATION_RESPONSE.enqueue(new Callback<CarMechanicRegistrationResponse>() {
            @Override
            public void onResponse(Call<CarMechanicRegistrationResponse> call, Response<CarMechanicRegistrationResponse> response) {
                // If the fragment has detached, the callback returns before stopLoading and before
                // touching any context.
                if (getActivity() == null) return;
                utils.stopLoading();
                // Only status 1 counts as success. Otherwise the server's message is shown and the
                // form stays open for another try.
                if (response.body().getStatus() != 1) {
                    Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both password entries are overwritten with empty strings once registration
                // succeeds.
                preferenceManager.setKeyValueString("password", "");
                preferenceManager.setKeyValueString("ConfirmPassword", "");
                // Role 1 is passed to LoginActivity as an extra, and the host activity is finished
                // so Back cannot return to sign-up.
                getContext().startActivity(new Intent(getContext(), LoginActivity.class).putExtra("role", 1));
                getActivity().finish();

            }

            @Override
            public void onFailure(Call<CarMechanicRegistrationResponse> call, Throwable t) {
                // A network or conversion failure shows a generic toast. The detail goes only to
                // the log.
                if (getActivity() == null) return;
                utils.stopLoading();
                Log.e("## error", String.valueOf(t.getMessage()));
                Toast.makeText(getContext(), "Some error occured", Toast.LENGTH_SHORT).show();
            }
        });


    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // The loop follows the info fragment's handling: each EditText with an error gets its
        // collated message.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getContext());
            // Display error messages ;)
            if (view instanceof EditText) {
                ((EditText) view).setError(message);

            }
        }
    }
}
