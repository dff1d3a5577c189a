/*
 * Runs a chat screen between a mechanic and a car owner. onCreate picks a theme and the two user
 * ids from stored preferences, sets SendBy to "0" for a mechanic and "1" otherwise, and loads the
 * conversation with getChats. getChats fetches the whole message list and each time installs a new
 * ChatViewAdapter scrolled to the last message. sendMessage posts one message and, on success,
 * calls getChats again, so the list is reloaded instead of appended to. A floating button follows
 * the scroll direction and jumps to the top or the bottom.
 */
package com.dalnorix.dalnorix.Mechanic;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnorix.dalnorix.ApiInterface.APIInterface;
import com.dalnorix.dalnorix.ApiManager.ApiClient;
import com.dalnorix.dalnorix.ApiResponse.ChatMsg;
import com.dalnorix.dalnorix.ApiResponse.CommonResponse;
import com.dalnorix.dalnorix.ApiResponse.ViewChatResponse;
import com.dalnorix.dalnorix.Carowner.CarOwnerDashboard.CarOwnerDashboardNavigation;
import com.dalnorix.dalnorix.Common.Delegate;
import com.dalnorix.dalnorix.Common.PreferenceManager;
import com.dalnorix.dalnorix.Common.Utils;
import com.dalnorix.dalnorix.Common.VariableBag;
import com.dalnorix.dalnorix.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements OnRefreshListener so that the swipe gesture on swipeRefreshChat calls onRefresh.
 */
public class ChatWebView  extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recy_chat_quotation)
    RecyclerView recy_chat_quotation;

    @BindView(R.id.tv_stat_chat)
    TextView tv_stat_chat;

    @BindView(R.id.imgArrow)
    ImageView imgArrow;

    @BindView(R.id.tvSendingMsg)
    TextView tvSendingMsg;

    @BindView(R.id.scrollToTopBottom)
    TextView scrollToTopBottom;

    @BindView(R.id.et_msg_chat)
    AppCompatEditText et_msg_chat;

    @BindView(R.id.rel_chat)
    RelativeLayout root;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.relLayScroll)
    RelativeLayout relLayScroll;

    @BindView(R.id.linLayMessage)
    LinearLayout linLayMessage;

    @BindView(R.id.lin13)
    LinearLayout linEt;

    @BindView(R.id.lin_send)
    LinearLayout lin_send;

    @BindView(R.id.swipeRefreshChat)
    SwipeRefreshLayout swipeRefreshChat;


    PreferenceManager preferenceManager;
    ChatViewAdapter chatViewAdapter;
    List<ChatMsg> chatMsgs;
/**
 * MechanicId and CarOwnerId identify the conversation in both API calls. SendBy goes with each
 * outgoing message and uses the same "0"/"1" codes that ChatViewAdapter compares send-by values
 * against.
 */
