/*
 * Feeds a RecyclerView with a header row and keyword rows from one list, where each item's
 * viewType picks the holder (0 for the header, 1 for an entry). Binding gives the header holder
 * the header listener, and gives each entry holder its entry and the item listener. Listeners are
 * stored here and handed out only at bind time, so a listener set later reaches only rows bound
 * after that.
 */
package com.mivano.databox.biz.discovery.recentsearches.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.databox.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ErrorLogger;
import unnamed.RecorderLog;
import unnamed.RecentSearchEntry;
import unnamed.RecentSearchHeaderItem;
import unnamed.RecentSearchListItem;

public class RecentSearchesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  @NonNull
  public final List<RecentSearchListItem> items;

  @Nullable
  private RecentSearchHeaderViewHolder.HeaderClickListener headerListener;

  @Nullable
  private RecentSearchItemViewHolder.ItemActionListener itemListener;

  public RecentSearchesAdapter() {
    items = new ArrayList<>();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Out-of-range positions and null entries report view type -1.
    if (position >= items.size()) {
      return -1;
    }

    RecentSearchListItem item = items.get(position);

    if (item != null) {
      return item.viewType;
    }

    return -1;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    if (position >= items.size()) {
      return;
    }

    RecentSearchListItem item = items.get(position);
    if (item == null) {
      return;
    }

    if (holder instanceof RecentSearchHeaderViewHolder) {
      // A header holder bound to a non-header item is logged and reported, and the holder is left
      // unbound.
      if (!(item instanceof RecentSearchHeaderItem)) {
        String log = "Recent search header bind view with error type object";
        RecorderLog.error(log);
        ErrorLogger.report(log);
        return;
      }

      RecentSearchHeaderViewHolder headerHolder = (RecentSearchHeaderViewHolder) holder;
      headerHolder.setListener(headerListener);
    } else if (holder instanceof RecentSearchItemViewHolder) {
      RecentSearchItemViewHolder itemHolder = (RecentSearchItemViewHolder) holder;
      // The cast assumes every item shown in an entry holder is a RecentSearchEntry.
      itemHolder.bind((RecentSearchEntry) item, itemListener);
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // 0: header, 1: search item
    if (viewType == 0) {
      View itemOne = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_search_header, parent, false);
      return new RecentSearchHeaderViewHolder(itemOne);
    } else if (viewType == 1) {
      View itemOne = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_search_item, parent, false);
      return new RecentSearchItemViewHolder(itemOne);
    }

    return null;
  }

  public void setItems(List<RecentSearchListItem> list) {
    // The old rows are dropped first, so a null or empty list leaves the adapter empty and still
    // redraws.
    items.clear();

    if (list == null || list.isEmpty()) {
      notifyDataSetChanged();
      return;
    }

    // Nulls are removed from the caller's own list before copying; for example, [header, null,
    // entry] becomes [header, entry] in both lists.
    list.removeAll(Collections.singleton(null));

    items.addAll(list);
    // Rebinds all rows, which also refreshes the header and item listeners on the visible holders.
    notifyDataSetChanged();
  }

  public void setHeaderListener(@Nullable RecentSearchHeaderViewHolder.HeaderClickListener listener) {
    headerListener = listener;
  }

  public void setItemListener(@Nullable RecentSearchItemViewHolder.ItemActionListener listener) {
    itemListener = listener;
  }
}
