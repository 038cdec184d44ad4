/*
 * Sets up the scene-search suggestion list and routes its two kinds of clicks. setupContent fills
 * the base fragment's presenter, adapter and layout manager fields and attaches them to its
 * recyclerView, so that view must already be found when this runs. Header clicks are tracked and
 * handed to the presenter. Suggestion clicks are tracked and open a category image list for the
 * chosen tag.
 */
package com.mivano.databox.biz.search.autosuggestion.searchbyscene;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivano.databox.biz.discovery.categories.CategoriesImageListActivity;
import com.mivano.databox.biz.search.autosuggestion.AutoSuggestionAdapter;
import com.mivano.databox.biz.search.autosuggestion.AutoSuggestionBaseFragment;
import com.mivano.databox.idl.model.AimsItemTag;

import java.util.HashMap;

import unnamed.AnalyticsTracker;
import unnamed.ErrorLogger;
import unnamed.RecorderLog;
import unnamed.SearchByScenePresenter;
import unnamed.SearchError;
import unnamed.SuggestionItem;

public class SearchBySceneFragment extends AutoSuggestionBaseFragment {

    @Override
    public void setupContent(View rootView) {
        FragmentActivity activity = getActivity();
        presenter = new SearchByScenePresenter(this, activity);
        adapter = new AutoSuggestionAdapter(activity);
        adapter.setHeaderListener((view, item) -> onSceneTagListClick(view, item));
        adapter.setSuggestionListener((view, item) -> onTagClick(view, item));

        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void dispatchState(int state) {
        // Forwards the state unchanged to the base fragment's stateListener.
        stateListener.dispatchState(state);
    }

    private void onTagClick(View view, SuggestionItem item) {
        // A payload of any other type, or a null payload, is logged and reported instead of
        // opening anything.
        if (!(item.getPayload() instanceof AimsItemTag)) {
            String message = "Aims tag on type with error type object";
            RecorderLog.logError(message);
            ErrorLogger.report(message);
        } else {
            AimsItemTag itemTag = (AimsItemTag) item.getPayload();
            HashMap<String, String> eventData = new HashMap<>();
            // The tag name is the analytics tag_id, and it is also passed as both string arguments
            // when the image list screen starts.
            eventData.put("tag_id", itemTag.name);
            AnalyticsTracker.trackEvent(getCurrentItem(), getPageName(), "Button-click_tag", eventData);
            Context context = getContext();
            CategoriesImageListActivity.startWithTitle(context, itemTag.name, itemTag.name);
        }
    }

    private void onSceneTagListClick(View view, SearchError item) {
        AnalyticsTracker.trackEvent(getCurrentItem(), getPageName(), "Button-click_tag_list", null);
        // The header item arrives as a SearchError and is passed to the presenter as it is.
        presenter.handleTagListClick(item);
    }
}
