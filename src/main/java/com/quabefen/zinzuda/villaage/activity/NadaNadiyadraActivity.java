/*
 * Offers two family groups, and each one opens ParivarDetail. The caller's "id" and "name" extras
 * are saved in fields, and the name becomes the custom title. The first label forwards the
 * received category id. The second always sends "19". Each label's text goes out as the "name"
 * extra.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quabefen.zinzuda.villaage.R;
import com.quabefen.zinzuda.villaage.database.DatabaseHelper;
import com.quabefen.zinzuda.villaage.utils.Utils;

public class NadaNadiyadraActivity extends AppCompatActivity implements View.OnClickListener{

	private TextView txtNadaParivar, txtNadiyadraParivar;

	private DatabaseHelper db;

	private TextView tvTitle;

	/**
	 * Both start empty and are replaced in onCreate by the caller's extras, becoming null if the
	 * caller omitted them.
	 */
	private String parivarCategoryId = "";
	private String parivarName = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nada_parivar);
		Utils.ShowBanner((LinearLayout)findViewById(R.id.llytBanner), getApplicationContext());
		
		// To show back button in actionbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    	
		// Runs before the extras are read, which works because the click handlers read
		// parivarCategoryId only when a label is tapped.
		findViews();

		parivarCategoryId = getIntent().getStringExtra("id");
		parivarName = getIntent().getStringExtra("name");
		
		// Uses the same "name" extra stored in parivarName as the custom title.
		CustomeActionBarSet(getIntent().getStringExtra("name"));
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
		db = new DatabaseHelper(NadaNadiyadraActivity.this);
		txtNadaParivar = (TextView) findViewById(R.id.txtNadaParivar);
		txtNadiyadraParivar = (TextView) findViewById(R.id.txtNadiyadraParivar);
		
		txtNadaParivar.setOnClickListener(this);
		txtNadiyadraParivar.setOnClickListener(this);

		txtNadaParivar.setTypeface(Utils.FontHARI());
		txtNadiyadraParivar.setTypeface(Utils.FontHARI());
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

	@Override
	public void onClick(View v) {
		if(v == txtNadaParivar){
			Intent intent = new Intent(getApplicationContext(), ParivarDetail.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Forwards the category id this screen received from its caller.
			intent.putExtra("id", parivarCategoryId);
			// The label's displayed text becomes the "name" extra.
			intent.putExtra("name", txtNadaParivar.getText().toString());
			startActivity(intent);
		} else if(v == txtNadiyadraParivar){
			Intent intent = new Intent(getApplicationContext(), ParivarDetail.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// This label always sends the fixed id "19", whatever id this screen received.
			intent.putExtra("id", "19");
			intent.putExtra("name", txtNadiyadraParivar.getText().toString());
			startActivity(intent);
		}
	}
}
