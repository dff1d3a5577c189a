/*
 * Car owner sign-up screen: on creation it loads the brand list into one spinner and fetches the
 * Firebase messaging token in the background; picking a brand requests that brand's models and
 * fills a second spinner, and picking a model stores its name, fuel type and service periods in
 * fields. Submit runs the Saripaar rules on the form, and only when all of them pass are the texts
 * copied into fields and sent to the registration endpoint, which on success opens login. Fields
 * shared across these callbacks carry the state, so registration uses whatever brand, model and
 * token were last set.
 */
package com.dalnorix.dalnorix.Carowner;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.dalnorix.dalnorix.ApiInterface.APIInterface;
import com.dalnorix.dalnorix.ApiManager.ApiClient;
import com.dalnorix.dalnorix.ApiResponse.Brand;
import com.dalnorix.dalnorix.ApiResponse.CarModel;
import com.dalnorix.dalnorix.ApiResponse.CarModelResponse;
import com.dalnorix.dalnorix.ApiResponse.CarOwnerRegistrationResponse;
import com.dalnorix.dalnorix.ApiResponse.GetBrandResponse;
import com.dalnorix.dalnorix.Common.Utils;
import com.dalnorix.dalnorix.Login.LoginActivity;
import com.dalnorix.dalnorix.R;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CarOwnerRegistrationActivity extends AppCompatActivity implements Validator.ValidationListener {
    @NotEmpty
    @BindView(R.id.edtFstName)
    MaterialEditText edtFstName;
    @NotEmpty
    @BindView(R.id.edtLastName)
    MaterialEditText edtLastName;
    @NotEmpty
    @BindView(R.id.edtAdress)
    MaterialEditText edtAdress;
    /**
     * Min and max are both 10, so the number must be exactly ten characters; nine or eleven fails
     * with the message given.
     */
    @Length(min = 10, max = 10,message = "please enter a valid mobile num")
    @NotEmpty
    @BindView(R.id.edtMobileNum)
    MaterialEditText edtMobileNum;
    @Email
    @NotEmpty
    @BindView(R.id.edtEmail)
    MaterialEditText edtEmail;

    /**
     * The registration number has no rule, so it may be sent empty.
     */
    @BindView(R.id.edtRegistrationNumber)
    MaterialEditText edtRegistrationNumber;
    /**
     * This field is filled by the date picker that opens when it is clicked.
     */
    @NotEmpty
    @BindView(R.id.edtLastServiceDate)
    MaterialEditText edtLastServiceDate;
    @NotEmpty
    @BindView(R.id.edtLastServiceKms)
    MaterialEditText edtLastServiceKms;
    @BindView(R.id.btnsubmit)
    Button btnsubmit;
    @BindView(R.id.spinnerCarModel)
    Spinner spinnerCarModel;
    @BindView(R.id.spinnerCarBrand)
    Spinner spinnerCarBrand;
    @BindView(R.id.txtheading)
    TextView txtheading;
    @BindView(R.id.ModelHeading)
    LinearLayout tvHeading;
    Validator validator;
    /**
     * SFcm holds the Firebase token once the token task succeeds; until then, or if the task
     * fails, it stays null and registration passes null.
     */
    String SFcm;
    Utils utils;
    /**
     * Selection and form values shared between the spinner listeners, validation and the
     * registration call; several names differ only in case, such as brandname and Brandname, and
     * the second of each pair is copied from the first in onValidationSucceeded.
     */
    String brandname, ModelName, FuelType, Firstname, Lastname, Address, Mobilenumber, Email, Fueltype, LastDate, LastKms;
    @Password(min = 6, message = "please enter atleast 6 characters")
    @BindView(R.id.etPassword)
    MaterialEditText etPassword;

    @ConfirmPassword
    @BindView(R.id.edtConfirmPassword)
    MaterialEditText edtConfirmPassword;
    String selectedBrandId, Brandname, Modelname, PasswordPass, Registrationnumber, service_period_bymonth, service_period_bykm;
    String tokenStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_owner_register);

        // Binding has to come before the setup below, since the spinner listeners are attached to
        // bound views, which are null before bind.
        ButterKnife.bind(this);

        // The activity itself receives the validation result, through onValidationSucceeded or
        // onValidationFailed.
        validator = new Validator(this);
        validator.setValidationListener(this);
        utils = new Utils(this);
        //spinner
        loadCarBrand();
        //token firebase
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        // The token request runs in the background; on failure it only logs and
                        // leaves SFcm null, so registration can still go ahead without a token.
                        if (!task.isSuccessful()) {
                            Log.e("firebase", "getInstanceId failed", task.getException());
                            return;
                        }
                        // tokenStr and SFcm receive the same value; the registration call reads
                        // SFcm.
                        tokenStr = task.getResult().getToken();
                        SFcm = tokenStr;
                        Log.e("firebase", "token received");

                    }
                });
        // Android fires onItemSelected for the first item once an adapter with items is set, so
        // loading the brands also triggers the first model request without a tap.
        spinnerCarBrand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Each pick starts a fresh model request whose response replaces the model
                // adapter, so the model spinner shows the list from whichever response arrived
                // last.
                Brand brand = (Brand) parent.getItemAtPosition(position);
                brandname = brand.getBrandName();
                // selectedBrandId must be set before loadCarModel, which reads it for the request.
                selectedBrandId = brand.getBrandId();
                loadCarModel();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Picking a model only copies four values into fields; nothing is sent until submit, and
        // the same automatic first selection happens whenever a new model adapter is set.
        spinnerCarModel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                CarModel carModel = (CarModel) parent.getItemAtPosition(position);
                ModelName = carModel.getModalName();
                FuelType = carModel.getFuelType();
                service_period_bymonth = carModel.getServicePeriodBymonth();
                service_period_bykm = carModel.getServicePeriodBykm();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @OnClick(R.id.btnsubmit)
    void submitClick() {
        // Validation reports only through the listener methods; the registration call is made from
        // onValidationSucceeded.
        validator.validate();
    }

    @OnClick(R.id.edtLastServiceDate)
    void clicklastServiceDate() {
        // The picker opens on today's date.
        Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog mDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                // Calendar months start at 0, so one is added: month index 2 with day 5 shows as
                // 5/3/ followed by the year, with no zero padding.
                edtLastServiceDate.setText(selectedday + "/" + (selectedmonth + 1) + "/" + selectedyear);

            }
        }, mYear, mMonth, mDay);
        mDatePicker.setTitle("Select Date");
        // Capping the picker at the current time stops a future date from being chosen.
        mDatePicker.getDatePicker().setMaxDate(new Date().getTime());
        mDatePicker.show();

    }

    private void loadCarModel() {
        // The loading indicator shown here is stopped in both callbacks.
        utils.showLoading();
        APIInterface apiInterface = ApiClient.getClient().create(APIInterface.class);
        Call<CarModelResponse> modelCall = apiInterface.CAR_MODEL_RESPONSE_CALL("1", selectedBrandId);
        modelCall.enqueue(new Callback<CarModelResponse>() {
            @Override
            public void onResponse(Call<CarModelResponse> call, Response<CarModelResponse> response) {

                // The reply's model list becomes a new adapter; the model spinner and its heading
                // are made visible only after a successful reply, and a failure leaves them as
                // they were.
                List<CarModel> carModel = response.body().getCarModal();
                CarModelSpinnerAdapter adapter = new CarModelSpinnerAdapter(CarOwnerRegistrationActivity.this, R.layout.rowmodel, carModel);
                spinnerCarModel.setAdapter(adapter);
                utils.stopLoading();
                spinnerCarModel.setVisibility(View.VISIBLE);
                tvHeading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<CarModelResponse> call, Throwable t) {
                Log.e("##", String.valueOf(t.getMessage()));
                Log.e("OnFaliureMessage", String.valueOf(t.getMessage()));
                utils.stopLoading();
                Toast.makeText(CarOwnerRegistrationActivity.this, "Some error occured", Toast.LENGTH_SHORT).show();
            }
        });
    }
    private void loadCarBrand() {
        utils.showLoading();
        APIInterface apiInterface = ApiClient.getClient().create(APIInterface.class);
        Call<GetBrandResponse> brandCall = apiInterface.GET_BRAND_RESPONSE_CALL("hfhfhf");
        brandCall.enqueue(new Callback<GetBrandResponse>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call<GetBrandResponse> call, Response<GetBrandResponse> response) {
                // Status 1 means the brand list came back; any other status shows the server's
                // message and leaves the brand spinner without an adapter, so no model request
                // follows.
                if (response.body().getStatus() == 1) {
                    Log.e("##", "meassage");
                    List<Brand> brand = response.body().getBrands();
                    // Setting this adapter is what triggers the first brand selection and so the
                    // first model load.
                    CarBrandSpinnerAdapter adapter = new CarBrandSpinnerAdapter(CarOwnerRegistrationActivity.this, R.layout.rowbrand, brand);
                    spinnerCarBrand.setAdapter(adapter);
                    utils.stopLoading();

                } else {
                    Log.e("##", "meassage2");
                    Toast.makeText(CarOwnerRegistrationActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    utils.stopLoading();
                }
            }

            @Override
            public void onFailure(Call<GetBrandResponse> call, Throwable t) {
                Log.e("##", String.valueOf(t.getMessage()));
                utils.stopLoading();
                Toast.makeText(CarOwnerRegistrationActivity.this, "Some error occured", Toast.LENGTH_SHORT).show();
            }
        });

    }
    private void RegisterCarOwner() {
        utils.showLoading();
        APIInterface apiInterface = ApiClient.getClient().create(APIInterface.class);
        // Model name and fuel type are joined with one space into a single value, so model X with
        // fuel Diesel sends "X Diesel"; the other arguments are the copies made in
        // onValidationSucceeded plus the selected model's service periods and SFcm.
        Call<CarOwnerRegistrationResponse> registrationCall = apiInterface.CAR_OWNER_REGISTRATION_RESPONSE_CALL("activate", Firstname, Lastname, Brandname, ModelName+" "+FuelType , Mobilenumber, PasswordPass, Email, Address, Registrationnumber, LastDate, LastKms, service_period_bymonth, service_period_bykm, SFcm);
        registrationCall.enqueue(new Callback<CarOwnerRegistrationResponse>() {
            @Override
            public void onResponse(Call<CarOwnerRegistrationResponse> call, Response<CarOwnerRegistrationResponse> response) {
                // Only status 1 opens login with role 0 and closes this screen. Any other status
                // shows the server's message and keeps the user here.
                utils.stopLoading();
                if (response.body().getStatus() != 1) {
                    Toast.makeText(CarOwnerRegistrationActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(new Intent(CarOwnerRegistrationActivity.this, LoginActivity.class).putExtra("role",0));
                finish();
            }

            @Override
            public void onFailure(Call<CarOwnerRegistrationResponse> call, Throwable t) {
                Log.e("OnFaliureMessage", String.valueOf(t.getMessage()));
                utils.stopLoading();
                Toast.makeText(CarOwnerRegistrationActivity.this, "Some error occured", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onValidationSucceeded() {

        // Texts are read only after every rule has passed, and the copies of the spinner choices
        // take whatever the last selections were.
        Firstname = edtFstName.getText().toString();
        Lastname = edtLastName.getText().toString();
        Address = edtAdress.getText().toString();
        Mobilenumber = edtMobileNum.getText().toString();
        Email = edtEmail.getText().toString();
        Registrationnumber = edtRegistrationNumber.getText().toString();
        PasswordPass = etPassword.getText().toString();
        Brandname = brandname;
        Modelname = ModelName;
        Fueltype = FuelType;
        LastDate=edtLastServiceDate.getText().toString();
        LastKms=edtLastServiceKms.getText().toString();

        RegisterCarOwner();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each failed view gets its collated message, and only MaterialEditText views display it.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            // Display error messages
            if (view instanceof MaterialEditText) {
                ((MaterialEditText) view).setError(message);
            }
        }
    }
}
