/*
 * Shows the game choices as a cover-flow gallery: the constructor binds the gallery and applies
 * its display settings, and items appear only after a caller passes an adapter to setAdapter.
 */
package app.ui;

import android.app.Activity;
import android.widget.BaseAdapter;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.widget.coverflow.FancyCoverFlow;
import com.peldario.lrjc.client.util.DensityUtil;

/**
 * 以画廊形式选择游戏的页面
 */
public class GameSelect2View extends BasePage {

    private FancyCoverFlow coverFlow;

    public GameSelect2View(Activity activity) {
        super(activity, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_game2;
    }

    @Override
    public void bindViews() {
        coverFlow = (FancyCoverFlow) rootView.findViewById(R.id.gallery);
    }

    @Override
    public void setListeners() {
    }

    @Override
    public void initData() {
        // Values go straight to the widget: unselected items keep alpha 1.0, saturation 0.0 and
        // scale 0.8, with 30dp spacing converted to pixels for the current screen density.
        coverFlow.setUnselectedAlpha(1.0f);
        coverFlow.setUnselectedSaturation(0.0f);
        coverFlow.setUnselectedScale(0.8f);
        coverFlow.setSpacing(DensityUtil.dpToPx(activity, 30));
        coverFlow.setMaxRotation(0);
        coverFlow.setScaleDownGravity(0.5f);
        coverFlow.setActionDistance(Integer.MAX_VALUE);

    }

    public void setAdapter(BaseAdapter adapter) {
        coverFlow.setAdapter(adapter);
        // Starts on position 1, the second adapter item, rather than the first.
        coverFlow.setSelection(1);
    }
}
