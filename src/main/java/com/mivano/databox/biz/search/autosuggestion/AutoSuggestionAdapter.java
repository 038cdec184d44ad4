/*
 * Shows the search suggestion screen as one flat list of SearchItem rows, where each row's
 * viewType picks its holder: 0 for a results header, 5 for a row of person faces and 6 for a group
 * of suggestions. onCreateViewHolder inflates the holder for that type, and onBindViewHolder picks
 * the bind path from the holder's class and casts the item to match. Each bind passes in the
 * listener stored at that moment, so the listeners should be set before setItems triggers binding.
 */
package com.mivano.databox.biz.search.autosuggestion;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.databox.R;
import com.mivano.databox.biz.search.autosuggestion.recyclerview.AutoSuggestionsItemViewHolder;
import com.mivano.databox.biz.search.autosuggestion.recyclerview.WrappedAutoSuggestionsViewHolder;
import com.mivano.databox.biz.search.autosuggestion.searchbyperson.recyclerview.PersonsViewHolder;
import com.mivano.databox.biz.search.autosuggestion.searchbyperson.recyclerview.WrappedPersonFacesViewHolder;
import com.mivano.databox.biz.search.recyclerview.SearchResultsHeaderViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.RecorderLog;
import unnamed.ErrorLogger;
import unnamed.PersonGroupData;
import unnamed.SearchError;
import unnamed.SearchItem;
import unnamed.SuggestionGroup;

public class AutoSuggestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Passed to the two nested-list holders, which use it to build their layout managers.
	 */
	public Activity activity;

	public AutoSuggestionsItemViewHolder.ItemClickListener suggestionListener;
	public SearchResultsHeaderViewHolder.HeaderActionListener headerListener;
	public PersonsViewHolder.ClickListener personListener;

	public AutoSuggestionAdapter(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Never null. Rows change through setItems, which strips null entries before adding them.
	 */
	@NonNull
	public final List<SearchItem> items = new ArrayList<>();

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public long getItemId(int position) {
		// An out-of-range position or a null entry falls back to the base adapter's default id
		// instead of throwing.
		if (position < 0 || position >= items.size()) {
			return super.getItemId(position);
		}
		var item = items.get(position);
		if (item == null) {
			return super.getItemId(position);
		}
		return item.getId();
	}

	@Override
	public int getItemViewType(int position) {
		// -1 marks an out-of-range position or a null entry, and onCreateViewHolder makes no
		// holder for it.
		if (position < 0 || position >= items.size()) {
			return -1;
		}
		var item = items.get(position);
		return item == null ? -1 : item.viewType;
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		if (position < 0 || position >= items.size()) {
			return;
		}
		var item = items.get(position);
		if (item == null) {
			return;
		}
		if (holder instanceof SearchResultsHeaderViewHolder) {
			// A header holder can only show a SearchError. Any other item is logged and reported,
			// and the row stays unbound.
			if (!(item instanceof SearchError)) {
				var msg = "Search result header bind view with error type object";
				RecorderLog.error(msg);
				ErrorLogger.report(msg);
			} else {
				var err = (SearchError) item;
				var headerViewHolder = (SearchResultsHeaderViewHolder) holder;
				headerViewHolder.bind(err, headerListener);
			}
		} else if(holder instanceof WrappedPersonFacesViewHolder) {
			// This cast assumes every type-5 row holds PersonGroupData. Any other item type would
			// throw ClassCastException here.
			var pgd = (PersonGroupData) item;
			var personViewHolder = (WrappedPersonFacesViewHolder) holder;
			personViewHolder.bind(pgd, personListener);
		} else if(holder instanceof WrappedAutoSuggestionsViewHolder) {
			var suggestions = (SuggestionGroup) item;
			var suggestionViewHolder = (WrappedAutoSuggestionsViewHolder) holder;
			suggestionViewHolder.bind(suggestions, suggestionListener);
		}
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Types 5 and 6 inflate the same nested-recycler layout but wrap it in different holders.
		// Only 0, 5 and 6 produce a holder.
		if (viewType == 0) {
			var view =
				LayoutInflater.from(parent.getContext())
					.inflate(R.layout.item_search_results_header, parent, false);
			return new SearchResultsHeaderViewHolder(view);
		} else if (viewType == 5) {
			var view =
				LayoutInflater.from(parent.getContext())
					.inflate(R.layout.item_search_nested_images_recycler, parent, false);
			return new WrappedPersonFacesViewHolder(view, activity);
		} else if (viewType == 6) {
			var view =
				LayoutInflater.from(parent.getContext())
					.inflate(R.layout.item_search_nested_images_recycler, parent, false);
			return new WrappedAutoSuggestionsViewHolder(view, activity);
		}
		return null;
	}

	/**
	 * The adapter's list is cleared first, so null or empty input leaves zero rows. Nulls are
	 * removed from the caller's own list: passing [A, null, B] leaves the caller with [A, B] and
	 * the adapter with two rows.
	 */
	public void setItems(List<SearchItem> items) {
		this.items.clear();
		if (items != null && !items.isEmpty()) {
			items.removeAll(Collections.singleton(null));
			this.items.addAll(items);
			notifyDataSetChanged();
		} else {
			notifyDataSetChanged();
		}
	}

	/**
	 * Rows that are already bound keep the old listener until they are bound again.
	 */
	public void setSuggestionListener(AutoSuggestionsItemViewHolder.ItemClickListener suggestionListener) {
		this.suggestionListener = suggestionListener;
	}

	public void setHeaderListener(SearchResultsHeaderViewHolder.HeaderActionListener listener) {
		this.headerListener = listener;
	}

	public void setPersonListener(PersonsViewHolder.ClickListener personListener) {
		this.personListener = personListener;
	}
}
