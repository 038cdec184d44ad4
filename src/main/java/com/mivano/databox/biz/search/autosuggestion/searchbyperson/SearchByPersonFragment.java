/*
 * Shows person suggestions in a vertical list. setupContent wires a SearchByPersonPresenter and
 * the shared adapter through its person listener, which delivers ImageFacesItem values directly. A
 * person tap logs a click with the face group id and launches the faces image list for that item
 * from the host activity. A header tap logs a people-list click and passes its error value to
 * presenter.openList. Sort requests go to the view model's person sort.
 */
package com.mivano.databox.biz.search.autosuggestion.searchbyperson;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivano.databox.biz.discovery.faces.FacesImageListActivity;
import com.mivano.databox.biz.search.autosuggestion.AutoSuggestionAdapter;
import com.mivano.databox.biz.search.autosuggestion.AutoSuggestionBaseFragment;
import com.mivano.databox.idl.model.ImageFacesItem;

import java.util.HashMap;

import unnamed.AnalyticsTracker;
import unnamed.SearchByPersonPresenter;
import unnamed.SearchError;

public class SearchByPersonFragment extends AutoSuggestionBaseFragment {
    @Override
    public void setupContent(View view) {
        final FragmentActivity activity = getActivity();

        presenter = new SearchByPersonPresenter(this, activity);
        adapter = new AutoSuggestionAdapter(activity);
        adapter.setHeaderListener((view1, errorType) -> onMoreClick(view1, errorType));
        adapter.setPersonListener((view1, itemData) -> onPersonClick(view1, itemData));

        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onSortSelected(int type) {
        // The sort type integer is passed through unchanged; what it means is decided by the view
        // model.
        searchViewModel.sortPersons(type);
    }

    private void onMoreClick(View view, SearchError errorType) {
        AnalyticsTracker.trackClick(getTrackId(), getPageName(), "Button-click_people_list", null);
        presenter.openList(errorType);
    }

    private void onPersonClick(View view, ImageFacesItem item) {
        HashMap<String, String> extra = new HashMap<>();
        extra.put("face_group_id", item.groupId);
        AnalyticsTracker.trackClick(getTrackId(), getPageName(), "Button-click_people", extra);
        FacesImageListActivity.launch(getActivity(), item);
    }
}
