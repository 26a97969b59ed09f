package com.quabefen.zinzuda.villaage.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.quabefen.zinzuda.villaage.JijudaGamApplication;

/**
 * Shared keys and helpers. Each key is the name of the database column that DatabaseHelper reads
 * into the row maps under it.
 */
public class Utils {

	public static final String id = "id";
	public static final String name = "name";
	public static final String first_char = "first_char";
	public static final String parivar_id = "parivar_id";
	public static final String parivar_name = "parivar_name";
	public static final String vatan_vadil_name = "vatan_vadil_name";
	public static final String vatan_number = "vatan_number";
	public static final String mobile_office = "mobile_office";
	public static final String mobile_home = "mobile_home";
	public static final String business_type = "business_type";
	public static final String business_address = "business_address";
	public static final String home_address = "home_address";
	public static final String whatsapp_number1 = "whatsapp_number1";
	public static final String whatsapp_number2 = "whatsapp_number2";
	public static final String parivar_member_id = "parivar_member_id";
	public static final String member_name = "member_name";
	public static final String member_business = "member_business";
	public static final String member_relation = "member_relation";
	public static final String member_age = "member_age";
	public static final String member_bod = "member_bod";
	public static final String member_mobile = "member_mobile";
	public static final String member_study = "member_study";
	public static final String member_blood_group = "member_blood_group";
	public static final String post = "post";
	public static final String mobile_no = "mobile_no";
	public static final String study = "study";
	public static final String current_business = "current_business";

	/**
	 * Set by the home menu: true for its all-members entry, false for every other entry.
	 * DatabaseHelper.getAllMemberList then ignores the family id.
	 */
	public static boolean isAllMemberShow = false;

	private static Typeface fontHARI, fontNormal;

	/** The title font, made once from its asset. */
	public static Typeface FontHARI() {
		if (fontHARI == null) {
			fontHARI = Typeface.createFromAsset(JijudaGamApplication.getAppContext().getAssets(), "fonts/DejaVuSerif-Bold.ttf");
		}
		return fontHARI;
	}

	/** Sets the normal font on the view, if it is a TextView, and on every TextView under it. */
	public static void setFontNormal(View view) {
		if (fontNormal == null) {
			fontNormal = Typeface.createFromAsset(JijudaGamApplication.getAppContext().getAssets(), "fonts/DejaVuSans.ttf");
		}
		if (view instanceof TextView) {
			((TextView) view).setTypeface(fontNormal);
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				setFontNormal(group.getChildAt(i));
			}
		}
	}

	/** Adds a banner ad to the screen's banner bar. */
	public static void ShowBanner(LinearLayout llytBanner, Context context) {
		AdView adView = new AdView(context);
		adView.setAdSize(AdSize.BANNER);
		llytBanner.addView(adView);
		adView.loadAd(new AdRequest.Builder().build());
	}
}
