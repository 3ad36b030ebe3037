/*
 * Shows SpicilityDocteorlist entries by their speciality text and filters them as the user types.
 * The caller's list is shared with ArrayAdapter as the displayed data, and a separate copy keeps
 * every entry. filter clears the displayed list, re-adds the entries whose speciality text
 * contains the query ignoring case, and notifies the view so getView binds the new entries.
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
import com.wb.swasthyasathi.models.speciality.SpicilityDocteorlist;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Custom adapter for displaying an array of SpicilityDocteorlist objects in a
 * ListView
 *
 */
public class SpecialityListAdapter extends ArrayAdapter {
    /**
     * One list for caller, ArrayAdapter and this class; filter mutates it directly.
     */
    ArrayList<SpicilityDocteorlist> specialityArray=new ArrayList<SpicilityDocteorlist>();
    int Resource;
    LayoutInflater inflater;
    Context context;
    /**
     * Complete speciality list kept for rebuilding after any query.
     */
    private ArrayList<SpicilityDocteorlist> arraylist = null;

    public SpecialityListAdapter(Context context,ArrayList<SpicilityDocteorlist> objects) {
        super(context, 0, objects);

        specialityArray = objects;

        this.context = context;

        inflater = (LayoutInflater)context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        this.arraylist = new ArrayList<SpicilityDocteorlist>();
        this.arraylist.addAll(specialityArray);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // Inflates a new row only when there is none to reuse, caching its TextView in the tag.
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

        // Reads the entry at this position in the filtered list, not the master copy.
        holder._name.setText(specialityArray.get(position).getSpicilityOfTheDocteor());

        return convertView;
    }

    static class ViewHolder
    {
        public TextView _name;
    }

    // Filters the shown items by speciality, case-insensitively
    public void filter(String charText) {
        // A query "card" matches "Cardiology" and "Cardiac Surgery"; a null query throws on this
        // call.
        charText = charText.toLowerCase(Locale.getDefault());
        specialityArray.clear();
        if (charText.length() == 0) {
            // Empty text shows all specialities again.
            specialityArray.addAll(arraylist);
        }
        else
        {
            for (SpicilityDocteorlist wp : arraylist)
            {
                if (wp.getSpicilityOfTheDocteor().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    specialityArray.add(wp);
                }
            }
        }
        // Required so the view rebinds after the in-place change.
        notifyDataSetChanged();
    }

}
