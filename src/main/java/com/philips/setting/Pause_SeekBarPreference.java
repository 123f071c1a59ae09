/*
 * A preference row whose dialog sets the dial pause to 1 or 2 steps of 3 seconds each, using a
 * seek bar built in code. The constructor reads "dial_pause" from SimpleLocalStorage and shows it
 * as a summary in seconds. onPrepareDialogBuilder builds the dialog body and seeds the bar from
 * that summary, onBindDialogView fills the custom title area, and showDialog restyles the OK
 * button. Only a positive close saves: it writes the step both as this preference's persisted int
 * and under "dial_pause", the key DialAssist also uses.
 */
package com.philips.setting;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.galvinia.util.SimpleLocalStorage;
import com.philips.wecall.R;

public class Pause_SeekBarPreference extends DialogPreference {
    
    private View mDialogView, mSubView = null, mDivider;
    private TextView mmTitle , mTitle, mMessage, mTextView;
    private LinearLayout layout=null, layout2 = null;
    private ImageView mIcon;

    /**
     * Created anew each time the dialog is built, and read by the listener and by onDialogClosed.
     */
    private SeekBar timeBar;
    private Context context;
    private final int MAX_VALUE = 2;
    private final int MIN_VALUE = 1;



    public Pause_SeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;

        // The dialog uses a custom layout, whose title, message, icon and divider views
        // onBindDialogView looks up.
        setDialogLayoutResource( R.layout.qustom_dialog_layout );
        setPositiveButtonText("OK");
        setNegativeButtonText("");
        
        // Uses the same clamping as DialAssist: a stored 0 becomes 1 and values over 2 become 2,
        // so a stored 7 is summarised as 6 seconds.
        int current_pause_value = SimpleLocalStorage.getInt(getContext(), "dial_pause");
        if(current_pause_value == 0) {
           current_pause_value = 1;
        }
        
        if(current_pause_value > MAX_VALUE)  {
            current_pause_value = MAX_VALUE;
        }
        
        // The summary shows the pause in seconds; a stored 2 gives "6" plus the plural unit. Its
        // first character must stay a single digit, because onPrepareDialogBuilder parses
        // it.
        setSummary(current_pause_value * 3 + (isSeconds(current_pause_value * 3) ? context.getString(R.string.seconds) : context.getString(R.string.second)));
    }
    
    
    private  boolean isSeconds(int num) {
        if(num > 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The positive button exists only once the dialog is showing, so it is restyled after
     * super.showDialog. The null check covers a dialog that has no such button.
     */
    @Override
    protected void showDialog(Bundle state) {
        super.showDialog( state );
        Button button = ( (AlertDialog) getDialog() ).getButton( DialogInterface.BUTTON_POSITIVE );
        if ( button != null ) {
            button.setBackgroundResource( R.drawable.btn_cab_done_philips );
        }
        
        
    }
    /**
     * Looks up the views of the custom dialog layout, copies the preference title into it and
     * recolours the divider.
     */
    @Override
    protected void onBindDialogView(View view){
        super.onBindDialogView(view);
        mmTitle  = (TextView) view.findViewById(R.id.alertTitle);
        mmTitle.setText(getTitle());
        mMessage = (TextView) view.findViewById(R.id.message);
        mIcon = (ImageView) view.findViewById(R.id.icon);
        mDivider = view.findViewById(R.id.titleDivider);
        mDivider.setBackgroundColor(Color.parseColor("#b3d159"));
    }
    /**
     * Builds a fresh layout each time the dialog opens: a gray message, then a row with the
     * seconds label and the seek bar. The layout is set as the builder's view.
     */
    @Override
    protected void onPrepareDialogBuilder(Builder builder){
         super.onPrepareDialogBuilder(builder);
             
         layout= new LinearLayout( context );
         layout.setLayoutParams(new LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
         layout.setMinimumWidth( 400 );
         layout.setPadding( 20, 20, 20, 20 );
         layout.setOrientation(LinearLayout.VERTICAL);
         
         layout2=new LinearLayout(context);
         layout2.setLayoutParams(new LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
         layout2.setMinimumWidth( 400 );
         layout2.setPadding( 20, 20, 20, 20 );
         layout2.setOrientation(LinearLayout.HORIZONTAL);
         
         mTitle = new TextView(context);
         mTitle.setLayoutParams(new LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
         mTitle.setText(R.string.pause_message);
         mTitle.setTextColor(context.getResources().getColor(R.color.color_words_gray));
         
         mTextView = new TextView(context);
         mTextView.setLayoutParams(new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
         mTextView.setGravity(Gravity.CENTER);
         mTextView.setTextColor(context.getResources().getColor(R.color.color_words_gray));
         
         // When nothing is persisted, the summary's seconds divided by 3 become the starting step,
         // so "6 seconds" gives 6 / 3 = 2. Setting that step fires the listener, which fills the
         // label.
         timeBar=new SeekBar(context);
         timeBar.setOnSeekBarChangeListener(listener);
         // The range is 0 to 2, and the listener pushes 0 back to 1.
         timeBar.setMax(MAX_VALUE);
         timeBar.setLayoutParams(new LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
         // Default comes from the leading digit of the summary text (seconds, 3 per step)
         timeBar.setProgress(getPersistedInt(Integer.valueOf((String)getSummary().subSequence(0, 1)) / 3));
         
         layout.addView(mTitle);
         
         layout2.addView(mTextView);
         layout2.addView(timeBar);
         
         layout.addView(layout2);
         
         builder.setView(layout);


    }
    /**
     * Cancelling or dismissing leaves everything unchanged. On OK the bar's step (for example 2)
     * is stored both ways and the summary becomes 6 with the plural unit, so the next dialog seeds
     * from the new summary.
     */
    @Override
    protected void onDialogClosed(boolean positiveResult){
        super.onDialogClosed(positiveResult);
        if(positiveResult){
            persistInt(timeBar.getProgress());
            setSummary(timeBar.getProgress() * 3 + (isSeconds(timeBar.getProgress() * 3) ? context.getString(R.string.seconds) : context.getString(R.string.second)));
            SimpleLocalStorage.putInt(getContext(), "dial_pause", timeBar.getProgress());
            
        }

    }

 

    SeekBar.OnSeekBarChangeListener listener=new OnSeekBarChangeListener() {


        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {


        }

        // Each seek step stands for a pause of 3 seconds
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                boolean fromUser) {
            // A move to 0 is pushed back to 1, which calls this method again with 1 and updates
            // the label.
            if(progress < MIN_VALUE) {
                timeBar.setProgress(MIN_VALUE);
            }  else {
                // Steps 1 and 2 show 3 and 6 with the plural unit string.
                mTextView.setText(progress * 3 + (isSeconds(progress * 3) ? context.getString(R.string.seconds) : context.getString(R.string.second)));
            }
              
        }

    };
}
