/*
 * A list row that holds its own vertical RecyclerView of suggestions. The constructor builds the
 * inner adapter and layout manager once. Each bind replaces the inner items and the outer
 * listener, and inner clicks are passed out through forwardItemClick.
 */
package com.mivano.databox.biz.search.autosuggestion.recyclerview;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.databox.R;

import unnamed.SuggestionGroup;
import unnamed.SuggestionItem;

public class WrappedAutoSuggestionsViewHolder extends RecyclerView.ViewHolder {

	private SuggestionGroup suggestions;
	public AutoSuggestionsItemViewHolder.ItemClickListener listener;

	public AutoSuggestionsAdapter adapter;
	private RecyclerView recyclerView;
	private LinearLayoutManager layoutManager;
	private Activity activity;

	public WrappedAutoSuggestionsViewHolder(@NonNull View itemView, Activity activity) {
		super(itemView);
		this.activity = activity;
		recyclerView = itemView.findViewById(R.id.nested_recycler_view);
		adapter = new AutoSuggestionsAdapter();
		// The lambda reads this.listener when a click happens, so rebinding with a new listener
		// works without rewiring the inner adapter.
		adapter.setListener((view, suggestion) -> this.forwardItemClick(view, suggestion));
		layoutManager = new LinearLayoutManager(activity);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
	}

	private void forwardItemClick(View view, SuggestionItem suggestion) {
		if (listener != null) {
			listener.onItemClick(view, suggestion);
		}
	}

	/**
	 * suggestions must not be null, because getSuggestions is called on it directly.
	 */
	public void bind(SuggestionGroup suggestions, AutoSuggestionsItemViewHolder.ItemClickListener listener) {
		this.suggestions = suggestions;
		this.listener = listener;
		// The group's own list is passed on, and setItems removes its nulls in place.
		var items = suggestions.getSuggestions();
		adapter.setItems(items);
	}

}
