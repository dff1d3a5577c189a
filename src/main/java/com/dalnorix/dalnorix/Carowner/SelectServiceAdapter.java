/*
 * Lists services as checkable rows: the service name is on a checkbox, its id sits in a text view,
 * and its image is loaded with Picasso. The adapter keeps the checked ids itself and restores each
 * row's check from them when binding. On every tap it reports a SelectedService with the id and
 * the new state to the BottomSheetGotoService passed to the constructor. The service list is held
 * by reference.
 */
package com.dalnorix.dalnorix.Carowner;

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
import com.dalnorix.dalnorix.Carowner.Fragments.BottomSheetGotoService;
import com.dalnorix.dalnorix.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SelectServiceAdapter extends RecyclerView.Adapter<SelectServiceAdapter.ServiceView_Holder> {
    List<Service> list;
    Context context;
    /**
     * Ids of the services checked so far, so a recycled row shows the check of the service it binds.
     */
    List<String> checkedIds = new ArrayList<>();
    /**
     * Receives every check change through trackSelectedService, one call per tap.
     */
    BottomSheetGotoService bottomSheetGotoService;

    public SelectServiceAdapter(Context context, List<Service> serviceList, BottomSheetGotoService bottomSheet) {
        this.context = context;
        list = serviceList;
        this.bottomSheetGotoService = bottomSheet;
    }

    @Override
    public ServiceView_Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_select_service, parent, false);
        return new ServiceView_Holder(v);
    }

    @Override
    public void onBindViewHolder(final ServiceView_Holder holder, int position) {
        Service service = list.get(position);
        String name = service.getServiceName();
        String image = service.getServiceImg();
        String id = service.getServiceId();
        holder.name.setText(name);
        holder.id.setText(id);
        // Picasso shows the app logo placeholder until the image at the service's image path has
        // loaded.
        Picasso.with(context).load(image).placeholder(R.mipmap.ic_lcon_logo).into(holder.imageView);
        // setChecked does not fire the click listener, so restoring a recycled row's state here
        // reports nothing to the bottom sheet.
        holder.name.setChecked(checkedIds.contains(id));
        // Setting this listener replaces the one the holder registered in its constructor, since a
        // view keeps only one click listener. A CheckBox toggles before its click listener runs,
        // so isChecked below gives the new state.
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectedService selectedService = new SelectedService();
                if (holder.name.isChecked()) {
                    Log.e("##","if true");
                    // The id is read from the row's text view, which was set during this bind, so
                    // it matches the service shown.
                    selectedService.setService_id(holder.id.getText().toString());
                    selectedService.setStatus(true);
                    checkedIds.add(holder.id.getText().toString());
                    bottomSheetGotoService.trackSelectedService(selectedService);
                }else {
                    Log.e("##","if false");
                    selectedService.setService_id(holder.id.getText().toString());
                    selectedService.setStatus(false);
                    // Checks and unchecks alternate with each tap, so each removal matches an
                    // earlier add; remove drops the first equal id.
                    checkedIds.remove(holder.id.getText().toString());
                    bottomSheetGotoService.trackSelectedService(selectedService);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ServiceView_Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CheckBox name;
        TextView id;
        ImageView imageView;

        public ServiceView_Holder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.txt_service_name);
            id = itemView.findViewById(R.id.txt_service_id);
            imageView = itemView.findViewById(R.id.service_img);
            name.setOnClickListener(this);
        }

        private Item_Click_Listener item_click_listener;

        public void SetItemclickLiner(Item_Click_Listener item_click_listener) {
            this.item_click_listener = item_click_listener;
        }

        @Override
        public void onClick(View view) {
            item_click_listener.onClick(view, getAdapterPosition(), false);
        }
    }
}
