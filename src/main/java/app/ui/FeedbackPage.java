/*
 * Feedback form with one reason field and a send button. Each text change tells the
 * EditStateListener whether the raw field holds any characters; clicks hide the keyboard and then
 * go to the base class.
 */
package app.ui;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.util.KeyboardUtils;

import listener.EditStateListener;

public class FeedbackPage extends BasePage {
    public FeedbackPage(Activity act) {
        super(act, true);
    }

    private EditText reasonInput;
    private Button sendButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initViews() {

        reasonInput = (EditText) rootView.findViewById(R.id.et_reason);
        sendButton = (Button) rootView.findViewById(R.id.bt_send);
    }

    @Override
    public void initListeners() {

        sendButton.setOnClickListener(this);

        reasonInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace counts as content here, so "  " reports true while getReason returns
                // ""; setEditStateListener must have run before the first edit, as the listener is
                // called with no null check.
                if (s.toString().length() == 0) {
                    listener.onEditStateChanged(false);
                } else {
                    listener.onEditStateChanged(true);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void onDestroy() {

    }

    public String getReason() {
        return reasonInput.getText().toString().trim();
    }

    public void clearReason() {
        reasonInput.setText("");
    }

    @Override
    public void onClick(View v) {
        // Hides the keyboard through the clicked view before the base class handles the click.
        KeyboardUtils.hideKeyboard(activity, v);

        super.onClick(v);
    }

    private EditStateListener listener;
    
    public void setEditStateListener(EditStateListener listener) {
        this.listener = listener;
    }
}
