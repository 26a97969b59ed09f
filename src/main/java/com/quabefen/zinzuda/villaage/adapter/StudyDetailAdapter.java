/*
 * Shows study records, each a map of column keys to strings, as rows with a name, study, current
 * business and an optional phone number with a call button. getView inflates or recycles a row
 * through a ViewHolder, tints it by position, fills the texts and wires the button to dial the
 * number the row currently shows. getItem returns the record's id value, while getItemId is just
 * the position.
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

public class StudyDetailAdapter extends BaseAdapter {
	LayoutInflater inflater;
	Context context;
	/**
	 * Kept by reference and read on every bind, so edits to the caller's list appear after
	 * notifyDataSetChanged; getCount is its size.
	 */
	private ArrayList<HashMap<String, String>> studyList = null;

	public StudyDetailAdapter(Context context, ArrayList<HashMap<String, String>> studyList) {
		this.context = context;
		this.studyList = studyList;
		this.inflater = LayoutInflater.from(this.context);
	}

	public int getCount() {
		return studyList.size();
	}

	public String getItem(int position) {
		return studyList.get(position).get(Utils.id);
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	public View getView(final int position, View view, ViewGroup parent) {

		final ViewHolder holder;
		// Child views are looked up once, when a row is inflated; recycled rows get the same
		// holder back from the view's tag.
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.row_study_details, null);
			holder.llytContact = (LinearLayout) view.findViewById(R.id.llytContact);
			holder.tvName = (TextView) view.findViewById(R.id.tvName);
			holder.tvStudy = (TextView) view.findViewById(R.id.tvStudy);
			holder.tvCurrent = (TextView) view.findViewById(R.id.tvCurrent);
			holder.tvPhoneNo = (TextView) view.findViewById(R.id.tvPhoneNo);
			holder.ibtnHomeCall = (ImageButton) view.findViewById(R.id.ibtnHomeCall);
			view.setTag(holder);
			Utils.setFontNormal(holder.llytContact);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// The first matching test picks the tint: position 0 pink, 1 purple, 2 blue, 3 pink, 4
		// blue, 5 purple, 6 pink. Every position hits some branch, so a recycled row never keeps
		// an old tint.
		if ((position % 3) == 0) {
			holder.llytContact.setBackgroundColor(context.getResources().getColor(R.color.pink_light));
		} else if ((position % 2) == 0) {
			holder.llytContact.setBackgroundColor(context.getResources().getColor(R.color.blue_light));
		} else if ((position % 1) == 0) {
			holder.llytContact.setBackgroundColor(context.getResources().getColor(R.color.purple_light));
		}

		Utils.setFontNormal(holder.llytContact);

		holder.tvName.setTypeface(Utils.FontHARI(), Typeface.BOLD);
		holder.tvName.setText(studyList.get(position).get(Utils.name));
		holder.tvStudy.setText(studyList.get(position).get(Utils.study));
		holder.tvCurrent.setText(studyList.get(position).get(Utils.current_business));
		holder.ibtnHomeCall.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The number is read from tvPhoneNo at tap time, so it is the one set by the
				// latest bind; without a CALL_PHONE grant the tap does nothing.
				Intent phoneCallIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + holder.tvPhoneNo.getText().toString()));
				if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
					return;
				}
				context.startActivity(phoneCallIntent);
			}
		});
		String home_phone_no = "";
		// A missing or null mobile_home value throws NullPointerException here, which leaves the
		// number empty and hides the call controls.
		try {
			home_phone_no = studyList.get(position).get(Utils.mobile_home).toString();
		} catch (NullPointerException e) {
		}
		// Both branches set both visibilities because a recycled row may still be hidden or shown
		// from another record.
		if (home_phone_no.isEmpty()) {
			holder.ibtnHomeCall.setVisibility(View.GONE);
			holder.tvPhoneNo.setVisibility(View.GONE);
		} else {
			holder.ibtnHomeCall.setVisibility(View.VISIBLE);
			holder.tvPhoneNo.setVisibility(View.VISIBLE);
			holder.tvPhoneNo.setText(home_phone_no);
		}

		return view;
	}

	public class ViewHolder {
		LinearLayout llytContact;
		TextView tvName, tvStudy, tvCurrent, tvPhoneNo;
		ImageButton ibtnHomeCall;
	}
}