String MechanicId,CarOwnerId,Userrole,SendBy;

   Utils utils;


    @Override
    @SuppressLint("ResourceAsColor")
    protected void onCreate(Bundle savedInstanceState) {
        // The preference manager is needed before super.onCreate, because setTheme is called first
        // so that the chosen style applies to the layout inflated afterwards.
        preferenceManager = new PreferenceManager(this);
        if (preferenceManager.getUserType().equals(VariableBag.MECHANIC))
        {
            setTheme(R.style.CarMechanicActionbar);
        }
        else
        {
            setTheme(R.style.CarOwnerActionbar);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chat_web_view);
        ButterKnife.bind(this);
        // Publishes this instance in the static Delegate.chatWebView field; sendMessage assigns it
        // again before each send.
        Delegate.chatWebView=this;

        swipeRefreshChat.setOnRefreshListener(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Chat Support");
        utils = new Utils(this);
        recy_chat_quotation.setHasFixedSize(true);
        recy_chat_quotation.setLayoutManager(new LinearLayoutManager(this));
        // This loading indicator is stopped when getChats receives a response or fails.
        utils.showLoading();

        Userrole = preferenceManager.getUserType();

        // The registered user id is this user's own id. The other party's id comes from a saved
        // key: car_owner_id for a mechanic, mechanic_id for a car owner.
        if(Userrole.equals(VariableBag.MECHANIC))
        {
            MechanicId = preferenceManager.getRegisteredUserId();
            CarOwnerId = preferenceManager.getKeyValueString("car_owner_id");
            SendBy="0";
            getChats();

        }
        else
        {
            CarOwnerId = preferenceManager.getRegisteredUserId();
            MechanicId = preferenceManager.getKeyValueString("mechanic_id");
         SendBy="1";
            getChats();
        }
        // A drag shows the scroll button. Each scroll event then sets the arrow and label from the
        // direction: dy > 0 gives a down arrow and "Bottom", and dy <= 0 gives an up arrow and
        // "Top". relLayScroll later reads this label back to decide where to jump.
        recy_chat_quotation.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    relLayScroll.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = LinearLayoutManager.class.cast(recyclerView.getLayoutManager());

                if (dy > 0)
                {
                    imgArrow.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_downward));

                    scrollToTopBottom.setText("Bottom");
                }
                else {
                    imgArrow.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_upward));
                    scrollToTopBottom.setText("Top");
                }
                // Example: with 20 items, first visible position 15 and 5 children laid out, 15 +
                // 5 = 20 reaches the total, so the button is hidden.
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();

                // hide the scroll button once the last item is on screen
                if (layoutManager.findFirstVisibleItemPosition() + visibleItemCount >= totalItemCount)
                {

                    relLayScroll.setVisibility(View.GONE);
                }

            }
        });

    }

    /**
     * Empty input is ignored; any other text, including only spaces, is sent. The field is cleared
     * at once, before the server replies.
     */
    @OnClick(R.id.iv_btn_send)
    public void chatSend()
    {
        String message = et_msg_chat.getText().toString();
        if (message.length() > 0) {
            sendMessage(message);
            et_msg_chat.setText("");
        }
    }


    /**
     * The request runs asynchronously through Retrofit, whose Android callbacks run on the main
     * thread, so they can update views directly.
     */
    private void sendMessage(final String message) {
        Delegate.chatWebView = this;
        APIInterface service = ApiClient.getClient().create(APIInterface.class);
        Call<CommonResponse> call = service.SEND_MESSAGE("1", MechanicId, CarOwnerId, message, SendBy);

        call.enqueue(new retrofit2.Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {

                // Any status other than VariableBag.SUCCESS_CODE shows the server's message as a
                // toast and keeps the list as it is.
                if (response.body().getStatus() == VariableBag.SUCCESS_CODE)
                {
                   getChats();

                } else {
                    Toast.makeText(ChatWebView.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // The field was cleared on send, so the unsent message is put back.
                et_msg_chat.setText(message);
                Toast.makeText(ChatWebView.this, "some error occured", Toast.LENGTH_SHORT).show();
                Log.e("onFailureGetChats", String.valueOf(t.getMessage()));
            }
        });

    }
    /**
     * Requests the whole conversation for MechanicId and CarOwnerId. It is called from onCreate,
     * after each successful send and on every refresh, and each result replaces what was shown
     * before.
     */
    public void  getChats()
    {
        APIInterface service = ApiClient.getClient().create(APIInterface.class);
        retrofit2.Call<ViewChatResponse> call = service.VIEW_CHAT_RESPONSE_CALL("1", MechanicId, CarOwnerId);

        call.enqueue(new retrofit2.Callback<ViewChatResponse>() {
            private final String TAG = null;

            @Override
            public void onResponse(Call<ViewChatResponse> call, Response<ViewChatResponse> response) {
                utils.stopLoading();
                swipeRefreshChat.setRefreshing(false);
                // On success the chatMsgs field and the adapter are both replaced instead of
                // updated. The flag passed is 0 for a mechanic and 1 otherwise, which decides
                // ChatViewAdapter's layouts. Scrolling to size - 1 brings the newest message into
                // view, and relLayScroll reads the replaced chatMsgs field too.
                if (response.body().getSuccess() == VariableBag.SUCCESS_CODE) {

                    chatMsgs = response.body().getChatMsg();
                     if (Userrole.equals(VariableBag.MECHANIC))
                     {
                         chatViewAdapter = new ChatViewAdapter(ChatWebView.this, chatMsgs,0);
                         recy_chat_quotation.setAdapter(chatViewAdapter);
                         recy_chat_quotation.scrollToPosition(chatMsgs.size() - 1);
                     }
                     else
                     {
                         chatViewAdapter = new ChatViewAdapter(ChatWebView.this, chatMsgs,1);
                         recy_chat_quotation.setAdapter(chatViewAdapter);
                         recy_chat_quotation.scrollToPosition(chatMsgs.size() - 1);
                     }

                } else {
                    Toast.makeText(ChatWebView.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ViewChatResponse> call, Throwable t) {
                utils.stopLoading();
                swipeRefreshChat.setRefreshing(false);
                Toast.makeText(ChatWebView.this, "some error occured", Toast.LENGTH_SHORT).show();
                Log.e(TAG, "onFailure:" + t.getMessage());
            }
        });



    }
    @Override
    public void onRefresh() {

        swipeRefreshChat.setRefreshing(true);
// Both the swipe gesture and this call end in getChats. getChats turns the refresh indicator off
// when a response or a failure arrives.
getChats();

    }

    /**
     * Reads back the label set by the scroll listener. "top" in any case scrolls smoothly to
     * position 0, and any other text scrolls to the last message. Either way the button stays
     * hidden until the next drag. The bottom case reads chatMsgs, so a chat list must already have
     * been loaded.
     */
    @OnClick(R.id.relLayScroll)
    void relLayScroll() {
        String topBottom = scrollToTopBottom.getText().toString();
        LinearLayoutManager mLayoutManager=(LinearLayoutManager)recy_chat_quotation.getLayoutManager();

        if (topBottom.equalsIgnoreCase("top")) {

            mLayoutManager.smoothScrollToPosition(recy_chat_quotation, null, 0);
            relLayScroll.setVisibility(View.GONE);
        } else {

            recy_chat_quotation.smoothScrollToPosition(chatMsgs.size() - 1);

            relLayScroll.setVisibility(View.GONE);
        }
    }


    /**
     * Up navigation opens the dashboard for the stored user type. FLAG_ACTIVITY_CLEAR_TOP closes
     * the activities above an existing dashboard instance, and finish also removes this screen.
     * All other items are passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                if (preferenceManager.getUserType().equals(VariableBag.MECHANIC)) {
                    Intent intent = new Intent(this, Mechanic_Dashborad.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }

                else
                 {
                    Intent intent = new Intent(this, CarOwnerDashboardNavigation.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
