/*
 * Shows one header row for a SearchError item and reports its three buttons to a
 * HeaderActionListener. bind stores the item and listener, fills in the title and amount, then
 * uses the item type to pick which views show: type 2 adds the "all" button, types 0 and 1 show
 * only text, type 3 shows only the tv toggle, and type 4 shows text plus the expand toggle. The
 * click handlers use the item and listener from the most recent bind.
 */
package com.mivano.databox.biz.search.recyclerview;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.databox.R;

import unnamed.SearchError;

public class SearchResultsHeaderViewHolder extends RecyclerView.ViewHolder {

    public TextView titleView;
    public TextView amountView;
    public TextView allButton;
    public ToggleButton tvButton;
    public ToggleButton expandToggle;

    /**
     * Replaced on each bind, because a recycled holder shows different items over time.
     */
    private SearchError headerItem;
    public HeaderActionListener listener;

    public interface HeaderActionListener {
        void onHeaderAction(View btn, SearchError headerItem);
    }

    public SearchResultsHeaderViewHolder(@NonNull View itemView) {
        super(itemView);

        titleView = itemView.findViewById(R.id.search_results_header_title);
        amountView = itemView.findViewById(R.id.search_results_amount);

        allButton = itemView.findViewById(R.id.search_results_header_all);
        tvButton = itemView.findViewById(R.id.search_results_header_tv_btn);
        expandToggle = itemView.findViewById(R.id.search_results_header_expand_toggle);

        // Registered once here; the handlers read fields, so bind only needs to swap those fields.
        allButton.setOnClickListener(this::onAllClick);
        tvButton.setOnClickListener(this::onTvButtonClick);
        expandToggle.setOnClickListener(this::onExpandClick);
    }

    private void onAllClick(View v) {
        if (listener != null) {
            // The listener tells the buttons apart by the view it receives.
            listener.onHeaderAction(allButton, headerItem);
        }
    }

    private void onTvButtonClick(View v) {
        if (listener != null) {
            listener.onHeaderAction(tvButton, headerItem);
        }

        // Disabled after every click, even without a listener; only a later bind with type 3
        // enables it again.
        tvButton.setEnabled(false);
    }

    private void onExpandClick(View v) {
        // The toggle state is written into the item before the listener runs, so the listener sees
        // the new value and a later bind restores it through isExpanded.
        headerItem.setExpanded(expandToggle.isChecked());

        if (listener != null) {
            listener.onHeaderAction(expandToggle, headerItem);
        }
    }

    public void bind(SearchError mHeaderItem, HeaderActionListener mListener) {
        headerItem = mHeaderItem;
        listener = mListener;

        titleView.setText(headerItem.getTitle());
        amountView.setText(headerItem.getAmount());

        // A type outside 0 to 4 changes no visibility, so a recycled holder keeps whatever the
        // previous item set.
        switch (headerItem.getType()) {
            case 2: {
                titleView.setVisibility(View.VISIBLE);
                amountView.setVisibility(View.VISIBLE);
                allButton.setVisibility(View.VISIBLE);
                tvButton.setVisibility(View.GONE);
                expandToggle.setVisibility(View.GONE);
            }
            break;
            case 0:
            case 1: {
                titleView.setVisibility(View.VISIBLE);
                amountView.setVisibility(View.VISIBLE);
                allButton.setVisibility(View.GONE);
                tvButton.setVisibility(View.GONE);
                expandToggle.setVisibility(View.GONE);
            }
            break;
            case 3: {
                titleView.setVisibility(View.GONE);
                amountView.setVisibility(View.GONE);
                allButton.setVisibility(View.GONE);
                tvButton.setVisibility(View.VISIBLE);
                // Reset on every bind because an earlier click may have disabled this recycled
                // holder.
                tvButton.setChecked(true);
                tvButton.setEnabled(true);
                expandToggle.setVisibility(View.GONE);
            }
            break;
            case 4: {
                titleView.setVisibility(View.VISIBLE);
                amountView.setVisibility(View.VISIBLE);
                allButton.setVisibility(View.GONE);
                tvButton.setVisibility(View.GONE);
                expandToggle.setVisibility(View.VISIBLE);
                expandToggle.setChecked(headerItem.isExpanded());
            }
            break;
        }
    }
}
