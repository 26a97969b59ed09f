/*
 * Lists the members of one parivar, numbering rows from 1 and showing each member's name, bod,
 * study, business, relation and mobile fields, with a button that dials the mobile. getView
 * inflates row_member_details only when nothing is recycled, keeps the child views in a ViewHolder
 * tag, then recolours, refonts and refills the row. The phone field and call button hide together
 * when a member has no mobile entry, and the dial handler reads the number from the displayed
 * text.
 */
package com.quabefen.zinzuda.villaage.adapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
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

public class ParivarMemberDetailListAdapter extends BaseAdapter {

	/**
	 * One holder per inflated row, reached again through the row's tag.
	 */
	public class ViewHolder {
		LinearLayout llytContact;
		TextView tvNo;
		TextView tvName;
		TextView tvBod;
		TextView tvStudy;
		TextView tvBusiness;
		TextView tvRelation;
		TextView tvPhoneNo;
		TextView tvAge;
		ImageButton ibtnHomeCall;
	}

	Context context;
	LayoutInflater inflater;
	private ArrayList<HashMap<String, String>> memberDetailList = null;

	public ParivarMemberDetailListAdapter(Context context,
			ArrayList<HashMap<String, String>> memberDetailList) {

		this.context = context;
		this.memberDetailList = memberDetailList;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return memberDetailList.size();
	}

	@Override
	public String getItem(int position) {
		return memberDetailList.get(position).get(Utils.id);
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
			rowView = inflater.inflate(R.layout.row_member_details, null);

			holder.llytContact = (LinearLayout) rowView
					.findViewById(R.id.llytContact);

			holder.tvNo = (TextView) rowView.findViewById(R.id.tvNo);
			holder.tvName = (TextView) rowView.findViewById(R.id.tvName);
			holder.tvBod = (TextView) rowView.findViewById(R.id.tvBod);
			holder.tvStudy = (TextView) rowView.findViewById(R.id.tvStudy);
			holder.tvBusiness = (TextView) rowView
					.findViewById(R.id.tvBusiness);
			holder.tvRelation = (TextView) rowView
					.findViewById(R.id.tvRelation);
			holder.tvPhoneNo = (TextView) rowView.findViewById(R.id.tvPhoneNo);
			holder.ibtnHomeCall = (ImageButton) rowView
					.findViewById(R.id.ibtnHomeCall);

			rowView.setTag(holder);
			Utils.setFontNormal(holder.llytContact);

		} else {

			holder = (ViewHolder) rowView.getTag();
		}

		// Background cycles by position: multiples of 3 pink, other even positions blue, all
		// remaining positions purple, so 0 to 5 give pink, purple, blue, pink, blue, purple.
		if (position % 3 == 0) {
			holder.llytContact.setBackgroundColor(context.getResources()
					.getColor(R.color.pink_light));

		} else if (position % 2 == 0) {
			holder.llytContact.setBackgroundColor(context.getResources()
					.getColor(R.color.blue_light));

		} else if (position % 1 == 0) {
			holder.llytContact
					.setBackgroundColor(context.getResources().getColor(
							R.color.purple_light));
		}

		// Row numbers are one-based: position 0 shows 1 and position 9 shows 10.
		holder.tvNo.setText(String.valueOf(position + 1));
		Utils.setFontNormal(holder.llytContact);
		// Resets tvStudy to the default typeface after setFontNormal has run on the row, so the
		// study line keeps the system font.
		holder.tvStudy.setTypeface(null);

		// Fields are copied straight from the map; an absent key gives null, which TextView shows
		// as empty text.
		holder.tvName.setText(memberDetailList.get(position).get(
				Utils.member_name));
		holder.tvBod.setText(memberDetailList.get(position).get(
				Utils.member_bod));
		holder.tvStudy.setText(memberDetailList.get(position).get(
				Utils.member_study));
		holder.tvBusiness.setText(memberDetailList.get(position).get(
				Utils.member_business));
		holder.tvRelation.setText(memberDetailList.get(position).get(
				Utils.member_relation));

		// Replaces any listener from an earlier bind; dials the text shown in tvPhoneNo and
		// returns without calling if CALL_PHONE is not granted.
		holder.ibtnHomeCall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent callIntent = new Intent(Intent.ACTION_CALL,
						Uri.parse("tel:"
								+ holder.tvPhoneNo.getText().toString()));

				if (ActivityCompat.checkSelfPermission(context,
						Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
					// TODO: Consider calling
					//    ActivityCompat#requestPermissions
					// here to request the missing permissions, and then overriding
					//   public void onRequestPermissionsResult(int requestCode, String[] permissions,
					//                                          int[] grantResults)
					// to handle the case where the user grants the permission. See the documentation
					// for ActivityCompat#requestPermissions for more details.
					return;
				}

				context.startActivity(callIntent);

			}
		});

		// Starts empty so a member without a mobile entry falls into the hidden branch below.
		String mobile = "";
		try {
			mobile = memberDetailList.get(position)
					.get(Utils.member_mobile).toString();
		} catch (NullPointerException e) {
		}

		// Both branches set visibility because a recycled row may still show the previous member's
		// state.
		if (mobile.isEmpty()) {
			holder.ibtnHomeCall.setVisibility(View.GONE);
			holder.tvPhoneNo.setVisibility(View.GONE);
		} else {
			holder.ibtnHomeCall.setVisibility(View.VISIBLE);
			holder.tvPhoneNo.setVisibility(View.VISIBLE);
			holder.tvPhoneNo.setText(mobile);
		}

		return rowView;
	}
}
