/*
 * Hosts a nested grid RecyclerView of image results inside one outer list item. The constructor
 * wires a GridLayoutManager, an ImagesAdapter and an ImagesResultItemDecoration that share one
 * span count. It forwards image clicks to whichever listener the latest update supplied. update
 * hands the result list, the cached container width and the display type to the adapter.
 */
package com.mivano.databox.searchpages.imagesvideos.recyclerview;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.databox.searchpages.R;
import com.mivano.databox.searchpages.adapter.objects.SearchResultImagesObject;

public class WrappedImagesViewHolder extends RecyclerView.ViewHolder {

    public final int mImagesSpanCount;
    public final Activity mActivity;

    public final RecyclerView mRecyclerView;
    public final GridLayoutManager mGridLayoutManager;
    public ImagesAdapter mAdapter;

    public SearchResultImagesObject mWrapObjects;
    public ImagesViewHolder.OnItemClickListener mOnImageItemClickListener;

    //recycler container的宽度
    public int mRecyclerWidth;

    public WrappedImagesViewHolder(@NonNull View itemView, Activity activity, int displayType,
                                   int imagesSpanCount) {
        super(itemView);

        mActivity = activity;
        mImagesSpanCount = imagesSpanCount;

        //init nested recycler view
        mRecyclerView = itemView.findViewById(R.id.nested_recycler_view);
        // mRecyclerWidth stays 0 until this runnable runs after layout. An update before then
        // derives the cell height from a width of 0.
        mRecyclerView.post(() -> mRecyclerWidth = mRecyclerView.getWidth()); // 在view.post中拿一次宽度先缓存下来
        mAdapter = new ImagesAdapter(activity, displayType, imagesSpanCount);

        // Forwarding through a field lets update change the listener without touching the adapter.
        mAdapter.setOnItemClickListener((view, wrapObject) -> {
            if (mOnImageItemClickListener != null) {
                mOnImageItemClickListener.onItemClick(view, wrapObject);
            }
        });

        mGridLayoutManager = new GridLayoutManager(activity, imagesSpanCount);

        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // The decoration reads its span and item counts from this same adapter, so the gaps follow
        // the adapter's span count rather than the layout manager's.
        mRecyclerView.addItemDecoration(new ImagesResultItemDecoration(activity, mAdapter));
    }

    public void update(SearchResultImagesObject wrapObjects,
                       ImagesViewHolder.OnItemClickListener listener,
                       int displayType) {
        this.mWrapObjects = wrapObjects;
        this.mOnImageItemClickListener = listener;

        // Runs on every bind; setData clears and redraws the nested list each time.
        mAdapter.setData(mWrapObjects.getSearchImageGridObjects(), mRecyclerWidth, displayType);

    }

}
