/*
 * Holds the header row of the recent-search list and forwards clicks on its action button to
 * whatever HeaderClickListener the adapter last set.
 */
package com.mivano.databox.biz.discovery.recentsearches.recyclerview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.databox.R;

public class RecentSearchHeaderViewHolder extends RecyclerView.ViewHolder {
  @Nullable
  public HeaderClickListener listener;

  private TextView actionButton;

  public RecentSearchHeaderViewHolder(@NonNull View itemView) {
    super(itemView);

    actionButton = itemView.findViewById(R.id.recent_search_header_tv_btn);
    actionButton.setOnClickListener(this::onButtonClick);
  }

  private void onButtonClick(View view) {
    // The adapter sets the listener on each bind; until then, or while it is null, clicks are
    // ignored.
    if (listener != null) {
      listener.onHeaderClick(view);
    }
  }

  public void setListener(@Nullable HeaderClickListener listener) {
    this.listener = listener;
  }

  public interface HeaderClickListener {
    void onHeaderClick(View view);
  }
}
