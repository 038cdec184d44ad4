/*
 * Base fragment for the transfer lists. It loads upload or download tasks from TransferManager,
 * groups them into typed sections plus a completed section, and hands the flat row list to the
 * adapter. Refresh requests from refreshList go into a PublishProcessor and are passed through
 * RxUtil.debounceHoldingFirst with a 600 ms window before loadTasks runs. The subscription lives
 * from onAttach to onDetach. Views are found in onActivityCreated, after onCreateView has inflated
 * rootView, and the subclass hooks initData and bindListeners run after them. The adapter field is
 * read here but never assigned here; it is null-checked before use.
 */
package com.mivano.databox.biz.transfer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.databox.R;
import com.mivano.databox.biz.SpmManualFragment;
import com.mivano.databox.util.RxUtil;
import com.mivano.pantransfer.task.enums.TaskStateEnum;
import com.mivano.pantransfer.task.enums.TaskTypeEnum;

import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import unnamed.BackupSubscription;
import unnamed.DriveSession;
import unnamed.ItemActionListener;
import unnamed.Logger;
import unnamed.NumberParser;
import unnamed.TaskItemComparators;
import unnamed.TaskListItem;
import unnamed.TaskOperationCallback;
import unnamed.TaskTitleItem;
import unnamed.TransferManager;
import unnamed.TransferTask;

public abstract class BaseProgressListFragment extends SpmManualFragment implements ItemActionListener {
    /**
     * The download flag selects which task tag loadTasks queries.
     */
    public static class RefreshEvent {
        public final boolean download;

        private RefreshEvent(boolean download) {
            this.download = download;
        }
    }

    private final PublishProcessor<RefreshEvent> refreshProcessor = PublishProcessor.create();
    private BackupSubscription refreshSubscription;

    private void subscribeRefresh() {
        // Prevents a second subscription if onAttach runs again before onDetach.
        if (refreshSubscription != null) {
            return;
        }
        // Every event that leaves the debounce chain reaches loadTasks through the d6 callback.
        refreshSubscription = RxUtil.debounceHoldingFirst(refreshProcessor, 600L, TimeUnit.MILLISECONDS)
                .x4()
                .d6(event -> loadTasks(event));
    }

