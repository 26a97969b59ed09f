/*
 * Supplies a list with one row per string in the given array, reusing the parivar row layout to
 * show each string in its name field over a background that alternates by position. Rows are
 * recycled through a ViewHolder kept in the row's tag, so findViewById runs only when a new row is
 * inflated.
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

public class BloodGroupListAdapter extends BaseAdapter {

	/**
	 * Caches the two views looked up in a freshly inflated row so recycled rows can be rebound
	 * without searching the layout again.
	 */
	public class ViewHolder {
		LinearLayout llytMemberList;
		TextView tvName;
	}
	private Context context;
	private LayoutInflater inflater;
	private String[] bloodGroupList;

	public BloodGroupListAdapter(Context context, String[] bloodGroupList) {

		this.context = context;
		this.bloodGroupList = bloodGroupList;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return bloodGroupList.length;
	}

	@Override
	public String getItem(int position) {
		return bloodGroupList[position];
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

		// Parity of the position picks the background: 0, 2, 4 get blue and 1, 3, 5 get purple,
		// set on every bind so a recycled row never keeps its old colour.
		int val = position % 2;

		if (val == 0) {
			holder.llytMemberList.setBackgroundColor(context.getResources().getColor(R.color.blue));

		} else if (val != 0) {
			holder.llytMemberList.setBackgroundColor(context.getResources().getColor(R.color.purple));
		} else if (position % 3 != 0) {
			holder.llytMemberList.setBackgroundColor(context.getResources().getColor(R.color.pink));
		}

		holder.tvName.setText(bloodGroupList[position]);

		return rowView;
	}
}
