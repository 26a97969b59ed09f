package com.quabefen.zinzuda.villaage.activity;

import com.quabefen.zinzuda.villaage.R;

/**
 * The village gallery: the Surat contact screen over the gallery images, with a caption from
 * R.array.GallaryList under each.
 */
public class GallaryActivity extends SuratCityContactActivity {

	/** The gallery images, read here and by FullImageActivity; one GallaryList title each. */
	public static int[] GalleryList = {R.drawable.gallery_temple, R.drawable.gallery_school, R.drawable.gallery_lake};

	@Override
	protected int[] images() {
		return GalleryList;
	}

	@Override
	protected String[] captions() {
		return getResources().getStringArray(R.array.GallaryList);
	}

	@Override
	protected String screenTitle() {
		return getString(R.string.Gallary);
	}
}
