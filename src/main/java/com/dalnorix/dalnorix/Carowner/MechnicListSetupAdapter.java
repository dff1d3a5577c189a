/*
 * Fills a RecyclerView with mechanics from a list held by reference, one row per entry, showing
 * the full name, the mobile number and the average rating. Rows whose average rating is zero hide
 * the rating area and the review button. The review button opens MechanicReviewActivity with the
 * mechanic id and full name as extras. The info button opens ServiceCatalogActivity with the id
 * and a caller tag, and also stores the id in preferences under "mechanicID_MLS".
 */
package com.dalnorix.dalnorix.Carowner;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dalnorix.dalnorix.ApiInterface.Item_Click_Listener;
import com.dalnorix.dalnorix.ApiResponse.Mechanic;
import com.dalnorix.dalnorix.Common.PreferenceManager;
import com.dalnorix.dalnorix.R;

import java.util.List;

public class MechnicListSetupAdapter extends RecyclerView.Adapter<MechnicListSetupAdapter.MechanicListViewHolder> {
    Context context;
    List<Mechanic> MechanicList;
    PreferenceManager preferenceManager;
    int flag;

    public MechnicListSetupAdapter(Context context, List<Mechanic> mechanicResponse) {
        this.context = context;
        this.MechanicList = mechanicResponse;
        preferenceManager=new PreferenceManager(context);
        flag=0;
    }

    @Override
    public MechanicListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_mechanic_list, parent, false);
        return new MechanicListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MechanicListViewHolder holder, final int position) {
        // Captured as final so the click listeners below can use it; they are replaced on every
        // bind, so they always act on the row's current entry.
        final Mechanic mechanic = MechanicList.get(position);

        holder.mechanicName.setText(mechanic.getFirstName() + " " + mechanic.getLastName());
        holder.mechanicNumber.setText(mechanic.getMobileNumber());
        // An average of zero means no ratings. Visibility is set to GONE here and not restored in
        // the other branch; holders are pooled per view type and each position is its own type, so
        // a holder is only reused at its own position.
        if (mechanic.getAvrg_rate() == 0){
            holder.linearLayoutReview.setVisibility(View.GONE);
            holder.btnReview.setVisibility(View.GONE);
            }
        else {
            holder.ratingBar.setRating(mechanic.getAvrg_rate());
        }
        holder.btnReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String MechanicName = mechanic.getFirstName();
                String lastName = mechanic.getLastName();
                // The id goes under "mechanic_id" and the name as first and last name joined by
                // one space.
                context.startActivity(new Intent(context, MechanicReviewActivity.class).putExtra("mechanic_id", mechanic.getMechanicId()).putExtra("mechanic_name",MechanicName + " " + lastName));
            }
        });

        holder.mechanicInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("##", "View");
                // This intent uses the key "mechanic_Id" with a capital I, unlike the review
                // intent, so the receiving activity must read that exact key.
                view.getContext().
                        startActivity(new Intent(context, ServiceCatalogActivity.class).putExtra("ActivityName","Mechanic_list_tab_layout_setup").putExtra("mechanic_Id",mechanic.getMechanicId()));
                // Code that later reads "mechanicID_MLS" sees the last mechanic whose info button
                // was pressed.
                preferenceManager.setKeyValueString("mechanicID_MLS",mechanic.getMechanicId());
            }
        });
    }

    @Override
    public int getItemCount() {
        Log.e("listsize", String.valueOf(MechanicList.size()));
        return MechanicList.size();
    }

    @Override
    public long getItemId(int position) {
        // Row ids equal positions, so an id names a slot, not a mechanic, and it changes if the
        // list is reordered.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row a distinct view type, so RecyclerView never hands
        // a holder from one position to another.
        return position;
    }

    public static class MechanicListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mechanicName, mechanicNumber;
        Button mechanicInfo,btnReview;
        Item_Click_Listener item_click_listener;
        LinearLayout main;
        LinearLayout linearLayoutReview;
        RatingBar ratingBar;

        /**
         * Looks up the row's views in raw_mechanic_list once, so binding only has to set values.
         */
        public MechanicListViewHolder(View itemView) {
            super(itemView);

            mechanicName = itemView.findViewById(R.id.mechanicName);
            mechanicNumber = itemView.findViewById(R.id.mechanicNumber);
            mechanicInfo = itemView.findViewById(R.id.btnInfo);
            btnReview = itemView.findViewById(R.id.btnReview);
            linearLayoutReview = itemView.findViewById(R.id.review_layout);
            ratingBar = itemView.findViewById(R.id.ratingbar);
        }

        public void SetItemclickLiner(Item_Click_Listener item_click_listener) {
            this.item_click_listener = item_click_listener;
        }

        @Override
        public void onClick(View view)
        {
        }
    }
}
