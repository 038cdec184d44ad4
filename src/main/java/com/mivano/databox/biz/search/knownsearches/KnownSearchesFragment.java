/*
 * Lists the preset searches that match the typed keyword and hands other queries up to the parent
 * fragment. setupContent creates the presenter and the list. The presenter then calls back into
 * showSearchResults, showLoading, hideLoading and onSearchChanged, which reach the parent through
 * the SearchCallback taken in onCreate.
 */
package com.mivano.databox.biz.search.knownsearches;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivano.databox.biz.search.BaseSearchFragment;
import com.mivano.databox.biz.search.knownsearches.recyclerview.KnownSearchesAdapter;

import java.util.List;

import unnamed.BasePresenter;
import unnamed.PresetSearchItem;
import unnamed.SearchContract;
import unnamed.SearchItem;

public class KnownSearchesFragment extends BaseSearchFragment implements SearchContract.SearchView {
    private BasePresenter presenter;
    private KnownSearchesAdapter adapter;
    private LinearLayoutManager layoutManager;

    private void initPresenter() {
        presenter = new KnownSearchesPresenter(this, getActivity());
    }

    private void onItemClicked(View v, PresetSearchItem item) {
        presenter.onItemClicked(v, item);
    }

    @Override
    public void showSearchResults(List<SearchItem> searchItemList, String ignore) {
        // Calls the base class version directly, because calling this class's showResults would
        // loop back here.
        super.showResults(searchItemList);
        recyclerView.setVisibility(View.VISIBLE);
        // The second argument is passed through to the adapter; the presenter supplies the matched
        // keyword.
        adapter.updateItems(searchItemList, ignore);
    }

    @Override
    public void showResults(List<SearchItem> searchItemList) {
        showSearchResults(searchItemList, "");
    }

    /**
     * The presenter is created here, and onDestroy relies on this having run first.
     */
    @Override
    public void setupContent(View rootView) {
        initPresenter();

        FragmentActivity activity = getActivity();
        adapter = new KnownSearchesAdapter();
        adapter.setItemClickListener(this::onItemClicked);
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showLoading() {
        callback.showLoading();
    }

    @Override
    public void hideLoading() {
        callback.hideLoading();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment parent = getParentFragment();
        // Only a parent that implements SearchCallback is kept. The methods that forward to
        // callback expect it to be set.
        if (parent instanceof SearchCallback) {
            callback = (SearchCallback) parent;
        }
    }

    @Override
    public void onCountChanged(int searchCount) {

    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    /**
     * Implemented by the parent fragment to show progress and to take over queries the presets do
     * not answer.
     */
    public interface SearchCallback {
        void showLoading();
        void hideLoading();
        void onSearchChanged(String query);
    }

    @Override
    public void onSearchChanged(String query) {
        // The preset list is hidden because the query is now handled by the parent.
        recyclerView.setVisibility(View.GONE);
        callback.onSearchChanged(query);
    }

    private SearchCallback callback;
}
