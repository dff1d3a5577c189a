/*
 * Fetches the list of car owners the registered user can chat with, then shows it in a list or
 * shows an empty-state image. onCreate binds the views, creates the preference and loading
 * helpers, gives the RecyclerView a vertical layout manager and starts getcarownerList. That
 * method sends an asynchronous Retrofit request, and its callback either installs a
 * ChatcarOwnerListAdapter or swaps in the empty-state image with the server's message.
 */
package com.dalnorix.dalnorix.Mechanic;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnorix.dalnorix.ApiInterface.APIInterface;
import com.dalnorix.dalnorix.ApiManager.ApiClient;
import com.dalnorix.dalnorix.ApiResponse.GetchatCarownerlisrreasponse;
import com.dalnorix.dalnorix.ApiResponse.RawCarowner_list;
import com.dalnorix.dalnorix.Common.PreferenceManager;
import com.dalnorix.dalnorix.Common.Utils;
import com.dalnorix.dalnorix.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatcarOwnerList extends AppCompatActivity {
    @BindView(R.id.carownerList)
    RecyclerView recyclerView;
    @BindView(R.id.nodata) ImageView nodata;
    Utils utils;
    PreferenceManager preferenceManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatcarowner_list);
        // Binding has to come before any use of recyclerView or nodata, because both fields stay
        // null until ButterKnife fills them.
        ButterKnife.bind(this);
        preferenceManager = new PreferenceManager(this);
        utils=new Utils(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The request is sent last so the views and helpers its callback uses already exist when
        // the response arrives.
        getcarownerList();
    }

    private void getcarownerList() {
        // The loading indicator shown here is stopped in both onResponse and onFailure, so every
        // finished request hides it.
        utils.showLoading();
        APIInterface apiInterface = ApiClient.getClient().create(APIInterface.class);
        Call<GetchatCarownerlisrreasponse> call = apiInterface.GET_CHAT_CAROWNER_LIST("1",
                preferenceManager.getRegisteredUserId());
        call.enqueue(new Callback<GetchatCarownerlisrreasponse>() {
            @Override
            public void onResponse(Call<GetchatCarownerlisrreasponse> call, Response<GetchatCarownerlisrreasponse> response) {
                utils.stopLoading();
                // Only status 1 counts as success. Any other value hides the list, shows the
                // nodata image and toasts the server's message.
                if (response.body().getStatus()==1)
                {
                    recyclerView.setVisibility(View.VISIBLE);
                    nodata.setVisibility(View.GONE);
                    List<RawCarowner_list> rawCarowner_lists=response.body().getCarowners();
                    // A new adapter is built for each successful response and replaces any adapter
                    // set earlier.
                    ChatcarOwnerListAdapter adapter=new ChatcarOwnerListAdapter(ChatcarOwnerList.this
                            ,rawCarowner_lists);
                    recyclerView.setAdapter(adapter);

                }
                else
                {   recyclerView.setVisibility(View.GONE);
                    nodata.setVisibility(View.VISIBLE);
                    Toast.makeText(ChatcarOwnerList.this
                            , response.body().getMessage(), Toast.LENGTH_SHORT).show();}
            }

            @Override
            public void onFailure(Call<GetchatCarownerlisrreasponse> call, Throwable t) {
                utils.stopLoading();
                // A network failure only toasts. It does not change which of the list or the
                // nodata image is visible.
                Toast.makeText(ChatcarOwnerList.this
                , "Some error occured please try again!!", Toast.LENGTH_SHORT).show();
            }


        });
    }
}
