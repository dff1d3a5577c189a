/*
 * Shows a list of PickupDetail records as rows and opens PickupInformationActivity for the row the
 * user taps. Each view holder looks up its views once and passes row clicks to an
 * Item_Click_Listener. onBindViewHolder fills the views from the record at that position and
 * installs a new listener that captures that record. The record's fields travel to the next screen
 * as string-keyed Intent extras. Their keys must match the ones PickupInformationActivity.onCreate
 * reads.
 */
package com.dalnorix.dalnorix.Mechanic;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnorix.dalnorix.ApiInterface.Item_Click_Listener;
import com.dalnorix.dalnorix.ApiResponse.PickupDetail;
import com.dalnorix.dalnorix.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PickupAdapter extends RecyclerView.Adapter<PickupAdapter.PickupViewHolder> {

    Context context;

      /**
       * The list is kept by reference and must not be null. getItemCount reads its size on every
       * call.
       */
      List<PickupDetail> pickupDetails;

        public  PickupAdapter( Context context,List<PickupDetail> pickupDetails){
                this.context=context;
                this.pickupDetails=pickupDetails;
        }

    @NonNull
    @Override
    public PickupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. parent is still passed
        // so the row's layout params are built from it.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_view_pickup,parent,false);
        return new PickupAdapter.PickupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PickupViewHolder holder, int i) {

        final PickupDetail pickupDetail = pickupDetails.get(i);
        // The automobile drawable shows until the brand image loads. A new request into the same
        // ImageView replaces the one still pending from a recycled row.
        Picasso.with(context).load(pickupDetail.getBrand_image()).placeholder(R.drawable.automobile).into(holder.BrandLogo);
        holder.Tvusername.setText(pickupDetail.getCustomerName());
        holder.TVmodelname.setText(pickupDetail.getModelName());
        holder.TVpickupdate.setText(pickupDetail.getPickUpDate());
        holder.TVpickuptime.setText(pickupDetail.getPickUpTime());
        holder.TVcarnumber.setText(pickupDetail.getCarNumber());
        holder.TVpickupaddress.setText(pickupDetail.getPickUpAddress());

        // A new listener is set on every bind, so a recycled holder opens the record it shows now
        // and not one it showed before.
        holder.setItem_click_listener(new Item_Click_Listener() {
            @Override
            public void onClick(View view, int position, boolean isLongClick) {

                // context must be able to start activities, as an Activity can. The extras are
                // read back by key in PickupInformationActivity.onCreate.
                context.startActivity(new Intent(context,PickupInformationActivity.class)

                        .putExtra("car_owner_id",pickupDetail.getCarowner_id())
                        .putExtra("bookingId",pickupDetail.getBookingId())
                        .putExtra("car_number",pickupDetail.getCarNumber())
                        .putExtra("brand_name",pickupDetail.getBrandName())
                        .putExtra("model_name",pickupDetail.getModelName())
                        .putExtra("customer_number",pickupDetail.getCustomerNumber())
                        .putExtra("customer_name",pickupDetail.getCustomerName())
                        .putExtra("pick_up_address",pickupDetail.getPickUpAddress())
                        .putExtra("service_details",pickupDetail.getServiceDetails())

                );

            }
        });
    }

    @Override
    public int getItemCount() {
        return pickupDetails.size();
    }

    public static class PickupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView BrandLogo;
        TextView Tvusername,TVmodelname,TVpickupdate,TVpickuptime,TVpickupaddress,TVcarnumber;

        Item_Click_Listener item_click_listener;

        public PickupViewHolder(View itemView) {
            super(itemView);

            BrandLogo=itemView.findViewById(R.id.img_Bradlogo);
            Tvusername=itemView.findViewById(R.id.txt_User_name);
            TVmodelname=itemView.findViewById(R.id.Tv_ModelName);
            TVpickupdate=itemView.findViewById(R.id.Tv_Pickupdate);
            TVpickuptime=itemView.findViewById(R.id.Tv_Pickuptime);
            TVpickupaddress=itemView.findViewById(R.id.Tv_Pickup_Address);
            TVcarnumber=itemView.findViewById(R.id.Tv_Car_Number);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns NO_POSITION (-1) while the adapter is updating. The
            // listener that PickupAdapter sets ignores the position anyway.
            item_click_listener.onClick(v,getAdapterPosition(),false);

        }

        public void setItem_click_listener(Item_Click_Listener item_click_listener) {
            this.item_click_listener = item_click_listener;
        }
    }
}
