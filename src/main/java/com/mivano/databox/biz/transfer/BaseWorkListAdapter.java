/*
 * RecyclerView adapter for the transfer list. It shows a flat row list of section titles and task
 * rows built by BaseProgressListFragment. getItemViewType picks a row type from the item's class,
 * its task state and its task type, and onCreateViewHolder maps each type to a layout and
 * ViewHolder. Task rows bind from the flat list and a position, while title rows bind from the
 * grouped map or the completed list, so updateItems replaces all three collections together. When
 * a row is recycled, the task and progress listener stored on its view tags are used to unregister
 * the listener from TransferManager for downloads or uploads, depending on isDownload.
 */
package com.mivano.databox.biz.transfer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.databox.R;
import com.mivano.databox.biz.transfer.viewholder.CompleteItemViewHolder;
import com.mivano.databox.biz.transfer.viewholder.CompleteTitleViewHolder;
import com.mivano.databox.biz.transfer.viewholder.DownloadItemViewHolder;
import com.mivano.databox.biz.transfer.viewholder.JustCompletedViewHolder;
import com.mivano.databox.biz.transfer.viewholder.UploadFileItemViewHolder;
import com.mivano.databox.biz.transfer.viewholder.UploadLinkItemViewHolder;
import com.mivano.databox.biz.transfer.viewholder.WorkingItemViewHolder;
import com.mivano.databox.biz.transfer.viewholder.WorkingTitleNormalViewHolder;
import com.mivano.databox.biz.transfer.viewholder.WorkingTitleUploadLinkViewHolder;
import com.mivano.pantransfer.task.enums.TaskStateEnum;
import com.mivano.pantransfer.task.enums.TaskTypeEnum;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.ItemActionListener;
import unnamed.TaskListItem;
import unnamed.TaskProgressListener;
import unnamed.TaskTitleItem;
import unnamed.TransferManager;
import unnamed.TransferTask;

