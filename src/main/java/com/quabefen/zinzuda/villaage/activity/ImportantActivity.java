/*
 * Menu of important information with two tappable labels and a trust-info block. Tapping the first
 * label copies domestic.pdf from the assets into the app's files directory and then opens
 * DisplayPdf. The second label opens SuratCityContactActivity. onCreate sets the layout, banner
 * and Up arrow, then findViews styles and wires the labels before the custom title is set.
 */
package com.quabefen.zinzuda.villaage.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quabefen.zinzuda.villaage.R;
import com.quabefen.zinzuda.villaage.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImportantActivity extends AppCompatActivity implements View.OnClickListener{

	private TextView tvGujaratSamajOfIndia, tvSuratCityCotactNo;
	private LinearLayout lllytTrustInfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_important_info);
		Utils.ShowBanner((LinearLayout)findViewById(R.id.llytBanner), getApplicationContext());
		
		// To show back button in actionbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		findViews();
		
		CustomeActionBarSet(getString(R.string.ImportantInfo));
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
		lllytTrustInfo = (LinearLayout) findViewById(R.id.lllytTrustInfo);
		tvGujaratSamajOfIndia = (TextView) findViewById(R.id.tvGujaratSamajOfIndia);
		tvSuratCityCotactNo = (TextView) findViewById(R.id.tvSuratCityCotactNo);

		// Each label gets its own Drawable object, so the purple and pink filters are applied
		// separately.
		Drawable bg = getResources().getDrawable(R.drawable.rounded_simple_border);
		// SRC mode draws the filter colour in place of the drawable's own colours.
		bg.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.purple), PorterDuff.Mode.SRC));
		Drawable bg2 = getResources().getDrawable(R.drawable.rounded_simple_border);
		bg2.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.pink), PorterDuff.Mode.SRC));
		tvGujaratSamajOfIndia.setBackgroundDrawable(bg);
		tvGujaratSamajOfIndia.setOnClickListener(this);
		tvSuratCityCotactNo.setBackgroundDrawable(bg2);
		tvSuratCityCotactNo.setOnClickListener(this);

		Utils.setFontNormal(lllytTrustInfo);
	}
	
	private void CustomeActionBarSet(String title) {
    	View customeActionBar = getLayoutInflater().inflate(R.layout.custome_actionbar, null);
    	ActionBar mActionBar = getSupportActionBar();
        mActionBar.setDisplayOptions(mActionBar.getDisplayOptions() | ActionBar.DISPLAY_SHOW_CUSTOM);
        TextView tvTitle = (TextView) customeActionBar.findViewById(R.id.tvTitle);
        tvTitle.setTypeface(Utils.FontHARI());
        tvTitle.setText(title);
        
        customeActionBar.setLayoutParams(new android.app.ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.RIGHT));
        
        mActionBar.setCustomView(customeActionBar);
        
        setTitle(title);
    }

	@Override
	public void onClick(View v) {
		// Clicks are matched by view identity against the two stored labels, so any other view
		// does nothing.
		if(v == tvGujaratSamajOfIndia){
			CopyReadAssets();
		} else if(v == tvSuratCityCotactNo){
			Intent intentSuratCityContactNo = new Intent(ImportantActivity.this,
					SuratCityContactActivity.class);
			intentSuratCityContactNo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intentSuratCityContactNo.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intentSuratCityContactNo);
		}
	}

	private void CopyReadAssets()
	{
		AssetManager assetManager = getAssets();

		// outfile only supplies the name, because openFileOutput writes into the same
		// getFilesDir() directory.
		File outfile = new File(getFilesDir(), "domestic.pdf");
		InputStream in = null;
		OutputStream out = null;

		try
		{
			in = assetManager.open("domestic.pdf");
			out = openFileOutput(outfile.getName(), Context.MODE_WORLD_READABLE);

			// copyFile leaves both streams open, so they are closed here after the copy.
			copyFile(in, out);
			in.close();
			out.flush();
			out.close();
		}

		catch(Exception e)
		{
			// getMessage can be null, and Log.e then throws.
			Log.e("tag", e.getMessage());
		}
		finally
		{
			// Closes the streams again for the case where an exception skipped the closes above;
			// errors from closing are ignored.
			try
			{
				if(in != null) in.close();
				if(out != null) out.close();
			}
			catch(IOException e)
			{
			}
		}

		// DisplayPdf starts whether or not the copy succeeded, because it loads the PDF from the
		// assets itself.
		Intent intent = new Intent(ImportantActivity.this,
				DisplayPdf.class);
		startActivity(intent);


	}

	private void copyFile(InputStream in, OutputStream out) throws IOException
	{
		// Copies in 1 KB chunks until read returns -1 and writes only the bytes read. A 2348-byte
		// file goes out as 1024, 1024 and 300 bytes.
		byte[] buffer = new byte[1024];
		int read;
		while((read = in.read(buffer)) != -1){
			out.write(buffer, 0, read);
		}
	}
}
