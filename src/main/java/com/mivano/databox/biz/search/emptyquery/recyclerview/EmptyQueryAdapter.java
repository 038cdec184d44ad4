/*
 * Supplies the filter category rows of the empty-query screen to a RecyclerView. setCategories
 * replaces the backing list and refreshes everything. onCreateViewHolder inflates one row layout
 * per holder, and onBindViewHolder passes each category with the shared clickListener to
 * EmptyQueryViewHolder.bind. Unlike the person list, every category is shown, with no cap.
 */
package com.mivano.databox.biz.search.emptyquery.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.databox.R;
import com.mivano.databox.biz.search.FilterCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EmptyQueryAdapter extends RecyclerView.Adapter<EmptyQueryViewHolder> {
    public EmptyQueryViewHolder.ItemClickListener clickListener;
    @NonNull
    public final List<FilterCategory> categories = new ArrayList<>();

    @Override
    public int getItemCount() {
        // Counts every stored category, so all of them get a row.
        return categories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull EmptyQueryViewHolder holder, int position) {
        // Returns without binding when the position is past the list or the entry is null.
        if (position >= categories.size()) return;
        FilterCategory category = categories.get(position);
        if (category == null) return;
        holder.bind(category, clickListener);
    }

    @NonNull
    @Override
    public EmptyQueryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_search_empty_query, parent, false);
        return new EmptyQueryViewHolder(view);
    }

    public void setCategories(List<FilterCategory> categories) {
        this.categories.clear();
        if (categories != null && !categories.isEmpty()) {
            // Removes null entries from the caller's list itself before copying.
            categories.removeAll(Collections.singleton(null));
            this.categories.addAll(categories);
            notifyDataSetChanged();
        } else {
            // Notifying in this branch too means a null or empty input clears the list on screen.
            notifyDataSetChanged();
        }
    }

    public void setClickListener(EmptyQueryViewHolder.ItemClickListener listener) {
        this.clickListener = listener;
    }
}
