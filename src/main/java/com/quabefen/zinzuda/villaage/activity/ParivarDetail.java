/*
 * Shows the members of one parivar, or of one blood group, in a list, with a side index of
 * initials for the parivar case. onCreate reads the "id" and "name" extras and builds the action
 * bar title. memberListLoad then picks the query: an id equal to the BloodGroup string resource
 * loads by name, and any other id loads by id, sorts the rows by Utils.first_char and builds
 * mapIndex. displayIndex turns mapIndex into tappable letters, and onClick maps a tapped letter
 * back to a list position. The CALL_PHONE permission is requested as soon as the screen opens.
 */
package com.quabefen.zinzuda.villaage.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quabefen.zinzuda.villaage.R;
import com.quabefen.zinzuda.villaage.adapter.ParivarMemberListAdapter;
import com.quabefen.zinzuda.villaage.database.DatabaseHelper;
import com.quabefen.zinzuda.villaage.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ParivarDetail extends AppCompatActivity implements View.OnClickListener{

    private ListView                        lvMember;
    private TextView                        tvTitle;
    private DatabaseHelper                  db;
    private String                          parivarCategoryId = "", parivarName = "";
    private ArrayList<HashMap<String,String >> parivarMemberList = new ArrayList<>();
    /**
     * Maps each initial letter to the position of the first row with that initial. It is built
     * only on the non-blood-group path, and the side-index letters exist only on that path, so
     * onClick never runs without it.
     */
    Map<String, Integer>                    mapIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parivar_detail);

        // Require Permission for Calling.
        PermissionRequire(Manifest.permission.CALL_PHONE, 102);

        // Ads
        Utils.ShowBanner((LinearLayout) findViewById(R.id.llytBanner), getApplicationContext());

        // Set Title and Back Button.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Find Views and intialize.
        findViews();

        // Custome ActionBar Set.
        parivarCategoryId                   = getIntent().getStringExtra("id");
        parivarName                         = getIntent().getStringExtra("name");
        // The stored name and the action bar title both come from the same "name" extra.
        // CustomeActionBarSet assigns tvTitle, which memberListLoad uses, so it must run first;
        // findViews must also run earlier because it creates db and lvMember.
        CustomeActionBarSet(getIntent().getStringExtra("name"));

        // Member List Load.
        memberListLoad(parivarCategoryId, parivarName);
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
        lvMember                    = (ListView) findViewById(R.id.lvMember);
    }

    // Set Custome ActionBar.
    private void CustomeActionBarSet(String title) {
        LayoutInflater  layoutInflater  = getLayoutInflater();
        View customView                 = layoutInflater.inflate(R.layout.custome_actionbar, null);

        ActionBar actionBar             = getSupportActionBar();
        // OR-ing keeps the existing display options, such as the up button enabled in onCreate,
        // and adds the custom view on top of them.
        actionBar.setDisplayOptions(actionBar.getDisplayOptions() | ActionBar.DISPLAY_SHOW_CUSTOM);

        // Tiltle View Find.
        tvTitle = (TextView) customView.findViewById(R.id.tvTitle);
        tvTitle.setText(title);

        // Layout params.
        customView.setLayoutParams(new android.app.ActionBar.LayoutParams(
                android.app.ActionBar.LayoutParams.MATCH_PARENT, /* Width */
                android.app.ActionBar.LayoutParams.WRAP_CONTENT, /* Height */
                Gravity.RIGHT | Gravity.CENTER_VERTICAL));

        // Set Action bar custome view
        actionBar.setCustomView(customView);
        // Also sets the activity's own title to the same text.
        setTitle(title);
    }

    /**
     * Needs db, lvMember and tvTitle to be assigned already. The blood-group branch keeps the rows
     * in query order and builds no index; the other branch sorts the rows, indexes them and draws
     * the side index.
     */
    private void memberListLoad(String id, String name) {
        // The id is compared with the BloodGroup string resource, so a category whose id equals it
        // is treated as a blood group and name becomes the query key.
        if (id.equals(getString(R.string.BloodGroup))) {
            // Get Blood Group Member List.
            parivarMemberList       = db.getMemberBloodGroupList(name);
        } else {
            // The custom font is applied to the title only for parivar lists, not for blood-group
            // lists.
            tvTitle.setTypeface(Utils.FontHARI());
            // Get All Family Member List.
            parivarMemberList       = db.getAllMemberList(id);

            Collections.sort(parivarMemberList, new Comparator<HashMap<String, String>>() {
                @Override
                public int compare(HashMap<String, String> o1, HashMap<String, String> o2) {
                    // String.compareTo orders by char code and is case-sensitive, so an uppercase
                    // initial sorts before any lowercase one. getIndexList relies on this order so
                    // that all rows sharing an initial sit together.
                    return o1.get(Utils.first_char).compareTo(o2.get(Utils.first_char));
                }
            });
            // The index is built after sorting so its positions match the rows the adapter will
            // show.
            getIndexList(parivarMemberList);

            displayIndex();
        }

        ParivarMemberListAdapter   adapter = new ParivarMemberListAdapter(this, parivarMemberList);
        lvMember.setAdapter(adapter);
        // Overwrites the title text set in CustomeActionBarSet with name, which here holds the
        // same extra.
        tvTitle.setText(name);
    }

    /**
     * Example: sorted first_char values "ab", "ac", "ba" give {a=0, b=2}. The LinkedHashMap keeps
     * letters in first-seen order, which is also sorted order. Each value needs at least one
     * character for substring(0, 1).
     */
    private void getIndexList(ArrayList<HashMap<String, String>> memberList) {

        mapIndex = new LinkedHashMap<String, Integer>();
        for (int x = 0; x < memberList.size(); x++) {
            HashMap<String,String> hashMap = memberList.get(x);
            String firstChar = hashMap.get(Utils.first_char);
            String ch = firstChar.substring(0, 1);

            // Keep the first position of each initial.
            if (mapIndex.get(ch) == null)
                mapIndex.put(ch, x);
        }
    }


    /**
     * Inflates one TextView per initial, in mapIndex order, and appends it to side_index. The
     * padding values are in pixels. Each letter's click goes to this activity's onClick.
     */
    private void displayIndex() {
        LinearLayout indexLayout = (LinearLayout) findViewById(R.id.side_index);

        TextView textView;
        List<String> indexList = new ArrayList<String>(mapIndex.keySet());
        for (String index : indexList) {
            textView = (TextView) getLayoutInflater().inflate(
                    R.layout.side_index_item, null);
            textView.setText(index);
            textView.setPadding(4, 2, 4, 2);
            textView.setTextColor(getResources().getColor(android.R.color.white));
            textView.setOnClickListener(this);
            indexLayout.addView(textView);
        }
    }

    @Override
    public void onClick(View view) {
        TextView selectedIndex = (TextView) view;
        // The tapped letter's text is the lookup key, so setSelection jumps to that initial's
        // first row; in the example above, tapping b selects position 2.
        lvMember.setSelection(mapIndex.get(selectedIndex.getText()));
        Log.e("IndexSelect", ":---" + String.valueOf(mapIndex.get(selectedIndex.getText())));
    }

    /**
     * Both branches make the same request, so the system prompt is requested whenever the
     * permission is not yet granted. Request code 102 is the one matched in
     * onRequestPermissionsResult.
     */
    private void PermissionRequire(final String permissionRequire, final Integer permissionId) {
        int permissionCheck = ContextCompat.checkSelfPermission(this, permissionRequire);

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissionRequire)) {

                ActivityCompat.requestPermissions(this,
                        new String[]{permissionRequire},
                        permissionId);

            } else {

                // No explanation needed, we can request the permission.

                ActivityCompat.requestPermissions(this,
                        new String[]{permissionRequire},
                        permissionId);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {

            // The result for the call permission arrives here and nothing more is done, whether it
            // was granted or denied.
            case 102: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
                return;
            }

            default:
                // Any other request code is passed on to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
