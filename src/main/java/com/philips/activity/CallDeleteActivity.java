/*
 * Lists all call entries for multiple selection and deletes the chosen ones together with their
 * related history. setup opens an action mode, and getData reads the entries into mCallDatas and
 * starts an AsyncTask that builds one row item per entry and adds them to the adapter on the UI
 * thread. The adapter keeps the selection as a set of list positions. These positions match
 * indexes into mCallDatas because rows are added in the same order. The action mode's delete item
 * asks for confirmation, deletes and reloads; the options menu's done item deletes and leaves;
 * ending the action mode also leaves the screen.
 */
package com.philips.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvinia.common.CommonFragmentActivity;
import com.galvinia.util.CommonHelper;
import com.galvinia.util.DialogHelper;
import com.galvinia.wecall.database.DBHelper;
import com.philips.model.CallEntryModel;
import com.philips.wecall.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class CallDeleteActivity extends CommonFragmentActivity {

	private ArrayList<CallEntryModel> mCallDatas;
	private ListView myListView;
	private ArrayAdapter<mItems> listAdapter;
	private CheckBox mSelectedAllBox;
	private ActionMode mActionMode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.call_delete);
		setup();
	}

	private void setup() {
		getActionBar().setDisplayOptions(
				ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_HOME);
		getActionBar().setDisplayHomeAsUpEnabled(true);

		findViewById(R.id.call_delete_select_all_layout).setVisibility(View.GONE);
		myListView = (ListView) findViewById(R.id.call_delete_listview);
		myListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Clicks toggle a row only while the action mode is open; invalidate reruns
				// onPrepareActionMode so the title shows the new count.
				if(mActionMode!=null){
					((SelectArralAdapter) listAdapter).toggleChecked(position);
					mActionMode.invalidate();
				}
			}
		});
		listAdapter = new SelectArralAdapter(this, new ArrayList<mItems>());

		myListView.setAdapter(listAdapter);
		mActionMode = startActionMode(new ActionModeCallback());
		getData();

	}

	public void getData() {
		// The query runs on the calling thread; only the row building below runs in the task.
		mCallDatas = DBHelper.getAllCall(this);
		if (mCallDatas.size() == 0) {
			// An empty table finishes the screen; the rest of the method still runs, with no
			// entries.
			onBackPressed();
		}
		if (listAdapter != null) {
			listAdapter.clear();
		}
		((SelectArralAdapter)listAdapter).clearCheckedItems();
		new initData().execute();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.deletecallentry, menu);
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// app icon in action bar clicked
			onBackPressed();
			break;

		case R.id.deleteentry_cancel:
			onBackPressed();
			break;
		case R.id.deleteentry_done:
			//delete selected item.
			deleteSelectedEntry();
			break;
		}
		return true;
	}

	private void deleteSelectedEntry() {
		// The positions come from the set that toggleChecked(int) fills.
		ArrayList<Integer> mIds=new ArrayList<Integer>(((SelectArralAdapter)listAdapter).getCheckedItems());
		for(int i=0;i<mIds.size();i++){
			DBHelper.deleteCallEntryAndReleventHistory(CallDeleteActivity.this,mCallDatas.get(mIds.get(i)).getId());
		}
		onBackPressed();
		
	}

	@Override
    public void onBackPressed() {
        // RESULT_OK is set on every exit, whether or not anything was deleted.
        setResult(RESULT_OK);
		finish();
		overridePendingTransition(R.anim.stack_pop, R.anim.slide_out);
    }

	/**
	 * Deletes the checked call entries and reloads the list.
	 */
	private void deleteSelectedItem() {
		Set<Integer> checked = ((SelectArralAdapter) listAdapter)
				.getCheckedItems();
		for (Integer ci : checked) {
			DBHelper.deleteCallEntryAndReleventHistory(CallDeleteActivity.this,
					mCallDatas.get(ci).getId());
		}
		// getData rereads the table and clears the selection, so the screen stays open with the
		// remaining entries, or finishes if none remain.
		getData();
	}

	private void deleteDialog() {
		DialogHelper.ShowSimpleMsgDialog_withYESNO(CallDeleteActivity.this,
				getString(R.string.delete_call), getString(R.string.ok),
				getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					// OK button
					@Override
					public void onClick(DialogInterface dialog, int which) {
						deleteSelectedItem();

					}
				}, new DialogInterface.OnClickListener() {
					// Cancel button
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

	}

	private class initData extends AsyncTask<Object, Void, Boolean> {

		@Override
		protected Boolean doInBackground(Object... params) {
			// Built in mCallDatas order, which keeps row positions equal to mCallDatas indexes.
			final ArrayList<mItems> itemList = new ArrayList<mItems>();
			for (int i = 0; i < mCallDatas.size(); i++) {

				itemList.add(new mItems(mCallDatas.get(i).getmTitle(),
						mCallDatas.get(i).getmImageSrc()));
			}
			// ArrayAdapter changes belong on the UI thread, so the rows are posted there instead
			// of being added here.
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					listAdapter.addAll(itemList);
					
				}
			});
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (result) {
				listAdapter.notifyDataSetChanged();
				// Refreshes the action mode title and menu now that the rows exist.
				if(mActionMode!=null){
					mActionMode.invalidate();
				}
				

			}
		}
	}

	private final class ActionModeCallback implements ActionMode.Callback {

		@Override
		public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
			boolean ret = true;
			switch (item.getItemId()) {

			case R.id.calldetails_delete:
				// Nothing is deleted until the dialog's OK button runs deleteSelectedItem.
				deleteDialog();
				break;
			default:
				ret = false;
			}
			return ret;

		}

		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			((SelectArralAdapter) listAdapter).enterMultiMode();
			mActionMode = mode;
			return true;
		}

		@Override
		public void onDestroyActionMode(ActionMode mode) {
			((SelectArralAdapter) listAdapter).exitMultiMode();
			mActionMode = null;
			onBackPressed();
		}

		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			// The menu is rebuilt on every invalidate. Title example: three checked rows give "3 "
			// before the choose_calls text, and none gives the text alone.
			menu.clear();

			int count = ((SelectArralAdapter) listAdapter).getCheckedItemCount();
			mode.getMenuInflater().inflate(
					R.menu.calldetails_manualphonecall_deleteonly, menu);
			mode.setTitle((count==0?"":count+" ")+getString(R.string.choose_calls));
			mActionMode=mode;
			return true;
		}
	}

	/**
	 * Row data: a title, an image path and a checked flag. The flag is separate from the adapter's
	 * position set, which is what getView and both delete methods read.
	 */
	private static class mItems {
		private String imgSrc;
		private String name;
		private boolean checked;

		public mItems() {
			imgSrc = "";
			name = "";
			checked = false;
		}

		public mItems(String name) {
			this.name = name;
			imgSrc = "";
			checked = false;
		}

		public mItems(String name, String imgSrc, boolean checked) {
			this.name = name;
			this.checked = checked;
			this.imgSrc = imgSrc;

		}

		/**
		 * checked keeps its default of false.
		 */
		public mItems(String name, String imgSrc) {
			this.name = name;
			this.imgSrc = imgSrc;
		}

		public mItems(String name, boolean checked) {
			this.name = name;
			this.checked = checked;
			this.imgSrc = "";
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public boolean isChecked() {
			return checked;
		}

		public void setChecked(boolean checked) {
			this.checked = checked;
		}

		@Override
		public String toString() {
			return name;
		}

		public void toggleChecked() {
			checked = !checked;
		}

		public String getImgSrc() {
			return imgSrc;
		}

		public void setImgSrc(String imgSrc) {
			this.imgSrc = imgSrc;
		}
	}

	private static class SelectViewHolder {
		private TextView textView;
		private ImageView imageView;

		public SelectViewHolder() {
		}

		public SelectViewHolder(TextView textView, ImageView img,
				CheckBox checkBox) {
			this.textView = textView;
			this.imageView = img;
		}

		public TextView getTextView() {
			return textView;
		}

		public void setTextView(TextView textView) {
			this.textView = textView;
		}

		public ImageView getImageView() {
			return imageView;
		}

		public void setImageView(ImageView imageView) {
			this.imageView = imageView;
		}

	}

	/**
	 * Selection lives in checkedItems as list positions; multiMode only decides whether setChecked
	 * redraws the list.
	 */
	private static class SelectArralAdapter extends ArrayAdapter<mItems> {
		private boolean multiMode;
		private LayoutInflater inflater;
		private HashSet<Integer> checkedItems;

		public SelectArralAdapter(Context context, List<mItems> itemList) {
			super(context, R.layout.listitem_delete_call,
					R.id.listitem_delete_label, itemList);
			inflater = LayoutInflater.from(context);
			checkedItems = new HashSet<Integer>();
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		public void enterMultiMode() {
			multiMode = true;
			notifyDataSetChanged();
		}

		public void exitMultiMode() {
			checkedItems.clear();
			multiMode = false;
			notifyDataSetChanged();
		}

		public void clearCheckedItems() {
			checkedItems.clear();
		}

		public void selectedAll() {

			for (int i = 0; i < getCount(); i++) {
				getItem(i).setChecked(true);
			}
			notifyDataSetChanged();
		}

		/**
		 * Redraws only in multi mode, whereas toggleChecked always redraws.
		 */
		public void setChecked(int pos, boolean checked) {
			if (checked)
				checkedItems.add(pos);
			else
				checkedItems.remove(pos);
			if (multiMode)
				notifyDataSetChanged();
		}

		public boolean isChecked(int pos) {
			return checkedItems.contains(pos);
		}

		public void toggleChecked(int pos) {

			Integer key = pos;
			if (checkedItems.contains(key))
				checkedItems.remove(key);
			else
				checkedItems.add(key);
			notifyDataSetChanged();
		}

		public int getCheckedItemCount() {
			return checkedItems.size();
		}

		/**
		 * HashSet order is unspecified, so "first" is whichever position the iterator yields;
		 * returns null when nothing is checked.
		 */
		public mItems getFirstCheckedItem() {
			Iterator<Integer> it = checkedItems.iterator();

			mItems item = null;
			if (it.hasNext()) {
				Integer i = it.next();
				item = getItem(i);
			}
			return item;

		}

		public Set<Integer> getCheckedItems() {
			return checkedItems;
		}

		/**
		 * Appends to the existing rows instead of replacing them, then clears the position
		 * selection.
		 */
		public void updateData(mItems[] data) {

			for (int i = 0; i < data.length; i++) {
				this.add(data[i]);
			}
			checkedItems.clear();
			notifyDataSetChanged();
		}

		/**
		 * Reads the items' own checked flags, not checkedItems.
		 */
		public ArrayList<Integer> getCheckedItem() {
			ArrayList<Integer> mIds = new ArrayList<Integer>();
			for (int i = 0; i < this.getCount(); i++) {
				if (this.getItem(i).isChecked()) {
					mIds.add(i);
				}
			}
			return mIds;

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final mItems item = getItem(position);

			TextView textView;
			ImageView imgView;

			// inflate a new row, or reuse the holder of a recycled one
			if (convertView == null) {
				// Inflating with a null parent ignores the row root's layout params.
				convertView = inflater.inflate(
						R.layout.listitem_delete_call2, null);

				textView = (TextView) convertView
						.findViewById(R.id.listitem_main_callpage_text);
				imgView = (ImageView) convertView
						.findViewById(R.id.listitem_main_callpage_img);

				convertView.setTag(new SelectViewHolder(textView, imgView, null));
			} else {
				SelectViewHolder viewHolder = (SelectViewHolder) convertView
						.getTag();
				textView = viewHolder.getTextView();
				imgView = viewHolder.getImageView();
			}

			textView.setText(item.getName());

			// The image is set only when a path is present; an empty path clears what a recycled
			// row showed.
			if (item.getImgSrc().length() > 0) {
				imgView.setImageURI(CommonHelper.checkImageFilePath(item
						.getImgSrc()));
			} else {
				imgView.setImageDrawable(null);
			}
			// Checked positions show the background's checked state; the negated attribute selects
			// the unchecked state, so a recycled row does not keep its old highlight.
			if (checkedItems.contains(position)) {
				convertView.getBackground().setState(
						new int[] { android.R.attr.state_checked });
			} else {
				convertView.getBackground().setState(
						new int[] { -android.R.attr.state_checked });

			}

			return convertView;
		}

	}

}
