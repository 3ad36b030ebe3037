/*
 * Renders HospitalType items as rows showing the type name and supports narrowing them by a
 * substring. The list given to the constructor doubles as ArrayAdapter's data and the filtered
 * result, and a private copy of it is the full set. filter refills the shared list from that copy
 * and notifies the view, so positions in getView always refer to the latest matches.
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
import com.wb.swasthyasathi.models.HospitalType;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Custom adapter for displaying an array of HospitalType objects in a
 * ListView
 *
 */
public class HospitalTypeListAdapter extends ArrayAdapter {
    /**
     * Editing this list in filter changes getCount, because ArrayAdapter holds the same reference.
     */
    ArrayList<HospitalType> hospitalTypeArray = new ArrayList<HospitalType>();
    int Resource;
    LayoutInflater inflater;
    Context context;
    /**
     * Full set captured at construction; the shared list can be rebuilt from it any number of
     * times.
     */
    private ArrayList<HospitalType> arraylist = null;

    public HospitalTypeListAdapter(Context context, ArrayList<HospitalType> objects) {
        super(context, 0, objects);

        hospitalTypeArray = objects;

        this.context = context;

        inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        this.arraylist = new ArrayList<HospitalType>();
        this.arraylist.addAll(hospitalTypeArray);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A null convertView means there is no row to recycle, so one is inflated and its TextView
        // cached in the tag.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.commonlistitem, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.name);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.name.setText(hospitalTypeArray.get(position).getHospitaltype_name());

        return convertView;
    }

    // Filters the shown items by name, case-insensitively
    public void filter(String charText) {
        // Case is ignored on both the query and the name; a type name that is null would throw
        // when lowercased.
        charText = charText.toLowerCase(Locale.getDefault());
        hospitalTypeArray.clear();
        if (charText.length() == 0) {
            // An empty query shows every type again.
            hospitalTypeArray.addAll(arraylist);
        } else {
            for (HospitalType wp : arraylist) {
                if (wp.getHospitaltype_name().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    hospitalTypeArray.add(wp);
                }
            }
        }
        // Without this call the list keeps drawing rows from the old contents.
        notifyDataSetChanged();
    }

    static class ViewHolder {
        public TextView name;
    }

}
