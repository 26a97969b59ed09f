/*
 * Pages through an array of drawable resource ids in a ViewPager, inflating one zoomable image
 * layout per page and removing it when the pager discards that page. The view returned by
 * instantiateItem is also the page's key object, so isViewFromObject compares identities and
 * destroyItem removes that same view.
 */
package com.quabefen.zinzuda.villaage.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.StrictMode;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quabefen.zinzuda.villaage.R;
import com.quabefen.zinzuda.villaage.utils.CustomImageView;

public class FullScreenImageAdapter extends PagerAdapter {

	private Activity _activity;
	private int[] _imagePaths;
	private LayoutInflater inflater;

	// constructor
	public FullScreenImageAdapter(Activity activity, int[] imagePaths) {

		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		this._activity = activity;
		this._imagePaths = imagePaths;
	}

	@Override
	public int getCount() {
		return this._imagePaths.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Holds because instantiateItem returns the inflated page view itself; the cast expects
		// the row layout's root to be a RelativeLayout.
		return view == ((RelativeLayout) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		CustomImageView zoomImageView;

		inflater = (LayoutInflater) _activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View viewLayout = inflater.inflate(R.layout.row_full_photos,
				container, false);

		zoomImageView =  (CustomImageView) viewLayout
				.findViewById(R.id.zoom_iv);
		// position indexes _imagePaths directly, so it stays below getCount, which is the array
		// length.
		zoomImageView.setImageResource(_imagePaths[position]);
		zoomImageView.setZoomEnable(true);

		((ViewPager) container).addView(viewLayout);

		return viewLayout;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((RelativeLayout) object);

	}
}
