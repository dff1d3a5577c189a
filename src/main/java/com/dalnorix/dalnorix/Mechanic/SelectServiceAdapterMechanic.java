/*
 * Lists services as checkbox rows and reports each check or uncheck to
 * MechanicRegisterCatalogFragment through trackSelectedService. The fragment's selectedService
 * list decides a row's checked state. onBindViewHolder first clears the box, then applies the
 * status of any entry whose id matches, ignoring case. A click builds a new SelectedService from
 * the row's current text. A checked box gives status true with the name and id; an unchecked box
 * gives status false with only the id. The service id sits in a text view of the row, and the
 * click handler reads it back from there.
 */
package com.dalnorix.dalnorix.Mechanic;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnorix.dalnorix.ApiInterface.Item_Click_Listener;
import com.dalnorix.dalnorix.ApiResponse.Service;
import com.dalnorix.dalnorix.Carowner.SelectedService;
import com.dalnorix.dalnorix.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SelectServiceAdapterMechanic extends RecyclerView.Adapter<SelectServiceAdapterMechanic.ServiceView_Holder> {

    Context context;

    /**
     * Must not be null. Every bind reads its selectedService list, and every click calls
     * trackSelectedService.
     */
    MechanicRegisterCatalogFragment mechanicRegisterCatalogFragment;



    List<Service> list;
    public SelectServiceAdapterMechanic( Context context,List<Service> list,
                                         MechanicRegisterCatalogFragment MechanicRegisterCatalogFragment){
        this.context=context;
        this.list=list;
        this.mechanicRegisterCatalogFragment=MechanicRegisterCatalogFragment;

    }


    @NonNull
    @Override
    public ServiceView_Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_select_service,parent,false);
        return new ServiceView_Holder(view);
    }

    @Override
    public void onBindViewHolder(final ServiceView_Holder holder, int position) {

        final Service service = list.get(position);

        String name=service.getServiceName();
        String img=service.getServiceImg();
        String id=service.getServiceId();

        holder.name.setText(name);
        holder.id.setText(id);
        // The app icon mipmap shows until the service image loads.
        Picasso.with(context).load(img).placeholder(R.mipmap.ic_lcon_logo).into(holder.imageView);
        // A recycled row shows this service's last reported state, not the previous row's.
        holder.name.setChecked(false);
        // If several entries share this id, the last one in the list decides the checked state.
        for (SelectedService s : mechanicRegisterCatalogFragment.selectedService)
            if (s.getService_id().equalsIgnoreCase(id)) holder.name.setChecked(s.getStatus());

        // This replaces the listener the holder's constructor set on the checkbox. After binding,
        // the holder's own onClick no longer runs for clicks on the checkbox.
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getId();
                SelectedService selectedService = new SelectedService();

                // The CheckBox has already toggled by the time its click listener runs, so
                // isChecked gives the state after the click.
                if(holder.name.isChecked()){
                    Log.e("##","if true");
                    selectedService.setService_name(holder.name.getText().toString());
                    // The id comes from the row's text view, which onBindViewHolder set to this
                    // row's service id.
                    selectedService.setService_id(holder.id.getText().toString());
                    selectedService.setStatus(true);
                    mechanicRegisterCatalogFragment.trackSelectedService(selectedService);
                }else{
                    Log.e("##","if false");

                    selectedService.setService_id(holder.id.getText().toString());
                    selectedService.setStatus(false);
                    mechanicRegisterCatalogFragment.trackSelectedService(selectedService);
                }
            }
        });

}

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class  ServiceView_Holder extends RecyclerView.ViewHolder implements View.OnClickListener{
        CheckBox name;

        TextView id;
        ImageView imageView;

        private Item_Click_Listener item_click_listener;


        public ServiceView_Holder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.txt_service_name);
            id=itemView.findViewById(R.id.txt_service_id);
            imageView= itemView.findViewById(R.id.service_img);



            // onBindViewHolder later puts its own click listener on this checkbox in place of this
            // one.
            name.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            item_click_listener.onClick(view,getAdapterPosition(),false);
        }

        public void SetItemclickLiner(Item_Click_Listener item_click_listener){
            this.item_click_listener=item_click_listener;

        }
    }

}
