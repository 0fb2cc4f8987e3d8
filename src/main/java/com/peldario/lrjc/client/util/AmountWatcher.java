package com.peldario.lrjc.client.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a name input to Chinese characters with at most two equal characters in a row, through
 * StringFilter.limitRepeatedChars, which also shows the toast.
 */
public class AmountWatcher implements TextWatcher {

    private static final int MAX_REPEAT = 2;

    private Context context;
    private EditText input;

    public AmountWatcher(Context context, EditText input) {
        this.context = context;
        this.input = input;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // MAX_REPEAT of 2 keeps two equal characters in a row but not a third.
        String filtered = StringFilter.limitRepeatedChars(context, text, MAX_REPEAT);
        // Setting the text fires this watcher again; the filtered text is then unchanged.
        if (!filtered.equals(text)) {
            input.setText(filtered);
            // setText moves the cursor to the start, so it is put back at the end of the filtered
            // text.
            input.setSelection(filtered.length());
        }
    }
}
