/*
 * Spinner adapter that draws each brand as a row with its name, its id and an image loaded by
 * Picasso; the same row view serves both the closed spinner and its dropdown, and rows are
 * recycled through a holder kept in the view tag.
 */
package com.dalnorix.dalnorix.Carowner;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnorix.dalnorix.ApiResponse.Brand;
import com.dalnorix.dalnorix.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CarBrandSpinnerAdapter extends ArrayAdapter<Brand> {
    /**
     * Layout resource given to the constructor; it must contain the name, img and tvBrandItemId
     * views that getView looks up.
     */
    private int layout;

    public CarBrandSpinnerAdapter(
            @NonNull Context context,
            int resource,
            @NonNull List<Brand> objects) {
        super(context, resource, objects);
        layout = resource;
    }

    @Override
    public View getDropDownView(
            int position,
            @Nullable View convertView,
            @NonNull ViewGroup parent) {
        // Reusing getView makes the dropdown list show the same image-and-text row as the selected
        // item.
        return getView(position, convertView, parent);
    }

    @NonNull
    @Override
    public View getView(
            int position,
            @Nullable View convertView,
            @NonNull ViewGroup parent) {

        Brand pickerItem = getItem(position);
        ViewHolder holder;

        // A new row is inflated only when there is nothing to recycle; the three view lookups are
        // cached in the tag so recycled rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();

            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(layout, parent, false);

            holder.textview = convertView.findViewById(R.id.name);
            holder.imageView = convertView.findViewById(R.id.img);
            holder.id=convertView.findViewById(R.id.tvBrandItemId);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A recycled row still shows the previous brand, so the text, the id and the image must
        // all be set again on every call.
        holder.textview.setText(pickerItem.getBrandName());
        holder.id.setText(pickerItem.getBrandId());
        Log.e("##brandId",pickerItem.getBrandId());

        Picasso.with(getContext())
                .load(pickerItem.getBrandImage())
                .placeholder(R.drawable.sign)
                .into(holder.imageView);

        return convertView;
    }

    static class ViewHolder {
        public TextView textview;
        public ImageView imageView;
        public TextView id;

    }
}
