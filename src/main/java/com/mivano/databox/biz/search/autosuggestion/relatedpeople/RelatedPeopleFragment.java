/*
 * Shows related-people suggestions in a vertical list. setupContent builds the presenter and the
 * shared suggestion adapter, routes header taps and suggestion taps to private handlers, and
 * attaches the adapter to the inherited recycler view. A suggestion tap records an analytics click
 * carrying the face group id, then opens the faces image list. A header tap records a list click
 * and hands the header's error value to presenter.openList. Sort choices are forwarded to the view
 * model.
 */
package com.mivano.databox.biz.search.autosuggestion.relatedpeople;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivano.databox.biz.discovery.faces.FacesImageListActivity;
import com.mivano.databox.biz.search.autosuggestion.AutoSuggestionAdapter;
import com.mivano.databox.biz.search.autosuggestion.AutoSuggestionBaseFragment;
import com.mivano.databox.idl.model.ImageFacesItem;

import java.util.HashMap;

import unnamed.AnalyticsTracker;
import unnamed.ErrorLogger;
import unnamed.RecorderLog;
import unnamed.RelatedPeoplePresenter;
import unnamed.SearchError;
import unnamed.SuggestionItem;

public class RelatedPeopleFragment extends AutoSuggestionBaseFragment {
    @Override
    public void setupContent(View view) {
        // The activity is fetched once and shared by the presenter, the adapter and the layout
        // manager; getActivity() returns null before the fragment is attached.
        final FragmentActivity activity = getActivity();

        presenter = new RelatedPeoplePresenter(this, activity);
        adapter = new AutoSuggestionAdapter(activity);
        adapter.setHeaderListener((view1, errorType) -> onMoreClick(view1, errorType));
        adapter.setSuggestionListener((view1, itemData) -> onPersonClick(view1, itemData));

        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onSortSelected(int type) {
        searchViewModel.sortRelatedPeople(type);
    }

    private void onPersonClick(View view, SuggestionItem itemData) {
        // instanceof is also false for null data, so a null payload takes this path too; the
        // mismatch is logged and reported, and no click is tracked and nothing opens.
        if (!(itemData.getData() instanceof ImageFacesItem)) {
            RecorderLog.error("Image faces item on type with error type object");
            ErrorLogger.report("Image faces item on type with error type object");
            return;
        }

        ImageFacesItem imageFacesItem = (ImageFacesItem)itemData.getData();
        HashMap<String, String> extra = new HashMap<>();
        extra.put("face_group_id", imageFacesItem.groupId);
        AnalyticsTracker.trackClick(getTrackId(), getPageName(), "Button-click_people", extra);
        // Here the context comes from getContext(), whereas the sibling fragments pass
        // getActivity().
        FacesImageListActivity.launch(getContext(), imageFacesItem);
    }

    private void onMoreClick(View view, SearchError errorType) {
        AnalyticsTracker.trackClick(getTrackId(), getPageName(), "Button-click_related_people_list", null);
        presenter.openList(errorType);
    }

    @Override
    public String getTrackId() {
        return "smartdrive.b93340614";
    }

    @Override
    public String getPageName() {
        return "Page_search_result";
    }
}
