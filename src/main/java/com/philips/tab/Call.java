/*
 * Shows the call entries stored in the app's database as a list in which each row has an image, a
 * title and a phone icon that starts a call. getData reloads the whole list from the database into
 * mCallDatas, and CallAdapter reads that field on every call, so replacing the list and notifying
 * is enough to refresh the rows. Tapping a row opens CallDetailsActivity with that entry's id, and
 * dataSetChange lets outside code force a reload. setup has to run after super.onActivityCreated,
 * because the ListView lv is created in the parent's onCreateView.
 */
package com.philips.tab;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvinia.common.Common;
import com.galvinia.util.CommonHelper;
import com.galvinia.wecall.database.DBHelper;
import com.philips.activity.CallDetailsActivity;
import com.philips.model.CallEntryModel;
import com.philips.wecall.MainActivity;
import com.philips.wecall.R;

import java.util.ArrayList;

public class Call extends CommonListFragment {
	/**
	 * Replaced as a whole by getData rather than changed in place; the adapter and the click
	 * handler read this field each time, so they pick up the new list.
	 */
	private ArrayList<CallEntryModel> mCallDatas;
	private CallAdapter mAdapter;
	
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
    	l("Call onActivityCreated");
    	mCallDatas = new ArrayList<CallEntryModel>();
    	
    	// This divider height is short-lived, because setup, called below, sets it again.
    	lv.setDividerHeight(getActivity().getResources().getDimensionPixelSize(R.dimen.listitem_dividerheight));
    	lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if(mCallDatas != null) {
					// The entry's own id is passed rather than the row position, because getItemId
					// only returns the position.
					startCallDetailsActivity(mCallDatas.get(position).getId());
				}
			}
    	});
    	setup();
    }
    
    /**
     * Reloads and refreshes the list for callers outside this fragment; getData already notifies
     * on the calling thread, and the posted Runnable repeats the notify on the UI thread.
     */
    public void dataSetChange() {
    	l("data Set Change in CAll");
    	getData();
    	getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				mAdapter.notifyDataSetChanged();
			}
		});
    }
    
    private void setup() {
    	// Runs after the divider was set in onActivityCreated, so this value is the one that
    	// stays.
    	lv.setDividerHeight(CommonHelper.px2dip(getActivity(), 5.0F));
    	// Assign Custom Adapter for ListView
    	mAdapter = new CallAdapter();
    	lv.setAdapter(mAdapter);
    	
    	// Must come after mAdapter is created, because getData calls notifyDataSetChanged on it.
    	getData();
    }
    
    public void getData() {
    	// The cast requires getAllCallEntry to return an ArrayList; each loaded entry is then
    	// logged.
    	mCallDatas = (ArrayList<CallEntryModel>) Common.getDB(getActivity()).getAllCallEntry();
    	for(CallEntryModel cm: mCallDatas) {
    		l(" " + cm.toString());
    	}
    	mAdapter.notifyDataSetChanged();
    }
    
    /**
     * Appends ten entries to the current list, with ids 0 to 9 and titles "0Dummy Data" through
     * "9Dummy Data".
     */
    public void CreateDummyData() {
    	for(int i = 0; i < 10; i++) {
    		CallEntryModel d = new CallEntryModel();
    		d.setId(i);
    		d.setmTitle(i + "Dummy Data");
    		mCallDatas.add(d);
    	}
    	mAdapter.notifyDataSetChanged();
    }
    
    private class CallAdapter extends BaseAdapter {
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
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
        	final CallEntryModel data = (CallEntryModel) getItem(position);
        	ViewHolder holder;
        	// A new row is inflated only when there is no recycled view; otherwise the holder
        	// stored in the view's tag is reused.
        	if (convertView == null ) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.listitem_main_callpage2, null);
                // set up the ViewHolder
                holder = new ViewHolder();
                holder.img = (ImageView) convertView.findViewById(R.id.listitem_main_callpage_img);
                holder.tv = (TextView) convertView.findViewById(R.id.listitem_main_callpage_text);
                holder.imgPhone = convertView.findViewById(R.id.listitem_main_callpage_phoneicon);
                // store the holder with the view.
                convertView.setTag(holder);
            } else {
                // we've just avoided calling findViewById() on resource every time
                // just use the viewHolder
                holder = (ViewHolder) convertView.getTag();
            }

        	
        	// A non-empty image path is shown as a URI, and a null or empty path falls back to the
        	// default group drawable.
        	if(data.getmImageSrc() != null && data.getmImageSrc().length() > 0) {
        		holder.img.setImageURI(CommonHelper.checkImageFilePath(data.getmImageSrc()));
        		holder.img.setScaleType(ImageView.ScaleType.FIT_CENTER);
        	} else {
        		holder.img.setImageResource(R.drawable.addcall_group);
        		holder.img.setScaleType(ImageView.ScaleType.FIT_CENTER);
        	}
        	
        	holder.tv.setText(data.getmTitle());
        	// The listener is set again on every bind, so a recycled row calls the entry now at
        	// its position and not the one it showed before.
        	holder.imgPhone.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					l("Img Phone Clicked " + position);
					// A call is started only when the entry has a non-empty phone string.
					if(data.getmPhone().length() > 0)
						Common.startPhoneCall(getActivity(), data);
				}
			});
        	return convertView;
        }

        private class ViewHolder {
            ImageView img;
            TextView tv;
            View imgPhone;
        }
    }
    
    private void startCallDetailsActivity(final int id) {
        l("Start Call Details Activity");
        Intent i = new Intent(getActivity(), CallDetailsActivity.class);
        
        i.putExtra("call_details_id", id);
        // Started through the activity, so request code DATACHANGE arrives in the activity's
        // onActivityResult, not the fragment's.
        getActivity().startActivityForResult(i, MainActivity.DATACHANGE);
        getActivity().overridePendingTransition(R.anim.slide_in, R.anim.stack_push);
    }
    
    /**
     * Loads entries with DBHelper.getAllCall off the UI thread and then notifies the adapter;
     * onPostExecute already runs on the UI thread, so runOnUiThread runs the notify at once.
     */
    private class initData extends AsyncTask<Object, Boolean, Boolean>{
		@Override
		protected Boolean doInBackground(Object... params) {
			mCallDatas = DBHelper.getAllCall(getActivity());			
			return true;
		}
		
		@Override
        protected void onPostExecute(Boolean result) {
			if(result) {
				getActivity().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						mAdapter.notifyDataSetChanged();
					}
				});
			}
		}
	}  
}
