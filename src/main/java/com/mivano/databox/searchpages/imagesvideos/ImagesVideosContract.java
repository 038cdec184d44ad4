/*
 * Contract for the image and video search page, adding to the base search view a span-count query
 * and a request to switch to month view.
 */
package com.mivano.databox.searchpages.imagesvideos;

import com.mivano.databox.searchpages.BaseSearchContract;

public interface ImagesVideosContract extends BaseSearchContract {

    interface View extends BaseSearchContract.View {

        int getAdapterSpanCount();

        void triggerTransitionToMonthlyViewedSearchResults();
    }

}
