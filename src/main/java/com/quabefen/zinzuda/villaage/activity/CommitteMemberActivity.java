/*
 * Lists committee members read from the local database. onCreate sets the layout, banner and Up
 * arrow. findViews then opens DatabaseHelper, loads the rows as string maps and hands them to
 * CommitteMemberAdapter. The custom action-bar title is set last, and the Up arrow finishes the
 * screen.
 */
package com.quabefen.zinzuda.villaage.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quabefen.zinzuda.villaage.R;
import com.quabefen.zinzuda.villaage.adapter.CommitteMemberAdapter;
import com.quabefen.zinzuda.villaage.database.DatabaseHelper;
import com.quabefen.zinzuda.villaage.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class CommitteMemberActivity extends AppCompatActivity{

	private TextView tvTitle;
	
	private ListView lvCommitteMember;
	
	/**
	 * Starts empty and is replaced in findViews by the list that getCommitteeMembers returns.
	 */
	private ArrayList<HashMap<String, String>> parivarList = new ArrayList<>();
	
	private DatabaseHelper db;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_committe_member);
		Utils.ShowBanner((LinearLayout)findViewById(R.id.llytBanner), getApplicationContext());
		
		// To show back button in actionbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        
        findViews();
        
        CustomeActionBarSet(getString(R.string.CommitteeMembers));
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
		db = new DatabaseHelper(this);
		lvCommitteMember = (ListView) findViewById(R.id.lvCommitteMember);
		
		// The query runs on the main thread inside onCreate, so the list is complete before the
		// adapter is attached.
		parivarList = db.getCommitteeMembers();
		
		// The adapter gets the activity as its context, while BloodGroupListActivity passes the
		// application context.
		CommitteMemberAdapter adapter = new CommitteMemberAdapter(this, parivarList);
		lvCommitteMember.setAdapter(adapter);
	}
	private void CustomeActionBarSet(String title) {
    	View customeActionBar = getLayoutInflater().inflate(R.layout.custome_actionbar, null);
    	ActionBar mActionBar = getSupportActionBar();
        // Adds the custom view while keeping the Up arrow enabled in onCreate.
        mActionBar.setDisplayOptions(mActionBar.getDisplayOptions() | ActionBar.DISPLAY_SHOW_CUSTOM);
        tvTitle = (TextView) customeActionBar.findViewById(R.id.tvTitle);
        tvTitle.setTypeface(Utils.FontHARI());
        tvTitle.setText(title);
        
        customeActionBar.setLayoutParams(new android.app.ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.RIGHT));
        
        mActionBar.setCustomView(customeActionBar);
        
        setTitle(title);
    }
}
