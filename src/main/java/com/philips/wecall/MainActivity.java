/*
 * Builds the home screen: an action bar with a Call tab and a History tab, each of which swaps a
 * new fragment into the home container. The tab listener sets mCurrentTab and fragment together,
 * and every later refresh reads both. Results from the add, calendar, delete and reorder screens
 * come back through onActivityResult, which refreshes the current fragment and then shows the
 * background image when the current tab's table is empty. The popup menu is built once in setup,
 * so showMenu works only after setup has run.
 */
package com.philips.wecall;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.galvinia.common.Common;
import com.galvinia.common.CommonFragmentActivity;
import com.galvinia.popupmenu.PopupMenuAdapter;
import com.galvinia.popupmenu.PopupMenuItem;
import com.galvinia.util.DialogHelper;
import com.galvinia.util.SimpleLocalStorage;
import com.galvinia.wecall.database.DBHelper;
import com.philips.activity.CallChangeOrderActivity;
import com.philips.activity.CallDeleteActivity;
import com.philips.activity.DialActivity;
import com.philips.activity.FirstTimeInstructionScreen;
import com.philips.activity.ManualEntryActivity;
import com.philips.activity.SettingActivity;
import com.philips.model.CallEntryModel;
import com.philips.tab.Call;
import com.philips.tab.History;

import java.util.ArrayList;

import org.selvirio.agenda.AgendaActivity;

public class MainActivity extends CommonFragmentActivity{
	/**
	 * Index of the selected tab: 0 is Call and 1 is History. It decides which fragment cast
	 * dataSetChange uses and which table size checkBackgroundIfDataNotExist reads.
	 */
	private int mCurrentTab = 0;
	private Fragment fragment;
	private static final int ADD_CALL_REUSLT = 1000;
	private static final int CALENDAR_REUSLT = 1001;
	public static final int ADD_HISTORY_RESULT = 1003;
	public static final int DATACHANGE = 10000;
	private ImageView home_menu_setting, home_setting, home_keyboard, home_add;
	private static final String STATE_SELECTED_NAVIGATION_ITEM = "selected_navigation_item";
	/**
	 * Shared by both tabs and switched on position, so the tab order in setup must stay Call then
	 * History.
	 */
	ActionBar.TabListener tabListener = new ActionBar.TabListener() {

		public void onTabSelected(ActionBar.Tab tab,
				FragmentTransaction fragmentTransaction) {
			l("tab Listener" + tab.getPosition());
			mCurrentTab = tab.getPosition();
			switch (tab.getPosition()) {
			case 0:
				// A new fragment is made on each selection, so a tab's fragment does not keep
				// state across switches.
				fragment = new Call();
				break;
			case 1:
				fragment = new History();
				break;
			default:
				break;
			}
			// Runs before the transaction so the background shows the state of the newly selected
			// tab's data.
			checkBackgroundIfDataNotExist();
			getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.MainActivity_home_container,
							fragment).commit();
			tab.getCustomView().clearFocus();
		}

