/*
 * Feeds a RecyclerView a fixed five rows, each inflated from the service_catalog_row layout. No
 * data is bound to them: onBindViewHolder leaves every row as inflated, and the view holder keeps
 * nothing but its item view.
 */
package com.dalnorix.dalnorix.Carowner.Fragments;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnorix.dalnorix.R;

public class TabFragmentServiceAdapter extends RecyclerView.Adapter<TabFragmentServiceAdapter.TabItemViewHolder>
{
    Context context;

    public TabFragmentServiceAdapter(Context context) {
        this.context = context;
    }

    @Override
    public TabItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.service_catalog_row,parent,false);
        return new TabItemViewHolder(v);
    }
    @Override
    public int getItemCount()
    {
        // The count depends on no data, so the list always shows five rows whatever the layout
        // holds by default.
        return  5;
    }

    @Override
    public void onBindViewHolder(final TabItemViewHolder holder, final int position)
    {


    }

    public static  class TabItemViewHolder extends RecyclerView.ViewHolder
    {
        public TabItemViewHolder(View itemView)
        {
            super(itemView);


        }

    }
}
