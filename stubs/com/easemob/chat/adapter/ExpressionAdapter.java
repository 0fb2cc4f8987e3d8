// Stand-in for the chat helper's emoticon grid adapter: one cell per emoticon name, drawn by SmileUtils; the delete key shows an erase sign.
package com.easemob.chat.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.easemob.chat.utils.SmileUtils;

import java.util.List;

public class ExpressionAdapter extends ArrayAdapter<String> {

    /** The resource argument is not used: the cells are built in code. */
    public ExpressionAdapter(Context context, int resource, List<String> names) {
        super(context, resource, names);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setMinHeight((int) (40 * getContext().getResources().getDisplayMetrics().density));
        String name = getItem(position);
        try {
            String key = (String) SmileUtils.class.getField(name).get(null);
            cell.setText(SmileUtils.getSmiledText(getContext(), key));
        } catch (ReflectiveOperationException e) {
            cell.setText("\u232B");
        }
        return cell;
    }
}
