/*
 * Bottom-sheet form for one sub-service. On open, its heading is filled from stored preferences:
 * the sub-service name, the service name and an image URL. On submit, Saripaar checks that both
 * text fields are non-empty. The text is then posted together with the service id, sub-service id
 * and mechanic id read from preferences. On status 1 the host activity drops the row at pos, the
 * fields and the stored "subServicesId" are cleared, and the sheet closes. pos must be set through
 * data_set before submitting, or row 0 is removed.
 */
package com.dalnorix.dalnorix.Mechanic;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnorix.dalnorix.ApiInterface.APIInterface;
import com.dalnorix.dalnorix.ApiManager.ApiClient;
import com.dalnorix.dalnorix.ApiResponse.AddSubServiceDescriptionResponse;
import com.dalnorix.dalnorix.Common.PreferenceManager;
import com.dalnorix.dalnorix.R;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bottom sheet that collects a description and cost for one sub-service and posts them. After a
 * status 1 answer it removes that sub-service from the host activity's list.
 */
public class AddSubServiceDescriptionFragment extends BottomSheetDialogFragment implements Validator.ValidationListener {

    @NotEmpty
    @BindView(R.id.edtSubServiceDescription)
    MaterialEditText edtSSDEscription;
    @NotEmpty
    @BindView(R.id.edtCostOfSubService)
    MaterialEditText edtSSCost;

    Validator validator;

    /**
     * Index of the sub-service in the host's list. It stays 0 unless data_set is called.
     */
    int pos;

    SubServiceAdapter subServiceAdapter;

    PreferenceManager preferenceManager;

    @BindView(R.id.addSubServiceLoading)
    LinearLayout addSubServiceLoading;
    @BindView(R.id.addSubServiceDescriptionLyt)
    LinearLayout addSubServiceDescriptionLyt;
    @BindView(R.id.btmSheetSubServiceName)
    TextView btmSheetHeadingSubservice;
    @BindView(R.id.subServiceHeadingImage)
    ImageView subServiceHeadingImage;
    @BindView(R.id.btmSheetServiceName)
    TextView btmSheetHeadingService;

    public AddSubServiceDescriptionFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The validator scans this fragment's annotated fields. It only reads them when validate
        // runs, after onCreateView has bound them.
        validator = new Validator(this);
        validator.setValidationListener(this);
        // setStyle must run before the dialog is built, which is why it is here and not in
        // onCreateView.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.bottomsheetbackgroundtransparent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =inflater.inflate(R.layout.fragment_add_sub_service_description, container, false);
        ButterKnife.bind(this, view);

        // The preferences read below are written before the sheet opens: "serviceNametoSubservice"
        // by CatlogAdapter when a service tile is tapped.
        preferenceManager = new PreferenceManager(view.getContext());

        btmSheetHeadingSubservice.setText(preferenceManager.getKeyValueString("subservicename"));
        btmSheetHeadingService.setText(preferenceManager.getKeyValueString("serviceNametoSubservice"));
        // The logo shows until the image URL loads; a failed load leaves the placeholder.
        Picasso.with(getContext()).load(preferenceManager.getKeyValueString("subserviceimage")).placeholder(R.drawable.logo).into(subServiceHeadingImage);

        return view;
    }

    @OnClick(R.id.btnSubmitDescription)
    void SubmitDescription(){
        // validate calls back onValidationSucceeded or onValidationFailed below.
        validator.validate();
    }

    /**
     * Records which row of the host list this sheet edits. removeItemAt uses it after a successful
     * post.
     */
    public void data_set(int pos) {
        this.pos = pos;
        Log.e("##", this.pos+"");
    }

    @Override
    public void onValidationSucceeded() {
        // The form is swapped for the loading view while the request is in flight; each callback
        // hides the loading view again.
        addSubServiceLoading.setVisibility(View.VISIBLE);
        addSubServiceDescriptionLyt.setVisibility(View.GONE);

        String status = "a";
        // "service_id" is the item id stored by CatalogItemDescriptionAddActivity.onCreate for the
        // service whose sub-services are listed.
        String servicid = preferenceManager.getKeyValueString("service_id");
        String subserviceid = preferenceManager.getKeyValueString("subServicesId");
        String mechanic_id = preferenceManager.getRegisteredUserId();
        String description = edtSSDEscription.getText().toString();
        String cost = edtSSCost.getText().toString();


        APIInterface apiInterface = ApiClient.getClient().create(APIInterface.class);
        Call<AddSubServiceDescriptionResponse> serviceDescriptionResponseCall = apiInterface.ADD_SUB_SERVICE_DESCRIPTION_RESPONSE_CALL(status, mechanic_id, servicid, subserviceid, description, cost);
        serviceDescriptionResponseCall.enqueue(new Callback<AddSubServiceDescriptionResponse>() {
            @Override
            public void onResponse(Call<AddSubServiceDescriptionResponse> call, Response<AddSubServiceDescriptionResponse> response) {
                addSubServiceLoading.setVisibility(View.GONE);
                // On any status but 1 the form returns with the server's message, and the typed
                // text is kept so the user can resubmit.
                if (response.body().getStatus() != 1) {
                    addSubServiceDescriptionLyt.setVisibility(View.VISIBLE);
                    Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }

                ((CatalogItemDescriptionAddActivity)(getActivity())).removeItemAt(pos);
                // By this point the host, which must be a CatalogItemDescriptionAddActivity or the
                // cast throws ClassCastException, has dropped the row at pos. That may also have
                // started its catalog status update.
                addSubServiceDescriptionLyt.setVisibility(View.VISIBLE);

                // Inputs and the stored sub-service id are cleared before dismissing, so a later
                // sheet starts blank.
                edtSSCost.setText(null);
                edtSSDEscription.setText(null);
                preferenceManager.removePref(getContext(), "subServicesId");

                dismiss();

            }

            // On failure the loading view is hidden and the form shown again with a toast.
            @Override
            public void onFailure(Call<AddSubServiceDescriptionResponse> call, Throwable t) {
                addSubServiceLoading.setVisibility(View.GONE);
                addSubServiceDescriptionLyt.setVisibility(View.VISIBLE);

                Toast.makeText(getContext(), "failed to update the description", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each failed rule gives its view and a combined message. Only MaterialEditText views show
        // it through setError; other views are skipped.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getContext());

            // Display error messages ;)
            if (view instanceof MaterialEditText) {
                ((MaterialEditText) view).setError(message);
            }
        }
    }


}
