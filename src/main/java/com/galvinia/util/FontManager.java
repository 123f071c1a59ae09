/*
 * Loads four weights of one typeface family from the app's assets and hands them out through
 * getters. The constructor calls init, so each instance reads all four files once, and calling
 * init again reloads them from the given activity. createFromAsset throws if a named file is
 * missing from the assets. mFontMgr is a static slot that can hold a shared instance.
 */
package com.galvinia.util;

import android.app.Activity;
import android.graphics.Typeface;

public class FontManager {

	public static FontManager mFontMgr = null;

	private Typeface font_Xbold = null;
	private Typeface font_bold = null;
	private Typeface font_Light = null;
	private Typeface font_Medium = null;

	public FontManager(Activity act) {
		init(act);
	}

	public void init(Activity activity) {
		font_Xbold = Typeface.createFromAsset(activity.getAssets(), "MHeiHK-Xbold.otf");
		font_bold = Typeface.createFromAsset(activity.getAssets(), "MHeiHK-Bold.otf");
		font_Light = Typeface.createFromAsset(activity.getAssets(), "MHeiHK-Light.otf");
		font_Medium = Typeface.createFromAsset(activity.getAssets(), "MHeiHK-Medium.otf");
	}

	public Typeface getFont_Xbold() {
		return font_Xbold;
	}

	public Typeface getFont_bold() {
		return font_bold;
	}

	public Typeface getFont_Light() {
		return font_Light;
	}

	public Typeface getFont_Medium() {
		return font_Medium;
	}

}
