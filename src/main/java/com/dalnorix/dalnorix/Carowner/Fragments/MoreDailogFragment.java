/*
 * Shows a dialog menu whose options swap panels inside the same view: custom job reveals an amount
 * panel, review reveals a review panel, and view profile opens CarownerProfile. ButterKnife fills
 * the view fields in onCreateView. Pay now reads the entered amount and, when it is not empty,
 * starts the PayPal PaymentActivity with a USD sale payment built from it. The outcome returns
 * through onActivityResult under PAYPAL_REQUEST_CODE, where it is only logged.
 */
package com.dalnorix.dalnorix.Carowner.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnorix.dalnorix.Carowner.CarownerProfile;
import com.dalnorix.dalnorix.R;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.math.BigDecimal;

import org.json.JSONException;

public class MoreDailogFragment extends DialogFragment {
    @BindView(R.id.custom_job)
    TextView custom_job;
    @BindView(R.id.view_profile)
    TextView viewProfile;
    @BindView(R.id.Review)
    TextView Review;
    @BindView(R.id.menu)
    LinearLayout menu;
    @BindView(R.id.lytAmount)
    LinearLayout amount;
    @BindView(R.id.btnPayNow)
    Button buttonPaynow;
    @BindView(R.id.edtNumber)
    EditText payment;
    @BindView(R.id.LytReview)
    LinearLayout LytReview;

    PayPalConfiguration payPalConfiguration;

    /**
     * Ties the PaymentActivity launch in getPayment to its result in onActivityResult.
     */
    int PAYPAL_REQUEST_CODE = 123;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more_dailog, container, false);
        // Binding must come before the listeners below, because it fills the @BindView fields that
        // they use.
        ButterKnife.bind(this,view);


        custom_job.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hides the menu and shows the amount panel in its place; nothing in this class
                // switches them back.
                menu.setVisibility(View.GONE);
                amount.setVisibility(View.VISIBLE);

            }
        });

        viewProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CarownerProfile.class));

            }
        });
        Review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu.setVisibility(View.GONE);
                LytReview.setVisibility(View.VISIBLE);

            }
        });

        buttonPaynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only an empty field is refused; any other text goes on to getPayment, where it
                // must parse as a number.
                if(payment.getText().toString().equals(""))
                {
                    Toast.makeText(getActivity(),"Please Enter Amount",Toast.LENGTH_SHORT).show();
                }
                else
                {
                    getPayment();
                }
            }
        });


        // Sandbox configuration that getPayment passes to PaymentActivity; it is set before
        // onCreateView returns, so it exists before any click can run.
        payPalConfiguration = new PayPalConfiguration().environment(PayPalConfiguration.ENVIRONMENT_SANDBOX)
                .clientId("YOUR_PAYPAL_CLIENT_ID");

        Intent intent = new Intent(getActivity(), PayPalService.class);

        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, payPalConfiguration);


        return view;
    }

    private void getPayment() {

        // Every dollar sign is removed so that BigDecimal can parse the rest; for example "$12.50"
        // becomes 12.50. Text that is still not a number, such as "12,50", makes the BigDecimal
        // constructor throw NumberFormatException.
        String amountString =payment.getText().toString().replace("$","");
        Log.e("##",amountString);

        // This local payment shadows the EditText field of the same name for the rest of the
        // method.
        PayPalPayment payment = new PayPalPayment(new BigDecimal(amountString), "USD",
                "Simplified Coding Fee", PayPalPayment.PAYMENT_INTENT_SALE);

        Intent intent = new Intent(getActivity(), PaymentActivity.class);

        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, payPalConfiguration);

        intent.putExtra(PaymentActivity.EXTRA_PAYMENT, payment);

        // Launched from the fragment, so the result comes back to this fragment's
        // onActivityResult.
        startActivityForResult(intent, PAYPAL_REQUEST_CODE);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        if (requestCode == PAYPAL_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // On RESULT_OK the confirmation is read from the result intent and logged as JSON
                // indented by four spaces; nothing else is done with it.
                PaymentConfirmation confirm = data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
                if (confirm != null) {
                    try {
                        Log.i("PaymentExample", confirm.toJSONObject().toString(4));

                    } catch (JSONException e) {
                        Log.e("PaymentExample", "an unlikely error occured");
                    }
                }

            } else if (resultCode == Activity.RESULT_CANCELED) {
                Log.e("paymentExample", "the user canceled");
            } else if (resultCode == PaymentActivity.RESULT_EXTRAS_INVALID) {
                Log.e("PaymentExample", "An invalid payment or PayPalConfiguration was submitted");
            }
        }
    }

}
