/*
 * Lists a mechanic's sub-services for one service. Each row shows the name, an HTML description,
 * an image and the price, with either a Book or a Remove button. The row's starting button follows
 * the sub-service status, where "1" shows Remove. Book and Remove pass the row's data, plus ids
 * read from PreferenceManager, to ServicesTabFragment's BookService and CancelService, then swap
 * the two buttons.
 */
package com.dalnorix.dalnorix.Carowner;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnorix.dalnorix.ApiInterface.Item_Click_Listener;
import com.dalnorix.dalnorix.ApiResponse.SelectedMechanicServices;
import com.dalnorix.dalnorix.Carowner.Fragments.ServicesTabFragment;
import com.dalnorix.dalnorix.Common.PreferenceManager;
import com.dalnorix.dalnorix.R;
import com.squareup.picasso.Picasso;

import java.util.Calendar;
import java.util.List;

public class SpecializedSubServiceAdapter extends RecyclerView.Adapter<SpecializedSubServiceAdapter.SubServiceViewHolder> {
    Context context;
    List<SelectedMechanicServices> subServices;
    PreferenceManager preferenceManager;
    ServicesTabFragment servicesTabFragment;
    /**
     * serviceId stays fixed for the adapter; bookingdate is rewritten on each Book tap.
     */
    String serviceId,bookingdate;
    public SpecializedSubServiceAdapter(String serviceId , Context context, List<SelectedMechanicServices> subServices,ServicesTabFragment servicesTabFragment) {
        this.serviceId=serviceId;

        this.context = context;
        this.subServices = subServices;
        preferenceManager=new PreferenceManager(context);
        this.servicesTabFragment=servicesTabFragment;
    }

    @Override
    public SubServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_catalog_row, parent, false);
        return new SubServiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SubServiceViewHolder viewHolder, int i) {
        final SelectedMechanicServices subService = subServices.get(i);
        viewHolder.subServiceName.setText(subService.getSubServiceName());
        // Html.fromHtml turns markup in the description into styling instead of showing the tags
        // as text.
        viewHolder.subServiceDes.setText(Html.fromHtml(subService.getSubServiceDesc()));
        Picasso.with(context).load(subService.getSubServiceImg()).placeholder(R.drawable.logo).into(viewHolder.subServiceImage);
        viewHolder.price.setText(subService.getSubServicePrice());

       // Both buttons are set in either branch because a recycled row may still show the other
       // state.
       if(subService.getStatus_sub_service().equals("1")) {
            viewHolder.btnBook.setVisibility(View.GONE);
            viewHolder.btnRemove.setVisibility(View.VISIBLE);
       } else {
            viewHolder.btnBook.setVisibility(View.VISIBLE);
            viewHolder.btnRemove.setVisibility(View.GONE);
       }

        viewHolder.btnBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("service_id_SSA", serviceId);
                Calendar cal = Calendar.getInstance();
                int day = cal.get(Calendar.DATE);
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                // Calendar.MONTH counts from 0, so month index 2 becomes 3 and day 7 gives "7/3/"
                // followed by the year, with no zero padding.
                month = month + 1;
                bookingdate=(day+"/"+month+"/"+year);
                Log.e("## Date : ",bookingdate);
                Log.e("##", "book");
                String subserviceid = subService.getSubServiceId();
                String subservicePrice = subService.getSubServicePrice();
                // The mechanic id comes from the "mechanicId_SSA" preference, not from the
                // constructor.
                String mechanicId=preferenceManager.getKeyValueString("mechanicId_SSA");
                servicesTabFragment.BookService(mechanicId, serviceId, preferenceManager.getRegisteredUserId(), bookingdate, subservicePrice, subserviceid);
                // The row switches to Remove straight after the hand-off to BookService and keeps
                // that state until it is rebound from the status field.
                viewHolder.btnBook.setVisibility(View.GONE);
                viewHolder.btnRemove.setVisibility(View.VISIBLE);
            }
        });
        viewHolder.btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling uses whatever booking id was last stored under "bookingID_SSA".
                String bookingId = preferenceManager.getKeyValueString("bookingID_SSA");
                String subServiceID=subService.getSubServiceId();
                String subServicePrice=subService.getSubServicePrice();
                Log.e("##", "remove"+ bookingId);
                servicesTabFragment.CancelService(serviceId,subServicePrice,subServiceID,bookingId);
                viewHolder.btnBook.setVisibility(View.VISIBLE);
                viewHolder.btnRemove.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public int getItemCount() {
        return subServices.size();
    }

    public static class SubServiceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView subServiceImage;
        TextView subServiceName,subServiceDes,price;
        Button btnBook,btnRemove;
        private Item_Click_Listener item_click_listener;
        public SubServiceViewHolder(View itemView) {
            super(itemView);
            subServiceImage = itemView.findViewById(R.id.sub_service_image);
            subServiceName =  itemView.findViewById(R.id.sub_service_name);
            subServiceDes =  itemView.findViewById(R.id.sub_service_desc);
            price=itemView.findViewById(R.id.priceTv);
            btnBook=itemView.findViewById(R.id.btn_book);
            btnRemove=itemView.findViewById(R.id.btn_remove);
        }

        @Override
        public void onClick(View view) {
            item_click_listener.onClick(view, getAdapterPosition(), false);
        }

        public void SetItemclickLiner(Item_Click_Listener item_click_listener) {
            this.item_click_listener = item_click_listener;
        }
    }
}
