/*
 * Loads a paged history of past rounds into a pull-to-refresh list, 30 rows per request. reload
 * and onRefresh start again from page 1 and replace the list. onLoadMore asks for the next page
 * and appends only rows whose period number is not already shown. pageNumber, refreshing and
 * hasMore are shared between the request methods and appendHistory, which advances the page only
 * after a full page arrives.
 */
package app.presenter;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.peldario.lrjc.client.adapter.BuildHistoryAdapter;
import com.peldario.lrjc.client.error.NoDataException;
import com.peldario.lrjc.client.type.TResResultBuildHistory;
import com.peldario.lrjc.client.type.TResResultBuildHistoryData;
import com.peldario.lrjc.client.type.TResResultNewWin;
import com.peldario.lrjc.client.util.ToastUtils;

import app.api.RequestCallback;
import app.api.ResponseListener;
import app.listener.RefreshListener;
import app.ui.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class BuildHistoryPresenter extends BasePresenter implements
		ResponseListener, RefreshListener {

	private RefreshListView view;
	private BuildHistoryAdapter adapter;
	private List<TResResultBuildHistoryData> historyList;

	private TResResultNewWin newWinData;
	
	/**
	 * Advances only when a full page of 30 rows arrives.
	 */
	private int pageNumber = 1;
	/**
	 * True while the pending response should replace the list rather than extend it.
	 */
	private boolean refreshing = true;
	private boolean hasMore = false;
	
	public BuildHistoryPresenter(Activity aty) {
		super(aty);
	}

	@Override
	public void init() {
		view = new RefreshListView(activity);
		view.setDividerHeight(0);
		view.setupMaterialHeader();
		view.setPageListener(this);

		adapter = new BuildHistoryAdapter(activity);
		historyList = new ArrayList<TResResultBuildHistoryData>();
		adapter.setItems(historyList);
		view.setAdapter(adapter);
	}

	@Override
	public void refresh() {
		reload();
	}

	public RefreshListView getListView(){
		return view;
	}
	
	public void requestHistory() {
		apiClient.getHistoryWin(pageNumber, 30, new RequestCallback(activity,
				100008, this));
	}

	public void reload() {
		pageNumber = 1;
		refreshing = true;
		view.showLoading();
		requestHistory();
	}

	@Override
	public void onResult(int requestCode, Object data, Exception exception) {
		// Leaves the loading state for every response before the result is examined.
		view.showContent(true);
		if (data != null) {
			if (requestCode == 100008) {

				TResResultBuildHistory newData = (TResResultBuildHistory) data;
				appendHistory(newData.getData());

			} 
		} else if (exception instanceof NoDataException) {
			view.setFooterVisible(false);
			// On page 1, no data means an empty history; on later pages it means the end of the
			// list.
			if (pageNumber == 1) {
				view.showNoData(true);
				view.setNoDataText("暂无竞猜数据");
			}else{
				ToastUtils.showStyledToast(activity, "没有更多数据了", 0);
			}
		}  else {
			ToastUtils.showExceptionToast(activity, exception,
					0);
		}
	}

	@Override
	public void onError(int requestCode, int errorCode, Throwable error) {
		view.setFooterVisible(false);
		if (requestCode == 100008) {
			// Content stays visible after a failed request if earlier pages or rows are already
			// shown.
			view.showContent(pageNumber != 1 || historyList.size() != 0);
		} 
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void onRefresh() {
		pageNumber = 1;
		refreshing = true;
		requestHistory();
	}

	/**
	 * hasMore is cleared before sending, so repeated scroll events cannot request the same page
	 * again before the response sets it.
	 */
	@Override
	public void onLoadMore() {
		if (hasMore) {
			refreshing = false;
			view.setFooterVisible(true);
			hasMore=false;
			requestHistory();
		}

	}
	
	/**
	 * Null or empty input changes nothing. A page of exactly 30 rows counts as possibly followed
	 * by more: 30 rows on page 1 make the next request page 2, and a later page of 12 hides the
	 * footer and stops further loading.
	 */
	public void appendHistory(List<TResResultBuildHistoryData> newData){
		if(newData!=null&&newData.size()!=0){
			if(newData.size()==30){
				hasMore=true;
				++pageNumber;
			}else{
				hasMore=false;
			}
			view.setFooterVisible(hasMore);
			
			if (refreshing) {
				historyList.clear();
				historyList.addAll(newData);
			} else { 
				if(historyList.size()==0){
					historyList.addAll(newData);
				}else{
					List<TResResultBuildHistoryData> temp = new ArrayList<TResResultBuildHistoryData>();
					// Skips rows whose period number is already listed, so pages that shift
					// between requests do not show a row twice. With 30 new and 30 old rows, this
					// compares up to 900 pairs.
					for(int i=0;i<newData.size();i++){
						TResResultBuildHistoryData discovery2 = newData.get(i);
						boolean exists = false;
						for(int j=0;j<historyList.size();j++){
							TResResultBuildHistoryData discovery1 = historyList.get(j);
							if(discovery2.getPeriodNo().equals(discovery1.getPeriodNo())){
								exists = true;
								break;
							}
						}
						if(!exists){
							temp.add(discovery2);
						}
					}
					
					historyList.addAll(temp);
				}
			}
			
			adapter.notifyDataSetChanged();
		}
		
	}

}
