/*
 * Betting page that shows the issue number, the user's and the pool's gold, and a level progress
 * bar of 60 steps. It also has a gold input whose text is normalised to a plain integer on every
 * change. Tapping the input area builds a NumberInputDialog keypad that edits the same field. Each
 * normalised change notifies the GoldChangeListener if one is set. setOddsText switches between an
 * open and a closed issue, and only a closed one enables the input and shows the odds. Other
 * clicks go to the base page's click handler.
 */
package app.ui;

import android.app.Activity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.dialog.NumberInputDialog;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.widget.ProgressView;

public class BuildGamePage extends BasePage {
    private TextView issueText, myGoldText;
    private ProgressView progressView;
    private EditText goldInput;
    private TextView allGoldText;
    private Button goldButton;
    private View inputView;

    private RecyclerView recyclerView;
    private NumberInputDialog keypadDialog;
    private GoldChangeListener listener;

    public BuildGamePage(Activity activity) {
        super(activity, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_build_game;
    }

    @Override
    public void findViews() {
        issueText = (TextView) rootView.findViewById(R.id.tv_qishu);
        myGoldText = (TextView) rootView.findViewById(R.id.tv_my_gold);
        progressView = (ProgressView) rootView.findViewById(R.id.progress);
        goldInput = (EditText) rootView.findViewById(R.id.et_gold);
        allGoldText = (TextView) rootView.findViewById(R.id.tv_all_gold);
        goldButton = (Button) rootView.findViewById(R.id.bt_gold);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.id_stickynavlayout_innerscrollview);
        inputView = rootView.findViewById(R.id.view_edit);
    }

    @Override
    public void setupListeners() {
        goldButton.setOnClickListener(this);
        inputView.setOnClickListener(this);

        goldInput.addTextChangedListener(new TextWatcher() {
            // Holds the last text this watcher handled, and is used to end the loop that its own
            // setText calls start.
            String lastValue;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // Each setText below fires this method again, and this check ends that recursion.
                // Example: typing "007" stores "007" and calls setText("7"). The nested call sees
                // "7", stores it and calls setText("7") again, and that call returns here.
                if (str.equals(lastValue)) {
                    return;
                }
                // Kept so that text too large to parse can be put back.
                String previous = lastValue;
                lastValue = str;
                if (StringUtils2.allNotEmpty(new String[]{str})) {
                    // Integer.valueOf strips leading zeros, so "007" becomes "7". Text above
                    // Integer.MAX_VALUE is not accepted and the previous value is restored.
                    try {
                        goldInput.setText("" + Integer.valueOf(str));
                    } catch (NumberFormatException e) {
                        goldInput.setText(previous != null ? previous : "0");
                    }
                } else {
                    // Empty text becomes "0", which the nested call then accepts unchanged.
                    goldInput.setText("0");
                }
                // Moves the cursor to the end, since setText resets it.
                goldInput.setSelection(goldInput.getText().length());
                // Because setText calls nest, onChanged can run more than once for a single edit:
                // once for each nested call that reaches this point.
                if(listener != null){
                    listener.onChanged();
                }
            }
        });
    }

    @Override
    public void initData() {
        // Sets 60 steps; setLevelProgress passes counts on this scale.
        progressView.setMaxCount(60);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(false);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void scrollTo(int position) {
        recyclerView.scrollToPosition(position);
    }

    public void setMyGold(String gold) {
        myGoldText.setText(gold);
    }

    public void setAllGold(String gold) {
        allGoldText.setText(gold);
    }

    public void setOddsText(String odds, boolean isOpen) {
        // For an open issue, the input area stops reacting to taps and its cursor is hidden.
        inputView.setEnabled(!isOpen);
        goldInput.setCursorVisible(!isOpen);
        if (!isOpen) {
            goldButton.setText("中奖概率" + odds + "%");
        } else {
            goldButton.setText("去最新一期");
        }
    }

    public void setIssueText(String issue, boolean isOpen) {
        // A closed issue adds the countdown label after the number; an open one leaves only a
        // trailing space.
        issueText.setText("第" + issue + "期 " + (isOpen ? "" : "开奖倒计时"));
    }

    public void setGoldInput(String val) {
        goldInput.setText(val);
        goldInput.setSelection(goldInput.getText().length());
    }

    /**
     * Returns the trimmed text; after normalisation this is an integer string such as "0" or
     * "125".
     */
    public String getGoldInput() {
        return goldInput.getText().toString().trim();
    }

    public String getAllGold() {
        return allGoldText.getText().toString().trim();
    }

    public void setLevelProgress(String level, int count) {
        progressView.setCrrentLevel(level);
        progressView.setCurrentCount(count);
    }

    /**
     * Builds a keypad wired to the gold field: digits are appended and delete removes the last
     * character. Each edit passes through the text watcher. Deleting the only digit therefore ends
     * as "0", and typing "5" after "0" gives "05", which becomes "5".
     */
    public void showKeypad() {
        keypadDialog = new NumberInputDialog(context, new NumberInputDialog.OnNumberInputListener() {
            @Override
            public void onDelete() {
                String val = getGoldInput();
                if (val.length() > 0) {
                    goldInput.setText(val.substring(0, val.length() - 1));
                    goldInput.setSelection(goldInput.getText().length());
                }
            }

            @Override
            public void onNumberSelected(String num) {
                String val = getGoldInput();
                val += num;
                goldInput.setText(val);
                goldInput.setSelection(goldInput.getText().length());
            }
        });
    }

    /**
     * Dismisses only the keypad that showKeypad built last, and only while it is showing.
     */
    public void dismissKeypad() {
        if (keypadDialog != null && keypadDialog.isShowing()) {
            keypadDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == inputView) {
            showKeypad();
            goldInput.requestFocus();
            // Hands the gold field to the base handler instead of the tapped area, so the base
            // handler treats it as a tap on the input.
            super.onClick(goldInput);
        } else {
            super.onClick(v);
        }
    }

    public void setListener(GoldChangeListener listener) {
        this.listener = listener;
    }

    public interface GoldChangeListener{
        void onChanged();
    }
}
