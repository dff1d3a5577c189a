/*
 * Shows the mechanics the current user can chat with. onCreate binds the views, sets a vertical
 * list layout and starts one asynchronous request with the registered user id. On status 1, the
 * response builds a ChatListAdapter over the returned mechanics and wires its "more" callback to a
 * dialog. Otherwise it shows a toast with the server's message. A loading indicator is shown
 * before the request and stopped in the success, status and failure branches.
 */
package com.dalnorix.dalnorix.Carowner;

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
import com.dalnorix.dalnorix.ApiResponse.GetchatMechaniclistReasponse;
import com.dalnorix.dalnorix.ApiResponse.RawMechanic_list;
import com.dalnorix.dalnorix.Carowner.Fragments.MoreDailogFragment;
import com.dalnorix.dalnorix.Common.PreferenceManager;
import com.dalnorix.dalnorix.Common.Utils;
import com.dalnorix.dalnorix.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatmechanicList extends AppCompatActivity {
    PreferenceManager preferenceManager;
    /**
     * This is the app's own Common.Utils, used here for the loading indicator. It is not
     * ButterKnife's helper of the same name.
     */
    Utils utils;

    @BindView(R.id.chatList)
    RecyclerView recyclerView;

    @BindView(R.id.nodata)
    ImageView noData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatmechanic_list);
        ButterKnife.bind(this);
        preferenceManager = new PreferenceManager(this);
        utils = new Utils(this);
        // LinearLayoutManager lays rows out vertically by default.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The request starts in onCreate, so it runs again each time the activity is created, for
        // example after a rotation.
        getMechanicList();
    }

    /* This method use to make Api Request for chat  MEchanic list */
    private void getMechanicList() {

        utils.showLoading();
        APIInterface apiInterface = ApiClient.getClient().create(APIInterface.class);
        Call<GetchatMechaniclistReasponse> call = apiInterface.GET_CHAT_MECHANIC_LIST("1", preferenceManager.getRegisteredUserId());
        // enqueue runs the call off the main thread. Retrofit on Android delivers these callbacks
        // on the main thread, which is why they touch views and show toasts directly.
        call.enqueue(new Callback<GetchatMechaniclistReasponse>() {
            @Override
            public void onResponse(Call<GetchatMechaniclistReasponse> call, Response<GetchatMechaniclistReasponse> response) {

                // Only status 1 fills the list; any other value takes the else branch.
                if (response.body().getStatus() == 1)
                {

                    noData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                    utils.stopLoading();
                    List<RawMechanic_list> rawMechanic_lists = response.body().getMechanics();

                    // A fresh adapter is made for each response, so the list shows only the latest
                    // result.
                    ChatListAdapter chatListAdapter = new ChatListAdapter(ChatmechanicList.this,rawMechanic_lists);
                    recyclerView.setAdapter(chatListAdapter);
                    // The callback ignores the position and id it receives and opens
                    // MoreDailogFragment under the tag "ds".
                    chatListAdapter.SetupInterface(new ChatListAdapter.List_Click() {
                        @Override
                        public void click(int position, String id) {
                            MoreDailogFragment moreDailogFragment = new MoreDailogFragment();
                            moreDailogFragment.show(getSupportFragmentManager(),"ds");
                        }
                    });
                }else
                {
                    utils.stopLoading();
                    // On a non-1 status, the list and the no-data image keep the visibility they
                    // already had.
                    Toast.makeText(ChatmechanicList.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<GetchatMechaniclistReasponse> call, Throwable t) {
                utils.stopLoading();
                // Network and parsing failures end here with a fixed message; the Throwable's
                // details are not shown.
                Toast.makeText(ChatmechanicList.this, "Some error occured", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
