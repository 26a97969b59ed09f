/*
 * Shows the rows returned by getSubsidiesMembers under the Subsidies title. It uses the
 * activity_committe_member layout and its lvCommitteMember list. onCreate sets up the banner and
 * the up button, findViews queries the database once and attaches SubsidiesAdapter, and
 * CustomeActionBarSet puts a custom title view with the custom font into the action bar. Pressing
 * up finishes the screen.
 */
package com.quabefen.zinzuda.villaage.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quabefen.zinzuda.villaage.R;
import com.quabefen.zinzuda.villaage.adapter.SubsidiesAdapter;
import com.quabefen.zinzuda.villaage.database.DatabaseHelper;
import com.quabefen.zinzuda.villaage.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class PurposeMemberActivity extends AppCompatActivity {

    private ListView                        lvCommitteMember;
    private TextView                        tvTitle;
    private DatabaseHelper                  db;
    private ArrayList<HashMap<String,String >> subsidiesList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the data source and title set in this class are specific to subsidies; the layout
        // and list ids are shared names.
        setContentView(R.layout.activity_committe_member);

        // Ads
        Utils.ShowBanner((LinearLayout) findViewById(R.id.llytBanner), getApplicationContext());

        // Set Title and Back Button.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Find Views and intialize.
        findViews();

        // Custome ActionBar Set.
        CustomeActionBarSet(getString(R.string.Subsidies));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Find Views and inflate.
    private void findViews() {
        db                              = new DatabaseHelper(this);
        lvCommitteMember                  = (ListView) findViewById(R.id.lvCommitteMember);

        subsidiesList                   = db.getSubsidiesMembers();

        // The adapter receives the application context, not the activity.
        SubsidiesAdapter adapter = new SubsidiesAdapter(getApplicationContext(), subsidiesList);
        lvCommitteMember.setAdapter(adapter);
    }

    // Set Custome ActionBar.
    private void CustomeActionBarSet(String title) {
        LayoutInflater  layoutInflater  = getLayoutInflater();
        View customView                 = layoutInflater.inflate(R.layout.custome_actionbar, null);

        ActionBar actionBar             = getSupportActionBar();
        // OR-ing keeps the up button enabled in onCreate and adds the custom view.
        actionBar.setDisplayOptions(actionBar.getDisplayOptions() | ActionBar.DISPLAY_SHOW_CUSTOM);

        // Tiltle View Find.
        tvTitle = (TextView) customView.findViewById(R.id.tvTitle);
        tvTitle.setTypeface(Utils.FontHARI());
        tvTitle.setText(title);

        // Layout params.
        customView.setLayoutParams(new android.app.ActionBar.LayoutParams(
                android.app.ActionBar.LayoutParams.MATCH_PARENT, /* Width */
                android.app.ActionBar.LayoutParams.WRAP_CONTENT, /* Height */
                Gravity.RIGHT | Gravity.CENTER_VERTICAL));

        // Set Action bar custome view
        actionBar.setCustomView(customView);
        // Also sets the activity's own title to the same string.
        setTitle(title);
    }
}
