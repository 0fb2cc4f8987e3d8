/*
 * Feeds a wheel picker from an array: the count is the array length (zero for a null array), and
 * each row's text is its item's toString.
 */
package adapter;

import android.content.Context;

import com.peldario.lrjc.client.widget.wheel.WheelViewAdapter;

/**
 * Wheel adapter over an array: each row shows its item's text.
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {

    private Context context;
    private T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public CharSequence getItemText(int index) {
        // An index outside 0..count-1 gives null, and a null item gives an empty string; e.g. with
        // three items, index 3 returns null.
        if (index >= 0 && index < getItemsCount()) {
            T item = items[index];
            return item == null ? "" : item.toString();
        }
        return null;
    }
}
