/*
 * Shows a list of ChatMsg items in a RecyclerView as two kinds of rows. getItemViewType gives 1
 * when a message's send-by value is "1" and 0 otherwise. onCreateViewHolder combines that type
 * with the flag passed to the constructor to choose a layout and a holder class, and
 * onBindViewHolder fills in the message text and time. The list is stored by reference and each
 * position is read from it directly.
 */
package com.dalnorix.dalnorix.Mechanic;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnorix.dalnorix.ApiResponse.ChatMsg;
import com.dalnorix.dalnorix.R;

import java.util.List;

public class ChatViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Flag value for the mechanic's view; any other flag value takes the second branch in
     * onCreateViewHolder.
     */
    private static final int MECHANIC_FLAG = 0;
    int flag;
    List<ChatMsg> chatMsgs;
    Context context;
    /**
     * ChatWebView passes flag 0 for a mechanic user and 1 otherwise, and passes the list it has
     * just received from the server.
     */
    public ChatViewAdapter(Context context , List<ChatMsg> chatMsgs , int flag) {
        this.context = context;
        this.chatMsgs = chatMsgs;
        this.flag = flag;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder      holder;
        View                         view;
        // The holder class always follows the view type (1 gives MyHolderChat, 0 gives
        // AdminHolderChat), while the layout depends on the flag. Example: with flag 0, a send-by
        // "1" message gets item_admin_chat; with flag 1, the same message gets item_my_chat. So
        // onBindViewHolder's instanceof check follows the type, not the layout.
        if (flag == MECHANIC_FLAG)
        {
            if (viewType == 1)
            {
                view        = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_admin_chat, viewGroup, false);
                holder      = new MyHolderChat(view);
            }
            else
            {
                view        = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_chat, viewGroup, false);
                holder      = new AdminHolderChat(view);
            }
        }
        else
        {
            if (viewType == 1)
            {
                view        = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_chat, viewGroup, false);
                holder      = new MyHolderChat(view);
            }
            else
            {
                view        = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_admin_chat, viewGroup, false);
                holder      = new AdminHolderChat(view);
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {

        final ChatMsg obj = chatMsgs.get(i);
        // Both branches fill the row the same way: text and time from the message, the double tick
        // shown and the single tick hidden. Both visibilities are set on every bind because
        // recycled holders keep whatever an earlier bind set.
        if (holder instanceof MyHolderChat)
        {
            MyHolderChat viewHolder = (MyHolderChat) holder;
            Log.e("## if ",obj.getMessage());
            viewHolder.tv_msg_chat.setText(obj.getMessage());
            viewHolder.tv_time_chat.setText(obj.getMessageTime());
            viewHolder.imgDoubleTick.setVisibility(View.VISIBLE);
            viewHolder.imgSingleTick.setVisibility(View.GONE);
        }
        else
        {
            AdminHolderChat viewHolder = (AdminHolderChat) holder;
            Log.e("## else ",obj.getMessage());
            viewHolder.tv_msg_chat.setText(chatMsgs.get(i).getMessage());
            viewHolder.tv_time_chat.setText(chatMsgs.get(i).getMessageTime());

            viewHolder.imgDoubleTick.setVisibility(View.VISIBLE);
            viewHolder.imgSingleTick.setVisibility(View.GONE);
        }
    }
    @Override
    public int getItemCount() {
        // The constructor's list must not be null, since its size is read directly here.
        return chatMsgs.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        if (chatMsgs.get(position).getSendBy().equalsIgnoreCase("0"))
        {

        }
        // Only "1", compared ignoring case, gives type 1; "0" and any other string give 0. A null
        // send-by value throws here.
        if (chatMsgs.get(position).getSendBy().equalsIgnoreCase("1"))
            return 1;
        else {

            return 0;

        }
    }

    /**
     * Holder for type-1 rows. ButterKnife.bind fills the four annotated fields from whichever of
     * the two layouts was inflated for it.
     */
    class MyHolderChat extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_msg_chat)
        TextView tv_msg_chat;

        @BindView(R.id.tv_time_chat)
        TextView tv_time_chat;

        @BindView(R.id.imgSingleTick)
        ImageView imgSingleTick;

        @BindView(R.id.imgDoubleTick)
        ImageView imgDoubleTick;


        MyHolderChat(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for type-0 rows. Its fields and binding are the same as MyHolderChat's, so the two
     * classes differ only in which view type they stand for.
     */
    class AdminHolderChat extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_msg_chat)
        TextView tv_msg_chat;

        @BindView(R.id.tv_time_chat)
        TextView tv_time_chat;

        @BindView(R.id.imgSingleTick)
        ImageView imgSingleTick;

        @BindView(R.id.imgDoubleTick)
        ImageView imgDoubleTick;
        AdminHolderChat(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
