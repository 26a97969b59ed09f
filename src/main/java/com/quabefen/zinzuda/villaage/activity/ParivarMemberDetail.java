/*
 * Shows one member's contact details taken from intent extras, hides each number row that is
 * empty, and lists the rows that getMemberDetailList returns for the member's Utils.id extra.
 * findViews binds everything in one pass: text fields first, then the list, its height and scroll
 * position, then the click listeners. onClick turns a tapped button into either a phone call to
 * the number shown, which needs CALL_PHONE and silently does nothing without it, or an smsto:
 * intent to that number. The call permission is requested when the screen opens and checked again
 * at each tap. The action bar title comes from the Utils.name extra.
 */
package com.quabefen.zinzuda.villaage.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quabefen.zinzuda.villaage.R;
import com.quabefen.zinzuda.villaage.adapter.ParivarMemberDetailListAdapter;
import com.quabefen.zinzuda.villaage.database.DatabaseHelper;
import com.quabefen.zinzuda.villaage.utils.CustomListHeight;
import com.quabefen.zinzuda.villaage.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class ParivarMemberDetail extends AppCompatActivity implements View.OnClickListener {

    private ListView                            lvMember;
    private TextView                            tvTitle;
    /**
     * These are containers for the optional numbers. Each one is set to GONE when its number is
     * empty, so it takes no space in the layout.
     */
    private LinearLayout                        lllytMemberDetail, llytWhatsAppNo1, llytWhatsAppNo2,
            llytVatanNo, llytOfficeNo, llytHomeCall;
    private DatabaseHelper                      db;
    private TextView                            tvhomeAddress, tvVatanVadilName, tvBusinessType, tvVatanNo, tvOfficeNo, tvHomeNo, tvWhatsAppNo1, tvWhatsAppNo2;
    /**
     * The call buttons dial the text currently shown in tvVatanNo, tvHomeNo and tvOfficeNo.
     */
    private ImageButton                         ibtnVatanCall, ibtnHomeCall, ibtnOfficeCall;
    private ImageButton                         ibtnWhatsAppNo1, ibtnWhatsAppNo2;
    private ScrollView                          scrollviewMember;
    /**
     * Holds the rows from getMemberDetailList. The same instance is handed to the adapter.
     */
    private ArrayList<HashMap<String,String >>  parivarMemberList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViews runs before CustomeActionBarSet and reads every extra except the title.
        setContentView(R.layout.activity_parivar_member_detail);

        // Require Permission for Calling.
        PermissionRequire(Manifest.permission.CALL_PHONE, 102);

        // Ads
        Utils.ShowBanner((LinearLayout) findViewById(R.id.llytBanner), getApplicationContext());

        // Set Title and Back Button.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Find Views and intialize.
        findViews();

        // Custome ActionBar Set.
        CustomeActionBarSet(getIntent().getStringExtra(Utils.name));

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
        scrollviewMember            = (ScrollView) findViewById(R.id.scrollviewMember);
        lllytMemberDetail           = (LinearLayout) findViewById(R.id.lllytMemberDetail);
        llytHomeCall                = (LinearLayout) findViewById(R.id.llytHomeCall);
        llytOfficeNo                = (LinearLayout) findViewById(R.id.llytOfficeNo);
        llytVatanNo                 = (LinearLayout) findViewById(R.id.llytVatanNo);
        llytWhatsAppNo1             = (LinearLayout) findViewById(R.id.llytWhatsAppNo1);
        llytWhatsAppNo2             = (LinearLayout) findViewById(R.id.llytWhatsAppNo2);
        tvhomeAddress               = (TextView)     findViewById(R.id.tvhomeAddress);
        tvVatanVadilName            = (TextView)     findViewById(R.id.tvVatanVadilName);
        tvBusinessType              = (TextView)     findViewById(R.id.tvBusinessType);
        tvVatanNo                   = (TextView)     findViewById(R.id.tvVatanNo);
        tvOfficeNo                  = (TextView)     findViewById(R.id.tvOfficeNo);
        tvHomeNo                    = (TextView)     findViewById(R.id.tvHomeNo);
        tvWhatsAppNo1               = (TextView)     findViewById(R.id.tvWhatsAppNo1);
        tvWhatsAppNo2               = (TextView)     findViewById(R.id.tvWhatsAppNo2);
        lvMember                    = (ListView)     findViewById(R.id.lvMember);
        ibtnOfficeCall              = (ImageButton)  findViewById(R.id.ibtnOfficeCall);
        ibtnHomeCall                = (ImageButton)  findViewById(R.id.ibtnHomeCall);
        ibtnVatanCall               = (ImageButton)  findViewById(R.id.ibtnVatanCall);
        ibtnWhatsAppNo1             = (ImageButton)  findViewById(R.id.ibtnWhatsAppNo1);
        ibtnWhatsAppNo2             = (ImageButton)  findViewById(R.id.ibtnWhatsAppNo2);

        // The font helper is applied to the detail container here and again at the end of
        // findViews, once the texts and the list are filled.
        Utils.setFontNormal(lllytMemberDetail);

        tvhomeAddress.setText(getIntent().getStringExtra(Utils.home_address));
        tvVatanVadilName.setText(getIntent().getStringExtra(Utils.vatan_vadil_name));
        // Business type and address are joined with a comma and a space; string concatenation
        // turns a missing extra into the text "null".
        tvBusinessType.setText(getIntent().getStringExtra(Utils.business_type) + ", " + getIntent().getStringExtra(Utils.business_address));

        String homeCallNo = getIntent().getStringExtra(Utils.mobile_home);
        // isEmpty is called directly on the extra, so the caller must supply the home, office and
        // vatan numbers, even if only as empty strings. An empty value hides the row; otherwise
        // the number is shown and later read back by onClick.
        if (homeCallNo.isEmpty()) {
            llytHomeCall.setVisibility(View.GONE);
        } else {
            tvHomeNo.setText(homeCallNo);
        }

        String officeNo = getIntent().getStringExtra(Utils.mobile_office);
        if (officeNo.isEmpty()) {
            llytOfficeNo.setVisibility(View.GONE);
        } else {
            tvOfficeNo.setText(officeNo);
        }

        String vatanNo = getIntent().getStringExtra(Utils.vatan_number);
        if (vatanNo.isEmpty()) {
            llytVatanNo.setVisibility(View.GONE);
        } else {
            tvVatanNo.setText(vatanNo);
        }

        // Unlike the three numbers above, a missing value is tolerated here. toString on a null
        // extra throws, the catch keeps the empty default, and the row is hidden.
        String whatsapp1 = "";
        try {
            whatsapp1 = getIntent().getStringExtra(Utils.whatsapp_number1).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (whatsapp1.isEmpty()) {
            llytWhatsAppNo1.setVisibility(View.GONE);
        } else {
            tvWhatsAppNo1.setText(whatsapp1);
        }

        String whatsapp2 = "";
        try {
            // The second number follows the same pattern: a missing extra leaves "" and hides
            // llytWhatsAppNo2.
            whatsapp2 = getIntent().getStringExtra(Utils.whatsapp_number2).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (whatsapp2.isEmpty()) {
            llytWhatsAppNo2.setVisibility(View.GONE);
        } else {
            tvWhatsAppNo2.setText(whatsapp2);
        }

        // The list rows are queried with the member's Utils.id extra.
        parivarMemberList = db.getMemberDetailList(getIntent().getStringExtra(Utils.id));

        ParivarMemberDetailListAdapter   adapter = new ParivarMemberDetailListAdapter(this, parivarMemberList);
        lvMember.setAdapter(adapter);

        // This is posted with a 5 ms delay, so it runs only after findViews returns, after the
        // list height below is set. It then scrolls the page back to the top.
        scrollviewMember.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollviewMember.fullScroll(View.FOCUS_UP);
            }
        }, 5L); // 5ms

        // Runs after setAdapter, so the helper gets the list with its adapter already attached.
        CustomListHeight.setListViewHeightBasedOnChildren(lvMember);

        Utils.setFontNormal(lllytMemberDetail);

        // All five buttons share onClick, which tells them apart by reference.
        ibtnVatanCall.setOnClickListener(this);
        ibtnOfficeCall.setOnClickListener(this);
        ibtnHomeCall.setOnClickListener(this);
        ibtnWhatsAppNo1.setOnClickListener(this);
        ibtnWhatsAppNo2.setOnClickListener(this);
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
        tvTitle.setText(title);
        // The custom font is applied after the text is set, unlike the other screens, which set
        // the font first.
        tvTitle.setTypeface(Utils.FontHARI());

        // Layout params.
        customView.setLayoutParams(new android.app.ActionBar.LayoutParams(
                android.app.ActionBar.LayoutParams.MATCH_PARENT, /* Width */
                android.app.ActionBar.LayoutParams.WRAP_CONTENT, /* Height */
                Gravity.RIGHT | Gravity.CENTER_VERTICAL));

        // Set Action bar custome view
        actionBar.setCustomView(customView);
        setTitle(title);
    }

    @Override
    public void onClick(View view) {
        // Each call branch builds a tel: intent from the number shown in its text view. It returns
        // without doing anything if CALL_PHONE is not granted, because ACTION_CALL needs that
        // permission.
        if (view == ibtnOfficeCall) {

            Intent    callIntent    = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tvOfficeNo.getText().toString()));
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(callIntent);

        } else if (view == ibtnHomeCall) {

            Intent    callIntent    = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tvHomeNo.getText().toString()));
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(callIntent);

        } else if (view == ibtnWhatsAppNo1) {

            // The smsto: intent is limited to the package set below and wrapped in a chooser with
            // an empty title; no permission check applies to this path.
            Uri         uri             = Uri.parse("smsto:"+ tvWhatsAppNo1.getText().toString());
            Intent      intent          = new Intent(Intent.ACTION_SENDTO, uri);
            intent.setPackage("com.whatsapp");
            startActivity(Intent.createChooser(intent, ""));

        } else if (view == ibtnWhatsAppNo2) {

            Uri         uri             = Uri.parse("smsto:"+ tvWhatsAppNo2.getText().toString());
            Intent      intent          = new Intent(Intent.ACTION_SENDTO, uri);
            intent.setPackage("com.whatsapp");
            startActivity(Intent.createChooser(intent, ""));

        } else if (view == ibtnVatanCall) {

            // The vatan call follows the same check-then-call order as the office and home calls.
            Intent    callIntent    = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tvVatanNo.getText().toString()));
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(callIntent);

        }
    }

    /**
     * Both branches make the same request, so the system prompt is requested whenever the
     * permission is not yet granted. Request code 102 is matched in onRequestPermissionsResult.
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

            // The call-permission result is received and nothing more is done. The call buttons
            // check the permission again at tap time instead.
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
