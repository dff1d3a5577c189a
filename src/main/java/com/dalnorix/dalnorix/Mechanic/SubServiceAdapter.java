/*
 * Lists sub-services as rows. A tap shows AddSubServiceDescriptionFragment and records the tapped
 * item through PreferenceManager. Each holder passes row clicks to an Item_Click_Listener that
 * onBindViewHolder sets on every bind, capturing that row's SubService and its bind-time position.
 * The click saves the click-time position under subServicePosition and saves the sub-service's id,
 * name and image under three string keys. The fragment gets the bind-time position through
 * data_set.
 */
package com.dalnorix.dalnorix.Mechanic;

import android.app.FragmentManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnorix.dalnorix.ApiInterface.Item_Click_Listener;
import com.dalnorix.dalnorix.ApiResponse.SubService;
import com.dalnorix.dalnorix.Common.PreferenceManager;
import com.dalnorix.dalnorix.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SubServiceAdapter extends RecyclerView.Adapter<SubServiceAdapter.SubServiceViewHolder> {

    /**
     * Written only by getItemCount, so it holds the list size as of the last call.
     */
    int count;
    Context context;
    List<SubService> subServices;

    FragmentManager fragmentManager;

    PreferenceManager preferenceManager;

        public SubServiceAdapter(Context context, FragmentManager fragmentManager, List<SubService> subServices){
            this.context=context;
            this.subServices=subServices;
            this.fragmentManager=fragmentManager;

            // One PreferenceManager, built from the adapter's context, serves every click.
            preferenceManager= new  PreferenceManager(context);
        }



    @NonNull
    @Override
    public SubServiceViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_subservice,parent,false);
        return new SubServiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SubServiceViewHolder holder, final int boundPosition) {
        // boundPosition is the position at bind time and is captured for the dialog.
        final SubService subService = subServices.get(boundPosition);
        holder.subServiceName.setText(subService.getSubServiceName());
        // The logo drawable shows until the sub-service image loads.
        Picasso.with(context).load(subService.getSubServiceImg()).placeholder(R.drawable.logo).into(holder.subServiceImage);


        holder.SetItemclickLiner(new Item_Click_Listener() {
            @Override
            public void onClick(View view, int position, boolean isLongClick) {

                // position is the adapter position at click time. It equals boundPosition unless items have
                // moved since this row was bound.
                preferenceManager.setKeyValueInt("subServicePosition",position);

                AddSubServiceDescriptionFragment addSubServiceDescriptionFragment=new AddSubServiceDescriptionFragment();
                addSubServiceDescriptionFragment.data_set(boundPosition);
                // context must be a FragmentActivity, or the cast throws ClassCastException. The
                // fragment is new and not yet added, so getTag returns null and it is shown
                // without a tag.
                addSubServiceDescriptionFragment.show(((FragmentActivity)context).getSupportFragmentManager(),
                        addSubServiceDescriptionFragment.getTag());

                // show only commits a transaction that runs after this handler returns. These
                // three writes are therefore in place before the fragment's own lifecycle starts.
                preferenceManager.setKeyValueString("subServicesId",subService.getSubServiceId());
                preferenceManager.setKeyValueString("subservicename",subService.getSubServiceName());
                preferenceManager.setKeyValueString("subserviceimage",subService.getSubServiceImg());


            }
        });
    }

    @Override
    public int getItemCount() {
        // count is refreshed each time RecyclerView asks for the size.
        count=subServices.size();
        return count;
    }

    public static class SubServiceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private Item_Click_Listener item_click_listener;
        TextView subServiceName;
        ImageView subServiceImage;

        public SubServiceViewHolder(View itemView) {
            super(itemView);

            subServiceImage=itemView.findViewById(R.id.subServieImage);
            subServiceName=itemView.findViewById(R.id.subServicenametv);


            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
        // getAdapterPosition returns NO_POSITION (-1) during adapter updates. The adapter's
        // listener would then save -1 as subServicePosition.
        item_click_listener.onClick(v,getAdapterPosition(),false);
        }

        public void SetItemclickLiner(Item_Click_Listener item_click_listener){
            this.item_click_listener=item_click_listener;

        }
    }

}
