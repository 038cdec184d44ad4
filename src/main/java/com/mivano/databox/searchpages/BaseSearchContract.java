/*
 * Contract between a search results screen and its presenter. The presenter reports loading,
 * results, empty outcomes and tracking events through View, and the view forwards lifecycle, item
 * clicks, header clicks and query changes through Presenter.
 */
package com.mivano.databox.searchpages;

import com.mivano.databox.search.SearchQuery;
import com.mivano.databox.search.adapter.objects.AbstractSearchItemObject;
import com.mivano.databox.searchpages.adapter.objects.SearchHeaderObject;

import java.util.List;
import java.util.Map;

public interface BaseSearchContract {

    interface View {
        void track(String event, Map<String, String> maps);

        void showProgressView();

        void hideProgressView();

        void updateData(List<AbstractSearchItemObject> data);

        /**
         * Takes the same 0/1 collapsed/expanded value that BaseSearchFragment stores in
         * mDisplayState.
         */
        void setDisplayState(int displayState);

        void onRequestLaunched();

        void onRequestSuccess();

        void onNoResults(String errorMsg);
    }

    interface Presenter {
        void init();

        void onDestroy();

        void onItemClick(android.view.View item, AbstractSearchItemObject object);

        void onHeaderButtonClick(SearchHeaderObject headerObject);

        void onSearchQueryUpdate(SearchQuery searchQuery);
    }
}