    private void loadTasks(RefreshEvent refreshType) {
        TransferManager.getInstance()
                .getTasksByTag(refreshType.download ? "tag_file_download" : "tag_file_upload", new TaskOperationCallback<List<TransferTask>>() {
                    @Override
                    public void onSuccess(List<TransferTask> transferTasks) {
                        List<TaskListItem> newItems = new ArrayList<>();
                        // TreeMap orders the sections by TaskTypeEnum declaration order, since
                        // enum keys compare by ordinal. That order is kept in the rows and in the
                        // map given to the adapter.
                        Map<TaskTypeEnum, List<TaskListItem>> groupedMap = new TreeMap<>();
                        List<TaskListItem> newCompletedItems = new ArrayList<>();
                        for (TransferTask task : transferTasks) {
                            // Null and hidden tasks produce no row.
                            if (task == null || task.isHidden()) {
                                continue;
                            }
                            TaskListItem item = new TaskListItem();
                            item.setTask(task);
                            // A completed task that is not just completed goes to the completed
                            // section only when a current drive exists and its id matches the
                            // task's drive id. Otherwise it is dropped. Just-completed tasks fall
                            // through and stay in their type group.
                            if (task.getState().equals(TaskStateEnum.COMPLETED) && !item.isJustCompleted()) {
                                String teamSpaceId = DriveSession.instance.getCurrentDrive() == null ? null : DriveSession.instance.getCurrentDrive().driveId;
                                if (teamSpaceId != null && teamSpaceId.equals(task.getDriveId())) {
                                    newCompletedItems.add(item);
                                }
                                continue;
                            }
                            // Creates each type's list on first use, so only types that actually
                            // have tasks get a section.
                            List<TaskListItem> sub = groupedMap.get(task.getType());
                            if (sub != null) {
                                sub.add(item);
                            } else {
                                sub = new ArrayList<>();
                                groupedMap.put(task.getType(), sub);
                                sub.add(item);
                            }
                        }
                        // With no rows, only the empty view is shown and the adapter keeps its
                        // previous items.
                        if (groupedMap.isEmpty() && newCompletedItems.size() == 0) {
                            showEmpty();
                        } else {
                            showList();
                            if (!groupedMap.isEmpty()) {
                                for (Map.Entry<TaskTypeEnum, List<TaskListItem>> entry : groupedMap.entrySet()) {
                                    List<TaskListItem> list = entry.getValue();
                                    // Each section is sorted with TaskItemComparators.defaultOrder
                                    // and placed after its working title row, which carries the
                                    // section's type.
                                    Collections.sort(list, TaskItemComparators.defaultOrder());
                                    newItems.add(new TaskTitleItem(true, entry.getKey()));
                                    newItems.addAll(list);
                                }
                            }
                            if (newCompletedItems.size() != 0) {
                                // 按完成时间倒序
                                Collections.sort(newCompletedItems, (o1, o2) -> {
                                    // The completedTime extra is parsed with 0 as the fallback.
                                    // For example, times 900, 500 and 0 end up in that order.
                                    final long v1 = NumberParser.parseLong(o1.getTask().getExtra("completedTime"), 0L);
                                    final long v2 = NumberParser.parseLong(o2.getTask().getExtra("completedTime"), 0L);
                                    if (v1 == v2) {
                                        return 0;
                                    } else {
                                        // Comparing, instead of subtracting the two longs, avoids
                                        // an int overflow for large gaps between times.
                                        return v1 > v2 ? -1 : 1;
                                    }
                                });
                                // The completed title row has no type, and the adapter tells it
                                // apart by its false flag.
                                newItems.add(new TaskTitleItem(false, null));
                                newItems.addAll(newCompletedItems);
                            }
                            if (adapter != null) {
                                // Passes the flat rows together with the grouped and completed
                                // collections, which the title rows use.
                                adapter.updateItems(newItems, groupedMap, newCompletedItems);
                            }
                        }
                    }

                    @Override
                    public void onFail(String errorCode, String errorMessage) {
                        // On failure the error is only logged, and the list keeps showing its
                        // previous contents.
                        Logger.error("[BaseProgressListFragment] erorr, code: " + errorCode + ", reason: " + errorMessage);
                    }
                });
    }

    /**
     * Clearing the field lets subscribeRefresh build a new subscription on the next attach.
     */
    private void unsubscribeRefresh() {
        if (refreshSubscription != null && !refreshSubscription.isDisposed()) {
            refreshSubscription.dispose();
        }
        refreshSubscription = null;
    }

    public View rootView;

    public RecyclerView listView;

    public BaseWorkListAdapter adapter;

    public LinearLayout emptyView;


    public void showList() {
        listView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    public void showEmpty() {
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Needs rootView from onCreateView. Existing header children are removed before addHeader, so
     * calling this again does not stack headers.
     */
    public void initViews() {
        emptyView = (LinearLayout) rootView.findViewById(R.id.work_list_no_info);
        listView = (RecyclerView) rootView.findViewById(R.id.work_list_transfer_list);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        ViewGroup headerLayout = (ViewGroup) rootView.findViewById(R.id.headLayout);
        if (headerLayout.getChildCount() > 0) {
            headerLayout.removeAllViews();
        }
        addHeader(headerLayout);
    }

    //添加一些自定义的View
    public void addHeader(ViewGroup headLayout) {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: the views must exist before initData and bindListeners run.
        initViews();
        initData();
        bindListeners();
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Refresh events sent before attach, or after detach, reach no subscriber.
        subscribeRefresh();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's layout_ attributes are not applied.
        rootView = inflater.inflate(R.layout.fragment_transfer_list, null);
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Disposes the debounce chain so that no load runs after detach.
        unsubscribeRefresh();
    }

    public abstract void bindListeners();

    public abstract void initData();


    @Override
    public void refreshList(boolean force) {
        // Bursts of calls are collapsed by the debounce in subscribeRefresh, and the argument
        // becomes the event's download flag.
        refreshProcessor.onNext(new RefreshEvent(force));
    }


}
