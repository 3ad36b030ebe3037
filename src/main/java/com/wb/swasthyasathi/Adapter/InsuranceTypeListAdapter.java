/*
 * Shows InsuranceType entries by type name and filters them by a typed substring. One list serves
 * as the caller's list, ArrayAdapter's data and the filtered view, and a copy taken at
 * construction holds every entry. filter rebuilds the shared list from the copy and then notifies
 * the view, so getView always binds from the filtered entries.
 */
package com.wb.swasthyasathi.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.wb.swasthyasathi.R;
import com.wb.swasthyasathi.models.InsuranceType;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Custom adapter for displaying an array of InsuranceType objects in a
 * ListView
 *
 */
public class InsuranceTypeListAdapter extends ArrayAdapter {
    /**
     * Shared reference: clearing it here also empties the caller's list and ArrayAdapter's data.
     */
    ArrayList<InsuranceType> insuranceTypeArray = new ArrayList<InsuranceType>();
    int Resource;
    LayoutInflater inflater;
    Context context;
    /**
     * Backup of all insurance types; later additions to the caller's list are not reflected here.
     */
    private ArrayList<InsuranceType> arraylist = null;

    public InsuranceTypeListAdapter(Context context, ArrayList<InsuranceType> objects) {
        super(context, 0, objects);

        insuranceTypeArray = objects;

        this.context = context;

        inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        this.arraylist = new ArrayList<InsuranceType>();
        this.arraylist.addAll(insuranceTypeArray);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A row is created once and its TextView is stored in the tag for reuse.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.commonlistitem, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.name);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.name.setText(insuranceTypeArray.get(position).getType_name());

        return convertView;
    }

    // Filters the shown items by name, case-insensitively
    public void filter(String charText) {
        // With query "gov" and names "Government" and "Private", only "Government" is re-added.
        charText = charText.toLowerCase(Locale.getDefault());
        insuranceTypeArray.clear();
        if (charText.length() == 0) {
            // Empty input restores the full list.
            insuranceTypeArray.addAll(arraylist);
        } else {
            for (InsuranceType wp : arraylist) {
                if (wp.getType_name().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    insuranceTypeArray.add(wp);
                }
            }
        }
        // Informs the attached list view that the data was replaced in place.
        notifyDataSetChanged();
    }

    static class ViewHolder {
        public TextView name;
    }

}
