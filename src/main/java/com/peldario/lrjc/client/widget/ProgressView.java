/*
 * Draws a circular progress ring with an optional centred label. onMeasure sets the view size and
 * builds arcBounds, an inset rectangle that every arc in onDraw shares, so a measure pass must
 * come before drawing. setCurrentCount caps the value at maxCount and requests a redraw. onDraw
 * then splits the ring at currentCount / maxCount into a gradient-shaded progress arc that starts
 * at the top and a grey track arc for the rest. Text stored by setCrrentLevel appears on the next
 * redraw.
 */
package com.peldario.lrjc.client.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.peldario.lrjc.client.util.DensityUtil;

/**
 * 
 * 进度条视图
 *
 */
public class ProgressView extends View {

   
    private Context context;

    private Paint   progressPaint;
    private Paint   trackPaint;
    private Paint   textPaint;

    /**
     * Progress is the ratio currentCount / maxCount; for example, 25 of 100 fills a quarter of the
     * ring.
     */
    private float   currentCount = 0;
    private float   maxCount     = 100;

    /**
     * Built in onMeasure from the measured size and read by every drawArc call in onDraw.
     */
    private RectF   arcBounds;
    private int     viewWidth;
    private int     viewHeight;
    private String  levelText;

    // 滑动渐变条圆弧
    private int[]   gradientColors = new int[] { 0xfffa346b, 0xfffa2d5e, 0xffba3dcc, 0xfffa346b };

    public ProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        initPaints(context);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context) {
        this(context, null);
    }

    private void initPaints(Context context) {
        progressPaint = new Paint();
        trackPaint = new Paint();
        textPaint = new Paint();

        // progress paint
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(DensityUtil.dpToPx(context, 4));
        progressPaint.setStyle(Style.STROKE);
        progressPaint.setStrokeCap(Cap.BUTT); // 断头
        progressPaint.setColor(Color.TRANSPARENT);

        // progress track paint
        trackPaint.setAntiAlias(true);
        trackPaint.setStrokeWidth(DensityUtil.dpToPx(context, 4.5f));
        trackPaint.setStyle(Style.STROKE);
        trackPaint.setStrokeCap(Cap.BUTT);
        trackPaint.setColor(Color.parseColor("#C7C7C7"));

        // text paint
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Align.CENTER);
        textPaint.setTextSize(DensityUtil.dpToPx(context, 14));
        textPaint.setColor(Color.parseColor("#8b929b"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Canvas angles are degrees measured clockwise from 3 o'clock, so 270 is the top of the
        // ring.
        canvas.drawArc(arcBounds, 270, 360, false, progressPaint);

        progressPaint.setColor(Color.BLACK);

        if (levelText != null) {
            Rect rect = new Rect();
            textPaint.getTextBounds(levelText, 0, levelText.length(), rect);
            @SuppressWarnings("unused")
            int textWidth = rect.width();
            int textHeight = rect.height();

            // CENTER alignment centres the text on viewWidth / 2. Adding the text height before
            // halving lowers the baseline by half the glyph height, which centres the text
            // vertically; for example, height 200 and text height 20 give a baseline of 110.
            canvas.drawText(levelText, viewWidth / 2, (viewHeight + textHeight) / 2, textPaint);
        }

        // 变换的百分比
        float progress = currentCount / maxCount;

        // The sweep gradient is centred on the view, so its colours run around the ring.
        SweepGradient renderer = new SweepGradient(viewWidth / 2, viewHeight / 2, gradientColors, null);

        progressPaint.setShader(renderer);

        // The track covers what the progress arc leaves. With progress 0.25 it starts at 270 + 90
        // = 360 and sweeps 270 degrees, ending back at the top where the progress arc begins.
        canvas.drawArc(arcBounds, 270 + (360 * progress), 360 * (1 - progress), false, trackPaint);
        canvas.drawArc(arcBounds, 270, 360 * progress, false, progressPaint);
    }

    /**
     * 
     * 设置当前等级
     * 
     * @param levelText
     */
    public void setCrrentLevel(String levelText) {
        this.levelText = levelText;
    }

    public String getCrrentLevel() {
        return levelText;
    }

    public float getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(float maxCount) {
        this.maxCount = maxCount;
    }

    public float getCurrentCount() {
        return currentCount;
    }

    // 设置当前进度，不超过最大值
    public void setCurrentCount(float currentCount) {
        // A value above the maximum, such as 150 of 100, is stored as 100, so the ring shows full.
        if (currentCount > maxCount) {
            currentCount = maxCount;
        }
        this.currentCount = currentCount;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // An UNSPECIFIED width mode leaves the width at 0.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            viewWidth = widthSize;
        } else {
            viewWidth = 0;
        }

        // Unless the height is EXACTLY, it follows the width (within any AT_MOST limit) so the ring is round.
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            viewHeight = heightMode == MeasureSpec.AT_MOST ? Math.min(viewWidth, heightSize) : viewWidth;
        } else {
            viewHeight = heightSize;
        }

        setMeasuredDimension(viewWidth, viewHeight);

        // 圆弧矩形大小
        int borderGap = DensityUtil.dpToPx(context, 10);
        // The arc rectangle is inset 10 dp on every side so the strokes stay inside the view. For
        // example, a 200 px view at a density where 10 dp is 30 px gives bounds from 30 to 170.
        int left = borderGap;
        int top = borderGap;
        int right = viewWidth - borderGap;
        int bottom = viewHeight - borderGap;
        arcBounds = new RectF(left, top, right, bottom);
    }
}
