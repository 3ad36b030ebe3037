/*
 * Displays Packages entries by their procedure text and narrows them by a query. The list from the
 * caller is both ArrayAdapter's data and the visible result, while a copy taken in the constructor
 * keeps every package. filter clears the visible list, copies back packages whose procedure text
 * contains the query, and notifies the view so getView reads the result.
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
import com.wb.swasthyasathi.models.Packages;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Custom adapter for displaying an array of Packages objects in a
 * ListView
 *
 */
public class PackageTypeListAdapter extends ArrayAdapter
{
    /**
     * Shared with ArrayAdapter and the caller, so it is rewritten in place by filter.
     */
    ArrayList<Packages> packagesArray=new ArrayList<Packages>();
    int Resource;
    LayoutInflater inflater;
    Context context;
    /**
     * All packages as of construction; filtering always starts from here.
     */
    private ArrayList<Packages> arraylist = null;

    public PackageTypeListAdapter(Context context,ArrayList<Packages> objects)
    {
        super(context, 0, objects);

        packagesArray=objects;

        this.context = context;

        inflater = (LayoutInflater)context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        this.arraylist = new ArrayList<Packages>();
        this.arraylist.addAll(packagesArray);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        ViewHolder holder = null;
        // Only inflates and caches the TextView when no recycled row is given.
        if (convertView == null)
        {

            convertView = inflater.inflate(R.layout.packagetypelistitem, null);
            holder= new ViewHolder();
            holder.packages_name = (TextView)convertView.findViewById(R.id.package_name);

            convertView.setTag(holder);
        }
        else
        {
            holder=(ViewHolder)convertView.getTag();
        }

        // Shows the procedure text, which is also the field the filter searches.
        holder.packages_name.setText(packagesArray.get(position).getProcedures());
        return convertView;
    }

    // Filters the shown items by procedure, case-insensitively
    public void filter(String charText)
    {
        // "knee" matches procedure text such as "Total Knee Replacement" because case is ignored
        // and the match may sit anywhere.
        charText = charText.toLowerCase(Locale.getDefault());
        packagesArray.clear();
        if (charText.length() == 0)
        {
            // An empty query restores every package in its original order.
            packagesArray.addAll(arraylist);
        }
        else
        {
            for (Packages wp : arraylist)
            {
                if (wp.getProcedures().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    packagesArray.add(wp);
                }
            }
        }
        // Tells the list view to redraw from the changed list.
        notifyDataSetChanged();
    }

    static class ViewHolder
    {
        public TextView packages_name;
    }

}
