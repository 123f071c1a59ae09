package com.galvinia.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Image path and screen density helpers.
 */
public class CommonHelper {

	/**
	 * Gives the Uri that ImageView.setImageURI shows for a stored image: a content or file uri as
	 * it is, a plain file path as a file uri.
	 */
	public static Uri checkImageFilePath(String path) {
		if (path.startsWith("content:") || path.startsWith("file:")) {
			return Uri.parse(path);
		}
		return Uri.fromFile(new File(path));
	}

	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}
}
