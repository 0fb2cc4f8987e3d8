/*
 * Maps one scalar progress value onto a panel that animates over its own sub-range [start, start +
 * length]. A caller feeds progress into updateProgress. Inside the range, the value is scaled to a
 * 0..1 fraction and passed to the subclass through applyProgress. Outside the range, the panel is
 * only switched visible or hidden through setVisible. View, start and length must be set before
 * the first update.
 */
package ui.animation.panel;

import android.view.View;

public abstract class ExpandablePanel {
    private View view;
    private float start;
    private float length;
    /**
     * Records whether the previous update fell inside the range, so the first update after leaving
     * the range snaps to a final state only once.
     */
    private boolean expanded;

    /**
     * Example with start 0.2 and length 0.5: progress 0.5 gives fraction 0.6. If progress then
     * jumps to 0.9, the fraction is 1.4 and rounds to 1, so the panel is shown. A jump to 0.1
     * instead gives -0.2, which rounds to 0, so it is hidden. Later out-of-range calls use the
     * plain start and end tests.
     */
    public void updateProgress(float progress) {

        if(isWithin(progress)) {
            expanded = true;
            applyProgress(toFraction(progress));
        } else if(expanded) {
            expanded = false;
            setVisible(!(Math.round(toFraction(progress)) < 1));
        } else if(start > progress) {
            setVisible(false);
        }  else if(progress > getEnd()) {
            setVisible(true);
        }
    }
    public abstract void setVisible(boolean isVisible);

    protected abstract void applyProgress(float progressValue);

    // ================================================================= //
    // Getters / Setters
    // ================================================================= //

    public void setView(View view) {
        this.view = view;
    }

    public void setStart(float start) {
        this.start = start;
    }

    public void setLength(float length) {
        this.length = length;
    }

    public View getView() {
        return view;
    }

    public float getStart() {
        return start;
    }

    public float getLength() {
        return length;
    }

    protected float getEnd() {
        return start + length;
    }

    // ================================================================= //
    // Misc Helpers
    // ================================================================= //

    protected boolean isWithin(float progress) {
        return start <= progress && progress <= getEnd();
    }


    /**
     * Float division, so a length of 0 gives infinity or NaN rather than throwing.
     */
    protected float toFraction(float progress) {
        return 1.0f * (progress - getStart()) / getLength();
    }

}
