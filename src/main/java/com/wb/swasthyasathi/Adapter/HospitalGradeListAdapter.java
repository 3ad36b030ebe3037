/*
 * Shows HospitalGrades entries as one-line rows of grade names and narrows them by a typed query.
 * The visible list is the caller's own list, which ArrayAdapter also holds. filter rebuilds that
 * list in place from a copy taken at construction, then triggers a redraw so getView reads the
 * current matches.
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
import com.wb.swasthyasathi.models.activehospital.HospitalGrades;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Custom adapter for displaying an array of HospitalGrades objects in a
 * ListView
 *
 */
public class HospitalGradeListAdapter extends ArrayAdapter {
    /**
     * Clearing or refilling this shared list changes the adapter's count and the caller's list as
     * well.
     */
    ArrayList<HospitalGrades> hospitalGradeArray = new ArrayList<HospitalGrades>();
    int Resource;
    LayoutInflater inflater;
    Context context;
    /**
     * Holds every item as of construction; entries added to the caller's list later are dropped by
     * the next filter call.
     */
    private ArrayList<HospitalGrades> arraylist = null;

    public HospitalGradeListAdapter(Context context, ArrayList<HospitalGrades> objects) {
        super(context, 0, objects);
        hospitalGradeArray = objects;
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        this.arraylist = new ArrayList<HospitalGrades>();
        this.arraylist.addAll(hospitalGradeArray);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.commonlistitem, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.name);

            convertView.setTag(holder);
        } else {
            // Recycled rows carry the ViewHolder set as their tag when they were first inflated.
            holder = (ViewHolder) convertView.getTag();
        }

        holder.name.setText(hospitalGradeArray.get(position).getGrade_Name());

        return convertView;
    }

    // Filters the shown items by name, case-insensitively
    public void filter(String charText) {
        // Both sides are lowercased with the same default locale, so a query "GRADE" matches
        // "Grade A"; a null query throws here.
        charText = charText.toLowerCase(Locale.getDefault());
        hospitalGradeArray.clear();
        if (charText.length() == 0) {
            hospitalGradeArray.addAll(arraylist);
        } else {
            for (HospitalGrades wp : arraylist) {
                if (wp.getGrade_Name().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    hospitalGradeArray.add(wp);
                }
            }
        }
        // Needed because the backing list was edited in place rather than through the adapter's
        // add or clear methods.
        notifyDataSetChanged();
    }

    static class ViewHolder {
        public TextView name;
    }

}
