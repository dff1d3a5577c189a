/*
 * Signs a user in as mechanic or car owner depending on the "role" intent extra. onCreate binds
 * the views, fetches the Firebase instance-ID token asynchronously into SFcm, and points the
 * create-account link at the matching registration screen. onLogin sends the credentials, role and
 * token through Retrofit and shows the Utils loading dialog meanwhile. On a status of "1" it
 * stores the session and profile in PreferenceManager and opens the screen for the returned role;
 * otherwise it shows the server's message. Each callback branch closes the dialog.
 */
package com.dalnorix.dalnorix.Login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dd.processbutton.iml.ActionProcessButton;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.dalnorix.dalnorix.ApiInterface.APIInterface;
import com.dalnorix.dalnorix.ApiManager.ApiClient;
import com.dalnorix.dalnorix.ApiResponse.LoginResponse;
import com.dalnorix.dalnorix.Carowner.CarOwnerDashboard.CarOwnerDashboardNavigation;
import com.dalnorix.dalnorix.Carowner.CarOwnerRegistrationActivity;
import com.dalnorix.dalnorix.Common.PreferenceManager;
import com.dalnorix.dalnorix.Common.Utils;
import com.dalnorix.dalnorix.Common.VariableBag;
import com.dalnorix.dalnorix.Mechanic.AddCatlogActivity;
import com.dalnorix.dalnorix.Mechanic.MechanicRegisterActivity;
import com.dalnorix.dalnorix.Mechanic.Mechanic_Dashborad;
import com.dalnorix.dalnorix.R;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.rengwuxian.materialedittext.MaterialEditText;

import javax.xml.validation.Validator;

