// A small replacement of the outside library com.terlici.dragndroplist (DragNDropSimpleAdapter),
// written from what this app calls; the library itself is not served by any reachable registry.
package com.terlici.dragndroplist;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * A SimpleAdapter whose rows carry a drag handle (the view id given) and whose data row moves
 * to the place it is dropped.
 */
public class DragNDropSimpleAdapter extends SimpleAdapter {

	private final List<? extends Map<String, ?>> mData;
	private final int mHandler;

	public DragNDropSimpleAdapter(Context context, List<? extends Map<String, ?>> data,
			int resource, String[] from, int[] to, int handler) {
		super(context, data, resource, from, to);
		mData = data;
		mHandler = handler;
	}

	/** The id of the view in each row that starts a drag. */
	public int getDragHandler() {
		return mHandler;
	}

	/** Moves the data row at startPosition to endPosition. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void onItemDrop(int startPosition, int endPosition) {
		if (startPosition == endPosition) {
			return;
		}
		List list = mData;
		list.add(endPosition, list.remove(startPosition));
		notifyDataSetChanged();
	}
}
