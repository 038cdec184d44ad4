/*
 * Hosts a nested vertical RecyclerView with its own FilesAdapter inside one outer list row. The
 * adapter gets a single forwarding listener that reads this holder's listener field at click time,
 * so bind can swap the target without touching the adapter. bind loads the files first, then
 * applies the display mode.
 */
package com.mivano.databox.biz.search.files.recyclerview;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.databox.R;
import com.mivano.databox.idl.object.file.FileObject;

import unnamed.FilesSearchResult;

public class WrappedFilesViewHolder extends RecyclerView.ViewHolder {

    private Activity activity;
    private RecyclerView nestedRecyclerView;
    public FilesAdapter adapter;
    public FilesViewHolder.ItemActionListener listener;
    private LinearLayoutManager layoutManager;
    private FilesSearchResult model;

    public int displayMode;

    public WrappedFilesViewHolder(@NonNull View itemView, Activity activity, int initialDisplayMode) {
        super(itemView);
        this.activity = activity;
        displayMode = initialDisplayMode;

        nestedRecyclerView = itemView.findViewById(R.id.nested_recycler_view);
        adapter = new FilesAdapter(initialDisplayMode);
        adapter.setClickListener(new FilesViewHolder.ItemActionListener() {
            @Override
            public void onMoreClick(View view, FileObject item) {
                if (listener != null) {
                    listener.onMoreClick(view, item);
                }
            }

            @Override
            public void onItemClick(View view, FileObject item) {
                if (listener != null) {
                    listener.onItemClick(view, item);
                }
            }
        });
        // LinearLayoutManager lays items out vertically by default.
        layoutManager = new LinearLayoutManager(this.activity);

        nestedRecyclerView.setLayoutManager(layoutManager);
        nestedRecyclerView.setAdapter(adapter);
    }

    public void bind(
            FilesSearchResult model,
            FilesViewHolder.ItemActionListener listener,
            int expectedDisplayMode,
            String searchKeyword
    ) {
        this.model = model;
        this.listener = listener;
        // setFiles already refreshes the list using the adapter's current display mode.
        adapter.setFiles(model.getFiles(), searchKeyword);
        setDisplayMode(expectedDisplayMode);
    }

    /**
     * Compares with this holder's cached mode, which starts equal to the adapter's because both
     * come from initialDisplayMode; an unchanged mode skips a second notifyDataSetChanged after
     * the one setFiles issued.
     */
    public void setDisplayMode(int displayMode) {
        if (this.displayMode == displayMode) { return; }
        this.displayMode = displayMode;
        adapter.setDisplayMode(displayMode);
    }
}
