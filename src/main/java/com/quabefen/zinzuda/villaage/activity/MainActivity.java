/*
 * Home menu and launcher. onCreate adds the banner, prepares the database through
 * DatabaseHelper.CreateDatabase, wires the eight menu entries to this activity with the title
 * font, and then puts the app name in a custom action bar view. Because the database step runs
 * inside onCreate, it finishes before any entry can be tapped. onClick sets the shared
 * Utils.isAllMemberShow flag and then starts the chosen screen, so the flag is already set when
 * that screen is created.
 */
package com.quabefen.zinzuda.villaage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quabefen.zinzuda.villaage.R;
import com.quabefen.zinzuda.villaage.database.DatabaseHelper;
import com.quabefen.zinzuda.villaage.utils.Utils;

import java.io.IOException;

/**
 * Launcher and home menu. Copies the prebuilt database on first start; each entry opens its
 * screen.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener{

	/**
	 * The eight menu entries. onClick tells them apart by reference, so each one must be assigned
	 * in findViews before the first click.
	 */
	private TextView txtParivar, txtAllMembers, txtBloodGroup, txtCommitteeMembers, txtSubsidies,
			txtPurposeOrganization, txtImportantInfo, txtGallary;

	private TextView tvTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		Utils.ShowBanner((LinearLayout)findViewById(R.id.llytBanner), getApplicationContext());

		// An IOException from CreateDatabase is only printed, and the menu still opens.
		try {
			new DatabaseHelper(this).CreateDatabase();
		} catch (IOException e) {
			e.printStackTrace();
		}

		findViews();

		CustomeActionBarSet(getString(R.string.app_name));
	}

	private void findViews(){
		txtParivar = (TextView) findViewById(R.id.txtParivar);
		txtAllMembers = (TextView) findViewById(R.id.txtAllMembers);
		txtBloodGroup = (TextView) findViewById(R.id.txtBloodGroup);
		txtCommitteeMembers = (TextView) findViewById(R.id.txtCommitteeMembers);
		txtSubsidies = (TextView) findViewById(R.id.txtSubsidies);
		txtPurposeOrganization = (TextView) findViewById(R.id.txtPurposeOrganization);
		txtImportantInfo = (TextView) findViewById(R.id.txtImportantInfo);
		txtGallary = (TextView) findViewById(R.id.txtGallary);

		// Every entry gets this activity as its click listener and the title typeface.
		for (TextView entry : new TextView[]{txtParivar, txtAllMembers, txtBloodGroup, txtCommitteeMembers,
				txtSubsidies, txtPurposeOrganization, txtImportantInfo, txtGallary}) {
			entry.setOnClickListener(this);
			entry.setTypeface(Utils.FontHARI());
		}
	}

	private void CustomeActionBarSet(String title) {
		View customeActionBar = getLayoutInflater().inflate(R.layout.custome_actionbar, null);
		ActionBar mActionBar = getSupportActionBar();
		// OR-ing in DISPLAY_SHOW_CUSTOM keeps the options already set and adds the custom view.
		mActionBar.setDisplayOptions(mActionBar.getDisplayOptions() | ActionBar.DISPLAY_SHOW_CUSTOM);
		tvTitle = (TextView) customeActionBar.findViewById(R.id.tvTitle);
		tvTitle.setTypeface(Utils.FontHARI());
		tvTitle.setText(title);

		// The title view fills the width, wraps its height and sits vertically centred on the
		// right.
		customeActionBar.setLayoutParams(new android.app.ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.RIGHT));

		mActionBar.setCustomView(customeActionBar);

		// setTitle also sets the activity's own title, alongside the custom view's text.
		setTitle(title);
	}

	/**
	 * The flag is written before the branch, so every tap resets it. For example, tapping Blood
	 * Group sets it false even after an earlier all-members visit.
	 */
	@Override
	public void onClick(View v) {
		// Only the all-members entry lists every family's members in ParivarDetail.
		Utils.isAllMemberShow = v == txtAllMembers;
		Intent intent;
		if(v == txtParivar){
			intent = new Intent(getApplicationContext(), ParivarListActivity.class);
		} else if(v == txtAllMembers){
			intent = new Intent(getApplicationContext(), ParivarDetail.class);
			// An empty id together with the all-members flag makes ParivarDetail list every
			// family. The name extra becomes its title, "All Members".
			intent.putExtra("id", "");
			intent.putExtra("name", getString(R.string.AllMembers));
		} else if(v == txtBloodGroup){
			intent = new Intent(getApplicationContext(), BloodGroupListActivity.class);
		} else if(v == txtCommitteeMembers){
			intent = new Intent(getApplicationContext(), CommitteMemberActivity.class);
		} else if(v == txtSubsidies){
			intent = new Intent(getApplicationContext(), PurposeMemberActivity.class);
		} else if(v == txtPurposeOrganization){
			intent = new Intent(getApplicationContext(), PurposeOrganizationActivity.class);
		} else if(v == txtImportantInfo){
			intent = new Intent(getApplicationContext(), ImportantActivity.class);
		} else {
			intent = new Intent(getApplicationContext(), GallaryActivity.class);
		}
		// With CLEAR_TOP, if the target screen is already in the task, the screens above it are
		// closed and that one is reused.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
}
