/*
 * Extends EditText so it can report scroll changes, and a guess about whether the keyboard is
 * shown, to a single listener. The keyboard guess is made in onMeasure before the superclass
 * measures the view, so getHeight still returns the height from the previous layout. A proposed
 * height smaller than that height is reported as true, and anything else as false. The report is
 * made on every measure pass, not only when the state changes.
 */
package com.galvinia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.galvinia.common.Common;

public class EditTextPlus extends EditText {

    public EditTextPlus(Context context) {
        super(context);
    }

    public EditTextPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextPlus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

	public interface onScrollChangeListener {  
		
		public void onScrollChanged(int l, int t, int oldl, int oldt);  
		public void onKeyboardChange(boolean isKeyboardShow);
	}  
	
    /**
     * Only one listener is held at a time. The setter replaces it, and null turns off both
     * callbacks.
     */
    public onScrollChangeListener mOnScrollChangeListener;  
    
    public void setOnScrollChangeListener(  
    		onScrollChangeListener onScrollChangeListener) {  
        mOnScrollChangeListener = onScrollChangeListener;  
    }  

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int proposedheight = View.MeasureSpec.getSize(heightMeasureSpec);
        final int actualHeight = getHeight();

        if (mOnScrollChangeListener != null) {
			// With a current height of 800 and a proposed height of 500, the listener gets true.
			// With a proposed height of 800, it gets false. On the first pass getHeight is 0, so
			// the result is false.
			if (actualHeight > proposedheight) {
				mOnScrollChangeListener.onKeyboardChange(true);
			} else {
				mOnScrollChangeListener.onKeyboardChange(false);
			}
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override  
    protected void onScrollChanged(int l, int t, int oldl, int oldt)  
    {  
    	// Logs each scroll event through Common.l under the tag "atest" before forwarding it.
    	Common.l("atest", "onScrollChanged");
    	if (mOnScrollChangeListener != null) {
    		mOnScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
    	}
    	
        super.onScrollChanged(l, t, oldl, oldt);  
    }


}
