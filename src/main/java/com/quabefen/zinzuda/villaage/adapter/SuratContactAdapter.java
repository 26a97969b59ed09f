/*
 * Shows drawable resources as rows, each with an optional caption, loading the images through
 * Universal Image Loader. The constructor takes parallel arrays of resource ids and names and
 * fetches display options from the application object; getView then binds one id and, if names
 * were given, one name per row.
 */
package com.quabefen.zinzuda.villaage.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quabefen.zinzuda.villaage.JijudaGamApplication;
import com.quabefen.zinzuda.villaage.R;
import com.quabefen.zinzuda.villaage.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SuratContactAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Its length is the row count; imageName, when not null, must be at least as long, since
	 * getView indexes both arrays by the same position.
	 */
	private int contact_image[] = null;
	private String imageName[] = null;
	private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private JijudaGamApplication application;
    private DisplayImageOptions options;

	public SuratContactAdapter(Context context, int contact_image[], String imageName[]) {
		this.context = context;
		this.contact_image = contact_image;
		this.imageName = imageName;
        this.inflater = LayoutInflater.from(this.context);

        imageLoader = ImageLoader.getInstance();
        application = (JijudaGamApplication) context.getApplicationContext();
        // The launcher icon resource is passed to the application's option builder, and the result
        // is shared by every row.
        options = application.getAdapterImageOptions(R.mipmap.ic_launcher);
	}

	public int getCount() {
		return contact_image.length;
	}

	public Object getItem(int position) {
		return contact_image[position];
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if(view == null){
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.row_surat_city_contact, null);
			holder.ivContact = (ImageView) view.findViewById(R.id.ivContact);
			holder.tvName = (TextView) view.findViewById(R.id.tvName);
			holder.tvName.setTypeface(Utils.FontHARI());
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		imageLoader.displayImage("drawable://" + contact_image[position], holder.ivContact, options);
		holder.tvName.setTypeface(Utils.FontHARI());
		// A null names array hides every caption; the array is fixed per adapter, so a recycled
		// row's visibility always matches.
		if (imageName != null) {
			holder.tvName.setText(imageName[position]);
		} else {
			holder.tvName.setVisibility(View.GONE);
		}
		
		return view;
	}

	public class ViewHolder {
		ImageView ivContact;
		TextView tvName;
	}
}
