/*
 * Shows a bottom sheet that fetches the service list from the API into a RecyclerView and lets the
 * user pick services before moving on to the mechanic list. trackSelectedService keeps
 * selectedService at one entry per service id, with a status flag for each. The proceed button
 * walks that list and gathers the ids whose status is true. It stores them in preferences under
 * "selectedServiceID" as the list's text form, then opens MechanicListActivity and dismisses the
 * sheet.
 */
package com.dalnorix.dalnorix.Carowner.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dalnorix.dalnorix.ApiInterface.APIInterface;
import com.dalnorix.dalnorix.ApiManager.ApiClient;
import com.dalnorix.dalnorix.ApiResponse.Service;
import com.dalnorix.dalnorix.ApiResponse.ServiceResponse;
import com.dalnorix.dalnorix.Carowner.MechanicListActivity;
import com.dalnorix.dalnorix.Carowner.SelectServiceAdapter;
import com.dalnorix.dalnorix.Carowner.SelectedService;
import com.dalnorix.dalnorix.Common.PreferenceManager;
import com.dalnorix.dalnorix.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BottomSheetGotoService extends BottomSheetDialogFragment {

    RecyclerView recyclerView;
    LinearLayout linearLayout;
    Button next;
    /**
     * Holds one entry per service id, kept by trackSelectedService; the status flag records
     * whether that service is currently checked.
     */
    List<SelectedService> selectedService;
    /**
     * Filled only by the proceed handler, from entries whose status is true.
     */
    ArrayList<String> checkedServiceIds;
    PreferenceManager preferenceManager;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom_sheet_goto, container, false);
        recyclerView=view.findViewById(R.id.recycler_service);
        linearLayout = view.findViewById(R.id.ms_stepProgressBar) ;
        next = view.findViewById(R.id.btnProceedToServicee);
        preferenceManager=new PreferenceManager(getContext());
        selectedService = new ArrayList<>();
        checkedServiceIds= new ArrayList<>();
        selectedService.clear();

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("##", selectedService.toString());
                // Example: entries {A,true}, {B,false}, {C,true} give ids [A, C], which are saved
                // as the string "[A, C]".
                for(SelectedService s : selectedService)
                {
                    Log.e("\n ## id:",s.getService_id()+ "staus :"+s.getStatus());
                    if(s.getStatus()==true)
                    {
                        checkedServiceIds.add(s.getService_id());
                    }
                }
                // With no checked entry the sheet stays open and only a toast appears.
                if(checkedServiceIds.size()>0)
                {
                    preferenceManager.setKeyValueString("selectedServiceID",checkedServiceIds.toString());
                    startActivity(new Intent(getContext(), MechanicListActivity.class));
                    dismiss();
                }
                else
                {
                    Toast.makeText(getContext(),"please select atleast one service ",Toast.LENGTH_SHORT).show();
                }

            }
        });
        Log.e("##","meassage strat");
        // The layout manager is set before LoadData, so the adapter attached later in the callback
        // can lay out its rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        LoadData();
        Log.e("##","meassage End");
        return view;
    }


    // Updates the status of an already tracked service, otherwise starts tracking it.
    public void trackSelectedService(SelectedService model)
    {
        // An empty list simply takes the model.
        if(selectedService.size()>0)
        {
            boolean flag= false;
            // Ids match ignoring case, and every matching entry is updated, so flag only marks
            // that at least one matched; the model is appended only when none did. Example: with
            // {7,false} held, model {7,true} flips it to true and nothing is added, while model
            // {9,true} is appended.
            for(int i=0 ; i<selectedService.size();i++)
            {
                if(selectedService.get(i).getService_id().equalsIgnoreCase(model.getService_id()))
                {
                    selectedService.get(i).setStatus(model.getStatus());
                    flag=true;
                }
            }
            if(flag==false)
            {
                selectedService.add(model);
            }

        }
        else
        {
            selectedService.add(model);

        }

    }
    /**
     * Fetches the service list asynchronously. The adapter receives this fragment so that row
     * changes can come back through trackSelectedService.
     */
    private void LoadData() {
        Log.e("##","meassage");
        APIInterface api = ApiClient.getClient().create(APIInterface.class);
        Call<ServiceResponse> serviceCall = api.SERVICE_RESPONSE_CALL("d");
        // enqueue returns at once; Retrofit on Android delivers the callbacks on the main thread,
        // so the views can be changed directly inside them.
        serviceCall.enqueue(new Callback<ServiceResponse>() {
            @Override
            public void onResponse(Call<ServiceResponse> call, Response<ServiceResponse> response) {
                // Only status 1 swaps the progress layout for the list. Any other status leaves the
                // progress layout showing; a failed call hides it and says so.
                if (response.body().getStatus() == 1){
                    Log.e("##","meassage");

                    linearLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    List<Service> services = response.body().getService();
                    SelectServiceAdapter serviceAdapter= new SelectServiceAdapter(getContext(),services,BottomSheetGotoService.this);

                    recyclerView.setAdapter(serviceAdapter);

                }
                else {
                    Log.e("##","message2");

                }
            }

            @Override
            public void onFailure(Call<ServiceResponse> call, Throwable t) {
                // Returns early once the fragment is detached, because getContext would then give
                // no context for the toast.
                if (getActivity() == null) return;
                Log.e("##","message3");
                linearLayout.setVisibility(View.GONE);
                Toast.makeText(getContext(),"some error occured",Toast.LENGTH_SHORT).show();


            }
        });
    }



}
