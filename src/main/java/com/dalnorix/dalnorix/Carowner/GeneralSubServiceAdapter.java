/*
 * Shows a list of SubService items in a RecyclerView, inflating one service_catalog_row per item.
 * Each bind fills in the name, the description rendered from HTML and the image, and hides the
 * row's button area. The constructor keeps the list it is given, and getItemCount and
 * onBindViewHolder read straight from it.
 */
package com.dalnorix.dalnorix.Carowner;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnorix.dalnorix.ApiInterface.Item_Click_Listener;
import com.dalnorix.dalnorix.ApiResponse.SubService;
import com.dalnorix.dalnorix.Common.PreferenceManager;
import com.dalnorix.dalnorix.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GeneralSubServiceAdapter extends RecyclerView.Adapter<GeneralSubServiceAdapter.SubServiceViewHolder> {
    Context context;
    List<SubService> subServices;
    PreferenceManager preferenceManager;

    public GeneralSubServiceAdapter(Context context,List<SubService> subServices){
        this.context=context;
        this.subServices=subServices;
        preferenceManager=new PreferenceManager(context);
    }

    @Override
    public SubServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself.
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.service_catalog_row,parent,false);
        return new SubServiceViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SubServiceViewHolder holder, int position) {
        SubService subService=subServices.get(position);
        holder.subServiceName.setText(subService.getSubServiceName());
        // The description is parsed as HTML, so markup in the text is shown as styling rather than
        // as tags.
        holder.subServiceDes.setText(Html.fromHtml(subService.getSub_service_desc()));
        // Hidden on every bind, so no recycled row ever shows the button area.
        holder.hideButton.setVisibility(View.GONE);
        // Picasso shows the logo drawable while the image loads.
        Picasso.with(context).load(subService.getSubServiceImg()).placeholder(R.drawable.logo).into(holder.subServiceImage);


    }

    @Override
    public int getItemCount() {
        return subServices.size();
    }

    public static class SubServiceViewHolder extends RecyclerView.ViewHolder{
        ImageView subServiceImage;
        TextView subServiceName;
        TextView subServiceDes;
        LinearLayout hideButton;
        private Item_Click_Listener item_click_listener;
        public SubServiceViewHolder(View v){
            super(v);
            // Views are looked up once per holder and reused each time the holder is rebound.
            subServiceImage=v.findViewById(R.id.sub_service_image);
            subServiceName=v.findViewById(R.id.sub_service_name);
            subServiceDes=v.findViewById(R.id.sub_service_desc);
            hideButton=v.findViewById(R.id.hideViewInGeneralAddapter);

        }


    }
}