public class BaseWorkListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Upload task rows use negative values. Values not matched in onCreateViewHolder,
     * COMPLETE_TITLE among them, get the completed title holder.
     */
    public static final int VIEW_TYPE_DOWNLOAD_ITEM = 0;
    public static final int VIEW_TYPE_COMPLETE_ITEM = 1;
    public static final int VIEW_TYPE_WORKING_TITLE = 2;
    public static final int VIEW_TYPE_COMPLETE_TITLE = 4;
    public static final int VIEW_TYPE_JUST_COMPLETED = 5;

    public static final int VIEW_TYPE_UPLOAD_FILE_ITEM = -1;
    public static final int VIEW_TYPE_UPLOAD_LINK_ITEM = -2;
    public static final int VIEW_TYPE_UPLOAD_LINK_TITLE = 3;
    public static final int VIEW_TYPE_UNKNOWN = -3;

    /**
     * Selects the group key for the normal working title and whether recycled rows unregister
     * download or upload listeners.
     */
    private final boolean isDownload;
    private final ItemActionListener taskListener;

    /**
     * Public and replaced in place by updateItems, which is the only method here that calls
     * notifyDataSetChanged.
     */
    public List<TaskListItem> items;
    public Map<TaskTypeEnum, List<TaskListItem>> groupedItems;
    public List<TaskListItem> completedItems;

    public BaseWorkListAdapter(ItemActionListener listener, boolean isDownload) {
        items = new ArrayList<>();
        // LinkedHashMap keeps the section order in which putAll copies the fragment's TreeMap
        // entries.
        groupedItems = new LinkedHashMap<>();
        completedItems = new ArrayList<>();
        this.isDownload = isDownload;
        taskListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A position past the end falls back to the download row type.
        if (position >= items.size()) {
            return VIEW_TYPE_DOWNLOAD_ITEM;
        }
        TaskListItem item = items.get(position);
        if (item instanceof TaskTitleItem) {
            TaskTitleItem titleItem = (TaskTitleItem) item;
            // Working titles for UPLOAD_LINK get their own layout; every other working title
            // shares the normal one.
            if (titleItem.isWorkingTitle()) {
                if (titleItem.getTaskType() == TaskTypeEnum.UPLOAD_LINK) {
                    return VIEW_TYPE_UPLOAD_LINK_TITLE;
                }
                return VIEW_TYPE_WORKING_TITLE;
            } else {
                return VIEW_TYPE_COMPLETE_TITLE;
            }
        } else if (item.getTask() != null) {
            // Completed tasks reach the list only when just completed, or when they belong to the
            // fragment's completed section.
            if (item.getTask().getState().equals(TaskStateEnum.COMPLETED)) {
                if (item.isJustCompleted()) {
                    return VIEW_TYPE_JUST_COMPLETED;
                } else {
                    return VIEW_TYPE_COMPLETE_ITEM;
                }
            } else {
                TaskTypeEnum type = item.getTask().getType();
                // Checking for null before the switch matters, because switching on a null enum
                // would throw NullPointerException.
                if (type == null) {
                    return VIEW_TYPE_UNKNOWN;
                }
                switch (type) {
                    case UPLOAD_LOCAL_FILE:
                        return VIEW_TYPE_UPLOAD_FILE_ITEM;
                    case UPLOAD_LINK:
                        return VIEW_TYPE_UPLOAD_LINK_ITEM;
                    // Any other type, such as DOWNLOAD, uses the download row.
                    default:
                        return VIEW_TYPE_DOWNLOAD_ITEM;
                }
            }
        }
        // A non-title item with a null task also ends up here.
        return VIEW_TYPE_DOWNLOAD_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The working title binds to the DOWNLOAD group in download lists and to the
        // UPLOAD_LOCAL_FILE group otherwise. groupedItems.get returns null when that group is
        // absent.
        if (holder instanceof CompleteItemViewHolder) {
            ((CompleteItemViewHolder) holder).bind(items, position, isDownload);
        } else if (holder instanceof WorkingTitleNormalViewHolder) {
            ((WorkingTitleNormalViewHolder) holder).bind(groupedItems.get(isDownload ? TaskTypeEnum.DOWNLOAD : TaskTypeEnum.UPLOAD_LOCAL_FILE));
        } else if (holder instanceof WorkingTitleUploadLinkViewHolder) {
            ((WorkingTitleUploadLinkViewHolder) holder).bind(groupedItems.get(TaskTypeEnum.UPLOAD_LINK));
        } else if (holder instanceof CompleteTitleViewHolder) {
            ((CompleteTitleViewHolder) holder).bind(completedItems);
        } else if (holder instanceof WorkingItemViewHolder) {
            ((WorkingItemViewHolder) holder).bind(items, position);
        } else if (holder instanceof JustCompletedViewHolder) {
            ((JustCompletedViewHolder) holder).bind(items, position, isDownload);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The four task-row types share item_transfer_list and differ only in their holder class.
        if (viewType == VIEW_TYPE_DOWNLOAD_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transfer_list, parent, false);
            return new DownloadItemViewHolder(view, taskListener);
        } else if (viewType == VIEW_TYPE_UPLOAD_FILE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transfer_list, parent, false);
            return new UploadFileItemViewHolder(view, taskListener);
        } else if (viewType == VIEW_TYPE_UPLOAD_LINK_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transfer_list, parent, false);
            return new UploadLinkItemViewHolder(view, taskListener);
        } else if (viewType == VIEW_TYPE_JUST_COMPLETED) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transfer_list, parent, false);
            return new JustCompletedViewHolder(view, taskListener);
        } else if (viewType == VIEW_TYPE_COMPLETE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transfer_complete_list, parent, false);
            return new CompleteItemViewHolder(view, taskListener);
        } else if (viewType == VIEW_TYPE_WORKING_TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transfer_title_bar_normal_upload, parent, false);
            return new WorkingTitleNormalViewHolder(view, taskListener, isDownload);
        } else if (viewType == VIEW_TYPE_UPLOAD_LINK_TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transfer_title_bar_upload_link, parent, false);
            return new WorkingTitleUploadLinkViewHolder(view, taskListener);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transfer_title_bar2, parent, false);
            return new CompleteTitleViewHolder(view, taskListener, isDownload);
        }
    }
    
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Reads the task and listener stored under these tag ids on the row view. Rows without a
        // task tag skip the removal.
        TransferTask task = (TransferTask)holder.itemView.getTag(R.id.tag_task_item);
        TaskProgressListener listener = (TaskProgressListener)holder.itemView.getTag(R.id.tag_task_listener);
        if(task != null) {
            if (isDownload) {
                // Listeners are keyed by the task's download or upload id, matching the list's
                // direction.
                TransferManager.getInstance().removeDownloadListener(task.getDownloadTaskId(), listener);

            } else {
                TransferManager.getInstance().removeUploadListener(task.getUploadTaskId(), listener);
            }
            // Clearing both tags makes a second recycle of the same view a no-op.
            holder.itemView.setTag(R.id.tag_task_item, null);
            holder.itemView.setTag(R.id.tag_task_listener, null);
        }
        super.onViewRecycled(holder);

    }

    /**
     * Copies the contents into the adapter's own collections, so later changes to the caller's
     * lists do not reach the adapter. All rows are then rebound.
     */
    public void updateItems(List<TaskListItem> list, Map<TaskTypeEnum, List<TaskListItem>> map, List<TaskListItem> completed) {
        items.clear();
        items.addAll(list);
        groupedItems.clear();
        groupedItems.putAll(map);
        completedItems.clear();
        completedItems.addAll(completed);
        notifyDataSetChanged();
    }
}
