/*
 * Holds the views of a team detail screen and keeps its two tabs and a two-page pager in step.
 * bindViews fills the fields from rootView, so it must run before setListeners and setFragments,
 * which both use those fields. Checking a tab moves the pager, and swiping the pager checks the
 * matching tab. Outside code fills in the team name, icon, background style and collect state
 * through showTeamInfo and setCollected.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.adapter.ViewPagerFragmentAdapter;
import com.peldario.lrjc.client.util.ImageLoader;
import com.peldario.lrjc.client.widget.CircleImageView;

import java.util.List;

public class TeamDetailPage extends BasePage {

    private TextView teamName;
    private CircleImageView teamIcon;
    private Button collectButton;
    private RadioGroup tabGroup;
    private ViewPager pager;
    private RadioButton leftTab;
    private RadioButton rightTab;
    private LinearLayout layout;

    public TeamDetailPage(Activity activity) {
        super(activity, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_detail;
    }

    @Override
    public void bindViews() {
        layout = ((LinearLayout) rootView.findViewById(R.id.ll_team));
        teamIcon = ((CircleImageView) rootView.findViewById(R.id.civ_team));
        teamName = ((TextView) rootView.findViewById(R.id.tv_team_name));
        collectButton = ((Button) rootView.findViewById(R.id.btn_collection));
        tabGroup = ((RadioGroup) rootView.findViewById(R.id.rg_team_detail));
        // The two tabs are looked up inside tabGroup rather than the whole root view.
        leftTab = ((RadioButton) tabGroup.findViewById(R.id.rb_left));
        rightTab = ((RadioButton) tabGroup.findViewById(R.id.rb_right));
        pager = ((ViewPager) rootView.findViewById(R.id.viewpager));
    }

    @Override
    public void setListeners() {
        collectButton.setOnClickListener(this);
        // Maps the checked tab to a pager index, left to 0 and right to 1; any other checked id
        // leaves the pager where it is.
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_left:
                        pager.setCurrentItem(0);
                        break;
                    case R.id.rb_right:
                        pager.setCurrentItem(1);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Style 1, 2 or 3 picks one of three background images; any other value leaves the current
     * background unchanged. The icon falls back to default_team while it loads.
     */
    public void showTeamInfo(String name, String url, int style) {
        teamName.setText(name);
        ImageLoader.loadImage(teamIcon, url, R.mipmap.default_team);
        if (style == 1){
            layout.setBackgroundDrawable(activity.getResources().getDrawable(R.mipmap.team_lol));
        } else if (style == 2){
            layout.setBackgroundDrawable(activity.getResources().getDrawable(R.mipmap.team_dota));
        } else if (style == 3){
            layout.setBackgroundDrawable(activity.getResources().getDrawable(R.mipmap.team_hs));
        }
    }

    public void setFragments(List<Fragment> fragments){
        // The activity must be a FragmentActivity, or this cast throws ClassCastException.
        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(((FragmentActivity)activity).getSupportFragmentManager(), fragments);
        // With a limit of 2, both pages of a two-tab layout stay alive, so switching tabs does not
        // rebuild either fragment.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(adapter);
        // Checking a tab here fires the tab listener, which asks the pager for the page it already
        // shows, so the two listeners do not bounce between pages.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position){
                    case 0:
                        leftTab.setChecked(true);
                        break;
                    case 1:
                        rightTab.setChecked(true);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * True shows the cancel label with dark text and the cancel background; false shows the
     * collect label with white text and the collect background.
     */
    public void setCollected(boolean collect){
        if(collect){
            collectButton.setText("取消收藏");
            collectButton.setTextColor(Color.parseColor("#FF4E4E4E"));
            collectButton.setBackgroundDrawable(activity.getResources().getDrawable(R.mipmap.team_cancle));
        } else {
            collectButton.setText("收藏");
            collectButton.setTextColor(Color.parseColor("#FFFFFFFF"));
            collectButton.setBackgroundDrawable(activity.getResources().getDrawable(R.mipmap.team_collection));
        }
    }
}
