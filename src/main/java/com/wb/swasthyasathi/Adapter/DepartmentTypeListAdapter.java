/*
 * Shows department type names from ContactType entries in a searchable list. The caller's list
 * doubles as the displayed list shared with the superclass, while a snapshot copy of its starting
 * items lets filter rebuild the displayed list by case-insensitive substring match before asking
 * the view to redraw.
 */
package com.wb.swasthyasathi.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.wb.swasthyasathi.R;
import com.wb.swasthyasathi.models.teams.ContactType;

import java.util.ArrayList;
import java.util.Locale;

public class DepartmentTypeListAdapter extends ArrayAdapter {

    Context context;
    ArrayList<ContactType> departmentTypeArray = new ArrayList<>();
    int Resource;
    LayoutInflater inflater;

    public DepartmentTypeListAdapter(Context context, ArrayList<ContactType> objects) {
        super(context, 0,objects);
        this.departmentTypeArray =objects;
        this.context=context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        arraylist = new ArrayList<ContactType>();
        // The snapshot is a separate list, so it keeps every original item while
        // departmentTypeArray is cleared and narrowed; the field's null initializer runs before
        // this constructor body, so it does not undo this copy.
        arraylist.addAll(departmentTypeArray);
    }




    private ArrayList<ContactType> arraylist = null;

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
        // position indexes the displayed list, whose size the superclass reports as the row count,
        // so it follows the filtered rows rather than the snapshot.
        holder.name.setText(departmentTypeArray.get(position).getDepartmentTypeName());

        return convertView;
    }

    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        departmentTypeArray.clear();
        if (charText.length() == 0) {
            departmentTypeArray.addAll(arraylist);
        } else {
            for (ContactType wp : arraylist) {
                if (wp.getDepartmentTypeName().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    departmentTypeArray.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

    static class ViewHolder {

        public TextView name;

    }

}
