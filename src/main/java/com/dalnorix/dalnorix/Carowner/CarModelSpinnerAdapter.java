/*
 * Spinner adapter that shows each car model as a text row of model name and fuel type, using one
 * layout for both the closed spinner and the dropdown and caching the two text views in a holder
 * stored on the row's tag.
 */
package com.dalnorix.dalnorix.Carowner;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalnorix.dalnorix.ApiResponse.CarModel;
import com.dalnorix.dalnorix.R;

import java.util.List;

public class CarModelSpinnerAdapter extends ArrayAdapter<CarModel> {
    /**
     * Row layout from the constructor; it must hold the tvModelname and tvFuelType views.
     */
    private int layout;

    public CarModelSpinnerAdapter(
            @NonNull Context context,
            int resource,

            @NonNull List<CarModel> objects) {
        super(context, resource, objects);
        this.layout = resource;
    }

    @Override
    public View getDropDownView(
            int position,
            @Nullable View convertView,
            @NonNull ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    @NonNull
    @Override
    public View getView(
            int position,
            @Nullable View convertView,
            @NonNull ViewGroup parent) {

        CarModel pickerItem = getItem(position);
        ViewHolder holder;

        // Inflate only when no recycled view is offered; otherwise reuse the holder saved on it.
        if (convertView == null) {
            holder = new ViewHolder();

            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(layout, parent, false);
            holder.modelname = convertView.findViewById(R.id.tvModelname);
            holder.fueltype=convertView.findViewById(R.id.tvFuelType);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both texts are set on every call because a recycled row still carries the last model's
        // values.
        holder.modelname.setText(pickerItem.getModalName());
        holder.fueltype.setText(pickerItem.getFuelType());


        return convertView;
    }

    static class ViewHolder {
        public TextView modelname;
        public TextView fueltype;

    }
}
