/*
 * A text view that cycles through a list of strings, scrolling each one up while the next comes in
 * from below. onDraw runs the animation itself: each pass advances scrollOffset by scrollStep and
 * posts another redraw after scrollDelay. Once the offset passes half the height, it moves to the
 * next index, draws that item centred and waits switchDelay before scrolling again. onSizeChanged
 * supplies the width, height and centre line used for drawing, and setListString replaces the
 * items and resets the index and offset. A single item is drawn centred with no further redraws
 * posted.
 */
package com.peldario.lrjc.client.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.peldario.lrjc.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 垂直滚动TextView组建
 *
 */
public class VerticalScrollTextView extends TextView {

    /**
     * 文字列表
     */
    private List<String> items;

    /**
     * Starts at -1. setListString sets it to 0, and setCurrentIndex wraps any index at or past the
     * end back to 0.
     */
    public int currentIndex = -1;
    /** 画笔 */
    private Paint        paint;
    /** 字体颜色 */
    private int          textColor         = Color.BLACK;
    /** 字体大小 */
    private int          textSize          = 16;
    /** 自动滚动时延迟(毫秒) */
    private int          switchDelay       = 500;
    /** 文字对齐方式 */
    private int          gravity           = 0;
    /** 滚动延时 */
    private int          scrollDelay       = 50;
    /** 文本中心Y坐标 */
    private float        centerY;
    /** 行间隔 */
    private float        lineSpacing;
    /** 控件宽度和高度 */
    private float        viewWidth;
    private int          viewHeight;
    /** 文字间真实间隔 */
    private int          lineGap           = 60;
    /** 判断是否切换文字 */
    private boolean      switchItem        = true;
    /** y轴坐标偏移量 */
    private int          scrollOffset;
    /** 滚动一次偏移量 */
    private int          scrollStep        = 4;
    /** 标记是否需要重新布局 */
    private boolean      relayout          = false;

