package com.peldario.lrjc.client.util;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Test host only: Robolectric's Toast.makeText gives a toast without a view, while on a device
 * (targetSdk 22) a text toast holds a LinearLayout with the message TextView, which ToastUtils
 * restyles. This shadow adds that view, and takes a null text as empty as the device does.
 * Registered for every test in robolectric.properties (shadows=).
 */
@Implements(Toast.class)
public class TextToastShadow extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        // ShadowToast gets "" for a null text; the TextView takes null itself, which it shows as
        // empty.
        Toast toast = ShadowToast.makeText(context, text == null ? "" : text, duration);
        LinearLayout layout = new LinearLayout(context);
        TextView message = new TextView(context);
        message.setText(text);
        layout.addView(message);
        // Replaces the missing view, so getView() gives this layout as on a device.
        toast.setView(layout);
        return toast;
    }
}
