/*
 * Binds one search-result header row in a RecyclerView. The bound SearchHeaderObject's header type
 * decides which views the row shows: title and count, a jump button, a load-more toggle, or an
 * expand toggle. The constructor looks up the views and wires their clicks once, and update later
 * swaps in the header object and listener that those click handlers read. Clicks on the three
 * buttons go to a single HeaderClickListener callback, which tells them apart by the View
 * argument.
 */
package com.mivano.databox.searchpages.adapter.result.holder;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.searchpages.R;
import com.mivano.databox.searchpages.adapter.objects.SearchHeaderObject;

public class SearchResultsHeaderViewHolder extends RecyclerView.ViewHolder {

    /**
     * Instrumentation hook read at the start of update; when it claims the method, the normal
     * binding below is skipped entirely.
     */
    private static transient ISurgeon $surgeonFlag;

    /**
     * Header currently bound by update; the click handlers read it when the click happens, so they
     * always act on the latest binding.
     */
    public SearchHeaderObject mSearchHeaderObject;
    public TextView mTitleHeader;
    public TextView mTitleAmount;

    public View mAllBtn;
    public ToggleButton mLoadMoreToggleBtn, mExpandToggleBtn;

    /**
     * Set on every update and may be null, in which case button clicks are not reported.
     */
    public HeaderClickListener mHeaderClickListener;

    public interface HeaderClickListener {
        void onActionBtnClick(View view, SearchHeaderObject headerObject);
    }

    public SearchResultsHeaderViewHolder(@NonNull View itemView) {
        super(itemView);
        mTitleHeader = itemView.findViewById(R.id.search_results_header_title);
        mTitleAmount = itemView.findViewById(R.id.search_results_amount);
        mAllBtn = itemView.findViewById(R.id.results_header_jump);
        mLoadMoreToggleBtn = itemView.findViewById(R.id.search_results_header_tv_btn);
        mExpandToggleBtn = itemView.findViewById(R.id.search_results_header_expand_toggle);
        // Handlers are registered once per holder but read mSearchHeaderObject and
        // mHeaderClickListener at click time, so a recycled holder reports the header it was most
        // recently bound to.
        mAllBtn.setOnClickListener(v -> {
            if (mHeaderClickListener != null) {
                mHeaderClickListener.onActionBtnClick(mAllBtn, mSearchHeaderObject);
            }
        });
        mLoadMoreToggleBtn.setOnClickListener(v -> {
            if (mHeaderClickListener != null) {
                mHeaderClickListener.onActionBtnClick(mLoadMoreToggleBtn, mSearchHeaderObject);
            }
            // Disabled even when no listener is set, so repeated taps are ignored; it is turned
            // back on only when update binds a type 3 header again.
            mLoadMoreToggleBtn.setEnabled(false);
        });
        mExpandToggleBtn.setOnClickListener(v -> {
            // The checked state is copied into the header object before the listener runs, so the
            // callback sees the new state; an object must already have been bound through update.
            mSearchHeaderObject.setIsExpandBtnChecked(mExpandToggleBtn.isChecked());
            if (mHeaderClickListener != null) {
                mHeaderClickListener.onActionBtnClick(mExpandToggleBtn, mSearchHeaderObject);
            }
        });
    }

    public void update(SearchHeaderObject object, HeaderClickListener listener) {
        ISurgeon surgeon = $surgeonFlag;
        // If the hook supports this method key, it receives the holder, object and listener and
        // fully replaces the binding.
        if (InstrumentAPI.support(surgeon, "-740387469")) {
            surgeon.surgeon$dispatch("-740387469", new Object[]{this, object, listener});
            return;
        }
        mSearchHeaderObject = object;
        mHeaderClickListener = listener;
        mTitleHeader.setText(mSearchHeaderObject.getHeaderTitle());
        mTitleAmount.setText(mSearchHeaderObject.getResultsAmount());

        // Types 0 to 4 each set all five views' visibility; any other value matches no case and
        // leaves the visibility from the holder's previous binding.
        int headerType = mSearchHeaderObject.getHeaderType();
        switch (headerType) {
            // 展示搜索结果的头部文案
            case 0:
            case 1: {
                mTitleHeader.setVisibility(View.VISIBLE);
                mTitleAmount.setVisibility(View.VISIBLE);
                mAllBtn.setVisibility(View.GONE);
                mLoadMoreToggleBtn.setVisibility(View.GONE);
                mExpandToggleBtn.setVisibility(View.GONE);
                break;
            }
            // 展示搜索条目的【查看全部】入口
            case 2: {
                mTitleHeader.setVisibility(View.VISIBLE);
                mTitleAmount.setVisibility(View.VISIBLE);
                mAllBtn.setVisibility(View.VISIBLE);
                mLoadMoreToggleBtn.setVisibility(View.GONE);
                mExpandToggleBtn.setVisibility(View.GONE);
                break;
            }
            // 展示上拉加载更多的入口
            case 3: {
                mTitleHeader.setVisibility(View.GONE);
                mTitleAmount.setVisibility(View.GONE);
                mAllBtn.setVisibility(View.GONE);
                mLoadMoreToggleBtn.setVisibility(View.VISIBLE);
                // Reset on every bind because a recycled holder may still carry the disabled state
                // left by an earlier load-more click.
                mLoadMoreToggleBtn.setChecked(true);
                mLoadMoreToggleBtn.setEnabled(true);
                mExpandToggleBtn.setVisibility(View.GONE);
                break;
            }
            // 展示可展开的头部文案
            case 4: {
                mTitleHeader.setVisibility(View.VISIBLE);
                mTitleAmount.setVisibility(View.VISIBLE);
                mAllBtn.setVisibility(View.GONE);
                mLoadMoreToggleBtn.setVisibility(View.GONE);
                mExpandToggleBtn.setVisibility(View.VISIBLE);
                // Restored from the object rather than kept in the view, so the expand state
                // survives the row being recycled and rebound.
                mExpandToggleBtn.setChecked(mSearchHeaderObject.isExpandBtnChecked());
                break;
            }

        }
    }
}
