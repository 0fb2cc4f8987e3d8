/*
 * Lets the user pick a whole number of coins to exchange, capped at the holding passed in, and
 * shows a derived income beside the input. The constructor fills the views, seeds the input with
 * "1", attaches the watcher and shows the dialog. Every later edit passes through coinWatcher,
 * which clamps the text and then refreshes the income through updateIncome. Confirm hands the
 * amount to ExchangeListener and closes.
 */
package com.peldario.lrjc.client.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.util.ToastUtils;

public class ExchangeDialog extends Dialog implements OnClickListener {
	private Context context;
	private ExchangeListener listener;
	
	private TextView tvYuanbao, tvIncome;
	private EditText etCoin;
	private Button btSure;
	private ImageView ivCancle;
	
	/**
	 * Upper bound for the input, set once from the constructor argument.
	 */
	private int yuanbao = 0;

	public ExchangeDialog(Context context, int myYuanbao, ExchangeListener listener) {
		super(context, R.style.dialog);
		this.setContentView(R.layout.dialog_exchange);
		this.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		this.context = context;
		this.yuanbao = myYuanbao;
		this.listener = listener;
		initViews();
		
		// 初始化视图
		tvYuanbao.setText(yuanbao + "");
		etCoin.setText("1");
		etCoin.setSelection(etCoin.getText().length());
		// The watcher is attached after the seed, so "1" is neither clamped nor turned into an
		// income; tvIncome keeps its layout text until the first edit.
		etCoin.addTextChangedListener(coinWatcher);
		setCanceledOnTouchOutside(true);
		show();
	}

	/**
	 * Income is the typed number times 1000, so "3" shows 3000; empty text leaves the previous
	 * value in place.
	 */
	private void updateIncome() {
		String coinStr = etCoin.getText().toString().trim();
		if (StringUtils2.allNotEmpty(coinStr)) {
			int yuanbao = Integer.valueOf(coinStr) * 1000;
			tvIncome.setText(yuanbao + "");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_confirm:
			String coinStr = etCoin.getText().toString().trim();
			if (!StringUtils2.allNotEmpty(coinStr)) {
				break;
			}
			
			int coin = Integer.valueOf(coinStr);
			if (coin > 0) {
				// 确认兑换
				if (listener != null) {
					// The listener receives coin times 100, so 3 becomes 300; with no listener the
					// dialog stays open.
					listener.onExchange(coin * 100);
					dismiss();
				}
			} else {
				ToastUtils.showToast(context, "请输入您要兑换的数量");
			}
			break;
		case R.id.iv_cancle:
			dismiss();
			break;
		}
	}
	
	private void initViews() {
		tvYuanbao = (TextView) findViewById(R.id.tv_my_yuanbao);
		tvIncome = (TextView) findViewById(R.id.tv_income);
		etCoin = (EditText) findViewById(R.id.et_coin);
		btSure = (Button) findViewById(R.id.bt_confirm);
		ivCancle = (ImageView) findViewById(R.id.iv_cancle);
		btSure.setOnClickListener(this);
		ivCancle.setOnClickListener(this);
	}
	
	private TextWatcher coinWatcher = new TextWatcher() {
		// Holds the last text handled; setText below fires afterTextChanged again, and the
		// comparison with this field ends that re-entry once the text stops changing.
		String coinStr;
		
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
                 
        }
 
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                 
        }
 
        @Override
        public void afterTextChanged(Editable s) {
        	String str = s.toString();
        	if (!str.equals(coinStr)) {
        		coinStr = str;
	        	
        		// 输入数量不超过持有的元宝数
        		if (StringUtils2.allNotEmpty(str)) {
        			// With yuanbao 5, typing "12" sets "5"; the re-entry sees "5", stores it and
        			// sets "5" again, and the following pass matches and stops. Empty text becomes
        			// "0", and "07" comes back as "7".
        			int coin = Integer.valueOf(str);
        			if (coin > yuanbao) {
        				coin = yuanbao;
        			}
        			etCoin.setText(coin + "");
        		} else {
        			etCoin.setText("0");
        		}
        		etCoin.setSelection(etCoin.getText().length());
        		updateIncome();
        	}
        }
 
    };
	
	public interface ExchangeListener {
		void onExchange(int coin);
	}

}
