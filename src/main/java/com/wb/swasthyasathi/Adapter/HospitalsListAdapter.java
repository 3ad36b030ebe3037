/*
 * Displays Hospitals by hospital name in rows and filters them by a substring of that name. The
 * adapter's data, this class's visible list and the caller's list are one object. A copy made in
 * the constructor keeps all hospitals. filter clears the visible list, re-adds matches from the
 * copy and signals a redraw for getView to read.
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
import com.wb.swasthyasathi.models.Hospitals;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Custom adapter for displaying an array of Hospitals objects in a
 * ListView
 *
 */
public class HospitalsListAdapter extends ArrayAdapter {

    /**
     * Shared with ArrayAdapter and the caller; it shrinks and grows with each filter call.
     */
    ArrayList<Hospitals> hospArray = new ArrayList<Hospitals>();
    int Resource;
    LayoutInflater inflater;
    Context context;
    /**
     * Complete hospital list from construction time, used to restore or re-filter.
     */
    private ArrayList<Hospitals> arraylist = null;
    public HospitalsListAdapter(Context context, ArrayList<Hospitals> objects)
    {
        super(context, 0, objects);

        hospArray = objects;

        this.context = context;

        inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        this.arraylist = new ArrayList<Hospitals>();
        this.arraylist.addAll(hospArray);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        ViewHolder holder = null;
        // New rows get a ViewHolder tag; recycled rows read it back to skip findViewById.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.districtlistitem, null);
            holder= new ViewHolder();
            holder._name = (TextView)convertView.findViewById(R.id.district_name);
            convertView.setTag(holder);
        }
        else
        {
            holder=(ViewHolder)convertView.getTag();
        }

        holder._name.setText(hospArray.get(position).getHospitalName());
        return convertView;
    }

    static class ViewHolder
    {
        public TextView _name;
    }

    // Filters the shown items by name, case-insensitively
    public void filter(String charText) {
        // For example "city" matches "City Hospital" and "Medicity" alike, since contains checks
        // anywhere in the name.
        charText = charText.toLowerCase(Locale.getDefault());
        hospArray.clear();
        if (charText.length() == 0) {
            // Restores every hospital for an empty query.
            hospArray.addAll(arraylist);
        }
        else
        {
            for (Hospitals hos : arraylist)
            {
                if (hos.getHospitalName().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    hospArray.add(hos);
                }
            }
        }
        // Redraw is required after the in-place change of the backing list.
        notifyDataSetChanged();
    }

}
