/*
 * Full-screen swipeable image viewer with its own title text and back button; the action bar is
 * hidden. The "name" extra picks the source. If it equals the SuratCityCotactNo string, the pages
 * come from SuratCityContactActivity's static list and the title stays fixed. Otherwise they come
 * from GallaryActivity's static GalleryList, and the title follows the page through the
 * GallaryList string array. The "position" extra gives the starting page in both cases.
 */
package com.quabefen.zinzuda.villaage.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quabefen.zinzuda.villaage.R;
import com.quabefen.zinzuda.villaage.adapter.FullScreenImageAdapter;
import com.quabefen.zinzuda.villaage.utils.Utils;

public class FullImageActivity extends AppCompatActivity {

	private ViewPager viewPager;
	private FullScreenImageAdapter adapter;
	private ImageButton ibtnBack;

	private TextView tvTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zoom_image);
		Utils.ShowBanner((LinearLayout) findViewById(R.id.llytBanner), getApplicationContext());

		getSupportActionBar().hide();
		findViews();
		tvTitle.setTypeface(Utils.FontHARI());
	}

	private void findViews(){
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		ibtnBack = (ImageButton) findViewById(R.id.ibtnBack);
		viewPager = (ViewPager) findViewById(R.id.pager);
		// The "name" extra must be present, because getStringExtra returns null otherwise and the
		// equals call throws.
		if(getIntent().getStringExtra("name").equals(getString(R.string.SuratCityCotactNo))){
			adapter = new FullScreenImageAdapter(FullImageActivity.this, SuratCityContactActivity.SuratCityContactList);
			tvTitle.setText(getIntent().getStringExtra("name"));
		} else {
			adapter = new FullScreenImageAdapter(FullImageActivity.this, GallaryActivity.GalleryList);
			// Titles are indexed by page position, so this array needs at least as many entries as
			// GalleryList has images.
			final String[] GalleryNameList = getResources().getStringArray(R.array.GallaryList);
			viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
					tvTitle.setText(GalleryNameList[position]);
				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

				@Override
				public void onPageScrollStateChanged(int state) {}
			});

			// Sets the title for the starting page directly, using index 0 when no position extra
			// was sent.
			tvTitle.setText(GalleryNameList[getIntent().getIntExtra("position", 0)]);

		}
		viewPager.setAdapter(adapter);
		// Runs after setAdapter so the position refers to the adapter's pages.
		viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));

		ibtnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}
}
