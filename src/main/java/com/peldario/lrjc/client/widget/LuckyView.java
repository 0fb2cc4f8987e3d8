/*
 * Draws a prize wheel into an offscreen bitmap and spins it. The constructor adds a centered
 * ImageView; onMeasure makes the view square, creates a diameter-sized bitmap with its own Canvas
 * and hands it to that ImageView, so onMeasure must run before onDraw uses the canvas. onDraw
 * paints the sectors, borders, two text lines per sector and an outer ring into the bitmap instead
 * of onto the view's canvas. spin rotates the ImageView so the chosen sector stops under the top
 * and reports start and result through LuckyViewListener.
 */
package com.peldario.lrjc.client.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 转盘（两行扇形文字）
 */
public class LuckyView extends RelativeLayout {

  /**
   * Replaced by the array length in setItems; every angle and text offset divides by it.
   */
  private int sectionCount = 8;// 扇形的个数

  private RectF arcRect = new RectF();;
  private int[] sectorColors =
      new int[] { 0xFFFFFFFF, 0xFF82D0FF, 0xFFFFFFFF, 0xFF82D0FF, 0xFFFFFFFF, 0xFF82D0FF,
          0xFFFFFFFF, 0xFF82D0FF };

  private int diameter;
  private int center;
  // 当前旋转角度
  private float currentDegree = 0;
  /**
   * spinning is true between the animation's start and end callbacks; drawn turns true after the
   * first onDraw, and spin ignores calls only while both hold.
   */
  private boolean spinning = false;
  private boolean drawn = false;

  /**
   * Cosine ease-in-out followed by a quartic ease-out: input 0 gives 0, input 0.5 gives f = 0.5
   * and 1 - 0.5^4 = 0.9375, input 1 gives 1, so most of the turn happens early and the wheel then
   * slows gradually.
   */
  private Interpolator interpolator = new Interpolator() {
    @Override
    public float getInterpolation(float input) {
      float f = (float) (Math.cos((input + 1) * Math.PI) / 2.0f) + 0.5f;
      return 1.0f - (1.0f - f) * (1.0f - f) * (1.0f - f) * (1.0f - f);
    }
  };

  private ImageView imageView;
  private Paint fillPaint;// 画笔
  private Paint borderPaint, outerRingPaint, textPaint;

