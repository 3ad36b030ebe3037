/*
 * Shows district names from Districts entries in a searchable list. The caller's list is shared
 * with the superclass as the displayed list, and a snapshot of its starting items lets filter
 * rebuild it by case-insensitive substring match, after which the view is told to redraw.
 */
package com.wb.swasthyasathi.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.wb.swasthyasathi.R;
import com.wb.swasthyasathi.models.activehospital.Districts;

import java.util.ArrayList;
import java.util.Locale;

public class DistrictListAdapter extends ArrayAdapter {

    Context context;
    ArrayList<Districts> distArray = new ArrayList<>();
    int Resource;
    LayoutInflater inflater;

    public DistrictListAdapter(Context context, ArrayList<Districts> objects) {
        super(context, 0,objects);
        this.distArray=objects;
        this.context=context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        arraylist = new ArrayList<Districts>();
        arraylist.addAll(distArray);
    }




    private ArrayList<Districts> arraylist = null;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled: only when no old row is offered is the layout inflated and its
        // TextView cached in a ViewHolder tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.districtlistitem, null);
            holder = new ViewHolder();
            holder.district_name = (TextView) convertView.findViewById(R.id.district_name);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.district_name.setText(distArray.get(position).getDISTRICT_NAME());

        return convertView;
    }

    /**
     * Example: with a snapshot where two district names contain "pur", filter("PUR") lower-cases
     * the query, clears distArray, adds those two back and redraws; filter("") restores every
     * item. charText must not be null.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        distArray.clear();
        if (charText.length() == 0) {
            distArray.addAll(arraylist);
        } else {
            for (Districts wp : arraylist) {
                if (wp.getDISTRICT_NAME().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    distArray.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

    static class ViewHolder {

        public TextView district_name;

    }

}
