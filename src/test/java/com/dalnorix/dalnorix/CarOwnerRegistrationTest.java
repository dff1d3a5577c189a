/*
 * Runs the car owner registration form, reached from the login screen's create link, under
 * Robolectric against the server the ApiTest helpers post to. The tests pick a brand, model and
 * last service date, fill the text fields and submit. A success is checked through the intent back
 * to login and through an API login that reads back each stored car field. Failure tests cover
 * field validation, a duplicate account and status 500 answers; in each case the form must stay
 * open and no new account may be stored.
 */
package com.dalnorix.dalnorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.dalnorix.dalnorix.ApiResponse.Brand;
import com.dalnorix.dalnorix.ApiResponse.CarModel;
import com.dalnorix.dalnorix.Carowner.CarOwnerRegistrationActivity;
import com.dalnorix.dalnorix.Common.PreferenceManager;
import com.dalnorix.dalnorix.Login.LoginActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

/** Register as car owner. */
public class CarOwnerRegistrationTest extends ApiTest {

    /**
     * Opens the form the same way a user would: login with role "0", then the create-account link.
     * The form is built from the intent that the tap started, so it gets the extras login passes.
     * It returns only after the model spinner has an adapter, meaning the model list has loaded.
     */
    private CarOwnerRegistrationActivity open() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("role", "0")).setup().get();
        login.findViewById(R.id.Txt_Create_One).performClick();
        final CarOwnerRegistrationActivity form = Robolectric.buildActivity(CarOwnerRegistrationActivity.class,
                next(login)).setup().get();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return spinner(form, R.id.spinnerCarModel).getAdapter() != null;
            }
        });
        return form;
    }

    private static Spinner spinner(CarOwnerRegistrationActivity form, int id) {
        return (Spinner) form.findViewById(id);
    }

    /**
     * Returns the field so callers can read its error after submitting.
     */
    private static EditText fill(CarOwnerRegistrationActivity form, int id, String text) {
        EditText field = (EditText) form.findViewById(id);
        field.setText(text);
        return field;
    }

    /**
     * Fills every text field except the last service date, which each test sets on its own through
     * the picker or as text. The email is built from the mobile, so each number gives its own
     * address.
     */
    private static void fillAll(CarOwnerRegistrationActivity form, String mobile) {
        fill(form, R.id.edtFstName, "Rita");
        fill(form, R.id.edtLastName, "Road");
        fill(form, R.id.edtAdress, "5 Lane");
        fill(form, R.id.edtMobileNum, mobile);
        fill(form, R.id.edtEmail, mobile + "@rita.com");
        fill(form, R.id.edtRegistrationNumber, "KA-01");
        fill(form, R.id.edtLastServiceKms, "4200");
        fill(form, R.id.etPassword, "secret7");
        fill(form, R.id.edtConfirmPassword, "secret7");
    }

    @Test
    public void ownerRegistersWithThePickedCarAndThenLogsIn() throws Exception {
        final CarOwnerRegistrationActivity form = open();
        final Spinner brands = spinner(form, R.id.spinnerCarBrand);
        // The server offers three brands; index 1 is Honda, whose model list opens with Civic
        // selected.
        assertEquals(3, brands.getAdapter().getCount());
        brands.setSelection(1);
        // The timed idle lets the posted spinner callback run and request Honda's models.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "Civic".equals(((CarModel) spinner(form, R.id.spinnerCarModel).getSelectedItem()).getModalName());
            }
        });
        assertEquals("Honda", ((Brand) brands.getSelectedItem()).getBrandName());
        // Index 1 is the model the server later stores, Jazz Hybrid.
        spinner(form, R.id.spinnerCarModel).setSelection(1);
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);

        form.findViewById(R.id.edtLastServiceDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 2 is March. The field then shows
        // day/month/year without padding: 5/3/2025.
        picker.updateDate(2025, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("5/3/2025", ((EditText) form.findViewById(R.id.edtLastServiceDate)).getText().toString());

        fillAll(form, "9100000001");
        form.findViewById(R.id.btnsubmit).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return form.isFinishing();
            }
        });
        // A successful submit finishes the form and returns to login, keeping role "0".
        Intent login = next(form);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("0", String.valueOf(login.getExtras().get("role")));
        // Building login from that intent checks that it starts with those extras.
        Robolectric.buildActivity(LoginActivity.class, login).setup();

        // Logs in with the email as the key, then reads every car field back from the server's
        // copy.
        JsonObject owner = post("api.php", "Login", "1", "Key", "9100000001@rita.com", "password", "secret7",
                "role", "0", "fcm_token", "t");
        assertEquals("Honda", owner.get("brand_name").getAsString());
        assertEquals("Jazz Hybrid", owner.get("model_name").getAsString());
        assertEquals("KA-01", owner.get("car_number").getAsString());
        assertEquals("5/3/2025", owner.get("car_last_service_date").getAsString());
        assertEquals("4200", owner.get("car_last_service_kms").getAsString());
        // The service periods of 12 and 15000 are never typed into the form, yet they must be
        // stored with the account.
        assertEquals("12", owner.get("service_period_bymonth").getAsString());
        assertEquals("15000", owner.get("service_period_bykm").getAsString());
        assertEquals("9100000001", owner.get("mobile").getAsString());

        // An app login must save the picked model into preferences.
        assertNotNull(logIn("0", "9100000001", "secret7"));
        assertEquals("Jazz Hybrid", new PreferenceManager(RuntimeEnvironment.getApplication()).getKeyValueString("modelName"));
    }

    @Test
    public void anEmptyShortOrMismatchedFieldShowsItsErrorAndSendsNothing() throws Exception {
        CarOwnerRegistrationActivity form = open();
        // Each row holds a field id, the value to type, and either the expected error text or null
        // when only the presence of an error is checked. The mobile number has nine digits, the
        // password five characters, and the last row's confirmation differs from the password.
        Object[][] cases = {{R.id.edtFstName, "", null},
                {R.id.edtMobileNum, "910000002", "please enter a valid mobile num"},
                {R.id.etPassword, "abc12", "please enter atleast 6 characters"},
                {R.id.edtConfirmPassword, "secret8", null}};
        for (Object[] c : cases) {
            // Every field is refilled with valid values on each pass, so only the field under test
            // is wrong.
            fillAll(form, "9100000002");
            fill(form, R.id.edtLastServiceDate, "1/1/2025");
            EditText field = fill(form, (Integer) c[0], (String) c[1]);
            // For the short password the confirmation is set to match it, so the length is the
            // only fault left.
            if (c[0].equals(R.id.etPassword)) fill(form, R.id.edtConfirmPassword, "abc12");
            ShadowLooper.idleMainLooper();
            // Clears any error set while typing, so the check below only sees errors raised by the
            // submit.
            field.setError(null);
            form.findViewById(R.id.btnsubmit).performClick();
            ShadowLooper.idleMainLooper();
            assertNotNull(String.valueOf(c[1]), field.getError());
            if (c[2] != null) assertEquals(c[2], field.getError().toString());
        }
        // After all cases, the pause and idle let any late request land. No activity may have
        // started, and the login for this number must still answer status 0.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertNull(next(form));
        assertEquals(0, post("api.php", "Login", "1", "Key", "9100000002", "password", "secret7",
                "role", "0", "fcm_token", "t").get("status").getAsInt());
    }

    @Test
    public void aRefusalOrAnErrorStatusShowsAMessageAndKeepsTheForm() throws Exception {
        // This number is registered in advance, so the form's submission is refused as a
        // duplicate.
        registerOwner("9100000003");
        CarOwnerRegistrationActivity form = open();
        fillAll(form, "9100000003");
        fill(form, R.id.edtLastServiceDate, "1/1/2025");
        form.findViewById(R.id.btnsubmit).performClick();
        awaitToast("Mobile number or email already registered");

        // From here on the server answers with status 500. A brand change fails its model load,
        // and the submit fails too; both raise the error toast, and the form stays open with
        // nothing started.
        answerWith(500);
        spinner(form, R.id.spinnerCarBrand).setSelection(1);
        awaitToast("Some error occured");
        form.findViewById(R.id.btnsubmit).performClick();
        awaitToast("Some error occured");
        assertFalse(form.isFinishing());
        assertNull(next(form));
        // A fresh form whose first load fails must show the same toast.
        Robolectric.buildActivity(CarOwnerRegistrationActivity.class).setup();
        awaitToast("Some error occured");
    }
}
