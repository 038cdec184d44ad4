/*
 * Base fragment for search result pages, which leaves the content to subclasses. onAttach fetches
 * a SearchViewModel scoped to the hosting activity, and onCreate reads the starting expanded state
 * from the arguments. onCreateView inflates the shared results layout, and onViewCreated finds its
 * RecyclerView before handing the view to setupContent. Exposure tracking is bound only when
 * pendingKeyword and pendingCategory are both non-empty at view creation, so they must be set
 * before then. The view side of the results contract is also here: click tracking with overridable
 * page ids, a single loading dialog, and expanded-state updates.
 */
package com.mivano.databox.biz.search;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.databox.R;

import java.util.List;
import java.util.Map;

import unnamed.AnalyticsTracker;
import unnamed.LoadingDialog;
import unnamed.SearchItem;
import unnamed.SearchResultsContract;

/**
 * The base search fragment.
 */
public abstract class BaseSearchFragment extends Fragment implements SearchResultsContract.View {
    public static final String ARG_IS_EXPANDED_STATE = "arg_is_expanded_state";
    public static final int STATE_COLLAPSED = 0;
    public static final int STATE_EXPANDED = 1;
    
    /**
     * Holds STATE_COLLAPSED or STATE_EXPANDED. It is set from the arguments in onCreate and can be
     * changed later through setExpandedState.
     */
    public int expandedState = STATE_COLLAPSED;

    /**
     * Null means no dialog is showing. showLoadingDialog creates one only while this is null, and
     * hideLoadingDialog dismisses it and resets it to null.
     */
    public LoadingDialog loader;

    @Nullable
    public String pendingKeyword = null;
    @Nullable
    public String pendingCategory = null;

    public SearchViewModel searchViewModel;

    public RecyclerView recyclerView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Because the provider is keyed to the activity, every fragment in the same activity that
        // asks for SearchViewModel gets one shared instance.
        searchViewModel = new ViewModelProvider(requireActivity()).get(SearchViewModel.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle bundle = getArguments();
        if (null != bundle) {
            // A missing key makes getBoolean return false, so the fragment starts collapsed.
            expandedState = bundle.getBoolean(ARG_IS_EXPANDED_STATE) ? STATE_EXPANDED : STATE_COLLAPSED;
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.fragment_search_results, container,
                false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.search_results_recycler_view);

        // bind exposure tracking to the result list when both values are known
        if (!TextUtils.isEmpty(pendingKeyword) && !TextUtils.isEmpty(pendingCategory)) {
            AnalyticsTracker.bindExposure(recyclerView, pendingKeyword, pendingCategory, pendingCategory);
        }

        // Runs after recyclerView is assigned, so subclasses can use that field inside
        // setupContent.
        setupContent(view);
    }

    public abstract void setupContent(final View view);

    /**
     * getSpm and getPageName are the page ids that trackClick sends, and subclasses may override
     * them.
     */
    public String getSpm() {
        return "smartdrive.b25665988";
    }

    public String getPageName() {
        return "Page_file_search";
    }

    @Override
    public void trackClick(final String controlName, final Map<String, String> controlArgs) {
        AnalyticsTracker.trackControlClick(getSpm(), getPageName(), controlName, controlArgs);
    }

    @Override
    public void showLoadingDialog() {
        final FragmentActivity activity = getActivity();
        if (null == activity) {
            return;
        }
        if (null == loader) {
            loader = new LoadingDialog();
            loader.show(activity, true, false);
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (null != loader) {
            loader.dismiss();
            loader = null;
        }
    }

    @Override
    public void setExpandedState(final int state) {
        expandedState = state;
    }

    @Override
    public void onSearchResults(final List<SearchItem> searchItems) {
        // The incoming list is not used here.
        refreshResults();
    }
}
