/*
 * Turns an array of PopupMenuItem into list rows, each showing the item's icon and title string in
 * the layout given to the constructor.
 */
package com.galvinia.popupmenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.philips.wecall.R;

/**
 * Rows of icon and text for a popup menu, one PopupMenuItem each.
 */
public class PopupMenuAdapter extends ArrayAdapter<PopupMenuItem> {
	/**
	 * That layout must hold an ImageView iv_icon and a TextView tv_title, as getView casts both
	 * without checks.
	 */
	private int layoutResourceId;

	public PopupMenuAdapter(Context context, int layoutResourceId, PopupMenuItem[] data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row the list offers back is reused as is; a new one is inflated with attachToRoot
			// false, so the list adds it to parent itself.
			convertView = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
		}
		PopupMenuItem item = getItem(position);
		((ImageView) convertView.findViewById(R.id.iv_icon)).setImageResource(item.iconResId);
		((TextView) convertView.findViewById(R.id.tv_title)).setText(item.textResId);
		return convertView;
	}
}