  private float dpToPx(int dp) {// dp转px
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources()
        .getDisplayMetrics());
  }

  public LuckyView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPaints();
    imageView = new ImageView(context, attrs);
    RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);// 中间对齐
    imageView.setLayoutParams(imageParams);
    imageView.setScaleType(ImageView.ScaleType.CENTER);
    addView(imageView);
  }

  public void showImage() {
    imageView.setVisibility(View.VISIBLE);
    invalidate();
  }

  // 初始化各种画笔
  public void initPaints() {
    fillPaint = new Paint();
    fillPaint.setAntiAlias(true);
    fillPaint.setStyle(Paint.Style.FILL);
    fillPaint.setDither(true);

    borderPaint = new Paint();
    borderPaint.setAntiAlias(true);
    borderPaint.setDither(true);
    borderPaint.setColor(0xFFFF7A25);
    borderPaint.setStyle(Paint.Style.STROKE);
    borderPaint.setStrokeWidth(dpToPx(1));

    outerRingPaint = new Paint();
    outerRingPaint.setAntiAlias(true);
    outerRingPaint.setDither(true);
    outerRingPaint.setColor(0x33C0C0C0);
    outerRingPaint.setStyle(Paint.Style.STROKE);
    outerRingPaint.setStrokeWidth(dpToPx(12));

    textPaint = new Paint();
    textPaint.setAntiAlias(true);
    textPaint.setColor(0xFF4D4D4D);
    textPaint.setTextSize(dpToPx(14));

    // 初始化文本
    firstLines = new String[sectionCount];
    secondLines = new String[sectionCount];

    for (int i = 0, length = sectionCount; i < length; i++) {
      firstLines[i] = "";
      secondLines[i] = "";
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // The smaller side is used for both, e.g. 300 wide with 10 px padding on each side gives
    // diameter 280 and center 140; diameter is at least 1 because the bitmap needs a positive
    // size.
    int width = Math.min(getMeasuredWidth(), getMeasuredHeight());
    diameter = Math.max(1, width - getPaddingLeft() - getPaddingRight());
    center = diameter / 2;

    setMeasuredDimension(width, width);
    int arcWidth = (int) dpToPx(2);
    arcRect = new RectF(arcWidth, arcWidth, diameter - arcWidth, diameter - arcWidth);

    // Each measure pass replaces the bitmap and the canvas that onDraw paints into.
    Bitmap bitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
    canvas = new Canvas(bitmap);
    canvas.save(Canvas.ALL_SAVE_FLAG);
    imageView.setImageBitmap(bitmap);
  }

  private Canvas canvas;
  private String[] firstLines, secondLines;

  public void setItems(String[] firstLines, String[] secondLines) {
    if (firstLines == null || secondLines == null) {
      return;
    }
    // When the lengths differ, the arrays are not stored and sectionCount keeps its old value.
    if (firstLines.length != secondLines.length) {
      return;
    }
    this.firstLines = firstLines;
    this.secondLines = secondLines;
    this.sectionCount = firstLines.length;

    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (this.firstLines == null || secondLines == null) {
      return;
    }
    float start = 0;
    // Integer division gives whole degrees, e.g. 45 for 8 sectors; sector 0 starts at 0°, the
    // right-hand side, and later ones follow clockwise.
    float sweep = 360 / sectionCount;
    for (int i = 0; i < sectionCount; i++) {
      // sectorColors holds 8 entries and is reused cyclically by the sector number.
      fillPaint.setColor(sectorColors[i % sectorColors.length]);
      this.canvas.drawArc(arcRect, start, sweep, true, fillPaint);
      this.canvas.drawArc(arcRect, start, sweep, true, borderPaint);
      drawSectionText(start, sweep, firstLines[i], secondLines[i]);
      start += sweep;
    }
    // The ring radius is half the diameter minus 9 dp, so its 12 dp stroke spans from 15 dp to 3
    // dp inside the edge.
    this.canvas.drawCircle(center, center, diameter / 2 - dpToPx(9), outerRingPaint);
    drawn = true;
  }

  private void drawSectionText(float start, float sweep, String first, String second) {
    Path path = new Path();
    path.addArc(arcRect, start, sweep);// 画个轨道

    Rect bounds = new Rect();
    textPaint.getTextBounds(first, 0, first.length(), bounds);
    int first_width = bounds.width();
    int first_height = bounds.height();
    // Half the sector's arc length minus half the text width centers the text along the arc:
    // diameter 280 and 8 sectors give about 55, so 40 px of text starts near 35.
    float hOffset =
        (float) (diameter * Math.PI / sectionCount / 2.0 - first_width / 2);
    // A positive vertical offset moves text below the clockwise path, toward the center: an eighth
    // of the diameter for the first line, then the first line's height plus 8 dp more for the
    // second.
    float vOffset = diameter / 2 / 4;
    canvas.drawTextOnPath(first, path, hOffset, vOffset, textPaint);

    bounds = new Rect();
    textPaint.getTextBounds(second, 0, second.length(), bounds);
    int second_width = bounds.width();
    hOffset = (float) (diameter * Math.PI / sectionCount / 2.0 - second_width / 2);
    vOffset = vOffset + first_height + dpToPx(8);
    canvas.drawTextOnPath(second, path, hOffset, vOffset, textPaint);
  }

  // 将第index个扇形转到正上方（270°），转满8圈后在该扇形范围内随机停下
  public void spin(int index) {
    if (spinning && drawn) {
      return;
    }
    selectedIndex = index;
    float angle = 360 / sectionCount;
    // With 8 sectors and index 2, angle is 45 and to is 135; this turns that sector's span of
    // 90°–135° to 225°–270°, so adding part of one more sector moves 270° inside it.
    float to = 270 - (index + 1) * angle;// 作为起点
    float end = 2880;// 至少转8圈

    double random = Math.random();
    // Clamping keeps the stop point at least a tenth of a sector away from either border.
    if (random < 0.1) {
      random = 0.1;
    } else if (random > 0.9) {
      random = 0.9;
    }

    // The difference inside reduces to angle, so this is end + to + random·angle; random 0.5 in
    // the example gives 3037.5.
    to = (float) (random * (end + (angle + to) - (end + to)) + (end + to));

    // The rotation starts from the previous resting angle, and setFillAfter keeps the final angle
    // after the 8 s run.
    rotateAnimation = new RotateAnimation(currentDegree, to, center + 1.5f,
        center + 1f);
    rotateAnimation.setFillAfter(true);
    rotateAnimation.setDuration(8000);
    rotateAnimation.setInterpolator(interpolator);
    rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
        spinning = true;
        if (listener != null) {
          listener.onStart();
        }
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        spinning = false;
        if (listener != null) {
          // selectedIndex is read from the field when the animation ends, and the result joins
          // both text lines of that sector.
          listener.onResult(selectedIndex,
              firstLines[selectedIndex] + secondLines[selectedIndex]);
        }
      }
    });

    imageView.startAnimation(rotateAnimation);
    // Keeping only the remainder lets the next spin start from the same visible angle, e.g. 3037.5
    // becomes 157.5; it is updated as soon as the animation is started.
    currentDegree = to % 360;
  }

  private Animation rotateAnimation;
  private LuckyViewListener listener;
  private int selectedIndex;

  public void setLuckyListener(LuckyViewListener listener) {
    this.listener = listener;
  }

  /**
   * onStart fires when the spin animation begins and onResult when it ends, with the index passed
   * to spin.
   */
  public interface LuckyViewListener {
    void onStart();

    void onResult(int index, String result);
  }
}
