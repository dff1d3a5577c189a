/*
 * Shows one row per car owner, holding the owner's name, and opens the chat screen when the row is
 * tapped. Before starting ChatWebView, the click writes the owner's id to preferences under
 * "car_owner_id". The intent carries no extras, so that stored value is the only thing tying the
 * opened screen to the tapped row.
 */
package com.dalnorix.dalnorix.Mechanic;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnorix.dalnorix.ApiInterface.Item_Click_Listener;
import com.dalnorix.dalnorix.ApiResponse.RawCarowner_list;
import com.dalnorix.dalnorix.Common.PreferenceManager;
import com.dalnorix.dalnorix.R;

import java.util.List;

public class ChatcarOwnerListAdapter extends RecyclerView.Adapter<ChatcarOwnerListAdapter.ChatListViewHolder> {
    Context context;
    List<RawCarowner_list> rawCarowner_lists;
    PreferenceManager preferenceManager;

    /**
     * The list is stored by reference and is not copied. Binding and getItemCount read it
     * directly, so it must be non-null.
     */
    public ChatcarOwnerListAdapter(Context context, List<RawCarowner_list> rawCarowner_lists) {
        this.context = context;
        this.rawCarowner_lists = rawCarowner_lists;
        preferenceManager=new PreferenceManager(context);
    }

    @Override
    public ChatListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false gives the row its layout params without attaching it, because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_chatlist,parent,false);
        return new ChatListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChatListViewHolder holder, final int position) {
        // The item is captured at bind time, so the click listener acts on the owner that was
        // bound to this holder most recently.
        final RawCarowner_list rawCarowner_list=rawCarowner_lists.get(position);

        holder.UserName.setText(rawCarowner_list.getName());
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is written before startActivity so the value is already stored when the
                // chat screen starts. A later tap overwrites it.
                preferenceManager.setKeyValueString("car_owner_id"
                ,rawCarowner_list.getCarownerId());

                context.startActivity(new Intent(context, ChatWebView.class));

               }
        });
    }

    @Override
    public int getItemCount() {
        return rawCarowner_lists.size();
    }

    public static class ChatListViewHolder
            extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView UserName ;
        LinearLayout linearLayout;
        Item_Click_Listener item_click_listener;
        public ChatListViewHolder(View itemView) {
            super(itemView);
            // The two views are looked up once per holder and reused whenever the holder is
            // rebound.
            UserName = itemView.findViewById(R.id.User_name);
            linearLayout = itemView.findViewById(R.id.MainLayout);

        }

        @Override
        public void onClick(View v) {


        }
        public void SetItemclickLiner(Item_Click_Listener listener){
            item_click_listener=listener;

        }

    }
}
