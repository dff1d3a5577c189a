/*
 * Lists a booking's sub-services in a RecyclerView, each row showing name, "$"-prefixed price,
 * image and a remove button. Removing a row takes it out of the list at once, then asks the server
 * to delete it. If the server reports a total of zero, the stored booking preferences are cleared
 * and the app returns to the dashboard. Otherwise a toast shows and the owning
 * bookingConfirmActivity refreshes, and a network failure puts the row back.
 */
package com.dalnorix.dalnorix.Carowner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnorix.dalnorix.ApiInterface.APIInterface;
import com.dalnorix.dalnorix.ApiInterface.Item_Click_Listener;
import com.dalnorix.dalnorix.ApiManager.ApiClient;
import com.dalnorix.dalnorix.ApiResponse.BookingCancelResponse;
import com.dalnorix.dalnorix.ApiResponse.BookingItem;
import com.dalnorix.dalnorix.Carowner.CarOwnerDashboard.CarOwnerDashboardNavigation;
import com.dalnorix.dalnorix.Common.PreferenceManager;
import com.dalnorix.dalnorix.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfirmedBookServiceAdapter extends RecyclerView.Adapter<ConfirmedBookServiceAdapter.bookedItemViewHolder> {
    Context context;
    List<BookingItem> itemList;
    bookingConfirmActivity booking_confirm;
    PreferenceManager preferenceManager;

    public ConfirmedBookServiceAdapter(Context context,List<BookingItem> itemList,bookingConfirmActivity booking_confirm){

        this.context=context;
        this.itemList=itemList;
        this.booking_confirm=booking_confirm;
    }
    @Override
    public bookedItemViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.row_book,parent,false);
        // The PreferenceManager is created only here, so onBindViewHolder and the delete callback
        // rely on at least one holder having been created first.
        preferenceManager=new PreferenceManager(view.getContext());

        return new bookedItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(bookedItemViewHolder holder, final int position) {
        final BookingItem item = itemList.get(position);
        final String subserviceID = item.getSubServiceId();
        final String amount = item.getSubServicePrice();
        // The service and booking ids come from preferences, so every row sends the same pair, and
        // only the sub-service id and price differ per item.
        final String service_id = preferenceManager.getKeyValueString("serviceID_SSA");
        final String booking_id = preferenceManager.getKeyValueString("bookingID_SSA");
        holder.serviceName.setText(item.getSubServiceName());
        holder.serviceAmount.setText("$"+amount);

        Picasso.with(context).load(item.getSubServiceImg()).placeholder(R.drawable.logo).into(holder.seviceImage);
        // The listener captures the position at bind time; removeAt's range notification makes
        // later rows rebind so their captured positions stay correct.
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeAt(position, subserviceID, amount, service_id, booking_id);
            }
        });

    }

    private void removeAt(final int position, String subserviceID, String amount,String serviceId,String bookingId) {
        // The removed item is kept so onFailure can reinsert it at the same index.
        final BookingItem removed = itemList.remove(position);
        notifyItemRemoved(position);
        // Without this, rows after the removed one would keep click listeners holding their old,
        // now shifted positions.
        notifyItemRangeChanged(position, itemList.size());

        APIInterface apiInterface = ApiClient.getClient().create(APIInterface.class);
        Call<BookingCancelResponse> bookingCall= apiInterface.DELETE_BOOKING("1",serviceId,amount,subserviceID,bookingId);
        bookingCall.enqueue(new Callback<BookingCancelResponse>() {
            @Override
            public void onResponse(Call<BookingCancelResponse> call, Response<BookingCancelResponse> response) {
                // A zero total after deletion means the booking is empty, so the stored mechanic
                // and booking ids are removed before leaving the screen.
                if(response.body().getTotalAmount().intValue()==0){
                    preferenceManager.removePref(context,"mechanicID_MLS");
                    preferenceManager.removePref(context,"bookingID_SSA");
                    context.startActivity(new Intent(context,CarOwnerDashboardNavigation.class));
                    ((Activity)context).finish();

                }
                else{
                    Toast.makeText(context,response.body().getMessage(),Toast.LENGTH_SHORT).show();
                    // A non-zero total triggers a refresh of the booking details on the owning
                    // screen.
                    booking_confirm.UpdateBookingDetails();
                }
            }

            @Override
            public void onFailure(Call<BookingCancelResponse> call, Throwable t) {
                Toast.makeText(context,"Some error Occured",Toast.LENGTH_SHORT).show();
                // Reinserts the item at its old index; rows after it are not re-notified, so their
                // listeners keep the positions from their last bind.
                itemList.add(position, removed);
                notifyItemInserted(position);
            }
        });

    }


    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Holds one row's views; the remove button's click is wired in onBindViewHolder rather than
     * here.
     */
    static class bookedItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView serviceName;
        TextView serviceAmount;
        ImageView seviceImage;
        FloatingActionButton remove;
        Item_Click_Listener item_click_listener;
        public bookedItemViewHolder(View itemView) {
            super(itemView);

            serviceName=itemView.findViewById(R.id.Tv_Name);
            serviceAmount=itemView.findViewById(R.id.Tv_Amount);
            seviceImage=itemView.findViewById(R.id.Img_book);
            remove = itemView.findViewById(R.id.Btn_Remove);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

        }
        public void SetItemclickLiner(Item_Click_Listener item_click_listener){
            this.item_click_listener=item_click_listener;
        }
    }
}
