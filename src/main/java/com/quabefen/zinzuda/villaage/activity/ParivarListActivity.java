/*
 * Shows every parivar name from the database in a grid and opens a detail screen for the one
 * tapped. findViews loads the rows once through getParivarName, gives them to the adapter and
 * keeps the same list for click lookups, so a grid position maps straight to a list entry. A tap
 * sends the row's shown name and its Utils.parivar_id as the "name" and "id" extras, which
 * ParivarDetail reads in onCreate. The title is a custom action bar view with the custom font.
 */
package com.quabefen.zinzuda.villaage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quabefen.zinzuda.villaage.R;
import com.quabefen.zinzuda.villaage.adapter.ParivarListAdapter;
import com.quabefen.zinzuda.villaage.database.DatabaseHelper;
import com.quabefen.zinzuda.villaage.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class ParivarListActivity extends AppCompatActivity  {

    private GridView                        lvParivar;
    private TextView                        tvTitle;
    private DatabaseHelper                  db;
    /**
     * This is the same list instance handed to the adapter. onItemClick reads it by position, so
     * replacing it without also resetting the adapter would break that match.
     */
    private ArrayList<HashMap<String,String >> parivarList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parivar_list);

        // Ads
        Utils.ShowBanner((LinearLayout) findViewById(R.id.llytBanner), getApplicationContext());

        // Set Title and Back Button.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Find Views and intialize.
        findViews();

        // Custome ActionBar Set.
        CustomeActionBarSet(getString(R.string.parivar));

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
        db                          = new DatabaseHelper(this);
        lvParivar                   = (GridView) findViewById(R.id.lvParivar);

        parivarList                 = db.getParivarName();

        ParivarListAdapter adapter = new ParivarListAdapter(getApplicationContext(), parivarList);
        lvParivar.setAdapter(adapter);

        lvParivar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The name is read from the clicked row's tvName view rather than from the list,
                // so it is whatever the adapter displayed for that row.
                TextView tvName             = (TextView) view.findViewById(R.id.tvName);
                String pName                = tvName.getText().toString();
                String pID                  = parivarList.get(position).get(Utils.parivar_id);

                // Parivar id "6" opens NadaNadiyadraActivity, and every other id opens
                // ParivarDetail; both receive the same two extras.
                if (pID.equals("6")) {
                    Intent  intent          = new Intent(getApplicationContext(), NadaNadiyadraActivity.class);
                    // With FLAG_ACTIVITY_CLEAR_TOP, if the target activity is already in the task,
                    // the activities above it are closed rather than a new copy being stacked on
                    // top.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("id", pID);
                    intent.putExtra("name", pName);
                    startActivity(intent);
                } else {
                    Intent  intent          = new Intent(getApplicationContext(), ParivarDetail.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("id", pID);
                    intent.putExtra("name", pName);
                    startActivity(intent);
                }

            }
        });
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
        // The custom font is set before the fixed parivar title text is applied.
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
