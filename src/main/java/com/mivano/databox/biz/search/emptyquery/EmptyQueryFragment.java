/*
 * Shows the displayable filter categories as a vertical list when the search query is empty, and
 * reports the chosen category to the parent fragment. onCreate looks up the parent fragment as the
 * CategorySelectListener and onCreateView inflates the layout. onViewCreated builds the adapter,
 * fills it from FilterCategory.getDisplayableFilters() and attaches it. A tap flows from
 * EmptyQueryViewHolder through the adapter's listener to onCategoryClick and then to the parent.
 */
package com.mivano.databox.biz.search.emptyquery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.databox.R;
import com.mivano.databox.biz.search.FilterCategory;
import com.mivano.databox.biz.search.emptyquery.recyclerview.EmptyQueryAdapter;

import java.util.List;

public class EmptyQueryFragment extends Fragment {
    public RecyclerView recyclerView;
    public EmptyQueryAdapter adapter;
    private LinearLayoutManager layoutManager;
    private CategorySelectListener listener;

    public interface CategorySelectListener {
        void onCategorySelected(FilterCategory category);
    }

    private List<FilterCategory> getCategories() {
        return FilterCategory.getDisplayableFilters();
    }

    private void initRecyclerView(View view) {
        FragmentActivity activity = getActivity();
        recyclerView = view.findViewById(R.id.empty_query_recycler_view);
        adapter = new EmptyQueryAdapter();
        // Taps go through onCategoryClick rather than straight to the parent, so when there is no
        // parent listener the tap is only dropped.
        adapter.setClickListener((view1, category) -> onCategoryClick(view1, category));
        // setCategories removes nulls from the list returned by getCategories itself before
        // showing it.
        adapter.setCategories(getCategories());

        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Ignores taps when the parent fragment does not implement CategorySelectListener.
     */
    private void onCategoryClick(View view, FilterCategory category) {
        if (listener != null) {
            listener.onCategorySelected(category);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment parentFragment = getParentFragment();
        // Only the parent fragment is checked; the hosting activity is never looked up as a
        // listener.
        if (parentFragment instanceof CategorySelectListener) {
            listener = (CategorySelectListener) parentFragment;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_empty_query, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView(view);
    }
}
