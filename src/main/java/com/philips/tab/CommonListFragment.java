/*
 * Base fragment whose view is a single ListView inflated from common_listview; subclasses use the
 * protected lv in onActivityCreated, which the fragment lifecycle calls after onCreateView.
 */
package com.philips.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galvinia.common.CommonFragment;
import com.galvinia.util.lazyloader.ImageLoader;
import com.philips.wecall.R;

public class CommonListFragment extends CommonFragment {
	protected ListView lv;
	protected ImageLoader mImageLoader;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		l("onCreate CommonListFragment");
		// The inflated root must be a ListView, because it is cast and returned as the whole
		// fragment view.
		lv = (ListView) inflater.inflate(R.layout.common_listview, null);
		return lv;
	}
}