import retrofit2.Call;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    @BindView(R.id.etLoginMobile_Email)
    @NotEmpty
    MaterialEditText EdtEmailPhone;
    @BindView(R.id.etLoginPassword)
    @Password(min = 6, message = "Password can not be less than 6 character")
    MaterialEditText EdtPassword;
    @BindView(R.id.BtnLogin)
    ActionProcessButton BtnLogin;
    @BindView(R.id.Btn_Forgot_Password)
    Button BtnForgotPassword;
    @BindView(R.id.Txt_Dont_Have_Account)
    TextView TxtDontHaveAccount;
    @BindView(R.id.Txt_Create_One)
    TextView TxtCreateOne;
    Validator validator;
    Context context;
    AlertDialog alertDialog;
    ActionProcessButton btnanim;
    Utils utils;
    PreferenceManager preferenceManager;
    /**
     * role holds the "role" extra: "1" selects the mechanic flow and any other value the car-owner
     * flow. SFcm copies the Firebase token once it arrives and is sent with the login request.
     */
    String role,SFcm,tokenStr,mobile,password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_activity);
        // This must follow setContentView, because LoginActivity_ViewBinding looks the views up in
        // the window's decor view; the @BindView fields are null until it returns.
        ButterKnife.bind(this);

        // Utils builds its single loading Dialog on this activity; onLogin shows it and every
        // callback branch dismisses it.
        utils=new Utils(this);
        preferenceManager=new PreferenceManager(this);
        role= getIntent().getExtras().get("role").toString();

        // The token is fetched asynchronously, so onCreate returns before it is known, and a login
        // tapped before onComplete succeeds sends SFcm while it is still null.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        // On failure the exception is only logged and SFcm keeps its previous
                        // value.
                        if (!task.isSuccessful()) {
                            Log.e("firebase", "getInstanceId failed", task.getException());
                            return;
                        }

                        // Get new Instance ID token
                        tokenStr = task.getResult().getToken();

                        SFcm=tokenStr;
                        Log.e("firebase", tokenStr);
                    }
                });

        // Only the car-owner flow recolours the login button; the mechanic flow keeps the layout's
        // colour.
        if (role.equals("1")){
            Log.e("##","Mechanic");

        }else {
            Log.e("##","CarOwner");
            BtnLogin.setBackgroundColor(getResources().getColor(R.color.carowner_color_code));

        }


        TxtCreateOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same role test as above: "1" opens mechanic registration, and
                // anything else opens car-owner registration.
                if (role.equals("1")){

                    startActivity(new Intent(LoginActivity.this,MechanicRegisterActivity.class));

                }else {
                    startActivity(new Intent(LoginActivity.this, CarOwnerRegistrationActivity.class));

                }
            }
        });

    }


    @OnClick(R.id.BtnLogin)
    void onLogin() {
        // The dialog is not cancelable, so the screen stays blocked until a callback below calls
        // stopLoading.
        utils.showLoading();

        // Sends the raw text of both fields with role and SFcm, and the first argument is the
        // fixed string "1". Retrofit runs the call off the main thread and delivers both callbacks
        // on it, so they can touch views directly.
        Call<LoginResponse> response_call= ApiClient.getClient().create(APIInterface.class).LOGIN_RESPONSE_CALL("1",EdtEmailPhone.getText().toString(),
                    EdtPassword.getText().toString(),
                role,SFcm);

        response_call.enqueue(new retrofit2.Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // Success is a status string equal to "1"; any other status takes the else branch
                // and shows the server's message.
                if (response.body().getStatus().toString().equals("1")){

                    // On ActionProcessButton, progress 100 shows the completed state and -1 the
                    // error state.
                    BtnLogin.setProgress(1);
                    BtnLogin.setProgress(100);
                    // The branch follows the role returned by the server, not the role extra this
                    // screen was opened with.
                    if (response.body().getRole().equalsIgnoreCase("1")){
                        //setSession..
                        preferenceManager.setRegisteredUserId(response.body().getUserId());
                        // Records the session and user type, then copies profile fields from the
                        // response under these literal keys, so anything reading them back must
                        // use the same spellings.
                        preferenceManager.setLoginSession();
                        preferenceManager.setUserType(VariableBag.MECHANIC);
                        preferenceManager.setKeyValueString("Email",response.body().getEmail());
                        preferenceManager.setKeyValueString("Mobile",response.body().getMobile());
                        preferenceManager.setKeyValueString("Name",response.body().getFullName());
                        preferenceManager.setKeyValueString("ShopName",response.body().getCompanyName());

                        utils.stopLoading();
                        // A stored catlogCompletion of 1 opens the dashboard directly; any other
                        // value sends the mechanic to AddCatlogActivity first.
                        if (preferenceManager.getKeyValueInt("catlogCompletion")==1){

                            startActivity(new Intent(LoginActivity.this,Mechanic_Dashborad.class));
                            // finish removes the login screen from the back stack, so Back from
                            // the next screen does not return here.
                            finish();
                        }else {

                            startActivity(new Intent(LoginActivity.this,AddCatlogActivity.class));
                            finish();
                        }




                    }
                    else {
                        //setSession for caroner...
                        preferenceManager.setRegisteredUserId(response.body().getUserId());
                        preferenceManager.setLoginSession();
                        // Stores the same session and contact keys as the mechanic branch, then
                        // the car and service details, all as strings.
                        preferenceManager.setUserType(VariableBag.CAROWNER);
                        preferenceManager.setKeyValueString("Email",response.body().getEmail());
                        preferenceManager.setKeyValueString("Mobile",response.body().getMobile());
                        preferenceManager.setKeyValueString("Name",response.body().getFullName());
                        preferenceManager.setKeyValueString("LastServiceKms",response.body().getCarLastServiceKms());
                        preferenceManager.setKeyValueString("LastServiceDate",response.body().getCarLastServiceDate());
                        preferenceManager.setKeyValueString("ServicePeriodByMounth",response.body().getServicePeriodBymonth());
                        preferenceManager.setKeyValueString("ServicePeriodByKm",response.body().getServicePeriodBykm());
                        preferenceManager.setKeyValueString("modelName",response.body().getModelName());
                        preferenceManager.setKeyValueString("carNumber",response.body().getCar_number());
                        preferenceManager.setKeyValueString("brandimage",response.body().getBrandImage());
                        preferenceManager.setKeyValueString("brandName",response.body().getBrand_Name());


                        utils.stopLoading();
                        startActivity(new Intent(LoginActivity.this, CarOwnerDashboardNavigation.class));
                        finish();
                    }



                }else {
                    // On a rejected login the button shows its error state, the server's message
                    // appears as a toast, and the dialog closes so the user can retry.
                    BtnLogin.setProgress(-1);
                    Toast.makeText(LoginActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    utils.stopLoading();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // Reached on a network or response-conversion failure. String.valueOf turns a null
                // message into the text "null", so the log call always gets a string.
                BtnLogin.setProgress(-1);
                Log.e("@@ ##",String.valueOf(t.getMessage()));
                Toast.makeText(LoginActivity.this, "some error occured", Toast.LENGTH_SHORT).show();
                utils.stopLoading();
            }
        });


    }
}
