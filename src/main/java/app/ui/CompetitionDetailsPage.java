/*
 * Drives a match detail screen: a header with both teams, start time and a title, a radio tab
 * strip kept in step with a fragment ViewPager, and a chat bar with a two-page emoticon picker.
 * initViews builds the emoticon name list first and then both picker pages from it, so
 * createExpressionPage depends on that order. The host fills the header through setMatchTitle and
 * bindMatchInfo, supplies pages through setTabFragments, and toggles the chat and picker panels
 * through the visibility setters. Tab index i and page index i correspond in both directions.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.easemob.chat.adapter.ExpressionAdapter;
import com.easemob.chat.adapter.ExpressionPagerAdapter;
import com.easemob.chat.utils.SmileUtils;
import com.easemob.chat.widget.ExpandGridView;
import com.easemob.chat.widget.PasteEditText;
import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.adapter.ViewPagerFragmentAdapter;
import com.peldario.lrjc.client.dialog.WaitingDialog;
import com.peldario.lrjc.client.type.TResResultMatchDetailData;
import com.peldario.lrjc.client.util.DateUtils;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.widget.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CompetitionDetailsPage extends BasePage {

    /**
     * Callback the creator passes in to answer whether a user is logged in.
     */
    public interface LoginChecker {
        boolean isLoggedIn();
    }
    
    private LoginChecker callback;
    
    public CompetitionDetailsPage(Activity act, LoginChecker callback) {
        super(act, true);
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_competition_details;
    }

    private ViewPager viewPager;

    private CircleImageView team1Logo;
    private CircleImageView team2Logo;
    private View team1Divider;
    private View team2Divider;
    private TextView team1Name;
    private TextView team2Name;
    private TextView scoreText;
    private TextView timeText;
    private TextView titleText;

    private RadioGroup tabGroup;
    private RadioButton gambleTab;
    private RadioButton situationTab;

    private LinearLayout chatLayout;
    private Button chatButton;
    private LinearLayout sendMessageLayout;

    private ImageView emoticonNormalIcon;
    private ImageView emoticonCheckedIcon;
    private PasteEditText messageInput;
    private Button sendButton;

    private View moreLayout;
    private LinearLayout emoticonContainer;
    private ViewPager expressionPager;
    /**
     * Emoticon names "ee_1" to "ee_35"; each must match a public static field on SmileUtils, which
     * the grid reads by reflection when a cell is tapped.
     */
    private List<String> emoticonNames;

    /**
     * Created on the first showLoading and reused on later calls.
     */
    private WaitingDialog loadingDialog;

    @Override
    public void initViews() {

        viewPager = (ViewPager) rootView.findViewById(R.id.id_stickynavlayout_viewpager);

        team1Logo = (CircleImageView) rootView.findViewById(R.id.civ_team1);
        team2Logo = (CircleImageView) rootView.findViewById(R.id.civ_team2);
        team1Divider = rootView.findViewById(R.id.view1);
        team2Divider = rootView.findViewById(R.id.view2);
        team1Name = (TextView) rootView.findViewById(R.id.tv_team1);
        team2Name = (TextView) rootView.findViewById(R.id.tv_team2);
        scoreText = (TextView) rootView.findViewById(R.id.tv_score);
        timeText = (TextView) rootView.findViewById(R.id.tv_time);
        titleText = (TextView) rootView.findViewById(R.id.tv_title);

        tabGroup = (RadioGroup) rootView.findViewById(R.id.id_stickynavlayout_indicator);
        gambleTab = (RadioButton) rootView.findViewById(R.id.rb_gamble);
        situationTab = (RadioButton) rootView.findViewById(R.id.rb_situation);

        chatLayout = (LinearLayout) rootView.findViewById(R.id.ll_gotochat);
        chatButton = (Button) rootView.findViewById(R.id.btn_gotochat);
        sendMessageLayout = (LinearLayout) rootView.findViewById(R.id.ll_send_message);
        emoticonNormalIcon = (ImageView) rootView.findViewById(R.id.iv_emoticons_normal);
        emoticonCheckedIcon = (ImageView) rootView.findViewById(R.id.iv_emoticons_checked);
        messageInput = (PasteEditText) rootView.findViewById(R.id.et_message);
        sendButton = (Button) rootView.findViewById(R.id.btn_send);

        moreLayout = rootView.findViewById(R.id.more);
        emoticonContainer = (LinearLayout) rootView.findViewById(R.id.ll_face_container);
        expressionPager = (ViewPager) rootView.findViewById(R.id.vPager);
        // Must run before the pages below are built, since createExpressionPage slices this list.
        emoticonNames = createEmoticonNames(35);

        List<View> pages = new ArrayList<>();
        View expressionPage1 = createExpressionPage(1);
        View expressionPage2 = createExpressionPage(2);
        pages.add(expressionPage1);
        pages.add(expressionPage2);
        // Page 1 holds names 0 to 19 and page 2 names 20 to 34, each followed by a delete key.
        expressionPager.setAdapter(new ExpressionPagerAdapter(pages));

        sendMessageLayout.requestFocus();
    }

    /**
     * Builds the dialog once, then on every call resets its waiting message and shows it.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new WaitingDialog(activity);
        }
        loadingDialog.setMessage("请稍候...");
        loadingDialog.show();
    }

    public void setMatchTitle(TResResultMatchDetailData matchData) {

        // Builds "BO" plus the series length from type7 ("1", "2", "3" give BO1, BO2, BO3, "4"
        // gives BO5, anything else leaves just "BO"), then a state label: a past start with
        // end_state "1" reads as ended, a past start otherwise as live, a future start as open for
        // guessing. For example type7 "4", a past time and end_state "1" give "BO5 已结束".
        StringBuilder title = new StringBuilder("BO");
        if (matchData.getType7().equals("1")) {
            title.append("1 ");
        } else if (matchData.getType7().equals("2")) {
            title.append("2 ");
        } else if (matchData.getType7().equals("3")) {
            title.append("3 ");
        } else if (matchData.getType7().equals("4")) {
            title.append("5 ");
        }
        // A null or unparseable match time throws ParseException, which is printed and leaves the
        // title with only the series part.
        try {
            Date d = DateUtils.DATE_FORMAT.parse(matchData.getMatch_time() == null ? "" : matchData.getMatch_time());
            long time = DateUtils.getCurrentTime();
            if (d.getTime() < time) {
                if (matchData.getEnd_state().equals("1")) {
                    title.append("已结束");
                } else {
                    title.append("直播中");
                }
            } else {
                title.append("竞猜中");
            }
        } catch (ParseException e) {
            System.out.println(e.getMessage());
        }

        titleText.setText(title);
    }

    public void bindMatchInfo(TResResultMatchDetailData matchInfo) {

        // Logos show when either URL is non-empty, each falling back to the default_team image;
        // when both are empty the logos and their dividers are hidden.
        if (!StringUtils2.isEmpty(matchInfo.getAimg_url()) || !StringUtils2.isEmpty(matchInfo.getBimg_url())) {
            team1Logo.setVisibility(View.VISIBLE);
            team2Logo.setVisibility(View.VISIBLE);
            String logo1 = matchInfo.getAimg_url();
            String logo2 = matchInfo.getBimg_url();
            com.peldario.lrjc.client.util.ImageLoader.loadImage(team1Logo, logo1, R.mipmap.default_team);
            com.peldario.lrjc.client.util.ImageLoader.loadImage(team2Logo, logo2, R.mipmap.default_team);
        } else {
            team1Logo.setVisibility(View.GONE);
            team2Logo.setVisibility(View.GONE);

            team1Divider.setVisibility(View.GONE);
            team2Divider.setVisibility(View.GONE);
        }

        team1Name.setText(matchInfo.getAname());
        team2Name.setText(matchInfo.getBname());

        String time = matchInfo.getMatch_time();
        // Shows characters length-8 to length-3 of the time, which is the HH:mm of a "yyyy-MM-dd
        // HH:mm:ss" value. For example, "2016-05-01 19:30:00" shows "19:30 GTM+8". A null or
        // shorter value is shown as it is, or as empty text when null.
        if (!StringUtils2.isEmpty(time) && time.length() > 8) {
            timeText.setText(time.substring(time.length() - 8, time.length() - 3) + " GTM+8");
        } else {
            timeText.setText(time == null ? "" : time);
        }

        //比赛已结束时禁用聊天按钮
        try {

            // The button is disabled only when the start time has passed and end_state is "1"; a
            // started match not marked ended, or a future one, enables it. A parse failure leaves
            // the button as it was.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date1 = sdf.parse(time == null ? "" : time);
            Date date=new Date(System.currentTimeMillis());
            if (date1.getTime() < date.getTime()) {
                if (matchInfo.getEnd_state().equals("1")) {
                    chatButton.setEnabled(false);
                } else {
                    chatButton.setEnabled(true);
                }
            }
            else {
                chatButton.setEnabled(true);

            }

        } catch (ParseException e) {
            System.out.println(e.getMessage());
        }
    }

    @Override
    public void initListeners() {

        chatButton.setOnClickListener(this);

        emoticonNormalIcon.setOnClickListener(this);
        emoticonCheckedIcon.setOnClickListener(this);
        sendButton.setOnClickListener(this);

        // Gives the checked tab the red text and the other the grey, then moves the pager to the
        // checked button's child index, so the button order in the group must match the fragment
        // order.
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    case R.id.rb_gamble: {
                        gambleTab.setTextColor(Color.parseColor("#e2302f"));
                        situationTab.setTextColor(Color.parseColor("#8b929b"));
                        break;
                    }
                    case R.id.rb_situation: {
                        gambleTab.setTextColor(Color.parseColor("#8b929b"));
                        situationTab.setTextColor(Color.parseColor("#e2302f"));
                        break;
                    }
                    default: {
                        break;
                    }
                }

                for (int i = 0 ; i < tabGroup.getChildCount(); i++) {
                    View rb = tabGroup.getChildAt(i);
                    if (rb.getId() == checkedId) {
                        viewPager.setCurrentItem(i);
                    }
                }
            }
        });

        // Tapping the text field closes the more panel and the emoticon grid and shows the
        // unchecked emoticon icon again.
        messageInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                moreLayout.setVisibility(View.GONE);
                emoticonNormalIcon.setVisibility(View.VISIBLE);
                emoticonCheckedIcon.setVisibility(View.GONE);
                emoticonContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Needs activity to be a FragmentActivity, which the cast below requires.
     */
    public void setTabFragments(List<Fragment> fragments) {
        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(((FragmentActivity) activity).getSupportFragmentManager(), fragments);
        // Keeps up to three pages on each side of the current one alive, so switching tabs doesn't
        // rebuild their views.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {

                // Checks the button at the selected page index and unchecks the rest, which fires
                // the tab listener above with the matching page; every child is cast to
                // RadioButton, so the group must hold only radio buttons.
                for (int n = 0; n < tabGroup.getChildCount(); n++) {
                    RadioButton rb = (RadioButton) tabGroup.getChildAt(n);
                    rb.setChecked(i == n);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Shows or hides the go-to-chat bar.
     */
    public void setChatVisibility(int state) {
        chatLayout.setVisibility(state);
    }

    /**
     * Shows or hides the message input bar.
     */
    public void setSendMessageVisibility(int state) {
        sendMessageLayout.setVisibility(state);
    }

    public void onDestroy() {

    }

    public String getInputText() {
        return messageInput.getText().toString();
    }

    /**
     * Empties the message field and hides the soft keyboard attached to its window.
     */
    public void clearInput() {
        messageInput.setText("");
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //隐藏软键盘
        imm.hideSoftInputFromWindow(messageInput.getWindowToken(), 0);
    }

    /**
     * Shows or hides the more panel and the emoticon grid together.
     */
    public void setMoreVisibility(int state) {

        moreLayout.setVisibility(state);
        emoticonContainer.setVisibility(state);
    }

    public void setEmoticonNormalVisibility(int state) {
        emoticonNormalIcon.setVisibility(state);
    }

    public void setEmoticonCheckedVisibility(int state) {
        emoticonCheckedIcon.setVisibility(state);
    }

    /**
     * Index 1 takes names 0 to 19, index 2 takes 20 to the end, any other index gives a page
     * holding only the delete key; emoticonNames needs at least 20 entries, or subList throws.
     */
    public View createExpressionPage(int index) {
        View view = View.inflate(activity, R.layout.expression_gridview, null);
        final ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.gridview);

        List<String> expressionSrc = new ArrayList<String>();

        switch (index) {
            case 1: {
                expressionSrc.addAll(emoticonNames.subList(0, 20));
                break;
            }
            case 2: {
                expressionSrc.addAll(emoticonNames.subList(20, emoticonNames.size()));
                break;
            }
            default: {
                break;
            }
        }
        // Every page ends with the delete key as its last cell.
        expressionSrc.add("delete_expression");

        final ExpressionAdapter expressionAdapter = new ExpressionAdapter(activity, 1, expressionSrc);
        gv.setAdapter(expressionAdapter);

        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                String filename = expressionAdapter.getItem(position);
                try {
                    if (filename != "delete_expression") { // 不是删除键，显示表情
                        // 这里用的反射，所以混淆的时候不要混淆SmileUtils这个类
                        Class clz = Class.forName("com.easemob.chat.utils.SmileUtils");
                        // Reads the public static String field named after the cell, such as
                        // "ee_3", and appends the text SmileUtils builds from that field's value.
                        java.lang.reflect.Field field = clz.getField(filename);
                        messageInput.append(SmileUtils.getSmiledText(activity, (String) field.get(null)));
                    } else { // 删除文字或者表情
                        // The delete key removes the whole token ending at the cursor when the
                        // text from the last "[" before it is a SmileUtils key, else just the one
                        // character before the cursor. For "ab[xyz]" with the cursor at 7, a key
                        // "[xyz]" removes characters 2 to 7, leaving "ab"; otherwise only "]"
                        // goes. With empty text or the cursor at 0 nothing happens.
                        if (!StringUtils2.isEmpty(messageInput.getText().toString())) {

                            int selectionStart = messageInput.getSelectionStart();// 获取光标的位置
                            if (selectionStart > 0) {
                                String body = messageInput.getText().toString();
                                String tempStr = body.substring(0, selectionStart);
                                int i = tempStr.lastIndexOf("[");// 获取最后一个表情的位置
                                if (i != -1) {
                                    CharSequence cs = tempStr.substring(i, selectionStart);
                                    if (SmileUtils.containsKey(cs.toString()))
                                        messageInput.getEditableText().delete(i, selectionStart);
                                    else
                                        messageInput.getEditableText().delete(selectionStart - 1, selectionStart);
                                } else {
                                    messageInput.getEditableText().delete(selectionStart - 1, selectionStart);
                                }
                            }
                        }

                    }
                } catch (Exception e) {
                }
            }
        });
        return view;
    }

    /**
     * Builds "ee_1" through "ee_<totalCount>" in order; 0 or less gives an empty list.
     */
    public List<String> createEmoticonNames(int totalCount) {
        List<String> names = new ArrayList<String>();
        for (int x = 1; x <= totalCount; x++) {
            names.add("ee_" + x);
        }
        return names;
    }

    /**
     * Does nothing when showLoading has never run.
     */
    public void hideLoading() {
        if (loadingDialog != null)
            loadingDialog.dismissDialog();
    }
}
