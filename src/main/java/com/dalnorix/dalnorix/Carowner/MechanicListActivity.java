/*
 * Lists only the mechanics who offer every service the user selected. onCreate reads the selection
 * stored under "selectedServiceID" and passes it to loadSelectedServiceMechanic. That method
 * strips brackets and spaces, asks the server for mechanics, and keeps a mechanic only when
 * linearIn finds all selected ids among the mechanic's ids. The kept mechanics go to
 * MechnicListSetupAdapter. If none are kept, or the status is not "1", the no-data image is shown
 * instead of the list.
 */
package com.dalnorix.dalnorix.Carowner;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnorix.dalnorix.ApiInterface.APIInterface;
import com.dalnorix.dalnorix.ApiManager.ApiClient;
import com.dalnorix.dalnorix.ApiResponse.Mechanic;
import com.dalnorix.dalnorix.ApiResponse.MechanicResponse;
import com.dalnorix.dalnorix.Common.PreferenceManager;
import com.dalnorix.dalnorix.Common.Utils;
import com.dalnorix.dalnorix.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MechanicListActivity extends AppCompatActivity {
    @BindView(R.id.MechanicListRecycler)
    RecyclerView mechanicListRecycler;
    Utils utils;
    PreferenceManager preferenceManager;
    @BindView(R.id.Imgnodata)
    ImageView imageView;

    // true when every element of inner is also in outer
    public static boolean linearIn(Integer[] outer, Integer[] inner) {
        // Order and duplicates do not matter, and an empty inner array gives true. Example: outer
        // {1,2,3} with inner {3,1} gives true; with inner {4} it gives false.
        return Arrays.asList(outer).containsAll(Arrays.asList(inner));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mechanic_list);
        ButterKnife.bind(this);
        utils=new Utils(this);
        preferenceManager=new PreferenceManager(this);
        // The stored text may carry brackets and spaces, for example "[1, 2]";
        // loadSelectedServiceMechanic reduces it to "1,2".
        String selectedService=preferenceManager.getKeyValueString("selectedServiceID");
        mechanicListRecycler.setLayoutManager(new LinearLayoutManager(this));

        loadSelectedServiceMechanic(selectedService);
    }

    void loadSelectedServiceMechanic(String selectedService){
        utils.showLoading();
        Log.e("selectedService",selectedService);
        // Example: "[1, 2]" becomes "1,2", the comma-separated form that is sent to the server.
        selectedService=selectedService.replace("[","").replace("]","").replace(" ","");
        Log.e("selectedService",selectedService);
        Log.e("selectecdService",selectedService.replace(" ",""));
        APIInterface apiInterface= ApiClient.getClient().create(APIInterface.class);
        // The first argument is an empty string; the second is the stripped selection.
        Call<MechanicResponse> mechanicResponseCall =apiInterface.MECHANIC_RESPONSE_CALL("",selectedService.replace(" ",""));
        mechanicResponseCall.enqueue(new Callback<MechanicResponse>() {
            @Override
            public void onResponse(Call<MechanicResponse> call, Response<MechanicResponse> response) {
                // The status is compared as the text "1".
                if(response.body().getStatus().toString().equals("1")) {

                    List<Mechanic> mechanicList = response.body().getMechanic();

                    List<Mechanic> items = new ArrayList<Mechanic>();
                    for (int i = 0; i < mechanicList.size(); i++) {
                        Mechanic item = mechanicList.get(i);
                        // Spaces are removed before the pattern check, so "1, 4" becomes "1,4" and
                        // passes.
                        String mechanicServices = item.getSelect_serviceList().replace(" ", "");
                        Log.e("## server item :", mechanicServices);
                        // A mechanic whose list is empty or not all numbers is skipped.
                        if (!mechanicServices.matches("[0-9]+(,[0-9]+)*")) continue;
                        // Reads the selection from preferences again for each mechanic and strips
                        // it the same way as the method parameter.
                        String selected = preferenceManager.getKeyValueString("selectedServiceID").replace("[", "").replace("]", "").replace(" ", "");;
                        Log.e("## selected :", selected);
                        // Every comma-separated piece of the selection must parse as an int, or
                        // Integer.parseInt throws. An empty mechanicServices splits to one empty piece, which
                        // also fails to parse.
                        String mechanicServiceIds[] = mechanicServices.split(",");
                        String selectedServiceIds[] = selected.split(",");
                        Integer[] selectedIds = new Integer[selectedServiceIds.length];
                        int a = 0;
                        for (String s : selectedServiceIds) {
                            Log.e("@@", s);
                            selectedIds[a] = Integer.parseInt(s.trim());
                            a++;
                        }

                        Integer[] mechanicIds = new Integer[mechanicServiceIds.length];
                        int b = 0;
                        for (String s : mechanicServiceIds) {
                            mechanicIds[b] = Integer.parseInt(s.trim());
                            b++;
                        }

                        // Example: a mechanic with "1,2,5" and a selection of "1,2" gives true and
                        // is kept; a selection of "1,3" gives false.
                        Boolean offersAllSelected = MechanicListActivity.linearIn(mechanicIds, selectedIds);
                        Log.e("## peresent:", offersAllSelected.toString());

                        if (offersAllSelected) {
                            // mechanic offers all selected services
                            items.add(item);
                        }

                    }


                    // stopLoading is called in every branch of both callbacks, so the indicator
                    // never stays on.
                    if (items.size() > 0) {
                        utils.stopLoading();
                        imageView.setVisibility(View.GONE);
                        mechanicListRecycler.setVisibility(View.VISIBLE);
                        // A fresh adapter is built from the filtered list on every response.
                        MechnicListSetupAdapter mechnicListSetupAdapter = new MechnicListSetupAdapter(MechanicListActivity.this, items);
                        mechanicListRecycler.setAdapter(mechnicListSetupAdapter);
                    } else {
                        utils.stopLoading();
                        imageView.setVisibility(View.VISIBLE);
                        mechanicListRecycler.setVisibility(View.GONE);
                    }

                }else{
                    utils.stopLoading();
                    imageView.setVisibility(View.VISIBLE);
                    mechanicListRecycler.setVisibility(View.GONE);
                    // A status other than "1" shows the server's own message.
                    Toast.makeText(MechanicListActivity.this,response.body().getMessage(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MechanicResponse> call, Throwable t) {
                // On failure only a toast is shown; the visibility of the list and the image is
                // left as the layout set it.
                Log.e("## Mechanic",String.valueOf(t.getMessage()));
                utils.stopLoading();
                Toast.makeText(MechanicListActivity.this,"Some error occured",Toast.LENGTH_SHORT).show();
            }
        });
    }
}
