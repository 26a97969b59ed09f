/*
 * Lists members as numbered rows showing a 1-based position and a name, read from maps of column
 * keys to strings. getView inflates or recycles a row through a ViewHolder, tints it by position
 * and sets the two texts. getItem returns the record's id value, and getItemId is the position.
 */
package com.quabefen.zinzuda.villaage.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quabefen.zinzuda.villaage.R;
import com.quabefen.zinzuda.villaage.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class SubsidiesAdapter extends BaseAdapter {
	LayoutInflater inflater;
	Context context;
	/**
	 * Kept by reference; getCount and getView read it directly, so changes need
	 * notifyDataSetChanged to show.
	 */
	private ArrayList<HashMap<String, String>> memberList = null;

	public SubsidiesAdapter(Context context, ArrayList<HashMap<String, String>> memberList) {
		this.context = context;
		this.memberList = memberList;
		this.inflater = LayoutInflater.from(this.context);
	}

	public int getCount() {
		return memberList.size();
	}

	public String getItem(int position) {
		return memberList.get(position).get(Utils.id);
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	public View getView(final int position, View view, ViewGroup parent) {

		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.row_member, null);
			holder.llytMember = (LinearLayout) view.findViewById(R.id.llytMember);
			holder.tvNo = (TextView) view.findViewById(R.id.tvNo);
			holder.tvName = (TextView) view.findViewById(R.id.tvName);
			holder.tvMobile = (TextView) view.findViewById(R.id.tvMobile);
			holder.ibtnHomeCall = (ImageButton) view.findViewById(R.id.ibtnHomeCall);
			// The mobile text and call button are hidden once, when the row is created, and
			// nothing shows them again, so every row, recycled or not, shows only number and name.
			holder.tvMobile.setVisibility(View.GONE);
			holder.ibtnHomeCall.setVisibility(View.GONE);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// The first matching test picks the tint, for example position 0 pink, 1 purple, 2 blue, 3
		// pink, 4 blue, 5 purple.
		if ((position % 3) == 0) {
			holder.llytMember.setBackgroundColor(context.getResources().getColor(R.color.pink_light));
		} else if ((position % 2) == 0) {
			holder.llytMember.setBackgroundColor(context.getResources().getColor(R.color.blue_light));
		} else if ((position % 1) == 0) {
			holder.llytMember.setBackgroundColor(context.getResources().getColor(R.color.purple_light));
		} else if ((position % 3) == 0) {
			holder.llytMember.setBackgroundColor(context.getResources().getColor(R.color.orange_light));
		}

		Utils.setFontNormal(holder.llytMember);

		holder.tvNo.setTypeface(Utils.FontHARI(), Typeface.BOLD);
		// Numbering follows list position, not the record id: position 0 shows 1, position 9 shows
		// 10.
		holder.tvNo.setText(String.valueOf(position + 1));
		holder.tvName.setText(memberList.get(position).get(Utils.name));
		return view;
	}

	public class ViewHolder {
		LinearLayout llytMember;
		TextView tvName, tvNo, tvMobile;
		ImageButton ibtnHomeCall;
	}
}
