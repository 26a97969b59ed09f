/*
 * Shows one row per parivar record, taking the name from each map and returning its parivar id as
 * the item, over backgrounds that alternate pink and purple. Rows are inflated once and then
 * recycled through a ViewHolder kept in the view's tag.
 */
package com.quabefen.zinzuda.villaage.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quabefen.zinzuda.villaage.R;
import com.quabefen.zinzuda.villaage.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class ParivarListAdapter extends BaseAdapter {

    /**
     * Holds the row's container and name view so a recycled row is rebound without repeated
     * findViewById calls.
     */
    public class ViewHolder {
        LinearLayout llytMemberList;
        TextView tvName;
    }

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<HashMap<String, String>> parivarList = null;

    public ParivarListAdapter(Context context,
                              ArrayList<HashMap<String, String>> parivarList) {

        this.context = context;
        this.parivarList = parivarList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return parivarList.size();
    }

    @Override
    public String getItem(int position) {
        // Returns the record's parivar id string, not the map, so getItemAtPosition on the list
        // yields this id.
        return parivarList.get(position).get(Utils.parivar_id);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        View rowView = convertView;

        if (rowView == null) {

            holder = new ViewHolder();
            rowView = inflater.inflate(R.layout.row_parivar, null);

            holder.llytMemberList = (LinearLayout) rowView.findViewById(R.id.llytMemberList);

            holder.tvName = (TextView) rowView.findViewById(R.id.tvName);

            rowView.setTag(holder);

        } else {

            holder = (ViewHolder) rowView.getTag();
        }

        // Even positions (0, 2, 4) get pink and odd ones purple; the colour is reset on every bind
        // because recycled rows keep their previous background.
        int val = position % 2;

        if (val == 0) {
            holder.llytMemberList.setBackgroundColor(context.getResources().getColor(R.color.pink));

        } else if (val != 0) {
            holder.llytMemberList.setBackgroundColor(context.getResources().getColor(R.color.purple));
        }

        // The typeface is set on each bind, before the name text, for new and recycled rows alike.
        holder.tvName.setTypeface(Utils.FontHARI());

        holder.tvName.setText(parivarList.get(position).get(Utils.parivar_name));


        return rowView;
    }
}
