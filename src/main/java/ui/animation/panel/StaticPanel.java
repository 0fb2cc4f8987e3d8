/*
 * A panel whose visibility and progress callbacks have no effect.
 */
package ui.animation.panel;

public class StaticPanel extends ExpandablePanel {
    @Override
    public void setVisible(boolean isVisible) {

    }

    @Override
    protected void applyProgress(float progressValue) {
    }

}
