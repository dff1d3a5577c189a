/*
 * Lists mechanics by name in a RecyclerView and turns taps into actions. Tapping a row stores that
 * mechanic's id in preferences and opens the chat screen. Tapping the row's "more" view passes the
 * position and id to a List_Click callback, which the owner sets through SetupInterface. Each row
 * is inflated from the raw_chatlist layout, and its holder looks up the row's views once.
 */
package com.dalnorix.dalnorix.Carowner;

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
import com.dalnorix.dalnorix.ApiResponse.RawMechanic_list;
import com.dalnorix.dalnorix.Common.PreferenceManager;
import com.dalnorix.dalnorix.Mechanic.ChatWebView;
import com.dalnorix.dalnorix.R;

import java.util.List;

public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ChatListViewHolder> {

    /**
     * Read directly by getItemCount and onBindViewHolder, so it must not be null.
     */
    List<RawMechanic_list> rawMechanic_lists;
    Context context;
    PreferenceManager preferenceManager;
    List_Click list_click;

    public ChatListAdapter(Context context, List<RawMechanic_list> rawMechanic_lists) {
        this.context = context;
        this.rawMechanic_lists = rawMechanic_lists;
        preferenceManager = new PreferenceManager(context);
    }


    @Override
    public void onBindViewHolder(@NonNull ChatListViewHolder holder, final int position) {
        final  RawMechanic_list rawMechanic_data = rawMechanic_lists.get(position);
        holder.UserName.setText(rawMechanic_data.getName());
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Intent carries no extras. The selected id is passed on only by writing it
                // under "mechanic_id" before the activity starts.
                preferenceManager.setKeyValueString("mechanic_id",rawMechanic_data.getMechanicId());
                // Started from the stored context without FLAG_ACTIVITY_NEW_TASK. ChatmechanicList
                // passes itself, an activity, as that context.
                context.startActivity(new Intent(context, ChatWebView.class));
            }
        });

        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // list_click is used without a null check, so SetupInterface must be called before
                // any "more" tap. The position is the one captured when the row was bound.
                list_click.click(position,rawMechanic_data.getMechanicId());

            }
        });
    }

    @NonNull
    @Override
    public ChatListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the XML layout params, while RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_chatlist,parent,false);
        return new ChatListViewHolder(view);
    }



    @Override
    public int getItemCount() {
        return rawMechanic_lists.size();
    }

    public static class ChatListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView UserName;
        Item_Click_Listener item_click_listener;
        LinearLayout linearLayout,more;
        /**
         * The lookups run once per holder, and the found views are reused each time the holder is
         * bound to another row.
         */
        public ChatListViewHolder(View itemView) {
            super(itemView);

            UserName = itemView.findViewById(R.id.User_name);
            linearLayout =itemView.findViewById(R.id.MainLayout);
            more = itemView.findViewById(R.id.more);
        }

        public void SetItemclickLiner(Item_Click_Listener click)
        {
            item_click_listener = click;

        }

        @Override
        public void onClick(View v) {

        }


    }

    /**
     * Sets the callback for "more" taps; a later call replaces the earlier one.
     */
    public void SetupInterface(List_Click listClick)
    {
        list_click = listClick;
    }



    /**
     * Callback for the "more" view, given the row position and the mechanic id.
     */
    public interface List_Click
    {
        void click(int position,String id);
    }
}