    /**
     * 构造方法
     * 
     * @param context
     * @param attrs
     */
    public VerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by index within the verticalText styleable: 0 is the switch delay, 1
        // the text size, 2 the text colour and 3 the gravity.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.verticalText);
        switchDelay = ta.getInteger(0, 500);
        textColor = ta.getColor(2, textColor);
        textSize = (int) ta.getDimension(1, 16);
        gravity = ta.getInteger(3, 0);
        initPaint();
    }

    /**
     * 初始化
     */
    private void initPaint() {
        // These dp-based values replace the field defaults; for example, lineGap becomes 60 px at
        // a density of 2.
        lineGap = (int) dipToPx(30);
        scrollStep = (int) dipToPx(2);
        setFocusable(true);
        paint = new Paint();
        paint.setAntiAlias(true);// 抗锯齿
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTypeface(Typeface.SERIF);// 设置字体
    }

    // dp转换为px
    private float dipToPx(int dip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
    }

    /**
     * 绘制TextView中的Text
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // After a later setListString call, one frame is skipped: the flag is cleared and an
        // immediate redraw is posted, so drawing restarts from the reset index and offset.
        if (relayout) {
            relayout = false;
            postInvalidateDelayed(0, 0, 0, (int) viewWidth, viewHeight);
            return;
        }
        Paint paint = this.paint;
        paint.setTextAlign(Align.CENTER);
        paint.setTypeface(Typeface.DEFAULT);// 设置字体
        if (items != null && items.size() > 0) {
            if (items.size() == 1) {
                String text = ellipsize(paint, items.get(0));
                canvas.drawText(text, getTextX(paint, text), centerY + getStringHeight() / 3, paint);
            } else {
                // For example, height 100 gives centerY 50. With a 4 px step, the item switches
                // after 13 passes, when the offset reaches 52, and the offset then resets to 0.
                scrollOffset = scrollOffset += scrollStep;
                if (scrollOffset > centerY) {
                    scrollOffset = 0;
                    switchItem = true;
                } else {
                    switchItem = false;
                }
                // 从下往上切换文字
                if (switchItem) {
                    // The index advances before drawing, so the incoming item, which was rising
                    // from below, is now drawn fixed on the centre line.
                    setCurrentIndex(currentIndex + 1);
                    String text = ellipsize(paint, items.get(currentIndex));
                    // 切换时滚动间隔长一点 看的更清楚
                    canvas.drawText(text, getTextX(paint, text), centerY + getStringHeight() / 3, paint);
                    postInvalidateDelayed(switchDelay, 0, 0, (int) viewWidth, viewHeight);
                } else {
                    float curY = centerY;
                    // 区分第一个刚开始播放的情况
                    if (currentIndex >= 0) {
                        String text = ellipsize(paint, items.get(currentIndex));
                        // -curY + viewHeight equals centerY, so the current item starts on the
                        // centre line and rises by scrollOffset. The next item sits lineGap lower
                        // and rises with it.
                        canvas.drawText(text, getTextX(paint, text), -curY + viewHeight - scrollOffset, paint);
                    }
                    // 处理接下来的文字显示
                    if ((currentIndex + 1) < items.size()) {
                        String text = ellipsize(paint, items.get(currentIndex + 1));
                        canvas.drawText(text, getTextX(paint, text), -curY + viewHeight + lineGap - scrollOffset, paint);
                    }
                    postInvalidateDelayed(scrollDelay, 0, 0, (int) viewWidth, viewHeight);
                }
            }
        }
    }

    /**
     * With CENTER alignment, x is the middle of the text. Gravity 0 puts it at half the text width
     * so the left edge is at 0, gravity 1 at the view centre, and gravity 2 at the view width
     * minus half the text width. Any other value leaves x at 0.
     */
    private float getTextX(Paint paint, String str) {
        float textX = 0;
        int textWidth = measureTextWidth(paint, str);
        if (gravity == 0) {
            // 左对齐
            textX = (float) (textWidth / 2.0);
        } else if (gravity == 1) {
            // 居中
            textX = viewWidth * 0.5f;
        } else if (gravity == 2) {
            // 右对齐
            textX = viewWidth - textWidth / 2;
        }
        return textX;
    }

    /**
     * 文本过长时去掉省略一个文字
     */
    private String ellipsize(Paint paint, String str) {
        // Removes one trailing character per recursive call until the measured width fits, without
        // adding an ellipsis. An empty string measures 0 and is returned as is.
        int width = measureTextWidth(paint, str);
        if (width > viewWidth) {
            String string = str.substring(0, str.length() - 1);
            return ellipsize(paint, string);
        } else
            return str;
    }

    // 测量字符的高度
    private int getStringHeight() {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        FontMetrics fm = paint.getFontMetrics();
        // The height runs from top to descent, rounded up, plus 2 px. Callers add a third of it to
        // centerY to get a baseline that centres the text vertically.
        return (int) Math.ceil(fm.descent - fm.top) + 2;
    }

    // 测量给定文字的宽度
    private int measureTextWidth(Paint paint, String str) {
        if (str != null && str.length() > 0) {
            int len = str.length();
            int width = 0;
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int i = 0; i < len; i++) {
                // Each glyph width is rounded up before summing, so the total can be slightly
                // larger than Paint.measureText.
                width += (int) (Math.ceil(widths[i]));
            }
            return width;
        } else {
            return 0;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        centerY = h * 0.5f;

    }

    /** 设置当前索引 */
    public void setCurrentIndex(int index) {
        if (index >= items.size()) {
            currentIndex = 0;
        } else
            currentIndex = index;
    }

    /** 获取文字列表 */
    public List<String> getList() {
        return items;
    }

    /** 设置文字列表 */
    public void setListString(List<String> items) {
        // The first call creates the list and invalidates at the end. Later calls set relayout so
        // the next onDraw skips a frame. They also invalidate at once when the old list held at
        // most one item, because that case posts no redraws of its own.
        if (this.items == null) {
            this.items = new ArrayList<String>();
            this.relayout = false;
        } else {
            relayout = true;
            if (this.items.size() <= 1) {
                invalidate();
            }
        }
        this.scrollOffset = 0;
        this.currentIndex = 0;
        // Items are copied into the view's own list, so later changes to the caller's list are not
        // seen.
        this.items.clear();
        this.items.addAll(items);
        if (!relayout) {
            invalidate();
        }
    }
}
