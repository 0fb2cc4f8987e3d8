/*
 * Builds a match detail screen: a header with two team names, two logos and a score, above a
 * ViewPager of fragments that is driven by a row of up to five radio-button tabs. initViews must
 * run before setListeners, setFragments, setTabCount or showSituation, because each of them uses
 * fields that only initViews fills from rootView. Tabs and pages are kept in step in both
 * directions. Checking a tab recolors the tabs and moves the pager to that tab's position in the
 * group, and selecting a page checks the tab at the same position. setFragments works only when
 * the hosting activity is a FragmentActivity.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.adapter.ViewPagerFragmentAdapter;
import com.peldario.lrjc.client.type.SituationData;
import com.peldario.lrjc.client.util.ImageLoader;
import com.peldario.lrjc.client.widget.CircleImageView;

import java.util.List;

public class SituationDetailPage extends BasePage {
    private ViewPager viewPager;

    private CircleImageView teamOneLogo;
    private CircleImageView teamTwoLogo;
    private TextView teamOneName;
    private TextView teamTwoName;
    private TextView scoreText;

    private RadioButton radioButton1;
    private RadioButton radioButton2;
    private RadioButton radioButton3;
    private RadioButton radioButton4;
    private RadioButton radioButton5;
    private RadioGroup radioGroup;

    public SituationDetailPage(Activity activity) {
        super(activity, true);
    }

    @Override
    public int getLayoutId() {
        return  R.layout.activity_situation_detail;
    }

    @Override
    public void initViews() {
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);

        teamOneLogo = (CircleImageView) rootView.findViewById(R.id.civ_team1);
        teamTwoLogo = (CircleImageView) rootView.findViewById(R.id.civ_team2);
        teamOneName = (TextView) rootView.findViewById(R.id.tv_team1);
        teamTwoName = (TextView) rootView.findViewById(R.id.tv_team2);
        scoreText = (TextView) rootView.findViewById(R.id.tv_score);


        // Both listeners map between tab and page by child index, so the group's children must be
        // exactly the five tabs in page order. In onPageSelected, any other kind of child would
        // also fail its cast to RadioButton.
        radioGroup = (RadioGroup) rootView.findViewById(R.id.radioGroup);
        radioButton1 = (RadioButton) rootView.findViewById(R.id.rb1);
        radioButton2 = (RadioButton) rootView.findViewById(R.id.rb2);
        radioButton3 = (RadioButton) rootView.findViewById(R.id.rb3);
        radioButton4 = (RadioButton) rootView.findViewById(R.id.rb4);
        radioButton5 = (RadioButton) rootView.findViewById(R.id.rb5);
    }

    @Override
    public void setListeners() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked tab gets #e2302f and the other four get #8b929b. An id that matches
                // no case leaves all colors as they were, for example -1 when the group's check is
                // cleared. In that case the loop below also finds no child, so the pager stays
                // where it is.
                switch (checkedId) {
                    case R.id.rb1:
                        radioButton1.setTextColor(Color.parseColor("#e2302f"));
                        radioButton2.setTextColor(Color.parseColor("#8b929b"));
                        radioButton3.setTextColor(Color.parseColor("#8b929b"));
                        radioButton4.setTextColor(Color.parseColor("#8b929b"));
                        radioButton5.setTextColor(Color.parseColor("#8b929b"));
                        break;
                    case R.id.rb2:
                        radioButton1.setTextColor(Color.parseColor("#8b929b"));
                        radioButton2.setTextColor(Color.parseColor("#e2302f"));
                        radioButton3.setTextColor(Color.parseColor("#8b929b"));
                        radioButton4.setTextColor(Color.parseColor("#8b929b"));
                        radioButton5.setTextColor(Color.parseColor("#8b929b"));
                        break;
                    case R.id.rb3:
                        radioButton1.setTextColor(Color.parseColor("#8b929b"));
                        radioButton2.setTextColor(Color.parseColor("#8b929b"));
                        radioButton3.setTextColor(Color.parseColor("#e2302f"));
                        radioButton4.setTextColor(Color.parseColor("#8b929b"));
                        radioButton5.setTextColor(Color.parseColor("#8b929b"));
                        break;
                    case R.id.rb4:
                        radioButton1.setTextColor(Color.parseColor("#8b929b"));
                        radioButton2.setTextColor(Color.parseColor("#8b929b"));
                        radioButton3.setTextColor(Color.parseColor("#8b929b"));
                        radioButton4.setTextColor(Color.parseColor("#e2302f"));
                        radioButton5.setTextColor(Color.parseColor("#8b929b"));
                        break;
                    case R.id.rb5:
                        radioButton1.setTextColor(Color.parseColor("#8b929b"));
                        radioButton2.setTextColor(Color.parseColor("#8b929b"));
                        radioButton3.setTextColor(Color.parseColor("#8b929b"));
                        radioButton4.setTextColor(Color.parseColor("#8b929b"));
                        radioButton5.setTextColor(Color.parseColor("#e2302f"));
                        break;
                }

                // the checked tab's index in the group is the page to show
                for (int i = 0; i < radioGroup.getChildCount(); i++) {
                    // Tabs hidden with GONE by setTabCount are still children of the group, so the
                    // indexes stay aligned with page positions. For example, checking rb3 as the
                    // third child gives i = 2, and the pager shows page 2.
                    if (radioGroup.getChildAt(i).getId() == checkedId) {
                        // If the pager's current item changes, this triggers onPageSelected, which
                        // checks this same tab again. The round trip stops there, because checking
                        // a tab that is already checked causes no new checked change.
                        viewPager.setCurrentItem(i);
                    }
                }
            }
        });
    }

    public void release() {

    }

    public void setFragments(List<Fragment> fragmentList){
        // The cast throws ClassCastException if the page was built with an Activity that is not a
        // FragmentActivity. The adapter is given the support fragment manager.
        ViewPagerFragmentAdapter fragmentAdapter = new ViewPagerFragmentAdapter(((FragmentActivity)activity).getSupportFragmentManager(),fragmentList);
        // Keeps up to three pages on each side of the current one alive. With five pages and page
        // 0 showing, pages 0 to 3 are kept and page 4 is not.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Checks only the tab whose index equals the new position and unchecks the rest.
                // For example, swiping to page 1 checks the second tab, and the group listener
                // then recolors the tabs and asks for page 1, which is already current. If there
                // are more pages than tabs, a page past the last tab leaves no tab checked.
                for (int i = 0; i < radioGroup.getChildCount(); i++) {
                    ((RadioButton)radioGroup.getChildAt(i)).setChecked(position == i);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Shows the first count tabs and hides the rest with GONE, so hidden tabs take no space. Any
     * value other than 1 to 5 matches no case and leaves every tab's
     * visibility as it was.
     */
    public void setTabCount(int count) {
        switch (count) {
            case 1:
                radioButton1.setVisibility(View.VISIBLE);
                radioButton2.setVisibility(View.GONE);
                radioButton3.setVisibility(View.GONE);
                radioButton4.setVisibility(View.GONE);
                radioButton5.setVisibility(View.GONE);
                break;
            case 2:
                radioButton1.setVisibility(View.VISIBLE);
                radioButton2.setVisibility(View.VISIBLE);
                radioButton3.setVisibility(View.GONE);
                radioButton4.setVisibility(View.GONE);
                radioButton5.setVisibility(View.GONE);
                break;
            case 3:
                radioButton1.setVisibility(View.VISIBLE);
                radioButton2.setVisibility(View.VISIBLE);
                radioButton3.setVisibility(View.VISIBLE);
                radioButton4.setVisibility(View.GONE);
                radioButton5.setVisibility(View.GONE);
                break;
            case 4:
                radioButton1.setVisibility(View.VISIBLE);
                radioButton2.setVisibility(View.VISIBLE);
                radioButton3.setVisibility(View.VISIBLE);
                radioButton4.setVisibility(View.VISIBLE);
                radioButton5.setVisibility(View.GONE);
                break;
            case 5:
                radioButton1.setVisibility(View.VISIBLE);
                radioButton2.setVisibility(View.VISIBLE);
                radioButton3.setVisibility(View.VISIBLE);
                radioButton4.setVisibility(View.VISIBLE);
                radioButton5.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void showSituation(SituationData situation) {
        // A null situation is ignored, so the header keeps whatever names, score and logos it last
        // showed.
        if (situation != null) {
            teamOneName.setText(situation.getTeam1());
            teamTwoName.setText(situation.getTeam2());
            scoreText.setText(situation.getScore());
            // R.mipmap.default_team is passed along with each team's logo URL, and the same
            // resource is used for both teams.
            ImageLoader.load(teamOneLogo, situation.getUrl_team1(),R.mipmap.default_team);
            ImageLoader.load(teamTwoLogo, situation.getUrl_team2(),R.mipmap.default_team);
        }
    }
}
