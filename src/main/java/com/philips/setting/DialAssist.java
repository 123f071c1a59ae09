/*
 * Edits the dial-assist settings: three text parts (prefix, infix and suffix) and a pause length
 * set on a seek bar in steps of 3 seconds. Stored values are loaded from SimpleLocalStorage into
 * the fields, and each edit redraws an HTML call sample built from the current texts. Nothing is
 * written back until the action-mode done button runs onSaveAndExit, so back or up closes without
 * saving. The pause is kept under the "dial_pause" key, which Pause_SeekBarPreference also reads
 * and writes, so both screens show one shared value.
 */
package com.philips.setting;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.galvinia.common.Common;
import com.galvinia.common.CommonActivity;
import com.galvinia.util.SimpleLocalStorage;
import com.philips.wecall.R;

public class DialAssist extends CommonActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_dial_assist);
        setup();
    }
    private EditText dial_assist_prefix;
    private EditText dial_assist_infix;
    private EditText dial_assist_Suffix;
    
    /**
     * Label beside the seek bar, which the listener rewrites with the pause in seconds.
     */
    private TextView mTextView;
    private TextView mTitle;
    
    /**
     * Created in code by setupPauseSeek with a range of 0 to MAX_VALUE, and the listener keeps it
     * at 1 or above.
     */
    private SeekBar timeBar;
    
    @SuppressWarnings("deprecation")
    private void setup() {
        getActionBar().setTitle(R.string.setting_dial_assist);
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        
        // mActionMode and the done button are used right after this call, so the action mode has
        // to be started first.
        startActionMode(new ActionModeCallback());
        mActionMode.setTitle(R.string.setting_dial_assist);
        
        // The done button is the only path that saves: it stores all the fields and then closes
        // the screen.
        getActionModeDoneButton().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       onSaveAndExit();
                    }
                }
                );
        dial_assist_prefix = (EditText) findViewById(R.id.dial_assist_prefix);
        dial_assist_infix = (EditText) findViewById(R.id.dial_assist_infix);
        dial_assist_Suffix = (EditText) findViewById(R.id.dial_assist_Suffix);
        
        // Stored texts are loaded before the watchers are attached, so filling the fields does not
        // redraw the sample three times. The single explicit call below then draws it once with
        // the loaded values.
        initDialAssistValue();
        setDialAssistSample();
        
        // Each of the three watchers rebuilds the whole sample from all the fields after any
        // change, so the parts always match the fields.
        dial_assist_prefix.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                setDialAssistSample();
            }
        });
        
        dial_assist_infix.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                setDialAssistSample();
            }
        });
        
        dial_assist_Suffix.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                setDialAssistSample();
            }
        });
        
        
        setupPauseSeek(this);
        
        
        // A stored 0 is raised to 1, and anything above 2 is cut to 2. For example, a stored 5
        // shows as 2 steps, which is 6 seconds.
        Current_Value = SimpleLocalStorage.getInt(DialAssist.this, "dial_pause");
        if(Current_Value == 0)  Current_Value = 1;
        if(Current_Value > MAX_VALUE) Current_Value = MAX_VALUE;
        
        // The new bar starts at 0 and this value is at least 1, so the change fires
        // onProgressChanged, which writes the first seconds label.
        timeBar.setProgress(Current_Value);
        
        checkKeyboardFunction(findViewById(R.id.dial_assist_layout));
    }
    
    
    /**
     * A field is filled only when its stored string is non-empty, so an empty stored part leaves
     * the field as the layout set it.
     */
    private void initDialAssistValue() {
        if(SimpleLocalStorage.getString(DialAssist.this, "dial_assist_prefix").length() > 0) {
            dial_assist_prefix.setText(SimpleLocalStorage.getString(DialAssist.this, "dial_assist_prefix"));
        }
        if(SimpleLocalStorage.getString(DialAssist.this, "dial_assist_infix").length() > 0) {
            dial_assist_infix.setText(SimpleLocalStorage.getString(DialAssist.this, "dial_assist_infix"));
        }
        if(SimpleLocalStorage.getString(DialAssist.this, "dial_assist_Suffix").length() > 0) {
            dial_assist_Suffix.setText(SimpleLocalStorage.getString(DialAssist.this, "dial_assist_Suffix"));
        }
    }
    
    private void setDialAssistSample() {
        setDialAssistCallText(dial_assist_prefix.getText().toString(), dial_assist_infix.getText().toString(), dial_assist_Suffix.getText().toString());
    }
    
    /**
     * Empty parts become placeholder words so the sample still shows where each part goes. The
     * three values fill the sample format string in the order prefix, infix, suffix, and the
     * result is parsed as HTML. For example, prefix "0", an empty infix and suffix "#" pass "0",
     * "Infix" and "#".
     */
    private void setDialAssistCallText(String prefix, String infix, String suffix) {
        
        if(prefix.length() == 0) prefix = "Prefix";
        if(infix.length() == 0) infix = "Infix";
        if(suffix.length() == 0) suffix = "Suffix";
        
        TextView contentView =(TextView) findViewById(R.id.call_samples_details);
         contentView.setText(Html.fromHtml( String.format( getString(R.string.setting_dial_assist_call_sample_details) , prefix, infix, suffix)));
    }

    /**
     * Only the up arrow does anything, and it closes without saving. Every item is reported as
     * handled by returning true.
     */
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                killMySelf();
                break;
        }
        return true;
    }
    
    private String prefix = "";
    private String infix  = "";
    private String suffix = "";
  
  
    
    
    /**
     * Pause in seek steps, read during setup. MAX_VALUE and MIN_VALUE bound it to 1 or 2 steps,
     * which is 3 or 6 seconds.
     */
    private int Current_Value = 1;
    private final int MAX_VALUE = 2;
    private final int MIN_VALUE = 1;
    
    /**
     * Fills the pause layout from the XML with a title, a gray message and a horizontal row that
     * holds the seconds label and the seek bar. It must run before timeBar or mTextView is used,
     * because both are created here.
     */
    public void setupPauseSeek(Context context) {
        LinearLayout layout = (LinearLayout) findViewById(R.id.dial_assist_pause_layout);
        layout.setLayoutParams(new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        layout.setMinimumWidth(400);
        layout.setPadding(20, 20, 20, 20);
        layout.setOrientation(LinearLayout.VERTICAL);
        
        LinearLayout layout2=new LinearLayout(context);
        layout2.setLayoutParams(new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        layout2.setMinimumWidth(400);
        layout2.setPadding(20, 20, 20, 20);
        layout2.setOrientation(LinearLayout.HORIZONTAL);
        
        TextView mMainTitle = new TextView(context, null, android.R.attr.textAppearanceMedium);
        mMainTitle.setLayoutParams(new LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        mMainTitle.setText(R.string.setting_pause);
        mMainTitle.setTextColor(Color.BLACK);
        
        TextView mTitle = new TextView(context);
        mTitle.setLayoutParams(new LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        mTitle.setText(R.string.pause_message);
        mTitle.setTextColor(context.getResources().getColor(R.color.color_words_gray));
        
        
        mTextView = new TextView(context);
        mTextView.setLayoutParams(new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setTextColor(context.getResources().getColor(R.color.color_words_gray));
        
        timeBar=new SeekBar(context);
        timeBar.setOnSeekBarChangeListener(listener);
        // With a max of 2 the bar has positions 0, 1 and 2, and the listener undoes position 0.
        timeBar.setMax(MAX_VALUE);
        timeBar.setLayoutParams(new LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        
        
        
        layout.addView(mMainTitle);
        layout.addView(mTitle);
        
        layout2.addView(mTextView);
        layout2.addView(timeBar);
        
        layout.addView(layout2);
        
        
        
        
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
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress 0 is pushed back to 1. That set call re-enters this method with 1 and
            // updates the label, so the bar never stays at 0.
            if(progress < MIN_VALUE) {
                timeBar.setProgress(MIN_VALUE);
            }  else {
                // Progress 2 gives 6 and the plural unit. Because progress here is 1 or 2, the
                // value is 3 or 6, and isSeconds always picks the plural string.
                mTextView.setText(progress * 3 + (isSeconds(progress * 3) ? getString(R.string.seconds) : getString(R.string.second)));
            }
        }
    };
    
    private  boolean isSeconds(int num) {
        if(num > 1) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Saves the texts as typed, empty ones included, and the pause step from the bar, then closes
     * through onBackPressed.
     */
    private void onSaveAndExit() {
        Common.l("atest","save and exit");
        SimpleLocalStorage.putString(DialAssist.this, "dial_assist_prefix", dial_assist_prefix.getText().toString());
        SimpleLocalStorage.putString(DialAssist.this, "dial_assist_infix", dial_assist_infix.getText().toString());
        SimpleLocalStorage.putString(DialAssist.this, "dial_assist_Suffix", dial_assist_Suffix.getText().toString());
        
        SimpleLocalStorage.putInt(DialAssist.this, "dial_pause", timeBar.getProgress());
        onBackPressed();
    }
    
    @Override
    public void onBackPressed() {
        killMySelf();
    }
    
    /**
     * finish comes first and the transition override follows, so the pop and slide-out animations
     * replace the default exit.
     */
    @Override
    protected void killMySelf() {
        finish();
        overridePendingTransition(R.anim.stack_pop, R.anim.slide_out);
    }

}
