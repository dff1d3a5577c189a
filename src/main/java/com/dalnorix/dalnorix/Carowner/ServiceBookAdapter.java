/*
 * Lists bookings with date, number, amount and status message, and chooses the row's action by
 * status. Status 0 shows a chat button in the mechanic colour, and any other status shows a review
 * button in the car owner colour. Each button saves the booking's mechanic id to preferences
 * before opening its screen: chat uses the key "mechanic_id" and opens ChatWebView, while review
 * uses "mechanicid", which ReviewDailog reads when it sends the review.
 */
package com.dalnorix.dalnorix.Carowner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalnorix.dalnorix.ApiInterface.Item_Click_Listener;
import com.dalnorix.dalnorix.ApiResponse.ServiceBookData;
import com.dalnorix.dalnorix.Common.PreferenceManager;
import com.dalnorix.dalnorix.Mechanic.ChatWebView;
import com.dalnorix.dalnorix.R;

import java.util.List;

public class ServiceBookAdapter extends RecyclerView.Adapter<ServiceBookAdapter.ServiceBookViewHolder> {
    List<ServiceBookData> ServiceBookList;
    Context context;
    /**
     * Null until the first onCreateViewHolder. RecyclerView always creates a holder before it
     * binds one, so binding can use it.
     */
    PreferenceManager preferenceManager;

    public ServiceBookAdapter(Context context, List<ServiceBookData> serviceBookResponse) {
        this.context = context;
        this.ServiceBookList = serviceBookResponse;
    }

    @Override
    public ServiceBookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_servicebook, parent, false);
        // Each new holder replaces this shared field with a fresh PreferenceManager, and all rows
        // then use the latest one.
        preferenceManager = new PreferenceManager(view.getContext());
        return new ServiceBookViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ServiceBookViewHolder holder, int position) {
        final ServiceBookData serviceBookData = ServiceBookList.get(position);
        holder.orderDate.setText(serviceBookData.getBookingDate());
        holder.orderNumber.setText(serviceBookData.getBookingNo());
        holder.amount.setText(serviceBookData.getBookingTotalAmount());
        // Only status 0 gets chat; status 1 and status 2, for example, both show review.
        if (serviceBookData.getStatus() == 0) {
            holder.review.setVisibility(View.GONE);
            holder.chat.setVisibility(View.VISIBLE);
            holder.status.setTextColor(context.getResources().getColor(R.color.mechanic_color_code));
            holder.status.setText(serviceBookData.getStatusMessage());

        } else {
            holder.chat.setVisibility(View.GONE);
            holder.review.setVisibility(View.VISIBLE);
            holder.status.setTextColor(context.getResources().getColor(R.color.carowner_color_code));
            holder.status.setText(serviceBookData.getStatusMessage());
            // Binding any row with a non-zero status already writes its mechanic id, so the stored
            // value follows whichever such row was bound last. The review click writes it again
            // for the row that was clicked.
            preferenceManager.setKeyValueString("mechanicid",serviceBookData.getMechanicId());


        }
        // Listeners are set again on every bind and capture this row's booking, so a recycled
        // holder acts on the booking it now shows.
        holder.chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preferenceManager.setKeyValueString("mechanic_id",serviceBookData.getMechanicId());
                context.startActivity(new Intent(context, ChatWebView.class));

            }
        });
        holder.review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The review dialog reads the mechanic of the clicked booking from preferences
                preferenceManager.setKeyValueString("mechanicid",serviceBookData.getMechanicId());
                // The cast needs the context to be an Activity, as ServiceBook provides; any other
                // Context would throw ClassCastException here.
                new ReviewDailog((Activity) context).show();

            }
        });
    }

    @Override
    public int getItemCount() {
        return ServiceBookList.size();
    }


    public static class ServiceBookViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView orderNumber, orderDate;
        Button chat, review;
        TextView status, amount;
        Item_Click_Listener item_click_listener;

        public ServiceBookViewHolder(View itemView) {
            super(itemView);
            // The booking date from the response is shown in the view whose layout id is
            // TvpickUpDate.
            orderNumber = itemView.findViewById(R.id.TvorderNumber);
            orderDate = itemView.findViewById(R.id.TvpickUpDate);
            chat = itemView.findViewById(R.id.btnChat);
            review = itemView.findViewById(R.id.btn_review);
            status = itemView.findViewById(R.id.status);
            amount = itemView.findViewById(R.id.Amount);
        }

        public void SetItemclickLiner(Item_Click_Listener item_click_listener) {
            this.item_click_listener = item_click_listener;
        }

        @Override
        public void onClick(View view) {

        }
    }
}
