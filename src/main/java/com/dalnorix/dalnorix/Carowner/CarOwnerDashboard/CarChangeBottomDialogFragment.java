/*
 * Lets a car owner pick a new car brand and model in a bottom sheet, then sends that choice to the
 * server. onCreateView binds the views and starts the brand download. A brand selection triggers a
 * model download for that brand, and a model selection fills the model fields. A click on the
 * update button sends the stored brand and model names. On status 1 it saves brand image, model
 * name and brand name to preferences, asks the host activity to refresh its brand image, and
 * closes the sheet.
 */
package com.dalnorix.dalnorix.Carowner.CarOwnerDashboard;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnorix.dalnorix.ApiInterface.APIInterface;
import com.dalnorix.dalnorix.ApiManager.ApiClient;
import com.dalnorix.dalnorix.ApiResponse.Brand;
import com.dalnorix.dalnorix.ApiResponse.CarModel;
import com.dalnorix.dalnorix.ApiResponse.CarModelResponse;
import com.dalnorix.dalnorix.ApiResponse.ChangeCarModelResponse;
import com.dalnorix.dalnorix.ApiResponse.GetBrandResponse;
import com.dalnorix.dalnorix.Carowner.CarBrandSpinnerAdapter;
import com.dalnorix.dalnorix.Carowner.CarModelSpinnerAdapter;
import com.dalnorix.dalnorix.Common.PreferenceManager;
import com.dalnorix.dalnorix.Common.Utils;
import com.dalnorix.dalnorix.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CarChangeBottomDialogFragment extends BottomSheetDialogFragment {

    View view;

    Utils utils;

    /**
     * Both come from the current brand selection; brandname is sent with the update, and both are
     * saved to preferences after a successful update.
     */
    String brandname ,brandImage;

    String service_period_bymonth;

    String service_period_bykm;

    /**
     * Holds the current brand's id, which the model request sends and which model replies are
     * compared against.
     */
    String selectedBrandId;

    String FuelType;

    /**
     * ModelName and FuelType are filled by the model spinner's listener; only ModelName goes into
     * the update request.
     */
    String ModelName;

    @BindView(R.id.btnUpdateCarModel)
    Button btnUpdateCarModel;

    PreferenceManager preferenceManager;

    @BindView(R.id.ms_changeCar)
    LinearLayout changeCarLoading;

    @BindView(R.id.mainFragmentContent)
    LinearLayout maincontent;

    @BindView(R.id.changeCarBrand)
    Spinner changeCarBrand;

    @BindView(R.id.changeCarModel)
    Spinner changeCarModel;


    public CarChangeBottomDialogFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_car_change_bottom_dialog, container, false);

        ButterKnife.bind(this, view);

        // Built from the fragment's context, so it reads the same stored user id that the update
        // request sends.
        preferenceManager = new PreferenceManager(getContext());

        // Kept invisible until a model list has been loaded, so an update cannot be sent before a
        // model could be chosen.
        btnUpdateCarModel.setVisibility(View.INVISIBLE);

        utils = new Utils(getContext());

        // The listeners below are attached in this same pass, before the brand reply can arrive on
        // the main thread, so they are already in place when the adapter is set.
        changeCarBrand();

        changeCarBrand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The cast holds because the brand adapter is built from the List<Brand> in the
                // brand reply.
                Brand selecBrand = (Brand) adapterView.getItemAtPosition(i);
                brandname = selecBrand.getBrandName();
                selectedBrandId = selecBrand.getBrandId();
                brandImage=selecBrand.getBrandImage();
                // selectedBrandId must be assigned before this call, which sends it as the brand in the model
                // request.
                changeCarModel();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        changeCarModel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The item is a CarModel because the adapter set in changeCarModel is built from
                // the reply's CarModel list.
                CarModel selectCarModel = (CarModel) adapterView.getItemAtPosition(i);
                ModelName = selectCarModel.getModalName();
                FuelType = selectCarModel.getFuelType();
                service_period_bymonth = selectCarModel.getServicePeriodBymonth();
                service_period_bykm = selectCarModel.getServicePeriodBykm();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        return view;

    }


    @OnClick(R.id.btnUpdateCarModel)
    void UpdateCarModel()
    {

        APIInterface apiInterface = ApiClient.getClient().create(APIInterface.class);

        // Sends brand and model by name, not by id, together with the stored user id.
        Call<ChangeCarModelResponse> changeCarCall = apiInterface.CHANGE_CAR_MODEL_RESPONSE_CALL("1", preferenceManager.getRegisteredUserId(),brandname, ModelName);

        changeCarCall.enqueue(new Callback<ChangeCarModelResponse>() {
            @Override
            public void onResponse(Call<ChangeCarModelResponse> call, Response<ChangeCarModelResponse> response) {
                // A reply can arrive after the fragment is detached, and then getActivity() is
                // null; returning skips the preference writes and the host-activity call.
                if (getActivity() == null) return;
                if (response.body().getStatus() == 1) {
                    // Runs only for status 1; any other status shows the server's message. The host
                    // activity must be CarOwnerDashboardNavigation, or the cast below throws
                    // ClassCastException.
                    preferenceManager.setKeyValueString("brandimage", brandImage);

                    preferenceManager.setKeyValueString("modelName", ModelName);

                    preferenceManager.setKeyValueString("brandName", brandname);


                    ((CarOwnerDashboardNavigation)getActivity()).chgDashboardBrandImage();
                // The sheet closes only on success; on any other status it stays open with the
                // toast, so the user can try again.
                dismiss();

                } else {
                    Toast.makeText(view.getContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ChangeCarModelResponse> call, Throwable t) {
                // Transport failures leave the sheet open and the preferences untouched.
                Toast.makeText(view.getContext(), "Some error occured", Toast.LENGTH_LONG).show();
            }
        });

    }


    /**
     * Shows the loading panel and requests the brand list. On status 1 it fills the brand spinner;
     * on either status it hides the panel and shows the main content. Setting a non-empty adapter
     * selects its first brand, which fires the brand listener and starts the first model request.
     */
    private void changeCarBrand() {


        changeCarLoading.setVisibility(View.VISIBLE);


        APIInterface brandInterface = ApiClient.getClient().create(APIInterface.class);
        Call<GetBrandResponse> brandCall = brandInterface.GET_BRAND_RESPONSE_CALL("hfhfhf");

        brandCall.enqueue(new Callback<GetBrandResponse>() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onResponse(Call<GetBrandResponse> call, Response<GetBrandResponse> response) {
                if (getActivity() == null) return;


                if (response.body().getStatus() == 1) {
                    Log.e("##","meassage");

                    List<Brand> listOfBrand = response.body().getBrands();
                    CarBrandSpinnerAdapter brandSpinnerAdapter = new CarBrandSpinnerAdapter(getContext(), R.layout.rowbrand, listOfBrand);
                    changeCarBrand.setAdapter(brandSpinnerAdapter);
                    // The panel hides only after the adapter is set, so the spinner is never shown
                    // empty on success.
                    changeCarLoading.setVisibility(View.GONE);
                    maincontent.setVisibility(View.VISIBLE);


                } else {
                    Log.e("##","meassage2");
                    changeCarLoading.setVisibility(View.GONE);
                    maincontent.setVisibility(View.VISIBLE);
                }

            }


            @Override
            public void onFailure(Call<GetBrandResponse> call, Throwable t) {
                // On failure the loading panel is hidden but the main content is not made visible.
                Log.e("##","message3");
                utils.stopLoading();
                changeCarLoading.setVisibility(View.GONE);
                Toast.makeText(view.getContext(), "Some error occured", Toast.LENGTH_LONG).show();
            }
        });

    }

    // call for set data in service model spinner
    private void changeCarModel() {

        APIInterface apiInterface = ApiClient.getClient().create(APIInterface.class);
        Call<CarModelResponse> call = apiInterface.CAR_MODEL_RESPONSE_CALL("1", selectedBrandId);
        // Captured when the request is sent, so the reply can be matched to the brand it was made
        // for even if selectedBrandId changes meanwhile.
        final String brandId = selectedBrandId;

        call.enqueue(new Callback<CarModelResponse>() {
            @Override
            public void onResponse(Call<CarModelResponse> call, Response<CarModelResponse> response) {
                // A reply for a brand no longer selected is dropped.
                if (getActivity() == null || !brandId.equals(selectedBrandId)) return;
                // Each selected brand triggers one of these, and the selected brand's response
                // replaces the model spinner's adapter.
                List<CarModel> listOfCarModel = response.body().getCarModal();
                // The new adapter replaces the old model list, and the model spinner's listener
                // then records the newly selected model.
                CarModelSpinnerAdapter carModelSpinnerAdapter = new CarModelSpinnerAdapter(getContext(), R.layout.rowmodel, listOfCarModel);
                changeCarModel.setAdapter(carModelSpinnerAdapter);
                utils.stopLoading();
                changeCarModel.setVisibility(View.VISIBLE);
                // The model spinner and the update button first become visible here, once a model
                // list for the selected brand exists.
                btnUpdateCarModel.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<CarModelResponse> call, Throwable t) {
                // String.valueOf turns a null exception message into the text "null" instead of
                // passing null to Log.
                Log.e("onfaliureMessage", String.valueOf(t.getMessage()));
                utils.stopLoading();
                Toast.makeText(view.getContext(), "Some error occured", Toast.LENGTH_LONG).show();

            }

        });
    }

}
