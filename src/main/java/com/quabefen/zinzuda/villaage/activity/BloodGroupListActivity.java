/*
 * Shows the blood groups from a string array resource in a grid and opens ParivarDetail for the
 * tapped group. onCreate loads the layout and banner, enables the Up arrow, fills the grid in
 * findViews and then installs a custom action-bar title. The Up arrow finishes the screen.
 */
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
import com.quabefen.zinzuda.villaage.adapter.BloodGroupListAdapter;
import com.quabefen.zinzuda.villaage.utils.Utils;

public class BloodGroupListActivity extends AppCompatActivity{

	private GridView gvBloodGroup;
	
	String[] bloodGroupList;
	
	private TextView tvTitle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the layout whose grid has the id lvParivar, which findViews looks up.
		setContentView(R.layout.activity_parivar_list);
		Utils.ShowBanner((LinearLayout)findViewById(R.id.llytBanner), getApplicationContext());
		
		// To show back button in actionbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    	
		findViews();
        
		CustomeActionBarSet(getString(R.string.BloodGroup));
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
		// The same array is kept in the field and handed to the adapter, so grid positions match
		// array indexes.
		bloodGroupList = getResources().getStringArray(R.array.BloodGroupList);
		gvBloodGroup = (GridView) findViewById(R.id.lvParivar);
		BloodGroupListAdapter adapter = new BloodGroupListAdapter(getApplicationContext(), bloodGroupList);
		gvBloodGroup.setAdapter(adapter);
		gvBloodGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The group name is read back from the tapped cell's tvName text, so it is exactly
				// what the adapter displayed.
				String bloodGroupName = ((TextView) view.findViewById(R.id.tvName)).getText().toString();
				
				Intent intent = new Intent(getApplicationContext(), ParivarDetail.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// The "id" extra carries the localized BloodGroup title string instead of a
				// numeric category. The "name" extra carries the chosen group.
				intent.putExtra("id", getString(R.string.BloodGroup));
				intent.putExtra("name", bloodGroupName);
				startActivity(intent);
			}
		});
	}
	
	private void CustomeActionBarSet(String title) {
    	View customeActionBar = getLayoutInflater().inflate(R.layout.custome_actionbar, null);
    	ActionBar mActionBar = getSupportActionBar();
        // OR-ing DISPLAY_SHOW_CUSTOM into the current options adds the custom view and keeps the
        // Up arrow that onCreate enabled.
        mActionBar.setDisplayOptions(mActionBar.getDisplayOptions() | ActionBar.DISPLAY_SHOW_CUSTOM);
        tvTitle = (TextView) customeActionBar.findViewById(R.id.tvTitle);
        tvTitle.setTypeface(Utils.FontHARI());
        tvTitle.setText(title);
        
        // The custom title view fills the width, wraps its height and sits centred vertically at
        // the right.
        customeActionBar.setLayoutParams(new android.app.ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.RIGHT));
        
        mActionBar.setCustomView(customeActionBar);
        
        // Keeps the activity's own title equal to the custom label.
        setTitle(title);
    }
}
