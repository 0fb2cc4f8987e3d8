/*
 * Gallery whose cards shrink, fade, lose colour and turn about the Y axis as they move away from
 * the centre. Both constructors enable static transformations, so the parent asks
 * getChildStaticTransformation about each child when drawing. That method measures how far the
 * child's centre is from the gallery's centre, in units of the action distance, and blends each
 * effect between full strength and its unselected value by that fraction. The setters only store
 * values that the next transformation reads.
 */
package com.peldario.lrjc.client.widget.coverflow;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Gallery of cards: the cards beside the selected one are drawn smaller (and, if set, paler and
 * turned), the more so the further they are from the centre, up to the action distance.
 */
@SuppressWarnings("deprecation")
public class FancyCoverFlow extends Gallery {

    private float unselectedAlpha = 1.0f;
    private float unselectedSaturation = 1.0f;
    private float unselectedScale = 1.0f;
    private int maxRotation = 0;
    private float scaleDownGravity = 0.5f;
    /**
     * Integer.MAX_VALUE means no distance was set; each child's own width is used instead.
     */
    private int actionDistance = Integer.MAX_VALUE;

    public FancyCoverFlow(Context context) {
        super(context);
        // Without this flag the parent never calls getChildStaticTransformation, and no card is
        // transformed.
        setStaticTransformationsEnabled(true);
    }

    public FancyCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStaticTransformationsEnabled(true);
    }

    @Override
    public void setUnselectedAlpha(float unselectedAlpha) {
        super.setUnselectedAlpha(unselectedAlpha);
        this.unselectedAlpha = unselectedAlpha;
    }

    public void setUnselectedSaturation(float unselectedSaturation) {
        this.unselectedSaturation = unselectedSaturation;
    }

    public void setUnselectedScale(float unselectedScale) {
        this.unselectedScale = unselectedScale;
    }

    public void setMaxRotation(int maxRotation) {
        this.maxRotation = maxRotation;
    }

    public void setScaleDownGravity(float scaleDownGravity) {
        this.scaleDownGravity = scaleDownGravity;
    }

    public void setActionDistance(int actionDistance) {
        this.actionDistance = actionDistance;
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        int center = getWidth() / 2;
        int childCenter = child.getLeft() + child.getWidth() / 2;
        int distance = actionDistance == Integer.MAX_VALUE ? Math.max(child.getWidth(), 1) : Math.max(actionDistance, 1);
        // Signed fraction clamped to -1..1: negative left of centre, positive right. Example:
        // gallery width 600, child left 350 and width 200, no action distance, gives (450 - 300) /
        // 200 = 0.75.
        float effect = Math.max(-1f, Math.min(1f, (childCenter - center) / (float) distance));
        float amount = Math.abs(effect);

        // Resets alpha to 1 and the matrix to identity, so the steps below start fresh for this
        // child.
        t.clear();
        t.setTransformationType(Transformation.TYPE_BOTH);
        if (unselectedAlpha != 1) {
            t.setAlpha(1 - amount * (1 - unselectedAlpha));
        }
        // The filter is set on the ImageView itself, so it stays until the next transformation
        // replaces it; other views keep full saturation.
        if (child instanceof ImageView && unselectedSaturation != 1) {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(1 - amount * (1 - unselectedSaturation));
            ((ImageView) child).setColorFilter(new ColorMatrixColorFilter(cm));
        }
        Matrix matrix = t.getMatrix();
        if (maxRotation != 0) {
            android.graphics.Camera camera = new android.graphics.Camera();
            camera.save();
            camera.rotateY(-effect * maxRotation);
            camera.getMatrix(matrix);
            camera.restore();
            // The camera turns around the origin, so the child's centre is moved there first and
            // back afterwards.
            matrix.preTranslate(-child.getWidth() / 2f, -child.getHeight() / 2f);
            matrix.postTranslate(child.getWidth() / 2f, child.getHeight() / 2f);
        }
        // Example: amount 0.75 and unselected scale 0.6 give 1 - 0.75 * 0.4 = 0.7.
        float scale = 1 - amount * (1 - unselectedScale);
        matrix.postScale(scale, scale, child.getWidth() / 2f, child.getHeight() * scaleDownGravity);
        return true;
    }

    public static class LayoutParams extends Gallery.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
