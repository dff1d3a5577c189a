/*
 * Lists services in a RecyclerView, one row per Service with its name, description and a
 * Picasso-loaded image, showing the logo while the image loads. Tapping a row first runs the
 * listener set during binding, which toasts the service id. It then opens ServiceCatalogActivity
 * with the row position and an ActivityName that is not the mechanic marker, so the catalog loads
 * the general service list.
 */
package com.dalnorix.dalnorix.Carowner;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnorix.dalnorix.ApiInterface.Item_Click_Listener;
import com.dalnorix.dalnorix.ApiResponse.Service;
import com.dalnorix.dalnorix.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class Service_Adapter extends RecyclerView.Adapter<Service_Adapter.ServiceView_Holder> {

    /**
     * Static so the static holder can start the activity with it; each new adapter overwrites it.
     */
    static Context context;
    List<Service> list;

    public Service_Adapter(Context context, List<Service> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ServiceView_Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recyclerview,viewGroup,false);
        return new ServiceView_Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceView_Holder serviceView_holder, int i) {
        Service service =list.get(i);

        String name = service.getServiceName();
        serviceView_holder.name.setText(name);
        Picasso.with(context).load(service.getServiceImg()).placeholder(R.drawable.logo).into(serviceView_holder.imageView);
        String description = service.getServiceDescription();
        serviceView_holder.description.setText(description);

        // A fresh listener is set on every bind, so a recycled holder toasts the id of the service
        // it currently shows.
        serviceView_holder.SetItemclickLiner(new Item_Click_Listener() {
            @Override
            public void onClick(View view, int position, boolean isLongClick) {

                Toast.makeText(context, service.getServiceId(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public static class ServiceView_Holder extends RecyclerView.ViewHolder implements View.OnClickListener
    {

        TextView name,description;
        ImageView imageView;
        private  Item_Click_Listener item_click_listener;
        public ServiceView_Holder(@NonNull View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.servicing);
            description = itemView.findViewById(R.id.description);
            imageView = itemView.findViewById(R.id.car_image);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener is assigned only in onBindViewHolder, so the row must have been bound
            // before this runs.
            item_click_listener.onClick(v,getAdapterPosition(),false);
            Intent intent = new Intent(v.getContext(), ServiceCatalogActivity.class);
            intent.putExtra("position", getAdapterPosition());
            intent.putExtra("ActivityName","xxxx");
            context.startActivity(intent);
        }

        public void SetItemclickLiner(Item_Click_Listener ic)
        {
           this.item_click_listener = ic;
        }

    }
}
