/*
 * Shows location suggestions. setupContent creates the location presenter and the shared adapter,
 * routes header and suggestion taps, and attaches a vertical layout to the inherited recycler
 * view. A suggestion tap checks that its payload is a ListAddressGroupModel, logs a location click
 * carrying the group name, and asks Navigator to open that location by name. A header tap logs a
 * list click and passes its error value to presenter.openList. Sorting goes to the view model's
 * location sort.
 */
package com.mivano.databox.biz.search.autosuggestion.searchbylocation;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivano.databox.biz.search.autosuggestion.AutoSuggestionAdapter;
import com.mivano.databox.biz.search.autosuggestion.AutoSuggestionBaseFragment;
import com.mivano.databox.idl.model.ListAddressGroupModel;

import java.util.HashMap;

import unnamed.AnalyticsTracker;
import unnamed.ErrorLogger;
import unnamed.RecorderLog;
import unnamed.Navigator;
import unnamed.SearchByLocationPresenter;
import unnamed.SearchError;
import unnamed.SuggestionItem;

public class SearchByLocationFragment extends AutoSuggestionBaseFragment {
    @Override
    public void setupContent(View view) {
        final Activity activity = getActivity();

        presenter = new SearchByLocationPresenter(this, activity);
        adapter = new AutoSuggestionAdapter(activity);
        adapter.setHeaderListener((view1, errorType) -> onMoreClick(view1, errorType));
        // The activity captured here is passed into onLocationClick, so navigation uses the
        // activity from setup rather than a fresh lookup at tap time.
        adapter.setSuggestionListener((view1, itemData) -> onLocationClick(activity, view1, itemData));

        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onSortSelected(int type) {
        searchViewModel.sortLocations(type);
    }

    private void onMoreClick(View view, SearchError errorType) {
        AnalyticsTracker.trackClick(getTrackId(), getPageName(), "Button-click_location_list", null);
        presenter.openList(errorType);
    }

    private void onLocationClick(Activity context, View view, SuggestionItem itemData) {
        // A null payload also fails instanceof; both cases are logged and reported, and the tap
        // does nothing else.
        if (!(itemData.getData() instanceof ListAddressGroupModel)) {
            RecorderLog.error("List address group item type with error type object");
            ErrorLogger.report("List address group item type with error type object");
            return;
        }

        ListAddressGroupModel groupModel = (ListAddressGroupModel)itemData.getData();
        HashMap<String, String> extra = new HashMap<>();
        extra.put("location", groupModel.name);
        AnalyticsTracker.trackClick(getTrackId(), getPageName(), "Button-click_location", extra);
        Navigator.openLocation(context, groupModel.name);
    }
}
