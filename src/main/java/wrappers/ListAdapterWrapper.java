/*
 * Passes every list adapter call, including the observer registrations, straight to the wrapped
 * adapter. Changes must therefore be announced through the wrapped adapter: notifyDataSetChanged
 * on this wrapper reaches no observers, because none are registered on the wrapper itself.
 */
package wrappers;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * 包装一个ListAdapter,各方法交给被包装者;
 */
public class ListAdapterWrapper extends BaseAdapter implements WrapperListAdapter {

	private ListAdapter adapter;

	public ListAdapterWrapper(ListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public ListAdapter getWrappedAdapter() {
		return adapter;
	}

	@Override
	public int getCount() {
		return adapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return adapter.getItemId(position);
	}

	@Override
	public int getViewTypeCount() {
		return adapter.getViewTypeCount();
	}

	@Override
	public int getItemViewType(int position) {
		return adapter.getItemViewType(position);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		adapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		adapter.unregisterDataSetObserver(observer);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return adapter.getView(position, convertView, parent);
	}
}
