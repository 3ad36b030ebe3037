/*
 * Shows block names in a list with type-to-filter search. The constructor keeps the caller's list
 * as the one the superclass displays and copies its starting contents into a private snapshot.
 * filter rebuilds the displayed list from that snapshot and redraws, and getView binds each
 * visible row to the block name at its position.
 */
package com.wb.swasthyasathi.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.wb.swasthyasathi.R;
import com.wb.swasthyasathi.models.activehospital.Blocklists;

import java.util.ArrayList;
import java.util.Locale;

public class BlockListAdapter extends ArrayAdapter {

    Context context;
    ArrayList<Blocklists> blockArray = new ArrayList<>();
    int Resource;
    LayoutInflater inflater;

    public BlockListAdapter(Context context, ArrayList<Blocklists> objects) {
        super(context, 0,objects);
        // blockArray is the same list handed to the superclass, so clearing or refilling it in
        // filter changes what the adapter displays.
        this.blockArray=objects;
        this.context=context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        arraylist = new ArrayList<Blocklists>();
        arraylist.addAll(blockArray);
    }




    /**
     * Snapshot of the starting items that filter always reads from, so it keeps every item however
     * often the displayed list is narrowed. Its null initializer runs before the constructor body,
     * so it does not wipe out the copy made there.
     */
    private ArrayList<Blocklists> arraylist = null;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled: only when no old row is offered is the layout inflated and its
        // TextView cached in a ViewHolder tag, so reused rows skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.districtlistitem, null);
            holder = new ViewHolder();
            holder.district_name = (TextView) convertView.findViewById(R.id.district_name);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.district_name.setText(blockArray.get(position).getBlockName());

        return convertView;
    }

    /**
     * Query and names are both lower-cased in the default locale, so "KOL" matches a name
     * containing "kol"; an empty query restores the whole snapshot, and charText must not be null.
     * Example: with two of three snapshot names containing "pur", filter("pur") leaves two rows.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        blockArray.clear();
        if (charText.length() == 0) {
            blockArray.addAll(arraylist);
        } else {
            for (Blocklists wp : arraylist) {
                if (wp.getBlockName().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    blockArray.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

    static class ViewHolder {

        public TextView district_name;

    }

}
