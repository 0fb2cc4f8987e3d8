/*
 * Collects delivery or top-up details in three modes set by setType: goods with name, number and
 * address fields, phone top-up, or QQ top-up. The two top-up modes show only the number field.
 * Edits to the name, number and address fields rerun updateCommitState, which enables the commit
 * button only when the fields that mode needs are filled enough. The address area opens a
 * CityPickerDialog that fills the first address line. initData creates that dialog, so it must run
 * before the address area is tapped.
 */
package app.ui;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.dialog.CityPickerDialog;
import com.peldario.lrjc.client.util.AmountWatcher;
import com.peldario.lrjc.client.util.KeyboardUtils;

public class ReceiveInfoPage extends BasePage {
    private TextView goodsNameText;
    private LinearLayout nameLayout;
    private EditText nameInput;
    private TextView numberLabel;
    private EditText numberInput;
    private LinearLayout address1Layout;
    private EditText address1Input;
    private View editView;
    private LinearLayout address2Layout;
    private EditText address2Input;
    private LinearLayout noteLayout;
    private EditText noteInput;
    private TextView remindText;
    private Button commitButton;

    private int type = 1;//1为物品 2为手机号充值 3为QQ号充值

    private CityPickerDialog coinDialog;

    public ReceiveInfoPage(Activity activity) {
        super(activity, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_write_receivce_info;
    }

    @Override
    public void findViews() {
        goodsNameText = (TextView) rootView.findViewById(R.id.tv_goods_name);
        nameLayout = (LinearLayout) rootView.findViewById(R.id.ll_name);
        nameInput = (EditText) rootView.findViewById(R.id.et_name);
        numberLabel = (TextView) rootView.findViewById(R.id.tv_number_describe);
        numberInput = (EditText) rootView.findViewById(R.id.et_number);
        address1Layout = (LinearLayout) rootView.findViewById(R.id.ll_address1);
        address1Input = (EditText) rootView.findViewById(R.id.et_address1);
        editView = rootView.findViewById(R.id.view_edit);
        address2Layout = (LinearLayout) rootView.findViewById(R.id.ll_address2);
        address2Input = (EditText) rootView.findViewById(R.id.et_address2);
        noteLayout = (LinearLayout) rootView.findViewById(R.id.ll_note);
        noteInput = (EditText) rootView.findViewById(R.id.et_note);
        remindText = (TextView) rootView.findViewById(R.id.tv_remind);
        commitButton = (Button) rootView.findViewById(R.id.bt_commit);
    }

    @Override
    public void setupListeners() {
        editView.setOnClickListener(this);
        commitButton.setOnClickListener(this);

        // The name field also gets an AmountWatcher, in addition to the form watchers below.
        nameInput.addTextChangedListener(new AmountWatcher(context, nameInput));

        nameInput.addTextChangedListener(new FormWatcher(nameInput));
        numberInput.addTextChangedListener(new FormWatcher(numberInput));
        address1Input.addTextChangedListener(new FormWatcher(address1Input));
        address2Input.addTextChangedListener(new FormWatcher(address2Input));
        nameInput.addTextChangedListener(new FormWatcher(nameInput));

    }

    @Override
    public void initData() {
        // A chosen area replaces the whole first address line.
        coinDialog = new CityPickerDialog(context, new CityPickerDialog.OnCitySelectListener() {
            @Override
            public void onAreaChosen(String province) {
                address1Input.setText(province);
            }
        });
    }

    /**
     * Shows or hides the goods-only rows, and hidden rows keep any text they had. Any type other
     * than 1 gets the top-up layout, and any type other than 3 gets the phone label. The commit
     * check runs again at the end, since its rules depend on the type.
     */
    public void setType(int type) {
        this.type = type;
        if (1 == type) {
            nameLayout.setVisibility(View.VISIBLE);
            address1Layout.setVisibility(View.VISIBLE);
            address2Layout.setVisibility(View.VISIBLE);
            noteLayout.setVisibility(View.VISIBLE);

            remindText.setText("请核对信息，客服将与您联系。3-5个工作日内发货");
        } else {
            nameLayout.setVisibility(View.GONE);
            address1Layout.setVisibility(View.GONE);
            address2Layout.setVisibility(View.GONE);
            noteLayout.setVisibility(View.GONE);

            remindText.setText("请核对信息，1-3个工作日内完成充值");
        }

        if (type == 3) {
            numberLabel.setText("QQ码号");
            numberInput.setHint("请输入QQ号码");
        } else {
            numberLabel.setText("手机号");
            numberInput.setHint("请输入电话号码");
        }

        updateCommitState();
    }

    public void setGoodsName(String goodsName){
        goodsNameText.setText(goodsName);
    }

    public String getName() {
        return nameInput.getText().toString().trim();
    }

    public String getNumber() {
        return numberInput.getText().toString().trim();
    }

    public String getAddress1() {
        return address1Input.getText().toString().trim();
    }

    public String getAddress2() {
        return address2Input.getText().toString().trim();
    }

    public String getNote() {
        return noteInput.getText().toString().trim();
    }

    /**
     * Rechecks the whole form after each change to the field it is attached to; it does not read
     * that field itself.
     */
    private class FormWatcher implements TextWatcher {
        EditText editText;

        public FormWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateCommitState();
        }
    }

    /**
     * Works on trimmed texts. Type 1 needs a name of at least 2 characters, a number of exactly 11
     * characters and both address lines non-empty. Type 2 needs exactly 11 characters of number,
     * and type 3 needs at least 5. The note is never checked, and for any other type the button
     * keeps its current state. Example: type 3 with "12345" enables the button, while "1234"
     * disables it.
     */
    public void updateCommitState() {
        String name = getName();
        String number = getNumber();
        String address1 = getAddress1();
        String address2 = getAddress2();

        if (type == 1) {
            if (name.length() >= 2 && number.length() == 11 && address1.length() > 0 && address2.length() > 0) {
                commitButton.setEnabled(true);
            } else {
                commitButton.setEnabled(false);
            }
        } else if (type == 2) {
            if (number.length() == 11) {
                commitButton.setEnabled(true);
            } else {
                commitButton.setEnabled(false);
            }
        } else if (type == 3) {
            if (number.length() >= 5) {
                commitButton.setEnabled(true);
            } else {
                commitButton.setEnabled(false);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Hides the keyboard on every click handled here, before any dialog opens.
        KeyboardUtils.hideKeyboard(context, (View) numberInput);
        if (v == editView) {
            coinDialog.show();
        }
        // Every click, the address area's included, still goes on to the base handler.
        super.onClick(v);
    }
}
