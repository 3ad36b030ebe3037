/*
 * Lists state names taken from States entries, with type-to-filter search. The constructor keeps
 * the caller's list as the one the superclass displays and copies its starting contents into a
 * snapshot; filter refills the displayed list from that snapshot and redraws, and getView binds
 * each row to the name at its position.
 */
package com.wb.swasthyasathi.Adapter;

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

public class ClaimTypeListAdapter extends ArrayAdapter {

    Context context;
    ArrayList<States> statesArray = new ArrayList<>();
    int Resource;
    LayoutInflater inflater;

    public ClaimTypeListAdapter(Context context, ArrayList<States> objects) {
        super(context, 0,objects);
        // statesArray is the very list handed to super, so clearing or refilling it in filter
        // changes both the rows shown and the count the adapter reports.
        this.statesArray=objects;
        this.context=context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        arraylist = new ArrayList<States>();
        arraylist.addAll(statesArray);
    }




    private ArrayList<States> arraylist = null;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.statelistitem, null);
            holder = new ViewHolder();
            holder.state_name = (TextView) convertView.findViewById(R.id.state_name);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.state_name.setText(statesArray.get(position).getState_name());

        return convertView;
    }

    public void filter(String charText) {
        // Matching is a case-insensitive substring test in the default locale; an empty query
        // brings back every snapshot item, and charText must not be null.
        charText = charText.toLowerCase(Locale.getDefault());
        statesArray.clear();
        if (charText.length() == 0) {
            statesArray.addAll(arraylist);
        } else {
            for (States wp : arraylist) {
                if (wp.getState_name().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    statesArray.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

    static class ViewHolder {

        public TextView state_name;

    }

}
