/*
 * Shows custom jobs as rows with a title, a description, and accept and reject buttons. Both
 * buttons delegate to the hosting activity by casting context to ViewCustomJob, so the adapter
 * only works when it is created with that activity as its context. Accept first stores the job's
 * car owner id under "car_owner_id" and then calls registerjob. Reject calls removeCustomJob with
 * the holder's current position.
 */
package com.dalnorix.dalnorix.Mechanic;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalnorix.dalnorix.ApiResponse.CustomJob;
import com.dalnorix.dalnorix.Common.PreferenceManager;
import com.dalnorix.dalnorix.R;

import java.util.List;

public class CustomjobViewAdapter extends RecyclerView.Adapter<CustomjobViewAdapter.viewholder> {
    Context context;
    List<CustomJob> customJobs;
    PreferenceManager  preferenceManager;

    public CustomjobViewAdapter(Context context, List<CustomJob> customJobs) {
        this.context = context;
        this.customJobs = customJobs;
    }

    @NonNull
    @Override
    public viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.custom_job_row_mechanic,parent,false);
        // Created while a holder is made, which is always before the first bind, so the click
        // listener below finds it set. Each new holder replaces the field with a fresh instance.
        preferenceManager=new PreferenceManager(context);
        return new viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final viewholder holder, final int position) {
        // Captured at bind, so both buttons act on the job that is shown in this row.
        final CustomJob customJob=customJobs.get(position);
        holder.jobTitle.setText(customJob.getCustomJobTitle());
        holder.jobDescription.setText(customJob.getCustomJobDiscription());
        holder.acceptbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The owner id is stored before registerjob runs, so the value is already in
               // preferences during that call.
               preferenceManager.setKeyValueString("car_owner_id",customJob.getCarOwnerId());
               ((ViewCustomJob)context).registerjob(customJob.getCustomJobId());
            }
        });
        holder.rejectbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewCustomJob)context).removeCustomJob(customJob.getCustomJobId(),holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return customJobs.size();
    }

    public static class viewholder extends RecyclerView.ViewHolder
    {
        TextView jobTitle;
        TextView jobDescription;
        Button acceptbtn,rejectbtn;

        public viewholder(View itemView) {
            super(itemView);
            jobTitle=itemView.findViewById(R.id.jobTitle);
            jobDescription=itemView.findViewById(R.id.cstmJobDescription);
            acceptbtn=itemView.findViewById(R.id.acceptBtn);
            rejectbtn=itemView.findViewById(R.id.rejectBtn);
        }
    }
}
