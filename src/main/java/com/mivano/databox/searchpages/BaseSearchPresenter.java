/*
 * Base search presenter that holds the view, the choice between a partial and a full result size,
 * and the Rx subscriptions released in onDestroy.
 */
package com.mivano.databox.searchpages;

import androidx.annotation.NonNull;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSearchPresenter implements BaseSearchContract.Presenter {

    public static final int MAX_RECENT_RESULTS_LIMIT = 20;
    public static final int PARTIAL_RESULTS_LIMIT = 20;
    public static final int FULL_RESULTS_LIMIT = 100;

    @NonNull
    public final List<Disposable> mDisposables = new ArrayList<>();
    @NonNull
    public BaseSearchContract.View mView;

    public boolean mIsPartialResultSet;

    public BaseSearchPresenter(@NonNull BaseSearchContract.View view, boolean partialResultSet) {
        mView = view;
        mIsPartialResultSet = partialResultSet;
        // initListeners and init run inside this constructor, so subclass overrides execute before
        // the subclass's own field initializers and constructor body.
        initListeners();
        init();
    }

    @Override
    public void onDestroy() {
        for (Disposable disposable : this.mDisposables) {
            // Null entries in the list are skipped.
            if (disposable != null)
                disposable.dispose();
        }
    }

    public void initListeners() {
    }

    public int getResultsLimit() {
        // Partial result sets ask for 20 items and full ones for 100.
        return mIsPartialResultSet ? PARTIAL_RESULTS_LIMIT : FULL_RESULTS_LIMIT;
    }
}
