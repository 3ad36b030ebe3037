/*
 * Lists Servicelists entries by service name and lets a search string narrow them. ArrayAdapter
 * and this class share the list passed in, while a second list keeps all items for restoring. Each
 * filter call empties the shared list, copies back the items that match, and asks the view to
 * redraw; getView then binds rows from the narrowed list.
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
import com.wb.swasthyasathi.models.hospitalservice.Servicelists;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Custom adapter for displaying an array of Servicelists objects in a
 * ListView
 *
 */
public class HospitalServiceListAdapter extends ArrayAdapter {
    /**
     * Same object as the caller's list, so filtering also changes what the caller sees in it.
     */
    ArrayList<Servicelists> hospitalServiceTypes = new ArrayList<Servicelists>();
    int Resource;
    LayoutInflater inflater;
    Context context;
    /**
     * Master copy used as the source for every filter; it is never changed after the constructor
     * fills it.
     */
    private ArrayList<Servicelists> arraylist = null;

    public HospitalServiceListAdapter(Context context, ArrayList<Servicelists> objects) {
        super(context, 0, objects);

        hospitalServiceTypes = objects;

        this.context = context;

        inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        this.arraylist = new ArrayList<Servicelists>();
        this.arraylist.addAll(hospitalServiceTypes);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // Only a brand-new row is inflated and looked up; later binds reuse the cached TextView.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.commonlistitem, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.name);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.name.setText(hospitalServiceTypes.get(position).getServiceName());

        return convertView;
    }

    // Filters the shown items by name, case-insensitively
    public void filter(String charText) {
        // A query "xray" keeps "X-Ray Service" only if the lowercased name contains "xray"
        // exactly, so punctuation is not ignored.
        charText = charText.toLowerCase(Locale.getDefault());
        hospitalServiceTypes.clear();
        if (charText.length() == 0) {
            // An empty query puts back the full master list in its original order.
            hospitalServiceTypes.addAll(arraylist);
        } else {
            for (Servicelists wp : arraylist) {
                if (wp.getServiceName().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    hospitalServiceTypes.add(wp);
                }
            }
        }
        // Tells the list view that the count and rows changed, so it rebinds visible rows.
        notifyDataSetChanged();
    }

    static class ViewHolder {
        public TextView name;
    }

}
