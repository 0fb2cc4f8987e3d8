/*
 * Shows a balance and an amount field whose text watcher rewrites every edit to a whole number no
 * larger than the balance, then previews the coins that amount gives at 1000 per unit. setBalance
 * supplies both the shown balance and the cap; the host reads the result through getAmountText and
 * resets it with clearInput. Clicks hide the keyboard before the base class's onClick handles
 * them.
 */
package app.ui;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.math.BigInteger;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.util.KeyboardUtils;
import com.peldario.lrjc.client.util.StringUtils2;

public class CoinExchangePage extends BasePage {
    public CoinExchangePage(Activity act) {
        super(act, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_coin;
    }

    private TextView balanceText;
    private TextView chargeText;
    private EditText amountInput;
    private TextView coinText;
    private Button exchangeButton;

    /**
     * Upper bound the text watcher clamps the amount to; assigned only in setBalance.
     */
    private int maxYuanbao = 0;

    @Override
    public void initViews() {

        balanceText = (TextView) rootView.findViewById(R.id.tv_yuanbao);
        chargeText = (TextView) rootView.findViewById(R.id.tv_charge);
        amountInput = (EditText) rootView.findViewById(R.id.et_yuanbao);
        coinText = (TextView) rootView.findViewById(R.id.tv_coin);
        exchangeButton = (Button) rootView.findViewById(R.id.bt_exchange);

    }

    @Override
    public void initListeners() {

        chargeText.setOnClickListener(this);
        exchangeButton.setOnClickListener(this);

        amountInput.addTextChangedListener(new TextWatcher() {
            // Last text the watcher handled. Because setText below re-enters afterTextChanged,
            // this ends the loop: typing "007" stores "007" and writes "7", the re-entry stores
            // "7" and writes "7" again, and the third call matches and does nothing.
            String lastText;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                if (!temp.equals(lastText)) {
                    lastText = temp;
                    boolean isStringNotEmpty = StringUtils2.allNotEmpty(temp);
                    if (isStringNotEmpty) {
                        // new BigInteger throws for any non-digit input. Values above maxYuanbao,
                        // however many digits they have, are lowered to it. Before setBalance
                        // runs, the cap is 0.
                        BigInteger value = new BigInteger(temp);
                        // With maxYuanbao 50, typing "75" becomes "50"; a value at or under the
                        // cap goes through intValue, which fits because the cap is an int.
                        int integer = value.compareTo(BigInteger.valueOf(maxYuanbao)) > 0
                                ? maxYuanbao : value.intValue();
                        amountInput.setText(integer + "");
                    } else {
                        amountInput.setText("");
                    }
                    // Puts the cursor back after the last digit, since the whole text was just
                    // replaced.
                    amountInput.setSelection(amountInput.getText().length());
                    updateCoinPreview();
                }
            }
        });
    }

    public void onDestroy() {

    }

    /**
     * Sets both the cap the watcher clamps to and the balance on screen.
     */
    public void setBalance(int balance) {
        maxYuanbao = balance;
        balanceText.setText(balance+"");
    }

    /**
     * Reads the already clamped field and shows amount × 1000, so 12 gives "12000"; empty text
     * shows "0".
     */
    private void updateCoinPreview() {

        String text = amountInput.getText().toString().trim();
        if (StringUtils2.allNotEmpty(text)) {
            int number = Integer.valueOf(text);
            coinText.setText((number * 1000) + "");
        } else {
            coinText.setText("0");
        }
    }

    public void clearInput() {
        amountInput.setText("");
    }

    public String getAmountText() {
        return amountInput.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        // Hides the keyboard tied to the amount field, whichever view was clicked, then lets the
        // base class handle the click.
        KeyboardUtils.hideKeyboard(activity, (View) amountInput);

        super.onClick(v);
    }
}
