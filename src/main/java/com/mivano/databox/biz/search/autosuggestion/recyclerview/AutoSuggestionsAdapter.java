/*
 * Shows the items of one suggestion group as rows using the item_search_by_scene layout, capped at
 * MAX_ITEMS. Each holder gets the one shared click listener when it is bound, and setItems
 * replaces the whole list.
 */
package com.mivano.databox.biz.search.autosuggestion.recyclerview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.databox.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.SuggestionItem;

public class AutoSuggestionsAdapter extends RecyclerView.Adapter<AutoSuggestionsItemViewHolder> {

	@NonNull
	private List<SuggestionItem> items = new ArrayList<>();

	public AutoSuggestionsItemViewHolder.ItemClickListener listener;

	// 最多显示三条
	public static final int MAX_ITEMS = 3;

	@Override
	public int getItemCount() {
		// The cap applies only to the row count. For example, five items give three rows, and
		// positions 3 and 4 are never bound.
		return Math.min(items.size(), MAX_ITEMS);
	}

	@Override
	public void onBindViewHolder(@NonNull AutoSuggestionsItemViewHolder holder, int position) {
		// A safety guard in case a position is past the end of the list.
		if (position >= items.size()) {
			return;
		}
		var item = items.get(position);
		if (item == null) {
			return;
		}
		holder.bind(item, listener);
	}

	@NonNull
	@Override
	public AutoSuggestionsItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		var view =
			LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_search_by_scene, parent, false);
		var holder = new AutoSuggestionsItemViewHolder(view);
		return holder;
	}

	/**
	 * Nulls are removed from the caller's list in place. Null or empty input shows zero rows.
	 */
	public void setItems(List<SuggestionItem> items) {
		this.items.clear();
		if (items != null && !items.isEmpty()) {
			items.removeAll(Collections.singleton(null));
			this.items.addAll(items);
			notifyDataSetChanged();
		} else {
			notifyDataSetChanged();
		}
	}

	public void setListener(AutoSuggestionsItemViewHolder.ItemClickListener listener) {
		this.listener = listener;
	}
}
