/*
 * An edit field that rejects typed text containing characters outside an allowed set. Before each
 * change, a text watcher saves the cursor position and the whole text. After the change it checks
 * only the inserted characters. If one is rejected, it shows a toast, puts back the saved text and
 * moves the cursor to the end. The restoring flag marks the watcher's own setText: that change is
 * neither saved nor checked, and onTextChanged clears the flag.
 */
package com.peldario.lrjc.client.widget;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.peldario.lrjc.client.util.ToastUtils;

/** 处理系统不支持的表情符号输入 */
public class TextViewContent extends EditText {

    private int selectionPosition;
    private boolean restoring;
    private String previousText;

    private Context context;

    public TextViewContent(Context context) {
        super(context);
        this.context = context;
        installTextWatcher();
    }

    public TextViewContent(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        installTextWatcher();
    }

    public TextViewContent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        installTextWatcher();
    }

    private void installTextWatcher() {
        addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!restoring) {
                    selectionPosition = getSelectionEnd();
                    previousText = s.toString();
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!restoring) {
                    // Only pure insertions, where nothing is replaced, are checked. The new
                    // characters are read from the cursor position saved before the change; for
                    // example, cursor 3 with 2 inserted characters reads subSequence(3, 5).
                    if (before == 0) {
                        if (containsUnsupportedChar(s.subSequence(selectionPosition, selectionPosition + count)
                                .toString())) {
                            restoring = true;
                            ToastUtils.showStyledToast(context, "\u4e0d\u652f\u6301\u8f93\u5165\u8868\u60c5\u7b26\u53f7", Toast.LENGTH_LONG);
                            // setText fires this watcher again. restoring is already true, so that
                            // pass only clears the flag.
                            setText(previousText);
                            Editable editable = getText();
                            if (editable instanceof Spannable) {
                                Spannable spannable = (Spannable) editable;
                                // The cursor goes to the end of the restored text, not back to the
                                // saved position.
                                Selection.setSelection(spannable, spannable.length());
                            }
                        }
                    }
                } else {
                    restoring = false;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /** 是否含有表情符号 */
    public static boolean containsUnsupportedChar(String string) {
        // Returns as soon as one character is rejected; an empty string returns false.
        int charCount = string.length();
        boolean unsupported = false;
        for (int i = 0; i < charCount; i++) {
            char ch = string.charAt(i);
            if (!isValidChar(ch)) {
                unsupported = true;
                break;
            }
        }
        return unsupported;
    }

    /** 是否是支持的字符类型 */
    private static boolean isValidChar(char ch) {
        Log.e("Test", Integer.toHexString(ch));
        // Accepted characters are NUL, tab, line feed, carriage return, 0x20 through 0xD7FF except
        // 0x263A, and 0xE000 through 0xFFFD. Surrogate halves fall outside these ranges, so each
        // half of a supplementary-plane pair is rejected.
        return ch == 0x0 || ch == 0x9 || ch == 0xA || ch == 0xD

        || ((ch >= 0x20) && (ch <= 0xD7FF) && ch != 0x263A)

        // 代理字符（U+D800..U+DFFF）不在支持范围内

        || ((ch >= 0xE000) && (ch <= 0xFFFD)) || ((ch >= 0x10000) && (ch <= 0x10FFFF));
    }
}
