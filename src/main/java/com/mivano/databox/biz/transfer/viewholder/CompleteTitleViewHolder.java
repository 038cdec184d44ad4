/*
 * Title row above the completed list. bind stores the list, hides the row when the list is empty,
 * and otherwise shows an upload or download title plus the item count. The clear-all button
 * removes every task in the stored list with one TransferManager call. On success it reports back
 * through ItemActionListener so the list can reload.
 */
package com.mivano.databox.biz.transfer.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.databox.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ItemActionListener;
import unnamed.StringBuilderUtils;
import unnamed.TaskListItem;
import unnamed.TaskOperationCallback;
import unnamed.TransferManager;

public class CompleteTitleViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView countView;
    public TextView clearAllView;
    /**
     * Set by bind. Until the first bind it is null, so clear-all does nothing.
     */
    private List<TaskListItem> items;

    public boolean isDownload;
    private ItemActionListener listener;

    public CompleteTitleViewHolder(@NonNull View itemView, ItemActionListener listener, boolean isDownload) {
        super(itemView);
        titleView = itemView.findViewById(R.id.completed_list_title);
        countView = itemView.findViewById(R.id.completed_file_count);
        clearAllView = itemView.findViewById(R.id.completed_all_clear);
        this.isDownload = isDownload;
        this.listener = listener;
        setupClickListeners();
    }

    private void setupClickListeners() {
        clearAllView.setOnClickListener(v -> onClearAllClick(v));
    }

    private void onClearAllClick(View view) {
        if (items != null) {
            List<String> taskIds = new ArrayList<>();
            for (TaskListItem item : items) {
                taskIds.add(item.getTask().getTaskId());
            }
            // All ids go in one call. A failure is ignored, so the list is not refreshed.
            TransferManager.getInstance().removeTasks(taskIds, new TaskOperationCallback<Void>() {
                @Override
                public void onSuccess(Void unused) {
                    listener.onActionCompleted(isDownload);
                }

                @Override
                public void onFail(String code, String reason) {

                }
            });
        }
    }

    public void bind(List<TaskListItem> taskList) {
        this.items = taskList;
        // An empty list hides the whole title row rather than showing a zero count.
        if (taskList.size() == 0) {
            itemView.setVisibility(View.GONE);
        } else {
            itemView.setVisibility(View.VISIBLE);
            titleView.setText(isDownload ? R.string.download_file_success : R.string.upload_file_success);
            // The count shown is the number of items in the list just bound.
            countView.setText(StringBuilderUtils.join(" ", taskList.size()));
        }
    }
}
