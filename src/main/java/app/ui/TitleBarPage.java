/*
 * Holds a reusable title bar with a title, a back button, an update button, and left and right
 * image buttons. All four buttons report clicks to the page itself. Setters change text, enabled
 * state, icons and visibility. The left image button and the back button act as one slot, so
 * showing either hides the other.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.peldario.lrjc.client.R;

/**
 * 标题栏界面
 */

public class TitleBarPage extends BasePage {

    private TextView titleText;
    private Button backButton;
    private Button updateButton;
    private ImageButton rightButton;
    private ImageButton leftButton;

    public TitleBarPage(Activity a) {
        super(a, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.header_normal;
    }

    @Override
    public void initViews() {
        titleText = rootView.findViewById(R.id.tv_title);
        backButton = rootView.findViewById(R.id.bt_back);
        updateButton = rootView.findViewById(R.id.bt_update);
        rightButton = rootView.findViewById(R.id.ib_right);
        leftButton = rootView.findViewById(R.id.ib_left);
    }

    @Override
    public void initListeners() {
        backButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setBackText(String title) {
        backButton.setText(title);
    }

    public void setUpdateText(String title) {
        updateButton.setText(title);
    }

    public void setUpdateEnabled(boolean enable) {
        updateButton.setEnabled(enable);
    }

    public void setUpdateVisible(boolean visible) {
        // GONE, so a hidden button also frees its space in the bar.
        if (visible)
            updateButton.setVisibility(View.VISIBLE);
        else
            updateButton.setVisibility(View.GONE);
    }

    public void setRightVisible(boolean visible) {
        if (visible)
            rightButton.setVisibility(View.VISIBLE);
        else
            rightButton.setVisibility(View.GONE);
    }

    public void setRightIcon(int res) {
        // Setting an icon also makes the button visible.
        rightButton.setImageDrawable(context.getResources().getDrawable(res));
        setRightVisible(true);
    }

    public void setLeftVisible(boolean visible) {
        // Showing the left button hides back. The hide branch calls nothing further, so this
        // method and setBackVisible never recurse beyond one step.
        if (visible) {
            leftButton.setVisibility(View.VISIBLE);
            setBackVisible(false);
        } else {
            leftButton.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the left button after setting the left icon.
     */
    public void setLeftIcon(int res) {
        leftButton.setImageDrawable(context.getResources().getDrawable(res));
        setLeftVisible(true);
    }

    public void setBackVisible(boolean visible) {
        // Mirrors setLeftVisible: showing back hides the left button.
        if (visible) {
            backButton.setVisibility(View.VISIBLE);
            setLeftVisible(false);
        } else {
            backButton.setVisibility(View.GONE);
        }
    }

}
