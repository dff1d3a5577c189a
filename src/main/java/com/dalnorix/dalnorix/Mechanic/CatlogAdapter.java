/*
 * Adapter that turns each Service into a tile showing its name and image. When a tile is tapped,
 * it stores that service's id under "serv_id" and its name under "serviceNametoSubservice". It
 * then opens CatalogItemDescriptionAddActivity with the id as "itemId". Each view holder forwards
 * its click to the listener set during the latest bind.
 */
package com.dalnorix.dalnorix.Mechanic;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lid.lib.LabelTextView;
import com.dalnorix.dalnorix.ApiInterface.Item_Click_Listener;
import com.dalnorix.dalnorix.ApiResponse.Service;
import com.dalnorix.dalnorix.Common.PreferenceManager;
import com.dalnorix.dalnorix.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CatlogAdapter extends RecyclerView.Adapter<CatlogAdapter.ServiceView_Holder> {

    List<Service> list;
    Context context;
    PreferenceManager preferenceManager;

    /**
     * The list is used as given, with no copy, and must be non-null because getItemCount reads its
     * size.
     */
    public CatlogAdapter(Context context, List<Service> list) {
        this.context = context;
        this.list = list;
        preferenceManager = new PreferenceManager(context);
    }

    @NonNull
    @Override
    public ServiceView_Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.raw_catlog, viewGroup, false);

        return new ServiceView_Holder(itemView);

    }

    @Override
    public void onBindViewHolder(@NonNull ServiceView_Holder viewHolder, int i) {

        // The service and its name are final so the click listener created below can capture them.
        final Service service = list.get(i);
        final String service_name = service.getServiceName();

        Log.e("## Catlog :", service_name);

        viewHolder.name.setText(service_name);
        Picasso.with(context).load(service.getServiceImg()).placeholder(R.drawable.logo).into(viewHolder.imageView);

        // A new listener replaces the old one on every bind, so a recycled holder always opens the
        // service from its most recent bind.
        viewHolder.SetItemclickLiner(new Item_Click_Listener() {

            @Override
            public void onClick(View view, int position, boolean isLongClick) {

                // Both values are written before the next screen starts, because that screen reads
                // the name for its heading and "serv_id" for its status update.
                preferenceManager.setKeyValueString("serv_id", service.getServiceId());
                preferenceManager.setKeyValueString("serviceNametoSubservice", service_name);
                // The context must be able to start activities; AddCatlogActivity passes itself.
                context.startActivity(new Intent(context, CatalogItemDescriptionAddActivity.class).putExtra("itemId", service.getServiceId()));
            }
        });

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ServiceView_Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView name;
        ImageView imageView;
        LabelTextView updatetag;
        private Item_Click_Listener item_click_listener;

        public ServiceView_Holder(@NonNull View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.service_i);

            updatetag = itemView.findViewById(R.id.updateLabel);
            imageView = itemView.findViewById(R.id.service_img);
            // The holder is its own click listener and passes each tap on to the listener set in
            // onBindViewHolder.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {

            // The position is forwarded, but the bound listener ignores it and uses the service it
            // captured.
            item_click_listener.onClick(view, getAdapterPosition(), false);

        }

        public void SetItemclickLiner(Item_Click_Listener item_click_listener) {
            this.item_click_listener = item_click_listener;
        }
    }
}
