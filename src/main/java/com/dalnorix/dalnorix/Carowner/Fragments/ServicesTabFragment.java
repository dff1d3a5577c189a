/*
 * Shows one service's sub-services in a tab. The "ActivityName" argument picks either a
 * mechanic-specific booking list or a general catalog, and this fragment also books or cancels
 * sub-services. It shares state through PreferenceManager keys: "serviceID_SSA", "bookingID_SSA",
 * "mechanicId_SSA" and "mechanicID_MLS". BookService saves the booking id from the server, which
 * the next mechanic list request sends back, and a zero total after a load or a cancel removes the
 * booking and mechanic keys. Totals go to the hosting ServiceCatalogActivity through UpdateAmount,
 * so that activity must host this fragment whenever those replies arrive.
 */
package com.dalnorix.dalnorix.Carowner.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnorix.dalnorix.ApiInterface.APIInterface;
import com.dalnorix.dalnorix.ApiManager.ApiClient;
import com.dalnorix.dalnorix.ApiResponse.BookingAddReasponse;
import com.dalnorix.dalnorix.ApiResponse.BookingCancelResponse;
import com.dalnorix.dalnorix.ApiResponse.BookingListMechanicServiceResponse;
import com.dalnorix.dalnorix.ApiResponse.SelectedMechanicServices;
import com.dalnorix.dalnorix.ApiResponse.SubService;
import com.dalnorix.dalnorix.ApiResponse.SubServiceResponse;
import com.dalnorix.dalnorix.Carowner.GeneralSubServiceAdapter;
import com.dalnorix.dalnorix.Carowner.ServiceCatalogActivity;
import com.dalnorix.dalnorix.Carowner.SpecializedSubServiceAdapter;
import com.dalnorix.dalnorix.Common.PreferenceManager;
import com.dalnorix.dalnorix.Common.Utils;
import com.dalnorix.dalnorix.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServicesTabFragment extends Fragment {
    RecyclerView servicerecycler;
    PreferenceManager preferenceManager;
    Utils utils;
    LinearLayout loading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must carry "service name", "service Id" and "ActivityName", and the
        // mechanic path also needs "mechanicId"; a missing key makes toString throw.
        Bundle bundle = this.getArguments();
        utils = new Utils(getContext());
        View view = inflater.inflate(R.layout.fragment_services_tab, container, false);
        TextView serviceName = view.findViewById(R.id.fragmentName);
        loading = view.findViewById(R.id.ms_stepProgressBar);
        serviceName.setText(bundle.get("service name").toString());
        String serId =bundle.get("service Id").toString();
        preferenceManager= new PreferenceManager(getContext());
        servicerecycler=view.findViewById(R.id.serviceRecycler);
        // Each tab whose view is created overwrites this key, so it holds the service id of the
        // most recently created tab.
        preferenceManager.setKeyValueString("serviceID_SSA",serId);
        Log.e("## -->",serId);
        servicerecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Any other ActivityName value starts no request and sets no adapter.
        if(bundle.get("ActivityName").equals("Mechanic_list_tab_layout_setup")) {
            Log.e("##","if");
            getSubServices(serId, bundle.get("mechanicId").toString());
        }
        else if(bundle.get("ActivityName").equals("xxxx")) {
            Log.e("##","else if");
            getSubServices(serId);
        }
        return view;
    }

    private void getSubServices(final String sId, final String mId) {
        Log.e("##","Spe");
        Log.e("service_id",sId);
        Log.e("mechanicId",mId);
        // This is the booking id saved by BookService, if any; the request sends it along with the
        // mechanic and service ids.
        String book_Id = preferenceManager.getKeyValueString("bookingID_SSA");
        Log.e("## bookingID_SSA ",book_Id);

        APIInterface apiInterface = ApiClient.getClient().create(APIInterface.class);
        Call<BookingListMechanicServiceResponse> call = apiInterface.BOOKING_LIST_MECHANIC_SERVICE_RESPONSE_CALL("1",mId,sId,book_Id);
        call.enqueue(new Callback<BookingListMechanicServiceResponse>() {
                         @Override
                         public void onResponse(Call<BookingListMechanicServiceResponse> call, Response<BookingListMechanicServiceResponse> response) {
                             // Stops once the fragment is detached, because the activity cast and
                             // the toasts below need it.
                             if (getActivity() == null) return;

                             // Status 0 means there are no sub-services; any other status counts
                             // as success.
                             if(response.body().getStatus()==0)
                             {
                                 loading.setVisibility(View.GONE);
                                 Toast.makeText(getContext(),"no subsevices found",Toast.LENGTH_SHORT).show();
                             }
                             else {
                                 // Saved only after a successful load, under a key separate from
                                 // "mechanicID_MLS", which BookService writes.
                                 preferenceManager.setKeyValueString("mechanicId_SSA",mId);
                                 loading.setVisibility(View.GONE);
                                 servicerecycler.setVisibility(View.VISIBLE);
                                 List<SelectedMechanicServices> list = response.body().getSelectedMechanicServices();
                                 // This adapter gets the service id and this fragment, unlike the
                                 // general catalog adapter.
                                 SpecializedSubServiceAdapter adapter = new SpecializedSubServiceAdapter(sId,getContext(),list,ServicesTabFragment.this);
                                 servicerecycler.setAdapter(adapter);
                                 ((ServiceCatalogActivity)getActivity()).UpdateAmount(response.body().getTotal_amount());
                                 // A total of exactly "0" means this booking holds nothing, so the
                                 // stored booking and mechanic ids are dropped.
                                 if(response.body().getTotal_amount().equals("0"))
                                 {
                                     preferenceManager.removePref(getContext(),"mechanicID_MLS");
                                     preferenceManager.removePref(getContext(),"bookingID_SSA");
                                 }
                             }
                         }

                         @Override
                         public void onFailure(Call<BookingListMechanicServiceResponse> call, Throwable t) {
                             if (getActivity() == null) return;
                             loading.setVisibility(View.GONE);
                             Log.e("##",String.valueOf(t.getMessage()));
                             Toast.makeText(getContext(),"please check your internet",Toast.LENGTH_SHORT).show();

                         }
                     }

        );

    }

    private void getSubServices(String sId) {
        Log.e("##","Gen");
        // showLoading is matched by stopLoading on every callback path below: success, empty
        // result or failure.
        utils.showLoading();
        APIInterface apiInterface = ApiClient.getClient().create(APIInterface.class);
        Call<SubServiceResponse> call = apiInterface.GENERAL_CATLOG("1",sId);
        call.enqueue(new Callback<SubServiceResponse>() {
            @Override
            public void onResponse(Call<SubServiceResponse> call, Response<SubServiceResponse> response) {
                // Only status 1 replaces the loading layout with the list; any other status hides
                // the loading layout and says that nothing was found.
                if (response.body().getStatus()==1){
                    utils.stopLoading();
                    loading.setVisibility(View.GONE);
                    servicerecycler.setVisibility(View.VISIBLE);

                    List<SubService>subServices = response.body().getSubServices();
                    // The general adapter receives no reference to this fragment.
                    GeneralSubServiceAdapter adapter = new GeneralSubServiceAdapter(getContext(), subServices);
                    servicerecycler.setAdapter(adapter);

                }
                else {
                    utils.stopLoading();
                    loading.setVisibility(View.GONE);
                    Toast.makeText(getContext(),"no subsevices found",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SubServiceResponse> call, Throwable t) {
                utils.stopLoading();
                loading.setVisibility(View.GONE);
                Toast.makeText(getContext(),"please check your internet",Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Sends an add-booking request with these ids, date and price. The reply supplies the booking
     * id and total that the mechanic list request and the zero-total cleanup depend on.
     */
    public void BookService(final String mechanicId, String serviceId, String carOwnerId, String bookingDate, String subServicePrice, String subServiceId){
        utils.showLoading();
        APIInterface apiInterface = ApiClient.getClient().create(APIInterface.class);
        final Call<BookingAddReasponse> call = apiInterface.ADD_BOOKING("1",mechanicId,serviceId,carOwnerId,bookingDate,subServicePrice,subServiceId);
        call.enqueue(new Callback<BookingAddReasponse>() {
            @Override
            public void onResponse(Call<BookingAddReasponse> call, Response<BookingAddReasponse> response) {
                utils.stopLoading();
                // Overwrites any earlier booking id with the one in this reply, and records which
                // mechanic it belongs to.
                preferenceManager.setKeyValueString("bookingID_SSA",response.body().getBookingId());
                preferenceManager.setKeyValueString("mechanicID_MLS",mechanicId);
                ((ServiceCatalogActivity)getActivity()).UpdateAmount(response.body().getBookingTotalAmount());


            }
            @Override
            public void onFailure(Call<BookingAddReasponse> call, Throwable t) {
                utils.stopLoading();
                Log.e("##",String.valueOf(t.getMessage()));
                Toast.makeText(getContext(),"please check your internet",Toast.LENGTH_SHORT).show();

            }
        });
    }
    /**
     * Sends a delete-booking request for one sub-service of bookingId and passes the returned
     * total to the activity.
     */
    public void CancelService(String serviceId,String subServicePrice,String subServiceId,String bookingId)
    {
        utils.showLoading();
        APIInterface apiInterface = ApiClient.getClient().create(APIInterface.class);
        final Call<BookingCancelResponse> call = apiInterface.DELETE_BOOKING("1", serviceId, subServicePrice, subServiceId, bookingId);
        call.enqueue(new Callback<BookingCancelResponse>() {
            @Override
            public void onResponse(Call<BookingCancelResponse> call, Response<BookingCancelResponse> response) {
                utils.stopLoading();
                ((ServiceCatalogActivity)getActivity()).UpdateAmount(response.body().getTotalAmount().toString());
                // equals(0) compares against Integer 0, so it is true only when the total is an
                // Integer holding zero; then the booking and mechanic keys are removed, as after a
                // list load.
                if(response.body().getTotalAmount().equals(0))
                {
                    preferenceManager.removePref(getContext(),"mechanicID_MLS");
                    preferenceManager.removePref(getContext(),"bookingID_SSA");
                }
            }
            @Override
            public void onFailure(Call<BookingCancelResponse> call, Throwable t) {
                utils.stopLoading();
                Toast.makeText(getContext(),"please check your internet",Toast.LENGTH_SHORT).show();
            }
        });
    }
}
