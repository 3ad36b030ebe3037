/*
 * Shows VillagelistS entries by name in rows and filters them by a typed substring. The caller's
 * list, ArrayAdapter's data and the displayed list are one object, and a copy made in the
 * constructor keeps the full set. filter empties the displayed list, refills it with matching
 * entries from the copy, and notifies the view so getView reads the filtered entries.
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
import com.wb.swasthyasathi.models.activehospital.VillagelistS;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Custom adapter for displaying an array of VillagelistS objects in a
 * ListView
 *
 */
public class WardListAdapter extends ArrayAdapter
{

    /**
     * Same reference the caller passed in, so it is emptied and refilled by each filter call.
     */
    ArrayList<VillagelistS> wardArray=new ArrayList<VillagelistS>();
    int Resource;
    LayoutInflater inflater;
    Context context;
    /**
     * Full set captured once; later filters always search all entries, not just the previous
     * matches.
     */
    private ArrayList<VillagelistS> arraylist = null;

    public WardListAdapter(Context context,ArrayList<VillagelistS> objects)
    {
        super(context, 0, objects);

        wardArray=objects;

        this.context = context;

        inflater = (LayoutInflater)context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        this.arraylist = new ArrayList<VillagelistS>();
        this.arraylist.addAll(wardArray);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        ViewHolder holder = null;
        // Creates and tags a new row only when the list view supplies none to recycle.
        if (convertView == null)
        {

            convertView = inflater.inflate(R.layout.districtlistitem, null);
            holder= new ViewHolder();
            holder.district_name = (TextView)convertView.findViewById(R.id.district_name);

            convertView.setTag(holder);
        }
        else
        {
            holder=(ViewHolder)convertView.getTag();
        }

        holder.district_name.setText(wardArray.get(position).getVillagelistSName());
        return convertView;
    }

    // Filters the shown items by name, case-insensitively
    public void filter(String charText)
    {
        // A query "ward 1" matches "Ward 12" as well, since this is a substring test.
        charText = charText.toLowerCase(Locale.getDefault());
        wardArray.clear();
        if (charText.length() == 0)
        {
            // An empty query restores every entry.
            wardArray.addAll(arraylist);
        }
        else
        {
            for (VillagelistS wp : arraylist)
            {
                if (wp.getVillagelistSName().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    wardArray.add(wp);
                }
            }
        }
        // Needed so the list view redraws from the rebuilt list.
        notifyDataSetChanged();
    }

    static class ViewHolder
    {
        public TextView district_name;
    }

}