		public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
		}

		public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_main);
		// Checked before the tabs are built, so on a first launch the instruction screen appears
		// over the home screen.
		firsttimeInit();
		setup();
		Common.getDB(getApplicationContext());
		Testing();
	}

	// Testing Function
	private void Testing() {
		ArrayList<CallEntryModel> data = DBHelper.getAllCall(this);
		l("Total Call Entry: " + data.size());
		for (int i = 0; i < data.size(); i++) {
			l("Total Call Entry: " + data.get(i).getmTitle() + " order= "
					+ data.get(i).getmOrder());
		}
	}

	private void firsttimeInit() {
		// The flag is written right after show, so the screen appears only while the stored flag
		// is not yet true.
		if (!SimpleLocalStorage.getBoolean(this, "FIRST_INIT")) {
			mFirstTimeInstructionScreen = new FirstTimeInstructionScreen(this,
					android.R.style.Theme_Black_NoTitleBar);
			mFirstTimeInstructionScreen.show();
			SimpleLocalStorage.putBoolean(this, "FIRST_INIT", true);
		}
	}

	private void setup() {
		final ActionBar actionBar = getActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		// The tab listener's positions follow the order of these two calls: Call first (0), then
		// History (1).
		createTab(R.layout.tab_img_text, getString(R.string.home_call),
				R.drawable.home_call_icon);
		createTab(R.layout.tab_img_text, getString(R.string.home_history),
				R.drawable.home_history_icon);
		createMenu();
		checkBackgroundIfDataNotExist();
		home_menu_setting = (ImageView) findViewById(R.id.MainActivity_home_menu_setting);
		home_menu_setting.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				l("home_menu_setting clicked");
				showMenu(v);
			}
		});
		home_setting = (ImageView) findViewById(R.id.MainActivity_home_setting);
		home_setting.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				l("home_setting clicked");
				Intent i = new Intent(MainActivity.this, SettingActivity.class);
				startNewActivity(i);
			}
		});

		home_keyboard = (ImageView) findViewById(R.id.MainActivity_home_keyboard);
		home_keyboard.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				l("home_keyboard clicked");
				Intent i = new Intent(MainActivity.this, DialActivity.class);
				startNewActivity(i);
			}
		});
		home_add = (ImageView) findViewById(R.id.MainActivity_home_add);
		home_add.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				l("home_add clicked");
				startAddWeCall();
			}
		});
		// Registers the add button for a long-press context menu, separate from the dialog its
		// click opens.
		registerForContextMenu(home_add);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(getActionBar()!=null){
			getActionBar().getSelectedTab().getCustomView().clearFocus();
		}
	}	

	@Override
	protected void onDestroy() {
		// The instruction screen's window must not outlive this activity's.
		if (mFirstTimeInstructionScreen != null) mFirstTimeInstructionScreen.dismiss();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A history result refreshes here whatever its result code; the switch below refreshes the
		// other requests only when the result code is RESULT_OK.
		if(requestCode==ADD_HISTORY_RESULT){
			l("Special Case : ADD_HISTORY_RESULT");
			dataSetChange();
		}
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case ADD_CALL_REUSLT:
			case CALENDAR_REUSLT:
			case ADD_HISTORY_RESULT:
			case DATACHANGE:
				dataSetChange();
				break;
			}
		}
	}

	/**
	 * The cast is safe only because onTabSelected assigns fragment and mCurrentTab together: tab 0
	 * always holds a Call and tab 1 a History.
	 */
	private void dataSetChange() {
		l("data set change : " + mCurrentTab);
		if (mCurrentTab == 0) {
			l("CALL");
			if (fragment != null)
				((Call) fragment).dataSetChange();
		} else if (mCurrentTab == 1) {
			l("HISTORY");
			if(fragment != null)
				((History) fragment).dataSetChange();
		}
		checkBackgroundIfDataNotExist();
	}

	/**
	 * The image is shown only when the selected tab has no rows. For example, with 3 calls and 0
	 * history rows it is hidden on Call and visible on History.
	 */
	public void checkBackgroundIfDataNotExist() {
		if (mCurrentTab == 0) {
			if (DBHelper.getCallSize(MainActivity.this) > 0)
				findViewById(R.id.MainActivity_home_bg_image).setVisibility(View.INVISIBLE);
			else
				findViewById(R.id.MainActivity_home_bg_image).setVisibility(View.VISIBLE);
		} else if (mCurrentTab == 1) {
			if (DBHelper.getCallHistorySize(MainActivity.this) > 0)
				findViewById(R.id.MainActivity_home_bg_image).setVisibility(View.INVISIBLE);
			else
				findViewById(R.id.MainActivity_home_bg_image).setVisibility(View.VISIBLE);
		}
	}

	private FirstTimeInstructionScreen mFirstTimeInstructionScreen;
	private ListPopupWindow mLP;
	private PopupMenuAdapter mPopupMenuAdapter;
	private AlertDialog mAlertDialog;
	private void createMenu() {
		final PopupMenuItem data[] = {
				new PopupMenuItem(R.drawable.menu_delete_image,R.string.home_del),
				new PopupMenuItem(R.drawable.menu_changeorder_image,R.string.home_changeorder) };
		mPopupMenuAdapter = new PopupMenuAdapter(this, R.layout.popupmenu_item,data);
		mLP = new ListPopupWindow(this);
		mLP.setAdapter(mPopupMenuAdapter);
		mLP.setModal(true);
		// Integer division runs first: on a 1080-pixel-wide display, 1080 / 7 = 154, then 154 * 4
		// = 616 pixels.
		mLP.setWidth(getWindowManager().getDefaultDisplay().getWidth() / 7 * 4);
		mLP.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				l("Clicked" + position);
				// Positions follow the order of the data array above: 0 is delete and 1 is change
				// order.
				if (position == 0) {
					mLP.dismiss();
					startDeleteActivity();
				}
				else if (position == 1) {
					mLP.dismiss();
					startChangeOrderActivity();
				}
			}
		});

	}
	private void startDeleteActivity() {
		// With no calls stored, nothing is opened and the menu click does nothing.
		if (DBHelper.getCallSize(this) > 0) {
			Intent i = new Intent(this, CallDeleteActivity.class);
			// DATACHANGE brings the result back through onActivityResult, which refreshes the list
			// once the screen closes with RESULT_OK.
			startNewActivity(i, DATACHANGE);
		}
	}
	private void startChangeOrderActivity() {
		if (DBHelper.getCallSize(this) > 0) {
			Intent i = new Intent(this, CallChangeOrderActivity.class);
			startNewActivity(i, DATACHANGE);
		}
	}
	private void showMenu(View v) {
		mLP.setAnchorView(v);
		mLP.show();
		// The divider is set after show because the list view is used here only once the popup has
		// been shown.
		mLP.getListView().setDivider(new ColorDrawable(Color.parseColor("#22000000")));
		mLP.getListView().setDividerHeight(1);
	}

	/**
	 * The layout must contain views with the ids tab_to_title and tab_icon, or the casts below
	 * fail.
	 */
	public void createTab(int view, String title, int image) {
		ActionBar.Tab tab = getActionBar().newTab();
		// Set the custom view layout for the tab
		tab.setCustomView(view);
		tab.setTabListener(tabListener);

		((TextView) tab.getCustomView().findViewById(R.id.tab_to_title))
				.setText(title);
		((ImageView) tab.getCustomView().findViewById(R.id.tab_icon))
				.setImageResource(image);

		getActionBar().addTab(tab);
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Selecting the saved index runs onTabSelected, which rebuilds that tab's fragment and
		// background.
		if (savedInstanceState.containsKey(STATE_SELECTED_NAVIGATION_ITEM)) {
			getActionBar().setSelectedNavigationItem(
					savedInstanceState.getInt(STATE_SELECTED_NAVIGATION_ITEM));
		}
	}

	// Stores the currently selected tab
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(STATE_SELECTED_NAVIGATION_ITEM, getActionBar()
				.getSelectedNavigationIndex());
	}

	/**
	 * Item order sets the click positions: 0 opens the calendar picker and 1 opens manual entry.
	 */
	private void startAddWeCall() {
		ArrayList<String> mItems = new ArrayList<String>();
		mItems.add(getString(R.string.addcall_addfromcalendar));
		mItems.add(getString(R.string.addcall_manual_entry));
		mAlertDialog = DialogHelper.buildACustomDialog(this,getString(R.string.addcall_title), mItems, new AdapterView.OnItemClickListener(){

			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				l("which " + pos);
				if (pos == 0) {
					Intent iAgenda = new Intent(MainActivity.this,AgendaActivity.class);
					startNewActivity(iAgenda, CALENDAR_REUSLT);
					// Each branch starts its activity with its own request code so
					// onActivityResult can tell the two results apart.
					mAlertDialog.dismiss();
				} else if (pos == 1) {
					Intent iManualEntry = new Intent(MainActivity.this,ManualEntryActivity.class);
					startNewActivity(iManualEntry, ADD_CALL_REUSLT);
					mAlertDialog.dismiss();
				}
			}}).show();
	}
}
