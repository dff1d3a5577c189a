/*
 * Registration step that loads the service list from the API and shows it through
 * SelectServiceAdapterMechanic. That adapter reports each toggle back through
 * trackSelectedService, which keeps one entry per service id in selectedService. Next collects the
 * ids whose status is true and stores them as a string preference. It then advances the step
 * indicator and replaces this fragment with the payment fragment on the back stack. With no
 * service selected, Next only shows a toast.
 */
package com.dalnorix.dalnorix.Mechanic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnorix.dalnorix.ApiInterface.APIInterface;
import com.dalnorix.dalnorix.ApiManager.ApiClient;
import com.dalnorix.dalnorix.ApiResponse.Service;
import com.dalnorix.dalnorix.ApiResponse.ServiceResponse;
import com.dalnorix.dalnorix.Carowner.SelectedService;
import com.dalnorix.dalnorix.Common.PreferenceManager;
import com.dalnorix.dalnorix.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MechanicRegisterCatalogFragment extends Fragment implements View.OnClickListener {
    @BindView(R.id.btn_next1)
    Button btnNext1;
    @BindView(R.id.txt_view_services)
    TextView txtViewServices;


    private View view;
    RecyclerView recyclerView;
    PreferenceManager preferenceManager;
    RelativeLayout progressLayout;
    /**
     * Recreated in onCreateView and only ever appended to in onClick.
     */
    ArrayList<String> catlog_services=null;

    MechanicRegisterPaymentFragment fragment;
    FragmentManager fm;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_mechanic_register_catalog, container, false);
        preferenceManager=new PreferenceManager(getContext());
        recyclerView=view.findViewById(R.id.recycler_service_mechanic);
        progressLayout=view.findViewById(R.id.ms_stepProgressBar);
        catlog_services=new ArrayList<String>();
        // Created before LoadData so trackSelectedService has a list to write to as soon as the
        // adapter starts reporting toggles.
        selectedService=new ArrayList<>();
        selectedService.clear();
        ButterKnife.bind(this, view);
        btnNext1.setOnClickListener(this);
        fm = this.getChildFragmentManager();
        // One payment fragment is created per view creation and reused by every Next click.
        fragment = new MechanicRegisterPaymentFragment();
        Log.e("##","meassage strat");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        LoadData();
        Log.e("##","meassage End");
        return view;
    }

    @Override
    public void onClick(View v) {
        Log.e("##",selectedService.toString());
        // Only entries whose status is true contribute ids. Entries that were toggled off stay in
        // selectedService with status false.
        for (SelectedService entry:selectedService)
        {
            Log.e("\n ## id:",entry.getService_id()+"staus :"+entry.getStatus()
            +"\n name:"+entry.getService_name());
            if (entry.getStatus())
            catlog_services.add(entry.getService_id());
        }
        if (catlog_services.size()>0)
        {
            // Stored in ArrayList.toString form, for example "[3, 7]" for ids 3 and 7.
            preferenceManager.setKeyValueString("catlog_services",catlog_services.toString());
            // The indicator moves to step 3 before the transaction, so a later back press
            // decrements from 3.
            MechanicRegisterActivity.goToCatalog();
            // The replace goes into the activity's frame_layout through the enclosing fragment
            // manager. The back stack entry lets back restore this fragment, and the last two
            // animations play on that pop.
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_right, R.anim.slide_in_from_left, R.anim.slide_out_from_left)
                    .replace(R.id.frame_layout, fragment)
                    .addToBackStack("abc")
                    .commit();

        }
        else
            Toast.makeText(getContext(),"Please,Select At least one service..!",Toast.LENGTH_SHORT).show();
    }

    List<SelectedService> selectedService;
    /**
     * Updates the entry with a matching id, or appends a new one. Example: with ("5", true)
     * stored, item ("5", false) sets the stored status to false and adds nothing, while item ("7",
     * true) is appended. Ids are compared ignoring case, and the reported item object itself is
     * what gets stored.
     */
    public void trackSelectedService(SelectedService item)
    {
        if (selectedService.size()>0)
        {
            boolean FoundFlag=false;
            // The loop does not break, so every stored entry with a matching id gets the new
            // status.
            for (int i = 0; i < selectedService.size(); i++) {
                if (selectedService.get(i).getService_id().equalsIgnoreCase(item.getService_id())) {
                    selectedService.get(i).setStatus(item.getStatus());
                    FoundFlag = true;
                }
            }
            if (FoundFlag==false)
                selectedService.add(item);
        }
        else
            selectedService.add(item);

    }

    private void LoadData() {
        Log.e("##","meassage");

        APIInterface apiInterface= ApiClient.getClient().create(APIInterface.class);
        Call<ServiceResponse> call=apiInterface.SERVICE_RESPONSE_CALL("d");
        call.enqueue(new Callback<ServiceResponse>() {
            @Override
            public void onResponse(Call<ServiceResponse> call, Response<ServiceResponse> response) {
                // Only status 1 fills the list. Any other status just logs and leaves the progress
                // layout visible and the list hidden.
                if( response.body().getStatus()==1)
                {Log.e("##","meassage");
                    progressLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    List<Service> services=response.body().getService();
                    // The fragment is passed so the adapter can report toggles through
                    // trackSelectedService.
                    SelectServiceAdapterMechanic adapter=new SelectServiceAdapterMechanic(getContext(),services,
                            MechanicRegisterCatalogFragment.this);
                    recyclerView.setAdapter(adapter);
                }
                else
                {
                    Log.e("##","message2");
                }
            }

            @Override
            public void onFailure(Call<ServiceResponse> call, Throwable t) {
                // Returns when the fragment is no longer attached to an activity, so getContext is
                // not used after detach.
                if (getActivity() == null) return;
                Log.e("##","message3");
                progressLayout.setVisibility(View.GONE);
                Toast.makeText(getContext(),"some error occured",Toast.LENGTH_SHORT).show();
            }
        });

    }
}
