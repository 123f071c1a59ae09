/*
 * Lists the call history from the database and adds a selection mode for deleting entries. A tap
 * opens CallDetailsActivity for the entry, and a long press starts an ActionMode in which taps
 * toggle the selected rows instead. The fragment and its adapter share mCallDatas, which holds the
 * rows, and the adapter's checkedItems, which holds the selected list positions. mActionMode is
 * the switch between normal and selection behaviour. Confirming the delete dialog removes the
 * selected rows from the database and then calls dataSetChange, which ends the action mode,
 * reloads the list and asks MainActivity to update its background.
 */
package com.philips.tab;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvinia.common.Common;
import com.galvinia.util.CommonHelper;
import com.galvinia.util.DialogHelper;
import com.galvinia.wecall.database.DBHelper;
import com.philips.activity.CallDetailsActivity;
import com.philips.model.CallEntryModel;
import com.philips.model.CallHistoryModel;
import com.philips.wecall.MainActivity;
import com.philips.wecall.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class History extends CommonListFragment {
	private ArrayList<CallHistoryModel> mCallDatas;
	private CallAdapter mAdapter;
	/**
	 * Non-null only while selection mode is active; onCreateActionMode and onPrepareActionMode set
	 * it, and onDestroyActionMode clears it.
	 */
	private ActionMode mActionMode;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
    	l("Call Acitivyt");
    	// A placeholder that lets the adapter count rows until the dataSetChange call at the end
    	// of setup replaces it with database rows.
    	mCallDatas = new ArrayList<CallHistoryModel>();
    	
    	setup();
    }
    
    private void setup() {
    	// Assign Custom Adapter for ListView
    	mAdapter = new CallAdapter(getActivity());
    	lv.setAdapter(mAdapter);
    	lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// In selection mode a tap toggles the row, and invalidate makes
				// onPrepareActionMode run again so the title count updates.
				if(mActionMode != null) {
					mAdapter.toggleChecked(position);
                    mActionMode.invalidate();
				} else {
					if(mCallDatas != null) {
						startCallDetailsActivity(mCallDatas.get(position).getId());
					}
				}
			}
    	});
    	
    	lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				l("onLongClick");
				boolean res = true;
				// A long press while selection mode is active returns false, which leaves the
				// event unconsumed and selects nothing.
				if(mActionMode != null) {
					res = false;
				} else {
					getActivity().startActionMode(new ActionModeCallback());
                    mAdapter.toggleChecked(position);
                    // Depends on onCreateActionMode having stored the new mode in mActionMode
                    // during startActionMode; if it had not, this would dereference null.
                    mActionMode.invalidate();
				}
				return res;
			}
		});
    	
    	// mAdapter is set by now, so dataSetChange takes its notify branch and does not call setup
    	// again.
    	dataSetChange();
    }
	/*
	 * set data alone
	 */
    private void getData() {
    	// Reloads without ending selection mode or updating MainActivity's background, unlike
    	// dataSetChange.
    	mCallDatas = DBHelper.getAllCallHisory(getActivity());
    	mAdapter.notifyDataSetChanged();
    }
    
    /*
     * Create Dummy Data
     */
    public void CreateDummyData() {
    	// Appends ten history rows with ids 0 to 9, each wrapping an entry titled "0dummy data"
    	// through "9dummy data".
    	for(int i = 0; i < 10; i++) {
    		CallHistoryModel d = new CallHistoryModel();
    		CallEntryModel dd = new CallEntryModel();
    		dd.setId(i);
    		dd.setmTitle(i + "dummy data");
    		d.setId(i);
    		d.setmCallModel(dd);
    		mCallDatas.add(d);
    	}
    	mAdapter.notifyDataSetChanged();
    }
    
    /*
     * take data from DB
     */
    public void dataSetChange() {
    	// Finishing triggers onDestroyActionMode, which clears the checked positions; they index
    	// the old list and would point at the wrong rows after the reload.
    	if(mActionMode != null) mActionMode.finish();
    	mCallDatas = DBHelper.getAllCallHisory(getActivity());
    	// The first call, made before any adapter exists, builds the adapter through setup, and
    	// setup then calls this method again.
    	if(mAdapter != null)
    		mAdapter.notifyDataSetChanged();
    	else
    		setup();
    	
    	// The host activity must be a MainActivity, otherwise this cast throws.
    	MainActivity ma = (MainActivity) getActivity();
    	ma.checkBackgroundIfDataNotExist();
    }

    private class CallAdapter extends BaseAdapter {
    	private LayoutInflater inflater;
    	/**
    	 * Decides only whether setChecked notifies; getView draws the highlight from checkedItems
    	 * whatever this flag is.
    	 */
    	private boolean multiMode;
        /**
         * Holds list positions rather than entry ids, so the values mean something only against
         * the current mCallDatas.
         */
        private HashSet<Integer> checkedItems;
    	
    	public CallAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            checkedItems = new HashSet<Integer>();
        }

        /**
         * Enter multiple select mode.
         */
        public void enterMultiMode() {
            multiMode = true;
            notifyDataSetChanged();
        }

        /**
         * Exit multiple select mode.
         */
        public void exitMultiMode() {
            checkedItems.clear();
            multiMode = false;
            notifyDataSetChanged();
        }
        
        /**
         * Set an item checked.
         */
        public void setChecked(int pos, boolean checked) {
            if (checked) {
                checkedItems.add(pos);
            } else {
                checkedItems.remove(pos);
            }
            // Outside multi mode the set changes but the rows are not redrawn until the next
            // notify.
            if (multiMode) {
                notifyDataSetChanged();
            }
        }
        
        /**
         * Check if an item is checked.
         */
        public boolean isChecked(int pos) {
            return checkedItems.contains(pos);
        }
        
        /**
         * Toggle checked state of an item.
         */
        public void toggleChecked(int pos) {
            Integer v = Integer.valueOf(pos);
            if (checkedItems.contains(v)) {
                checkedItems.remove(v);
            } else {
                checkedItems.add(v);
            }
            // Unlike setChecked, this notifies whatever multiMode is, so the highlight shows at
            // once.
            notifyDataSetChanged();
        }

        /**
         * Get count of currently checked items.
         * 
         * @return A integer count value.
         */
        public int getCheckedItemCount() {
            return checkedItems.size();
        }
        
        /**
         * Return the first checked item.
         */
        public CallHistoryModel getFirstCheckedItem() {
            // HashSet does not keep insertion order, so this returns the entry for whichever
            // position the iterator yields first, not the first one checked.
            Iterator<Integer> iterator = checkedItems.iterator();
            if (iterator.hasNext()) {
                Integer i = iterator.next();
                return mCallDatas.get(i);
            }
            return null;
        }
        
        public Set<Integer> getCheckedItems() {
            // Returns the adapter's own set, so clearing it through exitMultiMode empties what the
            // caller holds.
            return checkedItems;
        }
        
        public void clear() {
            mCallDatas.clear();
        }

        /**
         * Appends the given rows after the current ones and drops every selection.
         */
        public void updateData(CallHistoryModel[] data) {
            for (int i = 0; i < data.length; i++) {
                mCallDatas.add(data[i]);
            }
            checkedItems.clear();
            notifyDataSetChanged();
        }
        
    	@Override
        public int getCount() {
            return mCallDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return mCallDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position is used as the id; the click handler reads the entry's real id from
            // the model.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
        	final CallHistoryModel data = (CallHistoryModel) getItem(position);
        	ViewHolder holder;
        	if (convertView == null ) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.listitem_main_history2, null);
                holder = new ViewHolder();
                holder.img = (ImageView) convertView.findViewById(R.id.listitem_main_callhistory_img);
                holder.imgPhone = (ImageView) convertView.findViewById(R.id.listitem_main_callhistory_phone);
                holder.label = (TextView) convertView.findViewById(R.id.listitem_main_callhistory_text);
                holder.time  = (TextView) convertView.findViewById(R.id.listitem_main_callhistory_text_time);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

        	holder.time.setText(data.getPhoneTime_in_History());
        	// A row with a phone number shows the formatted number in italics with the default
        	// image; otherwise it shows the entry's title in bold with the entry's image, or the
        	// default image if it has none.
        	if(data.getmPhoneNum() != null && data.getmPhoneNum().length() > 0) {
        		holder.label.setText(Common.getPhoneCallNumberDisplayInHistory(getActivity(), data.getmPhoneNum(), data.getmCodeNum()));
        		holder.img.setImageResource(R.drawable.addcall_group);
        		holder.label.setTypeface(null, Typeface.ITALIC);
        	} else {
        		holder.label.setText(data.getmCallModel().getmTitle());
        		holder.label.setTypeface(null, Typeface.BOLD);
        		if(data.getmCallModel().getmImageSrc() != null && data.getmCallModel().getmImageSrc().length() > 0) {
            		holder.img.setImageURI(CommonHelper.checkImageFilePath(data.getmCallModel().getmImageSrc()));
            	} else {
            		holder.img.setImageResource(R.drawable.addcall_group);
            	}
        	}
        	// Keeps the screen on for this window before starting the call.
        	holder.imgPhone.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					l("Img Phone Clicked " + position);
					getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
					Common.startPhoneCall(getActivity(), data);
				}
			});
        	// Check/uncheck using button states.
            if (checkedItems.contains(position)) {
            	convertView.getBackground().setState(new int[]{android.R.attr.state_checked});
            } else {
            	convertView.getBackground().setState(new int[]{-android.R.attr.state_checked});
            }

        	return convertView;
        }

        private class ViewHolder {
            ImageView img;
            ImageView imgPhone;
            TextView label;
            TextView time;
        }
    }
    
    private void startCallDetailsActivity(final int id) {
        l("Start Call Details Activity");
        Intent i = new Intent(getActivity(), CallDetailsActivity.class);
        
        i.putExtra("call_history_id", id);
        getActivity().startActivityForResult(i, MainActivity.ADD_HISTORY_RESULT);
        getActivity().overridePendingTransition(R.anim.slide_in, R.anim.stack_push);
    }
    
    /**
     * Reads the positions while they still match mCallDatas; dataSetChange runs only after the
     * loop, because it clears this live set and replaces the list, and doing that during the loop
     * would break the iteration.
     */
    private void deleteSelectedItem() {
    	Set<Integer> checked = mAdapter.getCheckedItems();
    	for(Integer ci:checked) {
			DBHelper.deleteCallHistroy(getActivity(), mCallDatas.get(ci).getId());
    	}
    	dataSetChange();
    }

    /**
     *  Action mode for selecting and deleting history entries.
     */
    private final class ActionModeCallback implements ActionMode.Callback {

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // Only the delete item is handled; it opens a confirmation dialog rather than deleting
            // at once.
            switch (item.getItemId()) {
            case R.id.calldetails_delete:
            	deleteDialog();
                return true;
            }
            return false;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Entering multi mode here, and storing the mode, lets later taps and setChecked
            // notify the rows.
            mAdapter.enterMultiMode();
            mActionMode = mode;
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            mAdapter.exitMultiMode();
            mActionMode = null;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // The menu is rebuilt on every invalidate, so it is cleared first to avoid adding
            // items twice.
            menu.clear();

            int checkedCount = mAdapter.getCheckedItemCount();
            switch (checkedCount) {
                case 0:
                    mode.getMenuInflater().inflate(R.menu.calldetails_manualphonecall_deleteonly, menu);
                    break;
                    
                default:
                	mode.getMenuInflater().inflate(R.menu.calldetails_manualphonecall_deleteonly, menu);
                    break;
            }

            // With 3 rows checked, the title is "3 " followed by the itemselected string; with
            // none checked, it is the string alone.
            mode.setTitle((checkedCount == 0 ? "" : checkedCount + " ") + getString(R.string.history_view_itemselected));
            mActionMode = mode;
            return true;
        }
    }
    
    /*
     * if Item selected, Show yes/no dialog to delete item
     */
    private void deleteDialog() {
    	// OK deletes the selected rows, which also ends selection mode through dataSetChange;
    	// Cancel dismisses the dialog and ends selection mode itself, which clears the selection.
    	DialogHelper.ShowSimpleMsgDialog_withYESNO(getActivity(), getString(R.string.history_view_deletecallhistory_dialog),
    			getString(R.string.ok), getString(R.string.cancel),
    			new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						deleteSelectedItem();
					}
				}, 
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						if(mActionMode != null) mActionMode.finish();
					}
				});
    }
}
