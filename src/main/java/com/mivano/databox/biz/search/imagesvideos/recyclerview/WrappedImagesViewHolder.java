/*
 * Hosts the nested grid for one result group inside an outer list cell. The constructor builds its
 * own ImagesAdapter, GridLayoutManager and spacing decoration once, and bind only pushes the
 * group's items into that adapter. Clicks from the inner cells are relayed to whichever listener
 * the latest bind supplied.
 */
package com.mivano.databox.biz.search.imagesvideos.recyclerview;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.databox.R;

import unnamed.SearchResultGroup;
import unnamed.SearchResultItem;

public class WrappedImagesViewHolder extends RecyclerView.ViewHolder  {
    public ImagesViewHolder.ItemClickListener itemClickListener;
    private SearchResultGroup data;
    private RecyclerView nestedRecyclerView;
    private Activity activity;
    private int recyclerWidth;
    private int spanCount;
    private GridLayoutManager layoutManager;
    public ImagesAdapter imagesAdapter;

    public WrappedImagesViewHolder(@NonNull View itemView, Activity activity, int displayMode, int spanCount) {
        super(itemView);
        this.activity = activity;
        this.spanCount = spanCount;
        nestedRecyclerView = itemView.findViewById(R.id.nested_recycler_view);
        // The width is only known after layout, so it is read in a posted task. Until that task
        // runs, recyclerWidth is 0 and bind passes 0 to updateData.
        nestedRecyclerView.post(this::measureWidth);
        imagesAdapter = new ImagesAdapter(this.activity, displayMode, this.spanCount);
        // The adapter keeps this method reference, which reads itemClickListener at click time, so
        // each bind can swap the outer listener.
        imagesAdapter.setOnItemClickListener(this::onItemClicked);
        layoutManager = new GridLayoutManager(this.activity, this.spanCount);
        nestedRecyclerView.setLayoutManager(layoutManager);
        nestedRecyclerView.setAdapter(imagesAdapter);
        nestedRecyclerView.addItemDecoration(new ImagesResultItemDecoration(this.activity, imagesAdapter));
    }

    private void measureWidth() {
        recyclerWidth = nestedRecyclerView.getWidth();
    }

    private void onItemClicked(View v, SearchResultItem item) {
        ImagesViewHolder.ItemClickListener itemClickListener = this.itemClickListener;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, item);
        }
    }

    public void bind(SearchResultGroup data, ImagesViewHolder.ItemClickListener listener, int displayMode) {
        this.data = data;
        itemClickListener = listener;

        // The cell size is recomputed from recyclerWidth on every bind, so a width measured later
        // applies from the next bind on.
        imagesAdapter.updateData(data.getItems(), recyclerWidth, displayMode);
    }
}
