/*
 * Offers four payment buttons in a dialog 200 dp wide; tapping one passes its fixed channel code
 * to PayChannelListener and closes the dialog. The constructor shows the dialog itself, and an
 * outside tap cancels it without calling the listener.
 */
package com.peldario.lrjc.client.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.util.DensityUtil;

public class PayChannelDialog extends Dialog implements OnClickListener {
	private PayChannelListener listener;
	private Button btPay1, btPay2, btPay3, btPay4;

	public PayChannelDialog(Context context, PayChannelListener listener) {
		super(context, R.style.dialog);
		this.setContentView(R.layout.dialog_mmpay);
		this.getWindow().setLayout(DensityUtil.dip2px(context, 200), LayoutParams.WRAP_CONTENT);
		this.listener = listener;

		btPay1 = (Button) findViewById(R.id.bt_pay1);
		btPay2 = (Button) findViewById(R.id.bt_pay2);
		btPay3 = (Button) findViewById(R.id.bt_pay3);
		btPay4 = (Button) findViewById(R.id.bt_pay4);
		
		btPay1.setOnClickListener(this);
		btPay2.setOnClickListener(this);
		btPay3.setOnClickListener(this);
		btPay4.setOnClickListener(this);
		
		setCanceledOnTouchOutside(true);
		show();
	}

	@Override
	public void onClick(View v) {
		// With no listener every button is ignored, and the dialog stays open until cancelled.
		if(listener != null){
			switch (v.getId()) {
			case R.id.bt_pay1:
				// Each button maps to one fixed code string, so this switch holds the whole
				// mapping from button to channel code.
				listener.onChannelSelected("YOUR_PAY_CODE_01");
				dismiss();
				break;
			case R.id.bt_pay2:
				listener.onChannelSelected("YOUR_PAY_CODE_02");
				dismiss();
				break;
			case R.id.bt_pay3:
				listener.onChannelSelected("YOUR_PAY_CODE_03");
				dismiss();
				break;
			case R.id.bt_pay4:
				listener.onChannelSelected("YOUR_PAY_CODE_04");
				dismiss();
				break;
			}
		}
	}
	
	public interface PayChannelListener {
		void onChannelSelected(String channelCode);
	}

}
