/*
 * Holds an icon resource id and a text resource id for one menu entry.
 */
package com.galvinia.popupmenu;

public class PopupMenuItem {
	
	public int iconResId;
	public int textResId;
	
	public PopupMenuItem(int iconResId, int textResId) {
		this.iconResId = iconResId;
		this.textResId = textResId;
	}

}
