/*
 * Shrinks its text size in 1 sp steps until originText fits on one line within the width minus
 * padding, and never sets a size of 8 or less. Only text given through setOriginText is fitted,
 * and the fit is redone on every layout. Unlike AutoScaleEditText, the size is never raised again
 * when the text gets shorter.
 */
package com.peldario.lrjc.client.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldario.lrjc.client.util.StringUtils2;

public class AutoScaleTextView extends TextView {
    public static final String TAG = AutoScaleTextView.class.getSimpleName();

    /**
     * This field stays null until setOriginText is called. Until then, layout leaves the text
     * as set in XML or via setText.
     */
    private String originText;

    public AutoScaleTextView(Context context) {
        super(context);
    }

    public AutoScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public AutoScaleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOriginText(String originText){
        this.originText = originText;
        refreshText();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (originText != null) {
            refreshText();
        }
    }

    private void refreshText(){
        int w = getWidth();
        // A wrap_content width lets the view grow to fit the text, so no fitting is done. A zero
        // width means the view has not been measured yet, so the text is set unscaled until a
        // later layout refits it.
        boolean canAdjust = getLayoutParams() != null && getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT;
        if(canAdjust){

            setText(originText);
        }else if(w == 0){
            setText(originText);
        }else if(StringUtils2.isEmpty(originText)){
            originText = "";
            setText(originText);
        }else{
            fitTextToWidth();
        }
    }

    // 逐步缩小字号直到文字放得下，最小到8
    private void fitTextToWidth(){
        int w = getWidth();
        Paint paint = getPaint();
        int textLen = originText.length();

        int tw = w - getPaddingLeft() - getPaddingRight();
        int trimLen = paint.breakText(originText,true, tw, null);

        // Each step that overflows costs one recursive call, so starting from 20 sp takes at most
        // 11 steps before reaching the floor.
        if(trimLen<textLen){

            float scaledDensity = getContext().getResources().getDisplayMetrics().scaledDensity;
            // For example, 42 px at scaledDensity 3 truncates to 14 sp, so 13 sp is tried next.
            float ts = (int)(getTextSize()/scaledDensity) -1;
            if(ts<=8){
                setText(originText);
            }else{
                setTextSize(ts);
                fitTextToWidth();
            }

        }else{
            setText(originText);
        }
    }

}
