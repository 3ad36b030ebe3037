/*
 * Shows hospital facility names from Facilitylists entries in a searchable list. The caller's list
 * is shared with the superclass as the displayed list, and a snapshot of its starting items lets
 * filter rebuild it by case-insensitive substring match and redraw; getView binds each recycled or
 * new row to the facility name at its position.
 */
package com.wb.swasthyasathi.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.wb.swasthyasathi.R;
import com.wb.swasthyasathi.models.hospitalfacility.Facilitylists;

import java.util.ArrayList;
import java.util.Locale;

public class HospitalFacilityListAdapter extends ArrayAdapter {

    Context context;
    ArrayList<Facilitylists> hospitalFacilityTypes = new ArrayList<>();
    int Resource;
    LayoutInflater inflater;

    public HospitalFacilityListAdapter(Context context, ArrayList<Facilitylists> objects) {
        super(context, 0,objects);
        // hospitalFacilityTypes is the same list handed to super, so every change filter makes to
        // it changes the displayed rows and the count the adapter reports.
        this.hospitalFacilityTypes =objects;
        this.context=context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        arraylist = new ArrayList<Facilitylists>();
        arraylist.addAll(hospitalFacilityTypes);
    }




    private ArrayList<Facilitylists> arraylist = null;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.commonlistitem, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(hospitalFacilityTypes.get(position).getFacilities_Col_Name());

        return convertView;
    }

    /**
     * An empty query refills the list with every snapshot item; otherwise only items whose
     * facility name contains the query, ignoring case in the default locale, are kept. charText
     * must not be null.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        hospitalFacilityTypes.clear();
        if (charText.length() == 0) {
            hospitalFacilityTypes.addAll(arraylist);
        } else {
            for (Facilitylists wp : arraylist) {
                if (wp.getFacilities_Col_Name().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    hospitalFacilityTypes.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

    static class ViewHolder {

        public TextView name;

    }

}
