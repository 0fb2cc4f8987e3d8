/*
 * Shows a bottom-anchored numeric keypad that appears as soon as it is constructed and reports
 * each key press to an OnNumberInputListener. The constructor inflates the layout, stretches the
 * window to full width, installs KeypadAdapter on the grid and calls show(). The adapter then
 * builds one view per keypad entry. Digit keys carry their digit as a tag and pass it to
 * onNumberSelected, the delete key calls onDelete, and the blank key has no handler. The dialog
 * keeps no entered value, so the caller tracks the digits.
 */
package com.peldario.lrjc.client.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.util.DensityUtil;
import com.peldario.lrjc.client.util.StringUtils2;

public class NumberInputDialog extends Dialog {

    private GridView gridView;

    private Context context;

    private OnNumberInputListener listener;

    /**
     * Creating the dialog also displays it. The listener is stored without a null check, and every
     * key handler calls it directly, so it must be non-null.
     */
    public NumberInputDialog(Context context, OnNumberInputListener listener) {
        super(context, R.style.dialog_no_floating);
        setContentView(R.layout.input_num_dialog);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        this.context = context;
        this.listener = listener;
        initGridView();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        show();
    }

    private void initGridView() {
        gridView = (GridView) findViewById(R.id.gv_input_num);
        KeypadAdapter adapter = new KeypadAdapter();
        gridView.setAdapter(adapter);
    }

    private class KeypadAdapter extends BaseAdapter {

        /**
         * Twelve keys in grid order: digits 1 to 9, an empty placeholder, 0, then the delete key.
         * The array index is both the grid position and the item id.
         */
        private String[] items = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "DEL"};

        public KeypadAdapter() {
            super();
        }

        @Override
        public int getCount() {

            return items.length;
        }

        @Override
        public Object getItem(int position) {

            return items[position];
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = new Button(context);
            // Each key takes the full column width and a height from DensityUtil.dpToPx with 60.
            // The delete key's replacement view reuses the same params.
            GridView.LayoutParams lp = new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 60.0f));
            v.setLayoutParams(lp);
            ((Button) v).setGravity(Gravity.CENTER);
            ((Button) v).setTextColor(Color.parseColor("#424242"));
            ((Button) v).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28.5f);
            String text = items[position];
            // The empty entry gets only a flat gray background, with no text and no listener, so
            // tapping it does nothing.
            if (StringUtils2.isEmpty(text)) {
                v.setBackgroundColor(Color.parseColor("#e6e6e6"));
            } else if ("DEL".equals(text)) {
                // The pressed state must be added before the empty state set. A StateListDrawable
                // uses the first entry that matches, and an empty set matches every state.
                StateListDrawable sld = new StateListDrawable();
                sld.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.parseColor("#d6d6d6")));//pressed
                sld.addState(new int[]{}, new ColorDrawable(Color.parseColor("#e6e6e6")));//normal
                // The delete key replaces the Button built above with an ImageButton showing an
                // icon, so the gravity and text styling set earlier do not apply to it.
                v = new ImageButton(context);
                v.setLayoutParams(lp);
                v.setBackgroundDrawable(sld);
                ((ImageButton) v).setImageDrawable(context.getResources().getDrawable(R.mipmap.paypass_del));
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onDelete();
                    }
                });
            } else {
                StateListDrawable sld = new StateListDrawable();
                sld.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.parseColor("#d6d6d6")));//pressed
                sld.addState(new int[]{}, new ColorDrawable(Color.parseColor("#ffffff")));//normal
                v.setBackgroundDrawable(sld);
                ((Button) v).setText(text);
                ((Button) v).setTag(text);
                // The handler reads the tag from the clicked view, so pressing 7 sends the string
                // "7". It is never parsed as a number here.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onNumberSelected((String) v.getTag());
                    }
                });
            }
            return v;
        }
    }


    public interface OnNumberInputListener {

        void onNumberSelected(String number);

        void onDelete();

    }
}
