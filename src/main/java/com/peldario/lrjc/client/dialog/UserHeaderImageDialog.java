/*
 * A blur-background dialog fragment that shows one image loaded from a URL. newInstance packs the
 * blur settings and URL into the argument Bundle, and onAttach reads them back into fields. The
 * blur hooks and onCreateDialog then use those fields, so the fragment has to be created through
 * newInstance for the arguments to exist.
 */
package com.peldario.lrjc.client.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.util.ImageLoader;

import fr.tvbarthel.lib.blurdialogfragment.SupportBlurDialogFragment;

/**
 * 用户头像弹窗
 */
public class UserHeaderImageDialog extends SupportBlurDialogFragment {

    /**
     * These keys are shared by newInstance and onAttach, and must match for each value to
     * round-trip.
     */
    private static final String KEY_BLUR_RADIUS = "bundle_key_blur_radius";
    private static final String KEY_DOWN_SCALE_FACTOR = "bundle_key_down_scale_factor";
    private static final String KEY_DIMMING_EFFECT = "bundle_key_dimming_effect";
    private static final String KEY_DEBUG_EFFECT = "bundle_key_debug_effect";
    private static final String KEY_IMAGE_URL = "bundle_key_image_url";

    private ImageView imageView;

    private int blurRadius;
    private float downScaleFactor;
    private boolean dimmingEffect;
    private boolean debugEffect;
    private String imageUrl;

    /**
     * Return a new instance of {@link com.peldario.lrjc.client.dialog.UserHeaderImageDialog},
     * parameters are used in the blur dialog fragment.
     *
     * @param blurRadius      the blur radius.
     * @param downScaleFactor the factor to downscale the view to blur.
     * @param dimmingEffect   true to enable dimming.
     * @param debugEffect     true to enable debug mode.
     * @param imageUrl        user imageUrl
     * @return the new dialog.
     */
    public static UserHeaderImageDialog newInstance(int blurRadius, float downScaleFactor, boolean dimmingEffect, boolean debugEffect, String imageUrl) {
        UserHeaderImageDialog blurDialogFragment = new UserHeaderImageDialog();

        // Values go through the argument Bundle instead of constructor parameters because the
        // framework recreates fragments with the no-argument constructor and restores their
        // arguments.
        Bundle args = new Bundle();
        args.putInt(KEY_BLUR_RADIUS, blurRadius);
        args.putFloat(KEY_DOWN_SCALE_FACTOR, downScaleFactor);
        args.putBoolean(KEY_DIMMING_EFFECT, dimmingEffect);
        args.putBoolean(KEY_DEBUG_EFFECT, debugEffect);
        args.putString(KEY_IMAGE_URL, imageUrl);
        blurDialogFragment.setArguments(args);

        return blurDialogFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // onAttach runs before onCreateDialog, so the fields are filled by the time the dialog is
        // built. Absent keys read back as 0, 0f, false or null.
        final Bundle args = getArguments();
        blurRadius = args.getInt(KEY_BLUR_RADIUS);
        downScaleFactor = args.getFloat(KEY_DOWN_SCALE_FACTOR);
        dimmingEffect = args.getBoolean(KEY_DIMMING_EFFECT);
        debugEffect = args.getBoolean(KEY_DEBUG_EFFECT);
        imageUrl = args.getString(KEY_IMAGE_URL);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A new dialog is built from the layout on each call, and its image view is loaded from
        // the stored URL.
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.setContentView(R.layout.activity_imageshower);
        imageView = (ImageView) dialog.findViewById(R.id.imgView);
        ImageLoader.load(imageView, imageUrl);
        return dialog;
    }

    @Override
    protected boolean isDebugEnable() {
        return debugEffect;
    }

    @Override
    protected boolean isDimmingEnable() {
        return dimmingEffect;
    }

    @Override
    protected boolean isActionBarBlurred() {
        // Unlike the other blur settings, blurring the action bar is fixed to true rather than
        // taken from the arguments.
        return true;
    }

    @Override
    protected float getDownScaleFactor() {
        return downScaleFactor;
    }

    @Override
    protected int getBlurRadius() {
        return blurRadius;
    }

}
