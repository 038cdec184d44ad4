/*
 * Feeds a RecyclerView of transfer tasks from one flat list, mAllTasks, whose entries are either
 * section headers or task wrappers. getItemViewType maps each position to an int code,
 * onCreateViewHolder turns that code into a holder and layout, and onBindViewHolder gives each
 * holder the list and position, or the task group it summarises. updateData replaces all three
 * collections together and then redraws, which keeps positions, counts and title-bar groups in
 * step. On recycle, the per-row TaskManager listener kept in view tags is unregistered, and the
 * two working title bars also get recycle and detach hooks.
 */
package com.mivano.databox.transferpage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.transferpage.viewholder.CompleteItemViewHolder;
import com.mivano.databox.transferpage.viewholder.CompleteTitleViewHolder;
import com.mivano.databox.transferpage.viewholder.DownloadItemViewHolder;
import com.mivano.databox.transferpage.viewholder.JustCompletedViewHolder;
import com.mivano.databox.transferpage.viewholder.UploadFileItemViewHolder;
import com.mivano.databox.transferpage.viewholder.UploadLinkItemViewHolder;
import com.mivano.databox.transferpage.viewholder.WorkingItemViewHolder;
import com.mivano.databox.transferpage.viewholder.WorkingTitleNormalViewHolder;
import com.mivano.databox.transferpage.viewholder.WorkingTitleUploadLinkViewHolder;
import com.mivano.pantransfer.TaskManager;
import com.mivano.pantransfer.listener.SingleTaskListener;
import com.mivano.pantransfer.model.TaskWrapperInfo;
import com.mivano.pantransfer.task.TaskInfo;
import com.mivano.pantransfer.task.enums.TaskStateEnum;
import com.mivano.pantransfer.task.enums.TaskTypeEnum;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BaseWorkListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Every overriding method first asks InstrumentAPI whether this field supports that method's
     * key string. If it does, the call and its arguments go to surgeon$dispatch and the rest of
     * the method body is skipped.
     */
    private static transient ISurgeon $surgeonFlag;
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder. Each must
     * stay distinct because RecyclerView pools and reuses holders by this number. Running rows use
     * 0 and the negatives, completed rows use 1 and 5, and section title bars use 2 to 4.
     */
    public static final int WORKING_TYPE_DOWNLOAD = 0;
    public static final int WORKING_TYPE_UPLOAD_LOCAL_FILE = -1;
    public static final int WORKING_TYPE_UPLOAD_LINK = -2;
    public static final int WORKING_TYPE_UNKNOWN = -3;
    public static final int COMPLETED_TYPE = 1;
    public static final int WORKING_NORMAL_TITLE_BAR = 2;
    public static final int WORKING_LINK_UPLOAD_TITLE_BAR = 3;
    public static final int COMPLETED_TITLE_BAR = 4;
    public static final int COMPLETED_TYPE_WITHIN_200_MILLISECONDS = 5;

    /**
     * Flat row list. Its size is the item count and each adapter position indexes it directly, so
     * a section header entry takes up a position just like a task.
     */
    public List<TaskWrapperInfo> mAllTasks = new ArrayList<>();
    /**
     * Running tasks grouped by task type; each working title bar reads one group. LinkedHashMap
     * keeps the insertion order of the map passed to updateData.
     */
    public Map<TaskTypeEnum, List<TaskWrapperInfo>> mWorkingTasksMap = new LinkedHashMap<>();
    /**
     * Completed tasks; only the completed-section title bar reads this list.
     */
    public List<TaskWrapperInfo> mCompletedTasks = new ArrayList<>();
    /**
     * Selects which working group the normal title bar shows, and whether a recycled row
     * unregisters through the download or the upload listener registry.
     */
    public final boolean isDownloadFragment;
    public final OnRefreshListCallback mOnRefreshListCallback;

    public BaseWorkListAdapter(OnRefreshListCallback onRefreshListCallback, boolean isDownloadFragment) {
        this.isDownloadFragment = isDownloadFragment;
        this.mOnRefreshListCallback = onRefreshListCallback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1438051292")) {
            return (RecyclerView.ViewHolder) iSurgeon.surgeon$dispatch("1438051292", new Object[]{this, parent, viewType});
        }
        RecyclerView.ViewHolder viewHolder;
        if (viewType == WORKING_TYPE_DOWNLOAD) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transfer_list, parent, false);
            viewHolder = new DownloadItemViewHolder(rootView, mOnRefreshListCallback);
        } else if (viewType == WORKING_TYPE_UPLOAD_LOCAL_FILE) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transfer_list, parent, false);
            viewHolder = new UploadFileItemViewHolder(rootView, mOnRefreshListCallback);
        } else if (viewType == WORKING_TYPE_UPLOAD_LINK) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transfer_list, parent, false);
            viewHolder = new UploadLinkItemViewHolder(rootView, mOnRefreshListCallback);
        } else if (viewType == COMPLETED_TYPE_WITHIN_200_MILLISECONDS) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transfer_list, parent, false);
            viewHolder = new JustCompletedViewHolder(rootView, mOnRefreshListCallback);
        } else if (viewType == COMPLETED_TYPE) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transfer_complete_list, parent, false);
            viewHolder = new CompleteItemViewHolder(rootView, mOnRefreshListCallback);
        } else if (viewType == WORKING_NORMAL_TITLE_BAR) {
            View titleBarV = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transfer_title_bar_normal_upload, parent, false);
            viewHolder = new WorkingTitleNormalViewHolder(titleBarV, mOnRefreshListCallback, isDownloadFragment);
        } else if (viewType == WORKING_LINK_UPLOAD_TITLE_BAR) {
            View titleBarV = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transfer_title_bar_upload_link, parent, false);
            viewHolder = new WorkingTitleUploadLinkViewHolder(titleBarV, mOnRefreshListCallback);
        } else {
            // 已完成标题
            View titleBarV = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transfer_title_bar2, parent, false);
            viewHolder = new CompleteTitleViewHolder(titleBarV, mOnRefreshListCallback, isDownloadFragment);
        }

        return viewHolder;
    }

    /**
     * The instanceof checks run in order and the first match wins, so a holder class that extends
     * a type tested earlier is bound by that earlier branch. The normal working title bar gets the
     * DOWNLOAD group on the download page and the UPLOAD_LOCAL_FILE group otherwise; this is null
     * if updateData's map had no such key. A holder that matches none of these types is left
     * unbound.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-389125798")) {
            iSurgeon.surgeon$dispatch("-389125798", new Object[]{this, holder, position});
            return;
        }
        if (holder instanceof CompleteItemViewHolder) {
            ((CompleteItemViewHolder) holder).bindData(mAllTasks, position, isDownloadFragment);
        } else if (holder instanceof WorkingTitleNormalViewHolder) {
            ((WorkingTitleNormalViewHolder) holder).bindData(mWorkingTasksMap.get(isDownloadFragment ? TaskTypeEnum.DOWNLOAD : TaskTypeEnum.UPLOAD_LOCAL_FILE));
        } else if (holder instanceof WorkingTitleUploadLinkViewHolder) {
            ((WorkingTitleUploadLinkViewHolder) holder).bindData(mWorkingTasksMap.get(TaskTypeEnum.UPLOAD_LINK));
        } else if (holder instanceof CompleteTitleViewHolder) {
            ((CompleteTitleViewHolder) holder).bindData(mCompletedTasks);
        } else if (holder instanceof WorkingItemViewHolder) {
            ((WorkingItemViewHolder) holder).bindData(mAllTasks, position);
        } else if (holder instanceof JustCompletedViewHolder) {
            ((JustCompletedViewHolder) holder).bindData(mAllTasks, position,isDownloadFragment);
        }
    }

    /**
     * Header entries count as rows because they sit in mAllTasks.
     */
    @Override
    public int getItemCount() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-2092939201")) {
            return ((Integer) iSurgeon.surgeon$dispatch("-2092939201", new Object[]{this})).intValue();
        }
        return mAllTasks.size();
    }

    /**
     * Headers are classified by their section, and task rows by state first and type second.
     * Examples: a working header whose section type is UPLOAD_LINK gives 3; a COMPLETED task that
     * finished within 200 ms gives 5, otherwise 1; a running UPLOAD_LOCAL_FILE task gives -1. A
     * non-header entry with no task info, or a position past the end of the list, falls back to 0.
     */
    @Override
    public int getItemViewType(int position) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "527502182")) {
            return ((Integer) iSurgeon.surgeon$dispatch("527502182", new Object[]{this, position})).intValue();
        }
        if (position < mAllTasks.size()) {
            TaskWrapperInfo task = mAllTasks.get(position);
            if (task instanceof TaskSectionHeaderWrapperInfo) {
                TaskSectionHeaderWrapperInfo headerTask = (TaskSectionHeaderWrapperInfo) task;
                if (headerTask.isWorkingSection()) {
                    // 工作中section,包括上传section和下载section
                    if (headerTask.getWorkingSectionType() == TaskTypeEnum.UPLOAD_LINK) {
                        return WORKING_LINK_UPLOAD_TITLE_BAR;
                    }
                    return WORKING_NORMAL_TITLE_BAR;
                } else {
                    // 已完成section
                    return COMPLETED_TITLE_BAR;
                }
            } else if (task.getTaskInfo() != null) {
                // State is checked before type, so a finished upload-link task still becomes a
                // completed row.
                if (task.getTaskInfo().getTaskState().equals(TaskStateEnum.COMPLETED)) {
                    if (task.isCompletedWithin200Milliseconds()) {
                        //马上完成的任务
                        return COMPLETED_TYPE_WITHIN_200_MILLISECONDS;
                    }
                    return COMPLETED_TYPE;
                }
                TaskTypeEnum taskType = task.getTaskInfo().getTaskType();
                // A task with no type returns here before the switch, which would throw on a null
                // enum.
                if (taskType == null) {
                    return WORKING_TYPE_UNKNOWN;
                }
                switch (taskType) {
                    case UPLOAD_LOCAL_FILE: //该类型为本地文件上传，与链接上传是两个type
                        return WORKING_TYPE_UPLOAD_LOCAL_FILE;
                    case UPLOAD_LINK:
                        return WORKING_TYPE_UPLOAD_LINK;
                    // DOWNLOAD and any other enum value share the download row type.
                    case DOWNLOAD:
                    default:
                        return WORKING_TYPE_DOWNLOAD;
                }
            }
        }
        return WORKING_TYPE_DOWNLOAD;
    }

    /**
     * The contents are copied into the adapter's own containers, so later changes to the caller's
     * list and map objects don't change the rows. Clearing first drops entries that are absent
     * from the new data. All three arguments must be non-null. Every collection is replaced before
     * notifyDataSetChanged, so each row is re-typed and rebound against one consistent snapshot.
     */
    public void updateData(List<TaskWrapperInfo> allTasks, Map<TaskTypeEnum, List<TaskWrapperInfo>> workingTasksMap, List<TaskWrapperInfo> completedTasks) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-267389402")) {
            iSurgeon.surgeon$dispatch("-267389402", new Object[]{this, allTasks, workingTasksMap, completedTasks});
            return;
        }
        mAllTasks.clear();
        mAllTasks.addAll(allTasks);
        mWorkingTasksMap.clear();
        mWorkingTasksMap.putAll(workingTasksMap);
        mCompletedTasks.clear();
        mCompletedTasks.addAll(completedTasks);
        notifyDataSetChanged();
    }

    /**
     * Before the holder returns to the pool, the TaskInfo and SingleTaskListener held in its view
     * tags are removed from TaskManager, keyed by file id on the download page and by task id
     * otherwise. Clearing both tags stops a later recycle of the same view from removing this
     * task's listener again. The title-bar hooks run next and super runs last.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1217799647")) {
            iSurgeon.surgeon$dispatch("-1217799647", new Object[]{this, holder});
            return;
        }
        //移除taskinfo和listener
        TaskInfo taskInfo = (TaskInfo) holder.itemView.getTag(R.id.tag_task_item);
        SingleTaskListener listener = (SingleTaskListener) holder.itemView.getTag(R.id.tag_task_listener);
        if (taskInfo != null) {
            if (isDownloadFragment) {
                TaskManager.INSTANCE.removeDownloadListener(taskInfo.getFileId(), listener);
            } else {
                TaskManager.INSTANCE.removeUploadListener(taskInfo.getTaskId(), listener);
            }
            holder.itemView.setTag(R.id.tag_task_item, null);
            holder.itemView.setTag(R.id.tag_task_listener, null);
        }

        if (holder instanceof WorkingTitleNormalViewHolder) {
            ((WorkingTitleNormalViewHolder) holder).onViewRecycled();
        } else if (holder instanceof WorkingTitleUploadLinkViewHolder) {
            ((WorkingTitleUploadLinkViewHolder) holder).onViewRecycled();
        }
        super.onViewRecycled(holder);
    }

    /**
     * super runs first, and then only the two working title bars are told they have left the
     * window. Row holders keep their TaskManager listener until they are recycled.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "347690534")) {
            iSurgeon.surgeon$dispatch("347690534", new Object[]{this, holder});
            return;
        }
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof WorkingTitleNormalViewHolder) {
            ((WorkingTitleNormalViewHolder) holder).onViewDetached();
        } else if (holder instanceof WorkingTitleUploadLinkViewHolder) {
            ((WorkingTitleUploadLinkViewHolder) holder).onViewDetached();
        }

    }

}
