/*
 * Shows all call entries in a drag-and-drop list and writes their new order back to the database.
 * setup starts an action mode and an AsyncTask. The task loads the entries into mCallDatas, builds
 * the row maps and adapter off the UI thread, and then attaches the adapter to the list on the UI
 * thread. Each drop rotates the mOrder values between the two positions and moves the entry in
 * mCallDatas, so list index and mOrder stay in step. Saving from the menu, or closing the action
 * mode, runs saveAndExit, which updates every entry and finishes with RESULT_OK.
 */
package com.philips.activity;

import android.app.ActionBar;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.galvinia.common.Common;
import com.galvinia.common.CommonFragmentActivity;
import com.galvinia.wecall.database.DBHelper;
import com.philips.model.CallEntryModel;
import com.philips.wecall.R;
import com.terlici.dragndroplist.DragNDropListView;
import com.terlici.dragndroplist.DragNDropSimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CallChangeOrderActivity extends CommonFragmentActivity implements
		DragNDropListView.OnItemDragNDropListener {

	private DragNDropListView mList;
	/**
	 * Written on the task's background thread and then read by the drop handler and saveAndExit;
	 * entries are kept in displayed order, and each one's mOrder is what gets saved.
	 */
	private ArrayList<CallEntryModel> mCallDatas;
	private DragNDropSimpleAdapter mAdapter;
	/**
	 * One map per entry, with "name" and "image" keys, built at load time; drops do not reorder
	 * it.
	 */
	private ArrayList<Map<String, Object>> items;
	private ActionModeCallback amCallback;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.call_reorder);
		setup();
	}

	private void setup() {
		getActionBar().setDisplayOptions(
				ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_HOME);
		getActionBar().setDisplayHomeAsUpEnabled(true);

		mList = (DragNDropListView) findViewById(R.id.call_reorder_listview);
		mList.setOnItemDragNDropListener(this);
		startActionMode(new ActionModeCallback());
		getData();
	}

	public void getData() {
		new initData().execute();
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            // app icon in action bar clicked
            onBackPressed();
            break;
        case R.id.addcallentry_menu_cancel:
			onBackPressed();
			break;
        case R.id.addcallentry_menu_save:
        	saveAndExit();
        }
        return true;
	}

	private void saveAndExit() {
		l(" "+items);
		// Closed before the data has loaded, there is no order to write.
    	for(int i=0;mCallDatas!=null && i<mCallDatas.size();i++){
    		// Each entry is written with its current mOrder, including entries whose order did not
    		// change.
    		DBHelper.updateCall(this, mCallDatas.get(i));
    	}
		setResult(RESULT_OK);
		onBackPressed();
	}

	 @Override
	    public void onBackPressed() {
	        finish();
			overridePendingTransition(R.anim.stack_pop, R.anim.slide_out);
	    }
	@Override
	public void onItemDrag(DragNDropListView parent, View view, int position,
			long id) {
		l("onItemDrag position:"+position);
	}

	/**
	 * The mOrder values rotate, then the entry moves in mCallDatas so it keeps the list's order.
	 * Example: orders 10,20,30,40 and a drag from 1 to 3 gives 10,40,20,30 before the move.
	 * When startPosition equals endPosition, the entry gets its own value back.
	 */
	@Override
	public void onItemDrop(DragNDropListView parent, View view,
			int startPosition, int endPosition, long id) {
		
			l("onItemDrop startPosition:"+startPosition+" endPosition:"+endPosition);
			// Read before the shift loops overwrite it; it becomes the dragged entry's new order.
			int endp=mCallDatas.get(endPosition).getmOrder();
			// shift the order values of the entries between the two positions
			if(startPosition<endPosition){
				// Walking down from endPosition reads each i-1 value before it is overwritten;
				// walking up would copy one value into every slot.
				for(int i=endPosition;i>startPosition;i--){
					mCallDatas.get(i).setmOrder(mCallDatas.get((i-1)).getmOrder());
				}
			}else if(endPosition<startPosition){
				// Walking up reads each i+1 value before it is overwritten. Example: orders
				// 10,20,30,40 and a drag from 3 to 1 give endp 20, then 10,30,40,40, then
				// 10,30,40,20 after the next line, and the move leaves 10,20,30,40 in list order.
				for(int i=endPosition;i<startPosition;i++){
					mCallDatas.get(i).setmOrder(mCallDatas.get((i+1)).getmOrder());
				}
			}
			mCallDatas.get(startPosition).setmOrder(endp);
			// remove takes the entry out first, so inserting at endPosition lands it at final
			// index endPosition in either direction.
			mCallDatas.add(endPosition, mCallDatas.remove(startPosition));
	}
	private final class ActionModeCallback implements ActionMode.Callback {

		@Override
		public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
			return false;
		}

		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			mode.getMenuInflater().inflate(R.menu.none_menu, menu);
			mode.setTitle(R.string.reorder);
			return true;
		}

		@Override
		public void onDestroyActionMode(ActionMode mode) {
			amCallback = null;
			// save the new order and close
			saveAndExit();
		}

		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			return false;
		}
	}
    private class initData extends AsyncTask<Object, Void, Boolean> {

		@Override
		protected Boolean doInBackground(Object... params) {
			// Reads every entry off the UI thread; the cast needs the returned list to be an
			// ArrayList, or it throws ClassCastException.
			mCallDatas = (ArrayList<CallEntryModel>) Common
					.getDB(CallChangeOrderActivity.this).getAllCallEntry();
			items = new ArrayList<Map<String, Object>>();
			Map<String, Object> item;
			for (int i = 0; i < mCallDatas.size(); i++) {
				item = new HashMap<String, Object>();
				item.put("name", mCallDatas.get(i).getmTitle());
				item.put("image", mCallDatas.get(i).getmImageSrc());
				items.add(item);
			}
			mAdapter = new DragNDropSimpleAdapter(
					CallChangeOrderActivity.this, items,
					R.layout.listitem_recorder_call2, new String[] { "name",
							"image" }, new int[] {
							R.id.listitem_main_callpage_text,
							R.id.listitem_main_callpage_img },R.id.listitem_main_callpage_phoneicon );
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (result) {
				
				// The list has no rows until this runs on the UI thread after loading.
				mList.setDragNDropAdapter(mAdapter);
			}
		}
	}

}
