/*
 * Bottom sheet for staking coins: the user picks a preset amount or types one on an in-dialog
 * digit pad, and the dialog shows the projected win at the current odds. The constructor does not
 * call show(); the caller configures the dialog with setupWithTeam or setOdds, plus
 * setBalanceAndTarget, then shows it, and reads the amount back through getCoinText or
 * getCoinInput once MatchPayListener.onConfirm fires. Every change to etCoin, whether from a
 * preset, a pad key or code, passes through amountWatcher, which caps, trims and reformats the
 * text and updates tvIncome.
 */
package com.peldario.lrjc.client.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.util.StringUtils2;

public class MatchPayDialog extends Dialog implements OnClickListener, OnTouchListener {
	private Activity activity;
	private MatchPayListener listener;
	
	private RelativeLayout rlTop;
	private LinearLayout llSelectCoin, llKeyBoard;
	private TextView tvMycoin, tvTeam, tvIncome;
	private EditText etCoin;
	private Button btCoin500, btCoin1000, btCoin5000, btCoin10000;
	private Button btConfirm;
	private Button btKey1, btKey2, btKey3, btKey4, btKey5, btKey6, btKey7, btKey8, btKey9, btKey0, btKeyDelete, btKeyConfirm;
	
	/**
	 * Holding parsed from the balance string; 0 means none was given and turns off the cap in
	 * amountWatcher.
	 */
	private int maxCoin = 0;
	/**
	 * odds multiplies the typed amount for the income line, and 0 shows the amount itself; oddsLow
	 * and oddsHigh are only stored by setOdds.
	 */
	private double oddsLow = 0, oddsHigh = 0, odds = 0;

	public MatchPayDialog(Activity activity, MatchPayListener listener) {
		super(activity, R.style.dialog);
		this.setContentView(R.layout.dialog_matchpay2);
		this.getWindow().setGravity(Gravity.BOTTOM);
		this.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		this.activity = activity;
		this.listener = listener;
		initViews();
		// There is no show() here, so the caller decides when the sheet appears after setting it
		// up.
		setCanceledOnTouchOutside(true);
	}

