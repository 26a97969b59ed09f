/*
 * Measures every adapter row, unbounded in height, sums their heights, and adds one divider
 * between each pair of rows. For example, three 40 px rows with a 2 px divider give 120 + 2·2 =
 * 124 px.
 */
package com.quabefen.zinzuda.villaage.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Gives a ListView the height of all its rows, so that the whole list shows inside a ScrollView.
 */
public class CustomListHeight {

	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		int width = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, listView);
			row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			row.measure(width, View.MeasureSpec.UNSPECIFIED);
			totalHeight += row.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Max keeps an empty adapter at zero dividers, so the height becomes 0 rather than minus
		// one divider.
		params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
		listView.setLayoutParams(params);
	}
}
