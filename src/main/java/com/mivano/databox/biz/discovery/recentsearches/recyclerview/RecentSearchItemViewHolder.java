/*
 * Holds one recent-search row and shows the entry's keyword. A tap on the row is reported as
 * select and a tap on its remove button as remove, both carrying the entry most recently bound.
 */
package com.mivano.databox.biz.discovery.recentsearches.recyclerview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.databox.R;

import unnamed.RecentSearchEntry;

public class RecentSearchItemViewHolder extends RecyclerView.ViewHolder {
  private TextView titleView;
  private TextView removeView;

  /**
   * Replaced on each bind because RecyclerView reuses holders, so clicks report the entry
   * currently shown; before the first bind it is null.
   */
  private RecentSearchEntry searchItem;

  @Nullable
  public ItemActionListener listener;

  public RecentSearchItemViewHolder(@NonNull View itemView) {
    super(itemView);

    titleView = itemView.findViewById(R.id.recent_search_title);
    removeView = itemView.findViewById(R.id.tv_remove_item);

    itemView.setOnClickListener(this::onItemClick);
    removeView.setOnClickListener(this::onRemoveClick);
  }

  private void onItemClick(View view) {
    if (listener != null) {
      listener.onItemSelect(view, searchItem);
    }
  }

  private void onRemoveClick(View view) {
    if (listener != null) {
      listener.onItemRemove(view, searchItem);
    }
  }

  /**
   * Sets both the entry and the listener that the click handlers read, so clicks do nothing until
   * this has run once.
   */
  public void bind(RecentSearchEntry searchItem, ItemActionListener listener) {
    this.searchItem = searchItem;
    this.listener = listener;

    titleView.setText(searchItem.getKeyword());
  }

  public interface ItemActionListener {
    void onItemSelect(View view, RecentSearchEntry searchItem);
    void onItemRemove(View view, RecentSearchEntry searchItem);
  }
}
