/*
 * Lists the organisations from getPurposeOrganization; a tap opens this screen again with that
 * organisation's "id" and "name" extras, and then it lists the organisation's study rows from
 * getStudyDetail under the name. It uses the activity_committe_member layout and its
 * lvCommitteMember list, like PurposeMemberActivity.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quabefen.zinzuda.villaage.R;
import com.quabefen.zinzuda.villaage.adapter.StudyDetailAdapter;
import com.quabefen.zinzuda.villaage.adapter.SubsidiesAdapter;
import com.quabefen.zinzuda.villaage.database.DatabaseHelper;
import com.quabefen.zinzuda.villaage.utils.Utils;

/**
 * One activity serves two modes, chosen by the "id" extra. Without it, the screen lists
 * organisations. With it, the screen lists one organisation's study rows. The organisation list
 * starts this same class again for the detail mode.
 */
public class PurposeOrganizationActivity extends AppCompatActivity {

    /**
     * The same list view holds the organisation rows or the study rows, depending on the mode.
     */
    private ListView                        lvCommitteMember;
    private TextView                        tvTitle;
    /**
     * Created in findViews. It must exist before either branch of onCreate queries it.
     */
    private DatabaseHelper                  db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_committe_member);

        // Ads
        Utils.ShowBanner((LinearLayout) findViewById(R.id.llytBanner), getApplicationContext());

        // Set Title and Back Button.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Find Views and intialize.
        findViews();

        // Custome ActionBar Set.
        String organizationId = getIntent().getStringExtra("id");
        // A launch from the home menu carries no extras, so the id is null and list mode applies.
        if (organizationId == null) {
            CustomeActionBarSet(getString(R.string.PurposeOrganization));
            organizationListLoad();
        } else {
            // Detail mode uses the tapped row's name as the title. No item click listener is set
            // here, so study rows do nothing when tapped.
            CustomeActionBarSet(getIntent().getStringExtra("name"));
            lvCommitteMember.setAdapter(new StudyDetailAdapter(this, db.getStudyDetail(organizationId)));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The Up arrow only finishes this screen, returning to whatever started it.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Find Views and inflate.
    private void findViews() {
        db                              = new DatabaseHelper(this);
        lvCommitteMember                = (ListView) findViewById(R.id.lvCommitteMember);
    }

    private void organizationListLoad() {
        // The adapter is kept final so the click listener can read each row's id from it.
        final SubsidiesAdapter adapter  = new SubsidiesAdapter(getApplicationContext(), db.getPurposeOrganization());
        lvCommitteMember.setAdapter(adapter);
        lvCommitteMember.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView tvName         = (TextView) view.findViewById(R.id.tvName);
                Intent  intent          = new Intent(getApplicationContext(), PurposeOrganizationActivity.class);
                // onCreate reads this back with getStringExtra, so the new screen enters detail
                // mode only when this value is a String.
                intent.putExtra("id", adapter.getItem(position));
                // The title comes from the row's tvName view, so it matches exactly what the
                // tapped row shows.
                intent.putExtra("name", tvName.getText().toString());
                startActivity(intent);
            }
        });
    }

    // Set Custome ActionBar.
    private void CustomeActionBarSet(String title) {
        LayoutInflater  layoutInflater  = getLayoutInflater();
        View customView                 = layoutInflater.inflate(R.layout.custome_actionbar, null);

        ActionBar actionBar             = getSupportActionBar();
        // OR-ing keeps the existing display options, such as the Up arrow, and adds the custom
        // view.
        actionBar.setDisplayOptions(actionBar.getDisplayOptions() | ActionBar.DISPLAY_SHOW_CUSTOM);

        tvTitle = (TextView) customView.findViewById(R.id.tvTitle);
        tvTitle.setTypeface(Utils.FontHARI());
        tvTitle.setText(title);

        customView.setLayoutParams(new android.app.ActionBar.LayoutParams(
                android.app.ActionBar.LayoutParams.MATCH_PARENT, /* Width */
                android.app.ActionBar.LayoutParams.WRAP_CONTENT, /* Height */
                Gravity.RIGHT | Gravity.CENTER_VERTICAL));

        actionBar.setCustomView(customView);
        // This also sets the activity title, alongside the custom view's text.
        setTitle(title);
    }
}