	private void initViews() {
		rlTop = (RelativeLayout) findViewById(R.id.rl_top);
		llSelectCoin = (LinearLayout) findViewById(R.id.ll_select_coin);
		llKeyBoard = (LinearLayout) findViewById(R.id.ll_keyboard);
		tvMycoin = (TextView) findViewById(R.id.tv_mycoin);
		tvTeam = (TextView) findViewById(R.id.tv_team);
		tvIncome = (TextView) findViewById(R.id.tv_income);
		etCoin = (EditText) findViewById(R.id.et_coin);
		btCoin500 = (Button) findViewById(R.id.btn_500);
		btCoin1000 = (Button) findViewById(R.id.btn_1000);
		btCoin5000 = (Button) findViewById(R.id.btn_5000);
		btCoin10000 = (Button) findViewById(R.id.btn_10000);
		btConfirm = (Button) findViewById(R.id.btn_confirm);
		
		btKey1 = (Button) findViewById(R.id.btn_key_1);
		btKey2 = (Button) findViewById(R.id.btn_key_2);
		btKey3 = (Button) findViewById(R.id.btn_key_3);
		btKey4 = (Button) findViewById(R.id.btn_key_4);
		btKey5 = (Button) findViewById(R.id.btn_key_5);
		btKey6 = (Button) findViewById(R.id.btn_key_6);
		btKey7 = (Button) findViewById(R.id.btn_key_7);
		btKey8 = (Button) findViewById(R.id.btn_key_8);
		btKey9 = (Button) findViewById(R.id.btn_key_9);
		btKey0 = (Button) findViewById(R.id.btn_key_0);
		btKeyDelete = (Button) findViewById(R.id.btn_key_delete);
		btKeyConfirm = (Button) findViewById(R.id.btn_key_confirm);
		
		btCoin500.setOnClickListener(this);
		btCoin1000.setOnClickListener(this);
		btCoin5000.setOnClickListener(this);
		btCoin10000.setOnClickListener(this);
		btCoin500.setOnTouchListener(this);
		btCoin1000.setOnTouchListener(this);
		btCoin5000.setOnTouchListener(this);
		btCoin10000.setOnTouchListener(this);
		btConfirm.setOnClickListener(this);
		findViewById(R.id.iv_cancle).setOnClickListener(this);
		
		btKey1.setOnClickListener(this);
		btKey2.setOnClickListener(this);
		btKey3.setOnClickListener(this);
		btKey4.setOnClickListener(this);
		btKey5.setOnClickListener(this);
		btKey6.setOnClickListener(this);
		btKey7.setOnClickListener(this);
		btKey8.setOnClickListener(this);
		btKey9.setOnClickListener(this);
		btKey0.setOnClickListener(this);
		btKeyDelete.setOnClickListener(this);
		btKeyConfirm.setOnClickListener(this);
		
		// Tapping the amount field swaps the preset row for the digit pad and hides the system
		// soft keyboard, so input comes from the pad keys.
		etCoin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				llSelectCoin.setVisibility(View.GONE);
				llKeyBoard.setVisibility(View.VISIBLE);
				InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(etCoin.getWindowToken(), 0);
				
			}
		});
	}
	
	/**
	 * Shows the preset row, stores odds and the cap, and attaches the watcher before setting "100"
	 * so that the starting value already produces an income line. A non-empty myCoin must be a
	 * plain integer, or parseInt throws.
	 */
	public void setupWithTeam(String myCoin, String team, double odds) {
		llSelectCoin.setVisibility(View.VISIBLE);
		this.odds = odds;
		tvTeam.setText("竞猜 " + team);
		tvMycoin.setText("我的金币：" + myCoin);
		if (!StringUtils2.isEmpty(myCoin)) {
			maxCoin = Integer.parseInt(myCoin);
		}
		etCoin.addTextChangedListener(amountWatcher);
		etCoin.setText("100");
		etCoin.setSelection(etCoin.getText().toString().length());
	}
	
	private TextWatcher amountWatcher = new  TextWatcher() {
		 
        // This runs inside onTextChanged and may call setAmountText, which triggers this method
        // again with the corrected text; each branch that rewrites the text relies on that second
        // pass to draw the income.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        			String amount = s.toString();
        			if (!StringUtils2.isEmpty(amount)) {
        				double coinInt = Double.parseDouble(amount);
        				// 超过持有金币时按百位取整到上限
        				if (maxCoin != 0 && coinInt > maxCoin) {
        					// Rounds the cap down to whole hundreds: with maxCoin 1250, typing
        					// 2000 gives 1200, which the next pass accepts because 1200 is not
        					// above 1250.
        					int leastAmount = maxCoin / 100 * 100;
        					setAmountText(leastAmount + "");
        				} else if (coinInt > Integer.MAX_VALUE) {
        					// More than an int holds: the last key is dropped, as the bet is read with parseInt.
        					setAmountText(amount.substring(0, amount.length() - 1));
        				} else {
        					// Drops one leading zero per pass, so appending "5" to "0" gives "05",
        					// which becomes "5"; "005" takes two passes.
        					if (amount.startsWith("0") && amount.length() != 1) {
        						amount = amount.substring(1);
        						setAmountText(amount);
        					} else {
        						// Income is truncated to a whole number: a stake of 100 at odds
        						// 1.85 shows 185.
        						String income = "预计可赢：" + (long) (odds != 0 ? coinInt * odds : coinInt)
        								+ "金币";
        						
        						SpannableStringBuilder builder = new SpannableStringBuilder(income);
        						ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.parseColor("#ED4343"));
        						// Colors only the number: the prefix before it is 5 characters
        						// long and the suffix "金币" is 2.
        						builder.setSpan(blackSpan, 5, income.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        						tvIncome.setText(builder);
        					}
        				}
        			} else {
        				// Empty text, for example after deleting the last digit, becomes "0",
        				// which the next pass renders as an income of 0.
        				setAmountText("0");
        			}
        }
         
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
        }
         
        @Override
        public void afterTextChanged(Editable s) {
                
        }
};

	
	/**
	 * Moves the cursor to the end so the next digit appends.
	 */
	private void setAmountText(String text) {
		etCoin.setText(String.valueOf(text));
		etCoin.setSelection(etCoin.getText().length());
	}
	
	/**
	 * Starts the amount at "100" like setupWithTeam but leaves the team and balance views
	 * untouched; the watcher is attached before the seed so the income line is drawn.
	 */
	public void setOdds(double oddsLow, double oddsHigh, double odds) {
		this.oddsLow = oddsLow;
		this.oddsHigh = oddsHigh;
		this.odds = odds;
		etCoin.addTextChangedListener(amountWatcher);
		setAmountText("100");
	}
	
	
	/**
	 * Updates only the labels and the cap; the amount already entered is not checked against the
	 * new cap until the next edit. An empty win gives the bare "加" label.
	 */
	public void setBalanceAndTarget(String myCoin, String win) {
		tvMycoin.setText("我的金币：" + myCoin);
		if (!StringUtils2.isEmpty(myCoin)) {
			maxCoin = Integer.parseInt(myCoin);
		}
		if (win.isEmpty()) {
			tvTeam.setText("加");
		} else {
			tvTeam.setText("给" + win + "加");
		}
		
	}
	
	public EditText getCoinInput() {
		return etCoin;
	}
	
	/**
	 * Trimmed text the caller reads as the stake, for example inside onConfirm.
	 */
	public String getCoinText() {
		return etCoin.getText().toString().trim();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// With a null listener this does nothing, not even dismiss; odds is reset to 0 only on
		// this path, so a reused dialog shows the bare amount as income until new odds are set.
		case R.id.iv_cancle:
			if(listener != null){
				listener.onCancel();
				dismiss();
				odds = 0;
			}
			break;
		// onConfirm runs while the dialog is still showing, and btn_key_confirm below takes the
		// same path.
		case R.id.btn_confirm:
			if(listener != null){
				listener.onConfirm();
				dismiss();
			}
			break;
		// Presets replace the text outright; the watcher then caps them at the holding.
		case R.id.btn_500:
			etCoin.setText("500");
			etCoin.setSelection(etCoin.getText().toString().length());
			break;
		case R.id.btn_1000:
			etCoin.setText("1000");
			etCoin.setSelection(etCoin.getText().toString().length());
			break;
		case R.id.btn_5000:
			etCoin.setText("5000");
			etCoin.setSelection(etCoin.getText().toString().length());
			break;
		case R.id.btn_10000:
			etCoin.setText("10000");
			etCoin.setSelection(etCoin.getText().toString().length());
			break;
			
		// Pad keys append to the end whatever the cursor position; the watcher then strips leading
		// zeros and caps the result.
		case R.id.btn_key_1:
			etCoin.setText(etCoin.getText().toString() + "1");
			etCoin.setSelection(etCoin.getText().toString().length());
			break;
		case R.id.btn_key_2:
			etCoin.setText(etCoin.getText().toString() + "2");
			etCoin.setSelection(etCoin.getText().toString().length());
			break;
		case R.id.btn_key_3:
			etCoin.setText(etCoin.getText().toString() + "3");
			etCoin.setSelection(etCoin.getText().toString().length());
			break;
		case R.id.btn_key_4:
			etCoin.setText(etCoin.getText().toString() + "4");
			etCoin.setSelection(etCoin.getText().toString().length());
			break;
		case R.id.btn_key_5:
			etCoin.setText(etCoin.getText().toString() + "5");
			etCoin.setSelection(etCoin.getText().toString().length());
			break;
		case R.id.btn_key_6:
			etCoin.setText(etCoin.getText().toString() + "6");
			etCoin.setSelection(etCoin.getText().toString().length());
			break;
		case R.id.btn_key_7:
			etCoin.setText(etCoin.getText().toString() + "7");
			etCoin.setSelection(etCoin.getText().toString().length());
			break;
		case R.id.btn_key_8:
			etCoin.setText(etCoin.getText().toString() + "8");
			etCoin.setSelection(etCoin.getText().toString().length());
			break;
		case R.id.btn_key_9:
			etCoin.setText(etCoin.getText().toString() + "9");
			etCoin.setSelection(etCoin.getText().toString().length());
			break;
		// Removes the last character and does nothing on empty text; removing the only digit makes
		// the watcher put "0" back.
		case R.id.btn_key_delete:
			if (etCoin.getText().toString().length() > 0) {
				etCoin.setText(etCoin.getText().toString().substring(0, etCoin.getText().toString().length() - 1));
				etCoin.setSelection(etCoin.getText().toString().length());
			}
			break;
		case R.id.btn_key_0:
			etCoin.setText(etCoin.getText().toString() + "0");
			etCoin.setSelection(etCoin.getText().toString().length());
			break;
		case R.id.btn_key_confirm:
			if(listener != null){
				listener.onConfirm();
				dismiss();
			}
			break;
		}
	}

	/**
	 * Down and move show the selected style, and any other action, such as up or cancel, restores
	 * the normal one; returning false lets the click listener still fire.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.btn_500:
			if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
				btCoin500.setTextColor(Color.parseColor("#ffffff"));
				btCoin500.setBackgroundResource(R.drawable.bg_coin_select);
			} else {
				btCoin500.setTextColor(Color.parseColor("#FFFF1919"));
				btCoin500.setBackgroundResource(R.drawable.bg_coin_unselect);
			}
			break;
		case R.id.btn_1000:
			if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
				btCoin1000.setTextColor(Color.parseColor("#ffffff"));
				btCoin1000.setBackgroundResource(R.drawable.bg_coin_select);
			} else {
				btCoin1000.setTextColor(Color.parseColor("#FFFF1919"));
				btCoin1000.setBackgroundResource(R.drawable.bg_coin_unselect);
			}
			break;
		case R.id.btn_5000:
			if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
				btCoin5000.setTextColor(Color.parseColor("#ffffff"));
				btCoin5000.setBackgroundResource(R.drawable.bg_coin_select);
			} else {
				btCoin5000.setTextColor(Color.parseColor("#FFFF1919"));
				btCoin5000.setBackgroundResource(R.drawable.bg_coin_unselect);
			}
			break;
		case R.id.btn_10000:
			if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
				btCoin10000.setTextColor(Color.parseColor("#ffffff"));
				btCoin10000.setBackgroundResource(R.drawable.bg_coin_select);
			} else {
				btCoin10000.setTextColor(Color.parseColor("#FFFF1919"));
				btCoin10000.setBackgroundResource(R.drawable.bg_coin_unselect);
			}
			break;
		}
		return false;
	}
	
	public interface MatchPayListener {
		void onCancel();
		void onConfirm();
	}
}
