/*
 * Base for fragments that show one suggestion list. Messages and loading state go to the parent
 * fragment when that parent implements SuggestionListener. showResults toggles the RecyclerView's
 * visibility and passes the rows to the adapter. Subclasses must assign adapter before results
 * arrive, and the presenter is destroyed along with the fragment.
 */
package com.mivano.databox.biz.search.autosuggestion;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivano.databox.biz.search.BaseSearchFragment;

import java.util.List;

import unnamed.SearchItem;
import unnamed.SearchContract;

/**
 * 自动推荐结果列表的基类
 */
public abstract class AutoSuggestionBaseFragment extends BaseSearchFragment {
	public AutoSuggestionAdapter adapter;
	public LinearLayoutManager layoutManager;
	public SearchContract.Presenter presenter;
	public SuggestionListener listener;

	@Override
	public void showMessage(String std) {
		// A message replaces the list, so the list is hidden and the parent decides how to show
		// the text.
		recyclerView.setVisibility(View.GONE);
		if (this.listener != null) {
			this.listener.onShowMessage(std);
		}
	}

	@Override
	public void showResults(List<SearchItem> items) {
		super.showResults(items);
		// A null result leaves the list as it was, both its rows and its visibility.
		if (items == null) {
			return;
		}
		// An empty result hides the list but still clears the adapter.
		recyclerView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
		adapter.setItems(items);
	}

	@Override
	public void hideLoading() {
		if (listener != null) {
			listener.onHideLoading();
		}
	}

	@Override
	public void showLoading() {
		if (listener != null) {
			listener.onShowLoading();
		}
	}

	@Override
	public String getTrackId() {
		return "smartdrive.b82311260";
	}

	@Override
	public String getPageName() {
		return "Page_image_video_search_suggestion";
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		var parent = getParentFragment();
		// The parent is only read once, here. If it does not implement the interface, all three
		// callbacks are dropped.
		if (parent instanceof SuggestionListener) {
			this.listener = (SuggestionListener) parent;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Subclasses may never set a presenter, so it is checked for null.
		if (this.presenter != null) {
			this.presenter.onDestroy();
		}
	}

	public interface SuggestionListener {
		void onShowMessage(String std);
		void onHideLoading();
		void onShowLoading();
	}
}
