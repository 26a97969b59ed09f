package com.quabefen.zinzuda.villaage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quabefen.zinzuda.villaage.R;
import com.quabefen.zinzuda.villaage.adapter.SuratContactAdapter;
import com.quabefen.zinzuda.villaage.utils.Utils;

/**
 * Grid of the Surat city contact images, without captions; a tap opens FullImageActivity at that
 * image, with the screen's title as the "name" that tells FullImageActivity which list to page.
 * GallaryActivity is the same screen over other images.
 */
public class SuratCityContactActivity extends AppCompatActivity{

	/** The contact images, read here and by FullImageActivity. */
	public static int[] SuratCityContactList = {R.drawable.surat_contact_1, R.drawable.surat_contact_2};

	private GridView gvContact;

	private TextView tvTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the parivar list layout, so the grid is looked up by the id lvParivar.
		setContentView(R.layout.activity_parivar_list);
		Utils.ShowBanner((LinearLayout)findViewById(R.id.llytBanner), getApplicationContext());

		// To show back button in actionbar
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		findViews();

		CustomeActionBarSet(screenTitle());
	}

	protected int[] images() {
		return SuratCityContactList;
	}

	/** One caption per image, or null for none. */
	protected String[] captions() {
		return null;
	}

	protected String screenTitle() {
		return getString(R.string.SuratCityCotactNo);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Respond to the action bar's Up/Home button
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void findViews(){
		gvContact = (GridView) findViewById(R.id.lvParivar);
		gvContact.setAdapter(new SuratContactAdapter(this, images(), captions()));
		gvContact.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getApplicationContext(), FullImageActivity.class);
				intent.putExtra("name", screenTitle());
				intent.putExtra("position", position);
				startActivity(intent);
			}
		});
	}

	private void CustomeActionBarSet(String title) {
		View customeActionBar = getLayoutInflater().inflate(R.layout.custome_actionbar, null);
		ActionBar mActionBar = getSupportActionBar();
		mActionBar.setDisplayOptions(mActionBar.getDisplayOptions() | ActionBar.DISPLAY_SHOW_CUSTOM);
		tvTitle = (TextView) customeActionBar.findViewById(R.id.tvTitle);
		tvTitle.setTypeface(Utils.FontHARI());
		tvTitle.setText(title);

		customeActionBar.setLayoutParams(new android.app.ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.RIGHT));

		mActionBar.setCustomView(customeActionBar);

		setTitle(title);
	}
}
