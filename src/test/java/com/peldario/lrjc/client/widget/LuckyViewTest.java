/*
 * Builds the wheel with six segments, measures it at 600 by 600 and spins it to each index in
 * turn. For each spin it evaluates the child's animation at its end time and reads the final angle
 * from the transformation matrix. It then converts that angle into the segment found at the top
 * pointer.
 */
package com.peldario.lrjc.client.widget;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The turntable's rule: a spin to a segment stops with that segment under the pointer at the top. */
@RunWith(RobolectricTestRunner.class)
public class LuckyViewTest {

    @Test
    public void spinStopsWithTheChosenSegmentUnderThePointer() {
        LuckyView wheel = new LuckyView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        // Six segments give 60 degrees each, which is why the angle at the pointer is divided by
        // 60 below.
        wheel.setItems(new String[] {"a", "b", "c", "d", "e", "f"}, new String[] {"1", "2", "3", "4", "5", "6"});
        // Measuring at an exact size gives the child and its animation real dimensions to work
        // with.
        int size = View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY);
        wheel.measure(size, size);
        for (int index = 0; index < 6; index++) {
            wheel.spin(index);
            Animation spin = wheel.getChildAt(0).getAnimation();
            // Initialising with the size and a fixed start of 0 lets getTransformation at
            // getDuration() return the rotation at the end of the spin.
            spin.initialize(600, 600, 600, 600);
            spin.setStartTime(0);
            Transformation end = new Transformation();
            spin.getTransformation(spin.getDuration(), end);
            float[] m = new float[9];
            end.getMatrix().getValues(m);
            // For a rotation matrix m[0] is the cosine and m[3] the sine, so atan2 gives the final
            // angle in degrees within -180 to 180.
            double turned = Math.toDegrees(Math.atan2(m[3], m[0]));
            // the drawing's angle that the rotation brings to the pointer (270 degrees, the top)
            double atPointer = ((270 - turned) % 360 + 360) % 360;
            // For example, turned -105 gives 270 + 105 = 375, then 15, which is segment 0. Turned
            // 330 gives -60, which the added 360 brings to 300, segment 5.
            assertEquals("segment under the pointer", index, (int) (atPointer / 60));
        }
    }
}
