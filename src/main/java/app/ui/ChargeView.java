/*
 * Builds the recharge screen: an amount field plus five payment-method rows. Each row sends its
 * clicks to this page's onClick, which hides the soft keyboard before passing the click to the
 * BasePage handler. initData keeps the typed amount in a normalized integer form with the caret at
 * its end. The caller reads and writes the amount through getAmountText and setAmountText.
 */
package app.ui;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.util.KeyboardUtils;
import com.peldario.lrjc.client.util.StringUtils2;

public class ChargeView extends BasePage {
	private EditText amountInput;
	private LinearLayout alipayLayout;
	private LinearLayout wechatLayout;
	private LinearLayout qqLayout;
	private LinearLayout unionpayLayout;
	private LinearLayout mobileLayout;
	
	public ChargeView(Activity activity) {
		super(activity, true);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_charge;
	}

	@Override
	public void bindViews() {
		amountInput = (EditText) rootView.findViewById(R.id.et_charge);
		alipayLayout = (LinearLayout) rootView.findViewById(R.id.ll_zfb);
		wechatLayout = (LinearLayout) rootView.findViewById(R.id.ll_wx);
		qqLayout = (LinearLayout) rootView.findViewById(R.id.ll_qq);
		unionpayLayout = (LinearLayout) rootView.findViewById(R.id.ll_yl);
		mobileLayout = (LinearLayout) rootView.findViewById(R.id.ll_mm);
	}

	@Override
	public void setListeners() {
		// All five rows share one listener, so the handler in BasePage must tell them apart by the
		// view it receives.
		alipayLayout.setOnClickListener(this);
		wechatLayout.setOnClickListener(this);
		qqLayout.setOnClickListener(this);
		unionpayLayout.setOnClickListener(this);
		mobileLayout.setOnClickListener(this);
	}

	@Override
	public void initData() {
		// Places the caret after any preset text so typing appends instead of inserting at the
		// start.
		amountInput.setSelection(amountInput.getText().length());
		amountInput.addTextChangedListener(new TextWatcher() {
			// Last text this watcher handled. It stops the setText call below from looping
			// forever, because setText fires afterTextChanged again.
			String lastText;
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				String current = arg0.toString();
				// Re-entry guard: once the normalized text comes back unchanged, the watcher stops
				// recursing.
				if(current.equals(lastText)){
					return;
				}
				
				lastText = current;
				// Parsing and re-printing the number drops leading zeros. For example, "007" is
				// stored in lastText and replaced with "7". That re-fires the watcher with "7",
				// which differs from "007", so "7" is set once more. The next call sees "7" equal
				// to lastText and returns.
				if(StringUtils2.allNotEmpty(current)) {
					int value = Integer.valueOf(current);
					amountInput.setText("" + value);
				}
				
				// setText moves the caret, so it is pushed back to the end on every pass,
				// including those that skip the rewrite.
				int length = amountInput.getText().length();
				amountInput.setSelection(length);
			}
		});
		amountInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the Done key is consumed, after hiding the keyboard. Returning false for
				// any other action leaves it to the default IME handling.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					KeyboardUtils.hideSoftInput(activity, (View) amountInput);
					return true;
				}
				return false;
			}
		});
	}
	
	public void setAmountText(String amount){
		amountInput.setText(amount);
	}
	
	public String getAmountText(){
		// Surrounding whitespace is trimmed, so a blank field gives an empty string.
		String text = amountInput.getText().toString().trim();
		return text;
	}
	
	@Override
	public void onClick(View v) {
		// The keyboard is hidden before delegating, so a tap on a payment row never leaves it
		// covering the next screen.
		KeyboardUtils.hideSoftInput(activity, (View) amountInput);
		super.onClick(v);
	}
}
