/*
 * Shows group names from GroupListModel entries in a searchable list. The caller's list is what
 * the superclass displays, and a snapshot of its starting items is the source that filter always
 * draws from, so narrowing and widening the search can be repeated without losing items; getView
 * binds each row to the group name at its position.
 */
package com.wb.swasthyasathi.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.wb.swasthyasathi.R;
import com.wb.swasthyasathi.models.packagemodule.GroupListModel;

import java.util.ArrayList;
import java.util.Locale;

public class GroupTypeListAdapter extends ArrayAdapter {

    Context context;
    ArrayList<GroupListModel> groupArray = new ArrayList<>();
    int Resource;
    LayoutInflater inflater;

    public GroupTypeListAdapter(Context context, ArrayList<GroupListModel> objects) {
        super(context, 0,objects);
        // groupArray is the same list passed to the superclass, so clearing or refilling it in
        // filter changes what the adapter displays.
        this.groupArray = objects;
        this.context=context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        arraylist = new ArrayList<GroupListModel>();
        // Copying into a new list keeps the starting items even after groupArray is cleared; the
        // field's null initializer runs before this body, so this copy survives.
        arraylist.addAll(groupArray);
    }




    private ArrayList<GroupListModel> arraylist = null;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.packagetypelistitem, null);
            holder = new ViewHolder();
            holder.packages_name = (TextView) convertView.findViewById(R.id.package_name);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.packages_name.setText(groupArray.get(position).getGroupName());

        return convertView;
    }

    /**
     * Names and query are lower-cased in the default locale and compared by substring, so "car"
     * matches "Cardiology"; an empty query restores all snapshot items, and the closing
     * notifyDataSetChanged redraws the rows.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        groupArray.clear();
        if (charText.length() == 0) {
            groupArray.addAll(arraylist);
        } else {
            for (GroupListModel wp : arraylist) {
                if (wp.getGroupName().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    groupArray.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

    static class ViewHolder {

        public TextView packages_name;

    }

}
