/*
 * Lists restorable persons as suggestions. setupContent wires a RestorablePersonsPresenter and the
 * shared adapter, whose person listener hands over an ImageFacesItem directly, so no payload type
 * check is needed. A person tap sends a click event carrying the face group id and opens the faces
 * image list. The header tap logs a people-list click and passes its error value to
 * presenter.openList. Sort choices go to the view model's restorable-persons sort.
 */
package com.mivano.databox.biz.search.autosuggestion.restorablepersons;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivano.databox.biz.discovery.faces.FacesImageListActivity;
import com.mivano.databox.biz.search.autosuggestion.AutoSuggestionAdapter;
import com.mivano.databox.biz.search.autosuggestion.AutoSuggestionBaseFragment;
import com.mivano.databox.idl.model.ImageFacesItem;

import java.util.HashMap;

import unnamed.AnalyticsTracker;
import unnamed.RestorablePersonsPresenter;
import unnamed.SearchError;

public class RestorablePersonsFragment extends AutoSuggestionBaseFragment {
    @Override
    public void setupContent(View view) {
        final FragmentActivity activity = getActivity();

        presenter = new RestorablePersonsPresenter(this, activity);
        adapter = new AutoSuggestionAdapter(activity);
        adapter.setHeaderListener((view1, errorType) -> onMoreClick(view1, errorType));
        adapter.setPersonListener((view1, itemData) -> onPersonClick(view1, itemData));

        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onSortSelected(int type) {
        searchViewModel.sortRestorablePersons(type);
    }

    private void onMoreClick(View view, SearchError errorType) {
        AnalyticsTracker.trackClick(getTrackId(), getPageName(), "Button-click_people_list", null);
        presenter.openList(errorType);
    }

    private void onPersonClick(View view, ImageFacesItem item) {
        HashMap<String, String> extra = new HashMap<>();
        // groupId is stored as-is; a HashMap accepts a null value, so an item without an id still
        // records the click.
        extra.put("face_group_id", item.groupId);
        AnalyticsTracker.trackClick(getTrackId(), getPageName(), "Button-click_people", extra);
        FacesImageListActivity.launch(getActivity(), item);
    }
}
