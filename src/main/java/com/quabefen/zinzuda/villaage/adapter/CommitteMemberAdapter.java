/*
 * Binds committee-member records, each a string map, to rows showing post, name and mobile number,
 * with a call button that dials that number. getView inflates a row only when no recycled view is
 * given, caches its child views in a ViewHolder tag, then recolours, refonts and refills the row
 * on each bind. Rows without a mobile number hide both the number and the call button, and the
 * click handler reads the number back from the displayed text, so it dials whatever that row
 * currently shows.
 */
package com.quabefen.zinzuda.villaage.adapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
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

public class CommitteMemberAdapter extends BaseAdapter {

	public class ViewHolder {
		LinearLayout llytCommitteeMember;
		TextView tvPost;
		TextView tvName;
		TextView tvMobile;
		ImageButton ibtnCall;
	}

	Context context;
	LayoutInflater inflater;
	private ArrayList<HashMap<String, String>> memberList = null;

	public CommitteMemberAdapter(Context context,
			ArrayList<HashMap<String, String>> memberList) {

		this.context = context;
		this.memberList = memberList;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return memberList.size();
	}

	@Override
	public String getItem(int position) {
		// Returns the record's id value rather than the map itself; HashMap.get gives null if the
		// record has no id entry.
		return memberList.get(position).get(Utils.id);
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
			rowView = inflater.inflate(R.layout.row_committee_member, null);

			holder.llytCommitteeMember = (LinearLayout) rowView
					.findViewById(R.id.llytCommitteeMember);
			holder.tvPost = (TextView) rowView.findViewById(R.id.tvPost);
			holder.tvName = (TextView) rowView.findViewById(R.id.tvName);
			holder.tvMobile = (TextView) rowView.findViewById(R.id.tvMobile);
			holder.ibtnCall = (ImageButton) rowView.findViewById(R.id.ibtnCall);

			rowView.setTag(holder);

		} else {

			holder = (ViewHolder) rowView.getTag();
		}

		// Background cycles by position: multiples of 3 are pink, the remaining even positions
		// blue and the rest purple, so positions 0 to 5 give pink, purple, blue, pink, blue,
		// purple.
		if (position % 3 == 0) {
			holder.llytCommitteeMember.setBackgroundColor(context.getResources()
					.getColor(R.color.pink_light));

		} else if (position % 2 == 0) {
			holder.llytCommitteeMember
					.setBackgroundColor(context.getResources().getColor(
							R.color.blue_light));

		} else if (position % 1 == 0) {
			holder.llytCommitteeMember.setBackgroundColor(context.getResources()
					.getColor(R.color.purple_light));
		} else if (position % 3 == 0) {
			holder.llytCommitteeMember.setBackgroundColor(context.getResources()
					.getColor(R.color.orange_light));
		}

		// The post title's typeface is set after setFontNormal runs on the row, so this later call
		// decides the title's font.
		Utils.setFontNormal(holder.llytCommitteeMember);
		holder.tvPost.setTypeface(Utils.FontHARI(), Typeface.BOLD);

		holder.tvPost.setText(memberList.get(position).get(Utils.post));
		holder.tvName.setText(memberList.get(position).get(Utils.name));

		// A missing mobile entry leaves this empty string, which hides the number and call button
		// below.
		String mobile = "";
		try {
			mobile = memberList.get(position).get(Utils.mobile_no).toString();
		} catch (NullPointerException e) {
		}

		// Visibility is set in both branches because a recycled row may still carry the other
		// state from an earlier position.
		if (mobile.isEmpty()) {
			holder.ibtnCall.setVisibility(View.GONE);
			holder.tvMobile.setVisibility(View.GONE);
		} else {
			holder.ibtnCall.setVisibility(View.VISIBLE);
			holder.tvMobile.setVisibility(View.VISIBLE);
			holder.tvMobile.setText(mobile);
		}

		// A new listener replaces the old one on each bind; it dials the text in tvMobile and
		// returns without calling when CALL_PHONE has not been granted, so the tap then does
		// nothing.
		holder.ibtnCall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent callIntent = new Intent(Intent.ACTION_CALL,
						Uri.parse("tel:"
								+ holder.tvMobile.getText().toString()));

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

		return rowView;
	}
}
