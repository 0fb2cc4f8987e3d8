/*
 * Animates a view's pixel height between a collapsed and an expanded value as progress moves
 * through the panel's range. While progress is inside the range, applyProgress sets an
 * interpolated height. When progress is outside it, setVisible switches the view to wrap its
 * content and be either visible or gone.
 */
package ui.animation.panel;

import android.view.View;
import android.view.ViewGroup;

public class HeightSlidePanel extends ExpandablePanel {

    private int collapsedHeight, expandedHeight;

    public HeightSlidePanel(int collapsedHeight, int expandedHeight) {
        this.collapsedHeight = collapsedHeight;
        this.expandedHeight = expandedHeight;
    }

    /**
     * This is negative when expandedHeight is less than collapsedHeight, and the panel then
     * shrinks as progress grows.
     */
    public int getHeightRange() {
        return expandedHeight - collapsedHeight;
    }

    public void setCollapsedHeight(int collapsedHeight) {
        this.collapsedHeight = collapsedHeight;
    }

    public int getExpandedHeight() {
        return expandedHeight;
    }

    public int getCollapsedHeight() {
        return collapsedHeight;
    }

    public void setExpandedHeight(int expandedHeight) {
        this.expandedHeight = expandedHeight;
    }

    @Override
    public void setVisible(boolean isVisible) {
        if(isVisible)
            show();
        else
            hide();
    }
    /**
     * Resets the height to WRAP_CONTENT, which discards any fixed height left by applyProgress.
     */
    public void show() {
        getView().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getView().setVisibility(View.VISIBLE);
    }

    public void hide() {
        getView().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

        getView().setVisibility(View.GONE);
    }

    // ================================================================= //
    // Overridden methods
    // ================================================================= //

    @Override
    protected void applyProgress(float progressValue) {
        View view = getView();
        view.setVisibility(View.VISIBLE);
        // With collapsed 100, expanded 300 and progress 0.25, the height is 100 + 200 × 0.25 =
        // 150. The int cast truncates toward zero.
        view.getLayoutParams().height = (int) (getCollapsedHeight() + getHeightRange() * progressValue);
        // Writing the height field in place does not trigger a layout on its own, so the request
        // is needed for the new height to show.
        view.requestLayout();
    }
}
