/*
 * Presents States entries by state name and narrows them by a search string. The list supplied by
 * the caller is the same list ArrayAdapter displays, and the constructor makes a full copy of it.
 * filter rebuilds the displayed list from that copy using a case-insensitive substring test and
 * then notifies the view, so getView reflects the current matches.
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
import com.wb.swasthyasathi.models.States;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Custom adapter for displaying an array of States objects in a
 * ListView
 *
 */
public class StateListAdapter extends ArrayAdapter
{

    /**
     * Shared with ArrayAdapter and the caller, so filtering changes the adapter's count directly.
     */
    ArrayList<States> statesArray=new ArrayList<States>();
    int Resource;
    LayoutInflater inflater;
    Context context;
    /**
     * Holds every state from construction time as the filter source.
     */
    private ArrayList<States> arraylist = null;

    public StateListAdapter(Context context,ArrayList<States> objects)
    {
        super(context, 0, objects);

        statesArray=objects;

        this.context = context;

        inflater = (LayoutInflater)context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        this.arraylist = new ArrayList<States>();
        this.arraylist.addAll(statesArray);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        ViewHolder holder = null;
        // Inflation and view lookup run only for rows that have not been created before.
        if (convertView == null)
        {

            convertView = inflater.inflate(R.layout.statelistitem, null);
            holder= new ViewHolder();
            holder.state_name = (TextView)convertView.findViewById(R.id.state_name);

            convertView.setTag(holder);
        }
        else
        {
            holder=(ViewHolder)convertView.getTag();
        }

        holder.state_name.setText(statesArray.get(position).getState_name());
        return convertView;
    }

    // Filters the shown items by name, case-insensitively
    public void filter(String charText)
    {
        // For example "BEN" matches "West Bengal" once both are lowercased with the default
        // locale.
        charText = charText.toLowerCase(Locale.getDefault());
        statesArray.clear();
        if (charText.length() == 0)
        {
            // Empty input puts every state back.
            statesArray.addAll(arraylist);
        }
        else
        {
            for (States wp : arraylist)
            {
                if (wp.getState_name().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    statesArray.add(wp);
                }
            }
        }
        // Signals the list view to rebuild rows after the data was replaced.
        notifyDataSetChanged();
    }

    static class ViewHolder
    {
        public TextView state_name;
    }

}
