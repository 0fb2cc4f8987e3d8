/*
 * Shrinks its text size in 1 sp steps until originText fits on one line within the width minus
 * padding, and never sets a size of 8 or less. Each layout and each length-changing edit rereads
 * the text, refits it, then restores the cursor. When the text gets shorter than the count that
 * last overflowed, the size returns to defaultTextSize and the fit starts again. Fitting is
 * skipped for wrap_content or zero width.
 */
package com.peldario.lrjc.client.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.EditText;

import com.peldario.lrjc.client.util.StringUtils2;

public class AutoScaleEditText extends EditText {
    public static final String TAG = AutoScaleEditText.class.getSimpleName();

    private int defaultTextSize;

    /**
     * Holds the count breakText fitted at the most recent overflowing size; 0 means none is
     * recorded.
     */
    private int breakIndex = 0;

    private String originText;

    public AutoScaleEditText(Context context) {
        super(context);
        initDefaultTextSize();
    }

    public AutoScaleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaultTextSize();
    }

    public AutoScaleEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaultTextSize();
    }

    private void initDefaultTextSize(){
        // 获得当前屏幕密度
        float density = getContext().getResources().getDisplayMetrics().density;
        // Stored as pixels divided by density and later passed to setTextSize, which reads it as
        // sp.
        defaultTextSize = (int)(getTextSize()/density);
    }

    public void setOriginText(String originText){
        this.originText = originText;
        refreshText();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        this.originText = getText().toString();
        refreshText();
        // refreshText calls setText, which resets the selection, so the cursor is put back at the
        // end.
        setSelection(getText().length());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        // Comparing lengths stops a loop: the setText inside refreshText fires this callback
        // again, but by then originText already has the same length. A null originText skips
        // fitting.
        if (originText != null && originText.length() != getText().length()) {
            this.originText = getText().toString();
            refreshText();
            setSelection(Math.min(start + lengthAfter, getText().length()));
        }
    }

    private void refreshText(){
        int w = getWidth();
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


        // 文字变短后恢复默认字号重新计算
        if (textLen < breakIndex) {
            // For example, if 15 of 20 characters fit at the last overflow, deleting down to 14
            // characters restores the default size.
            setTextSize(defaultTextSize);
            setText(originText);
            breakIndex = 0;
            fitTextToWidth();
            return;
        }

        int tw = w - getPaddingLeft() - getPaddingRight();
        int trimLen = paint.breakText(originText,true, tw, null);

        if(trimLen<textLen){
            breakIndex = trimLen;

            float scaledDensity = getContext().getResources().getDisplayMetrics().scaledDensity;
            // Converts px to sp, truncates, and steps down by 1. For example, 42 px at
            // scaledDensity 3 is 14 sp, so 13 is tried next.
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
