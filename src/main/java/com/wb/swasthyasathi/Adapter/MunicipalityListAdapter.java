/*
 * Lists PanchayatTownlists entries by panchayat or town name and filters them by a search string.
 * The caller's list is passed to ArrayAdapter and also kept here as the displayed list, and a copy
 * of it holds every entry. filter empties the displayed list, re-adds the entries whose lowercased
 * name contains the lowercased query, and notifies the view so getView shows the result.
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
import com.wb.swasthyasathi.models.activehospital.PanchayatTownlists;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Custom adapter for displaying an array of PanchayatTownlists objects in a
 * ListView
 *
 */
public class MunicipalityListAdapter extends ArrayAdapter
{
    /**
     * The same object ArrayAdapter reads from, so filtering directly changes what it counts and
     * draws.
     */
    ArrayList<PanchayatTownlists> municipalityArray=new ArrayList<PanchayatTownlists>();
    int Resource;
    LayoutInflater inflater;
    Context context;
    /**
     * Full list saved at construction; every filter starts from this copy, so narrowing never
     * compounds.
     */
    private ArrayList<PanchayatTownlists> arraylist = null;

    public MunicipalityListAdapter(Context context,ArrayList<PanchayatTownlists> objects)
    {
        super(context, 0, objects);

        municipalityArray=objects;

        this.context = context;

        inflater = (LayoutInflater)context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        this.arraylist = new ArrayList<PanchayatTownlists>();
        this.arraylist.addAll(municipalityArray);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        ViewHolder holder = null;
        // Rows are inflated only when the list view has none to recycle; recycled rows already
        // carry their holder.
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

        // Binds the town name of the entry at this position in the current filtered list.
        holder.district_name.setText(municipalityArray.get(position).getPanchayatTownName());
        return convertView;
    }

    // Filters the shown items by name, case-insensitively
    public void filter(String charText)
    {
        // A query of "pur" keeps every name containing "pur" in any case; a null query throws.
        charText = charText.toLowerCase(Locale.getDefault());
        municipalityArray.clear();
        if (charText.length() == 0)
        {
            // No query means all entries are shown again.
            municipalityArray.addAll(arraylist);
        }
        else
        {
            for (PanchayatTownlists wp : arraylist)
            {
                if (wp.getPanchayatTownName().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    municipalityArray.add(wp);
                }
            }
        }
        // Triggers a rebind so the list matches the rebuilt data.
        notifyDataSetChanged();
    }

    static class ViewHolder
    {
        public TextView district_name;
    }

}
