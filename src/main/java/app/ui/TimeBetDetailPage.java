/*
 * Drives the detail screen for one round of a timed bet: round progress, the drawn result, the
 * user's joined numbers, and pull-to-refresh that forwards to a RefreshListener. A bottom Dialog
 * lets the user pick an entry count. betCount, unitPrice and coinMode are shared by that dialog's
 * text watcher and its confirm views to build the cost text. initData must run after bindViews,
 * because it configures ptrLayout and builds the slide animations that the popup methods start.
 * popupType records which popup content is showing, for outside code reading getPopupType.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.adapter.TimeBetRecordNumberAdapter;
import com.peldario.lrjc.client.dialog.WaitingDialog;
import com.peldario.lrjc.client.type.TResResultDetailOfPeriodData;
import com.peldario.lrjc.client.util.ImageLoader;
import com.peldario.lrjc.client.util.KeyboardUtils;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.widget.CircleImageView;
import com.peldario.lrjc.client.widget.MyGridView;
import com.peldario.lrjc.client.widget.MyListView;

import app.listener.RefreshListener;
import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class TimeBetDetailPage extends BasePage {

    private ImageView icon;
    private TextView pointText;
    private TextView titleText;
    private TextView nameText;
    private TextView allAmountText;
    private TextView restAmountText;
    private TextView hintTextView;

    private TextView timeText;
    private TextView restTimeText;
    private TextView awardNameText;

    private TextView awardTimeText;
    private TextView awardCountText;
    private TextView awardEarningsText;
    private TextView countDetailText;

    private RelativeLayout centerLayout;
    private LinearLayout popupLayout;

    private Button joinButton;
    private Button confirmButton;
    private Button pop5Button;
    private Button pop10Button;
    private Button pop50Button;
    private Button pop100Button;

    private ProgressBar progressBar;
    private ImageView gridSwitch;
    private ScrollView scrollView;

    private LinearLayout luckyNumberLayout;
    private MyListView listView;
    private MyGridView gridView;

    private LinearLayout historyLayout;
    private RelativeLayout redTitleLayout;
    private RelativeLayout awardInfoLayout;
    private LinearLayout awardLayout;

    private CircleImageView iconView;

    private ImageView popCancelIcon;
    private ImageView popDecreaseIcon;
    private ImageView popIncreaseIcon;

    private TextView popTitle;
    private TextView popCost;
    private EditText coinInput;
    private LinearLayout selectCoinLayout;
    private Dialog popupDialog;

    private View footerView;

    /**
     * Entry count chosen in the popup. It is reset to 1 each time the popup opens, and becomes 0
     * when the input is cleared.
     */
    private int betCount = 1;
    /**
     * Cost per entry; total cost is betCount*unitPrice, e.g. 3 entries at 100 cost 300.
     */
    private int unitPrice = 100;
    /**
     * ANDed into checkCanDoRefresh, so false blocks pulling even at the top of the scroll view.
     */
    private boolean refreshEnabled = true;
    /**
     * Chooses which of the two currency words appears in every cost and hint text.
     */
    private boolean coinMode;
    /**
     * 1 while the count or payment content is showing, 2 while the insufficient-balance content is
     * showing.
     */
    private int popupType = 1;

    /**
     * Built in initData; they stay null until then, so the popup methods must not run earlier.
     */
    TranslateAnimation enterAnim;
    TranslateAnimation exitAnim;
    TranslateAnimation leftAnim;
    TranslateAnimation rightAnim;

    private PtrClassicDefaultHeader ptrHeader;
    private PtrFrameLayout ptrLayout;
    private RefreshListener refreshListener;
    private WaitingDialog loadingDialog;

    public TimeBetDetailPage(Activity activity) {
        super(activity, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_timebet_details;
    }

    @Override
    public void bindViews() {
        ptrLayout = ((PtrFrameLayout) rootView.findViewById(R.id.ptr_frame));
        scrollView = (ScrollView) rootView.findViewById(R.id.scrollView);
        icon = ((ImageView) rootView.findViewById(R.id.iv_icon));
        joinButton = ((Button) rootView.findViewById(R.id.btn_do_it));
        progressBar = ((ProgressBar) rootView.findViewById(R.id.progressBar));
        redTitleLayout = ((RelativeLayout) rootView.findViewById(R.id.rl_red_title));
        awardInfoLayout = ((RelativeLayout) rootView.findViewById(R.id.rl_award_info));
        awardLayout = ((LinearLayout) rootView.findViewById(R.id.ll_award));
        luckyNumberLayout = ((LinearLayout) rootView.findViewById(R.id.ll_lucky_number));
        historyLayout = ((LinearLayout) rootView.findViewById(R.id.ll_history_aword));
        iconView = ((CircleImageView) rootView.findViewById(R.id.civ_icon));
        gridSwitch = ((ImageView) rootView.findViewById(R.id.iv_gv_switch));
        listView = (MyListView) rootView.findViewById(R.id.myListView);
        gridView = (MyGridView) rootView.findViewById(R.id.myGridView);
        pointText = ((TextView) rootView.findViewById(R.id.tv_point));
        titleText = ((TextView) rootView.findViewById(R.id.tv_title));
        nameText = ((TextView) rootView.findViewById(R.id.tv_name));
        allAmountText = ((TextView) rootView.findViewById(R.id.tv_all_amount));
        restAmountText = ((TextView) rootView.findViewById(R.id.tv_rest_amount));
        hintTextView = (TextView) rootView.findViewById(R.id.tv_join_hint);

        timeText = ((TextView) rootView.findViewById(R.id.tv_time));
        restTimeText = ((TextView) rootView.findViewById(R.id.tv_rest_time));
        awardNameText = ((TextView) rootView.findViewById(R.id.tv_aword_name));
        awardTimeText = ((TextView) rootView.findViewById(R.id.tv_aword_time));
        awardCountText = ((TextView) rootView.findViewById(R.id.tv_aword_counts));
        awardEarningsText = ((TextView) rootView.findViewById(R.id.tv_aword_earnings));
        countDetailText = (TextView) rootView.findViewById(R.id.tv_count_detail);

        footerView = rootView.findViewById(R.id.lv_footer);
    }

    @Override
    public void setListeners() {
        joinButton.setOnClickListener(this);
        redTitleLayout.setOnClickListener(this);
        gridSwitch.setOnClickListener(this);
        historyLayout.setOnClickListener(this);
        joinButton.setOnClickListener(this);
        ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The pull check is made against scrollView, not the content view passed in, so a
                // refresh can start only when the scroll view is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, scrollView, header) && refreshEnabled;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // With no listener set, the header still enters the refreshing state, and it
                // closes only when refreshComplete is called.
                if(refreshListener != null){
                    refreshListener.onRefresh();
                }
            }
        });
    }

    @Override
    public void initData() {
        // The frame is configured before the header is installed.
        configurePtr();
        initRefresh();

        // enterAnim rises from one parent height below into place, and exitAnim does the reverse.
        // leftAnim slides out to the left, and rightAnim slides in from the right. All last 300 ms
        // and keep their end position.
        enterAnim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0);
        enterAnim.setDuration(300);
        enterAnim.setFillAfter(true);

        exitAnim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1.0f);
        exitAnim.setDuration(300);
        exitAnim.setFillAfter(true);

        leftAnim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
        leftAnim.setDuration(300);
        leftAnim.setFillAfter(true);

        rightAnim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
        rightAnim.setDuration(300);
        rightAnim.setFillAfter(true);
    }

    public void setCoinMode(boolean coinMode){
        this.coinMode = coinMode;
    }

    public void showRound(String issue, String categoryName, String title, String needCounts, String joinCount,
                          String time,String iconUrl) {
        // showResult later replaces the in-progress word at the start of this text, so the two
        // strings must keep matching.
        titleText.setText("进行中"+"   第" + issue + "期"+"  " +categoryName);
        titleText.getPaint().setFakeBoldText(true);

        nameText.setText(title);
        nameText.getPaint().setFakeBoldText(true);

        allAmountText.setText("总需人次 "+ needCounts);
        // Both counts must parse as ints. For example, 100 needed and 37 joined gives 63 remaining
        // and progress 37*100/100 = 37; a need of 0 makes the division throw ArithmeticException.
        setRemainingCount(""+ (Integer.parseInt(needCounts)-Integer.parseInt(joinCount)));
        int progress = Integer.parseInt(joinCount)*100/Integer.parseInt(needCounts);
        progressBar.setProgress(progress);

        timeText.setText(time+"开始");

        ImageLoader.load(icon, iconUrl);
        setJoinHint("您还没参与，赶紧加入吧，万一中了呢");
    }

    public void setRemainingCount(String restTimes) {
        restAmountText.setText("还剩人次 "+ restTimes);
    }

    /**
     * The button text is set the same way in both branches. Disabling it hides the award info and
     * makes the count detail invisible, while the red title stays visible.
     */
    public void setJoinEnabled(boolean enabled) {
        joinButton.setEnabled(enabled);
        joinButton.setText("去最新一期");
        if(enabled){
            redTitleLayout.setVisibility(View.VISIBLE);
            awardInfoLayout.setVisibility(View.VISIBLE);
        } else {
            redTitleLayout.setVisibility(View.VISIBLE);
            awardInfoLayout.setVisibility(View.GONE);
            countDetailText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Restores the not-yet-joined look by hiding the red title and award info.
     */
    public void showNotJoined() {
        pointText.setTextColor(Color.parseColor("#ED4343"));
        redTitleLayout.setVisibility(View.GONE);
        awardInfoLayout.setVisibility(View.GONE);
        joinButton.setText("立即参与");
    }

    public void showResult(TResResultDetailOfPeriodData data) {
        restTimeText.setText("幸运号码 "+data.getLuckyNumber());

        countDetailText.setVisibility(View.VISIBLE);

        ImageLoader.load(iconView,data.getUserImg());
        awardNameText.setText(data.getLuckyUser());
        awardTimeText.setText("中奖时间 "+ data.getLuckyTime());
        awardCountText.setText("本期参与"+data.getUserCount()+"人次");

        // The check looks at num_all and user_count, the two values divided. Both must
        // parse as numbers, or parseDouble throws.
        if(StringUtils2.isEmpty(data.getNumAll()) || StringUtils2.isEmpty(data.getUserCount())){
            awardEarningsText.setText("回报率 ");
        } else {
            // For example, numAll "200" and userCount "50" give 4.0, shown in Double's default
            // text form.
            Double revertRate = Double.parseDouble(data.getNumAll()) / Double.parseDouble(data.getUserCount());
            awardEarningsText.setText("回报率 "+revertRate);
        }

        pointText.setTextColor(Color.parseColor("#8b929b"));
        // Turns the in-progress title set by showRound into the drawn title, keeping the issue and
        // category text.
        titleText.setText(titleText.getText().toString().replace("进行中","已开奖"));
    }

    public void showJoinedList(boolean top, TimeBetRecordNumberAdapter adapter, String betCount) {
        gridView.setAdapter(adapter);
        hintTextView.setText("您参与了"+betCount+"人次");
        hintTextView.setTextColor(Color.parseColor("#ED4343"));

        luckyNumberLayout.setVisibility(View.VISIBLE);
        // top picks which arrow icon the grid switch shows.
        if(top){
            gridSwitch.setImageResource(R.mipmap.timebet_detail_top);
        } else {
            gridSwitch.setImageResource(R.mipmap.timebet_detail_bottom);
        }
    }

    public void hideJoinedList() {
        luckyNumberLayout.setVisibility(View.GONE);
    }

    public void setJoinHint(String hint){
        hintTextView.setText(hint);
    }

    /**
     * Each call inflates a fresh dialog and rebinds every popup field, so later calls act on the
     * newest dialog. An earlier dialog is dismissed first. The dialog sits at the bottom at full
     * width and does not close on outside touches.
     */
    public void showJoinPopup() {
        popupType = 1;
        if (popupDialog != null) {
            popupDialog.dismiss();
        }
        View view = activity.getLayoutInflater().inflate(R.layout.popwindow_jointo_timebet, null, false);
        popupDialog = new Dialog(activity, R.style.dialog);
        popupDialog.setContentView(view);
        popupDialog.setCanceledOnTouchOutside(false);
        popupDialog.getWindow().setGravity(Gravity.BOTTOM);
        popupDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        centerLayout = (RelativeLayout) view.findViewById(R.id.rl_center);
        popupLayout = (LinearLayout) view.findViewById(R.id.ll_popup);
        selectCoinLayout = (LinearLayout) view.findViewById(R.id.ll_select_coin);
        coinInput = (EditText) view.findViewById(R.id.et_pop_coin);
        popTitle = (TextView) view.findViewById(R.id.tv_pop_title);
        popCost = (TextView) view.findViewById(R.id.tv_pop_cost);

        popCancelIcon = (ImageView) view.findViewById(R.id.iv_pop_cancle);
        popDecreaseIcon = (ImageView) view.findViewById(R.id.iv_pop_decrease);
        popIncreaseIcon = (ImageView) view.findViewById(R.id.iv_pop_increase);

        pop5Button = (Button) view.findViewById(R.id.btn_pop_5);
        pop10Button = (Button) view.findViewById(R.id.btn_pop_10);
        pop50Button = (Button) view.findViewById(R.id.btn_pop_50);
        pop100Button = (Button) view.findViewById(R.id.btn_pop_100);
        confirmButton = (Button) view.findViewById(R.id.btn_pop_do_it);

        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The count is limited to 8 digits; longer input is cut back
                if (s.toString().length() < 1) {
                    // An empty input gives a count of 0, so the cost text shows 0.
                    betCount = 0;
                } else if (s.toString().length() < 9) {
                    betCount = Integer.parseInt(s.toString());
                    coinInput.setSelection(coinInput.getText().toString().length());
                } else {
                    // Input longer than 8 characters is cut to its first 8, e.g. "123456789"
                    // becomes 12345678. The setText call fires this watcher again with 8
                    // characters, which then takes the middle branch.
                    betCount = Integer.parseInt(s.toString().substring(0,8));
                    coinInput.setText(s.toString().substring(0,8));
                    coinInput.setSelection(8);
                }
                // Rebuilt on every edit from the current count, unitPrice and coinMode.
                popCost.setText(new StringBuilder().append("需消耗").append(coinMode ? "金币" : "元宝").append(betCount*unitPrice).toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };

        coinInput.addTextChangedListener(textWatcher);
        coinInput.setSelection(coinInput.getText().toString().length());

        popCancelIcon.setOnClickListener(this);
        popDecreaseIcon.setOnClickListener(this);
        popIncreaseIcon.setOnClickListener(this);
        pop5Button.setOnClickListener(this);
        pop10Button.setOnClickListener(this);
        pop50Button.setOnClickListener(this);
        pop100Button.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        popupDialog.show();
        popupLayout.startAnimation(enterAnim);
        // Called after the watcher is attached, so writing "1" runs the watcher, which sets
        // betCount to 1 and fills in the cost text.
        setBetCount(1);
    }

    public void dismissJoinPopup(){
        if (popupDialog != null){
            // Clearing the listener stops a pending content swap from showConfirmPopup from
            // sliding the popup back in. The dialog is dismissed after 200 ms, before the 300 ms
            // slide ends.
            exitAnim.setAnimationListener(null);
            popupLayout.startAnimation(exitAnim);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    popupDialog.dismiss();
                }
            }, 200);
        }
    }

    /**
     * For example, 5 entries at a unit price of 100 show "5人次" and 500 followed by the currency
     * word.
     */
    public void showPaymentConfirm() {
        popupType = 1;
        View view = activity.getLayoutInflater().inflate(R.layout.layout_timebet_pop_confirm, null, false);

        TextView count = (TextView) view.findViewById(R.id.tv_count);
        TextView coin = (TextView) view.findViewById(R.id.tv_coin);

        count.setText(betCount+"人次");
        coin.setText(betCount*unitPrice+(coinMode ? "金币":"元宝"));

        showConfirmPopup(view, "支付", "确定");
    }

    public void showInsufficientPopup(){
        // Marks the insufficient-balance content, so outside code can tell what the confirm button
        // means.
        popupType = 2;
        View view = activity.getLayoutInflater().inflate(R.layout.layout_timebet_pop_notenough, null, false);

        TextView hint = (TextView) view.findViewById(R.id.tv_hint2);
        if(coinMode){
            hint.setText("金币不足，去换金币");
        } else {
            hint.setText("元宝不足，去换元宝");
        }


        // The title is the currency word plus the shortfall word, and the button text differs by
        // mode.
        showConfirmPopup(view, (coinMode ? "金币":"元宝")+"不足", coinMode ? "去换金币" : "去充值");
    }

    // Slides the popup out, swaps its center content, then slides it back in
    private void showConfirmPopup(final View view, final String title, final String buttonText){
        popupLayout.startAnimation(exitAnim);
        // The listener is attached just after start; it is still in place when the animation ends.
        exitAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing it keeps a later exitAnim, such as the one in dismissJoinPopup, from
                // swapping the content again.
                animation.setAnimationListener(null);
                selectCoinLayout.setVisibility(View.GONE);

                popTitle.setText(title);
                popTitle.getPaint().setFakeBoldText(true);
                confirmButton.setText(buttonText);

                // Removing first keeps the same view from being added twice if it is already a
                // child.
                centerLayout.removeView(view);
                centerLayout.addView(view);

                popupLayout.startAnimation(enterAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void initRefresh(){
        // The header's spinner drawable is replaced. The header is then registered both as the
        // header view and as a UI handler, so it receives pull and refresh state.
        ptrHeader = new PtrClassicDefaultHeader(activity);
        ((ProgressBar) ptrHeader.findViewById(in.srain.cube.views.ptr.R.id.ptr_classic_header_rotate_view_progressbar))
                .setIndeterminateDrawable(activity.getResources().
                getDrawable(R.drawable.progress_drawable_refresh));
        ptrLayout.setHeaderView(ptrHeader);
        ptrLayout.addPtrUIHandler(ptrHeader);
        setLastUpdateTime(activity);
    }

    private void configurePtr(){
        // Resistance 1.7 slows the pull, and a refresh triggers at 1.2 times the header height.
        // pullToRefresh false means the refresh starts on release, not while pulling. The header
        // stays open during the refresh.
        ptrLayout.setResistance(1.7f);
        ptrLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        ptrLayout.setDurationToClose(200);
        ptrLayout.setDurationToCloseHeader(1000);
        ptrLayout.setPullToRefresh(false);
        ptrLayout.setKeepHeaderWhenRefresh(true);
    }

    public void setFooterVisible(boolean visibility){
        if(visibility){
            footerView.setVisibility(View.VISIBLE);
        } else {
            footerView.setVisibility(View.GONE);
        }

    }

    public void setAutoRefresh(boolean autoRefresh){
        // Starts a refresh in code, which runs onRefreshBegin and so calls the listener.
        ptrLayout.autoRefresh(autoRefresh);
    }

    public void setLastUpdateTime(Object object){
        // ptrHeader is null until initRefresh runs, and calls before that are ignored.
        if(ptrHeader != null){
            ptrHeader.setLastUpdateTimeRelateObject(object);
        }
    }

    public void refreshComplete(){
        ptrLayout.refreshComplete();
    }

    public void setRefreshListener(RefreshListener refreshListener){
        this.refreshListener = refreshListener;
    }

    public MyListView getListView() {
        return listView;
    }

    public void showLoading(){
        // Each call makes a new dialog, and hideLoading dismisses only the last one made.
        loadingDialog = new WaitingDialog(activity);
        loadingDialog.show();
    }

    public void hideLoading(){
        if(loadingDialog != null){
            loadingDialog.dismissDialog();
        }
    }


    public void setLuckyNumber(String luckyNumber) {
        restTimeText.setText(luckyNumber);
    }

    public void resetScroll(){
        // Keeping the list from taking focus stops it from pulling the scroll view down, so
        // scrolling to 0,0 holds.
        listView.setFocusable(false);
        scrollView.scrollTo(0, 0);
    }

    public void setBetCount(int betCount) {
        this.betCount = betCount;
        // Writing the text runs the popup's watcher, which parses it back and refreshes the cost
        // text; the popup must already have been opened.
        coinInput.setText(""+this.betCount);
    }

    public int getBetCount() {
        return betCount;
    }

    public int getPopupType(){
        return popupType;
    }

    public String getCoinInput(){
        return coinInput.getText().toString();
    }

    public void setUnitPrice(int price){
        this.unitPrice = price;
    }

    public ScrollView getScrollView() {
        return scrollView;
    }

    @Override
    public void onClick(View v) {
        // Hides the keyboard from the count input before the base click handling runs.
        if(v == confirmButton){
            KeyboardUtils.hideKeyboard(activity, (View) coinInput);
        }
        super.onClick(v);
    }
}
