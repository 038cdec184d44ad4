/*
 * Holds a nested vertical list of file search results inside an outer row, using its own
 * FilesAdapter and LinearLayoutManager created once per holder. The adapter's click listener is
 * fixed at construction and forwards to mOnFileItemClickListener, which update replaces, so a
 * recycled holder reports clicks to the listener from its latest binding.
 */
package com.mivano.databox.search.files.recyclerview;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.databox.filecore.idl.object.file.FileObject;
import com.mivano.databox.search.R;
import com.mivano.databox.search.adapter.objects.SearchResultsFilesObject;

public class WrappedFilesViewHolder extends RecyclerView.ViewHolder {
    public final RecyclerView mRecyclerView;
    public final LinearLayoutManager mLinearLayoutManager;
    public final Activity mActivity;
    public FilesAdapter mAdapter;
    public int mDisplayState;

    public SearchResultsFilesObject filesList;

    public FilesViewHolder.OnItemClickListener mOnFileItemClickListener;

    public WrappedFilesViewHolder(@NonNull View itemView, Activity activity, int state) {
        super(itemView);
        mActivity = activity;
        mDisplayState = state;

        mRecyclerView = itemView.findViewById(R.id.nested_recycler_view);
        // The adapter starts in the constructor's state, and mDisplayState records that state so
        // updateDisplayState can detect a change.
        mAdapter = new FilesAdapter(mDisplayState);
        mAdapter.setOnItemClickListener(new FilesViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View v, FileObject fileObject) {
                // Clicks arriving before the first update, or while the stored listener is null,
                // are dropped.
                if (mOnFileItemClickListener != null) {
                    mOnFileItemClickListener.onItemClick(v, fileObject);
                }
            }

            @Override
            public void onMoreOptionsClick(View view, FileObject fileObject) {
                if (mOnFileItemClickListener != null) {
                    mOnFileItemClickListener.onMoreOptionsClick(view, fileObject);
                }
            }
        });

        mLinearLayoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

    }

    public void update(SearchResultsFilesObject files, FilesViewHolder.OnItemClickListener onItemClickListener, int displayState, String highlightedText){
        this.filesList = files;
        this.mOnFileItemClickListener = onItemClickListener;
        // files must not be null. setData already refreshes the nested list, and the call below
        // adds a second refresh only when the display state differs from the current one.
        mAdapter.setData(files.getFileObjects(), highlightedText);
        updateDisplayState(displayState);
    }

    public void updateDisplayState(int displayState) {
        if (mDisplayState != displayState) {
            mDisplayState = displayState;
            mAdapter.setDisplayState(mDisplayState);
        }
    }
}
