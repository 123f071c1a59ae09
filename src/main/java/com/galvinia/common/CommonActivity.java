/*
 * Base activity that adds slide transitions when starting or finishing, guesses whether the soft
 * keyboard is open from layout height changes, and routes a released back key to onBackPressed
 * while an action mode is open. ActionModeCallback stores the mode in mActionMode, which
 * dispatchKeyEvent checks; onDestroyActionMode and onDestroy clear it.
 */
package com.galvinia.common;

import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.philips.wecall.R;

public class CommonActivity extends FragmentActivity {
    protected String TAG = "CommonFragment";
    protected ActionMode mActionMode;
    private boolean isKeyboardOpen = false;
    /**
     * Counts show events so the delayed clear in checkKeyboardFunction can tell whether a show
     * happened during its wait.
     */
    private int keyboardShows = 0;

    protected void l(String msg) {
        Common.l(TAG, msg);
    }

    protected void killMySelf() {
        finish();
        overridePendingTransition(R.anim.stack_pop, R.anim.slide_out);
    }

    protected void startNewActivity(Intent i) {
        // Every call uses the fixed request code 100.
        startActivityForResult(i, 100);
        overridePendingTransition(R.anim.slide_in, R.anim.stack_push);
    }

    public boolean isKeyboardOpened() {
        return isKeyboardOpen;
    }

	/**
	 * Attach to a view that shrinks when the keyboard opens; each layout change of v updates
	 * isKeyboardOpen.
	 */
	protected void checkKeyboardFunction(final View v) {
		v.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top,
					int right, int bottom, int oldLeft, int oldTop,
					int oldRight, int oldBottom) {
				int oldHeight = oldBottom - oldTop;
				int newHeight = bottom - top;
				// Equal heights also count as shown, e.g. 800 to 800 sets the flag and bumps
				// keyboardShows.
				if (oldHeight >= newHeight) {
					l("keyboard is shown oldHeight :" + oldHeight + " newHeight:" + newHeight);
					isKeyboardOpen = true;
					keyboardShows++;
				} else {
					l("keyboard is hidden oldHeight :" + oldHeight + " newHeight:" + newHeight);
					// The flag is cleared 150 ms later, so a back release arriving just as the
					// layout grows still counts as keyboard-open; a show within that time keeps it.
					final int shows = keyboardShows;
					new Thread(new Runnable() {
						public void run() {
							try {
								Thread.sleep(150);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							if (shows == keyboardShows) isKeyboardOpen = false;
						}
					}).start();
				}
			}
		});
	}

    protected View getActionModeDoneButton() {
        // Looks up the framework's action mode close button id by name in the "android" package.
        int doneButtonId = Resources.getSystem().getIdentifier("action_mode_close_button", "id", "android");
        return findViewById(doneButtonId);
    }

    @Override
    protected void onDestroy() {
        l("onDestroy");
        super.onDestroy();
        // Cleared after super.onDestroy so dispatchKeyEvent no longer sees a mode.
        mActionMode = null;
    }


	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// With an action mode open and the keyboard open, the back release returns true without
		// reaching super or onBackPressed.
		boolean flag = true;
		// in action mode, a released back key goes to onBackPressed
		// unless the keyboard is open
		if (mActionMode != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_UP) {
			if (!isKeyboardOpen) {
				onBackPressed();
				flag =false;
			}
		} else {
			flag =  super.dispatchKeyEvent(event);
		}

		return flag;
	}

	public final class ActionModeCallback implements ActionMode.Callback {
        public boolean onActionItemClicked(ActionMode actionmode, MenuItem menuitem) {
            l("onActionItemClicked");
            return false;
        }

        public boolean onCreateActionMode(ActionMode actionmode, Menu menu) {
            // Inflates none_menu and records the mode so dispatchKeyEvent can react to it.
            actionmode.getMenuInflater().inflate(R.menu.none_menu, menu);
            mActionMode = actionmode;
            return true;
        }

        public void onDestroyActionMode(ActionMode actionmode) {
            l("onDestroyActionMode");
            mActionMode = null;
        }

        public boolean onPrepareActionMode(ActionMode actionmode, Menu menu) {
            // Returning false reports that the menu was not changed.
            return false;
        }
    }
}
