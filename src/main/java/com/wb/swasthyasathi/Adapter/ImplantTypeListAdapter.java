/*
 * Presents ImplantListModel items as rows of implant names and filters them by text. The
 * constructor shares the caller's list with ArrayAdapter as the displayed data and stores a
 * separate copy holding every implant. On each filter call the displayed list is emptied and
 * refilled with matching items from the copy, followed by a change notification so getView binds
 * the new contents.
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
import com.wb.swasthyasathi.models.packagemodule.ImplantListModel;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Custom adapter for displaying an array of ImplantListModel objects in a
 * ListView
 *
 */
public class ImplantTypeListAdapter extends ArrayAdapter
{

    /**
     * One object with the caller's list and ArrayAdapter's data; changes here are visible in both.
     */
    ArrayList<ImplantListModel> implantArray=new ArrayList<ImplantListModel>();
    int Resource;
    LayoutInflater inflater;
    Context context;
    /**
     * Unchanging source list for filtering, filled once in the constructor.
     */
    private ArrayList<ImplantListModel> arraylist = null;

    public ImplantTypeListAdapter(Context context,ArrayList<ImplantListModel> objects)
    {
        super(context, 0, objects);

        implantArray=objects;

        this.context = context;

        inflater = (LayoutInflater)context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        this.arraylist = new ArrayList<ImplantListModel>();
        this.arraylist.addAll(implantArray);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        ViewHolder holder = null;
        // Inflation and lookup happen only when no recycled row is available.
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

        // The index comes from the filtered list, so row 0 is the first match rather than the
        // first implant overall.
        holder.packages_name.setText(implantArray.get(position).getImplantsName());
        return convertView;
    }

    // Filters the shown items by name, case-insensitively
    public void filter(String charText)
    {
        // Lowercasing uses the device's default locale for both the query and names, keeping the
        // comparison consistent.
        charText = charText.toLowerCase(Locale.getDefault());
        implantArray.clear();
        if (charText.length() == 0)
        {
            // An empty string brings back every implant.
            implantArray.addAll(arraylist);
        }
        else
        {
            for (ImplantListModel wp : arraylist)
            {
                if (wp.getImplantsName().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    implantArray.add(wp);
                }
            }
        }
        // Notifies the view so the count and rows reflect the rebuilt list.
        notifyDataSetChanged();
    }

    static class ViewHolder
    {
        public TextView packages_name;
    }

}
