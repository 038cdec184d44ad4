/*
 * Base fragment for a transfer list that shows one kind of task, upload or download, as sections
 * per task type followed by a completed section, or shows an empty view when nothing qualifies. A
 * refresh is requested through refreshProgressInfo(boolean), which pushes a RefreshSignal into a
 * PublishProcessor. The subscription made in onAttach passes these signals through a 600 ms
 * debounce and calls doRefresh, which queries TaskManager by tag and rebuilds the adapter data.
 * Lifecycle order matters: onAttach binds the signal, onCreateView inflates the root, and
 * onActivityCreated finds the views, adds listeners and triggers the first load. onDestroyView
 * removes the listeners, and onDetach disposes the subscription. Subclasses supply the adapter,
 * the listeners and the check-local-file setup.
 */
package com.mivano.databox.transferpage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.common.activity.SpmManualFragment;
import com.mivano.common.log.TraceUtil;
import com.mivano.common.util.ConvertVoUtil;
import com.mivano.common.util.RxUtil;
import com.mivano.databox.exchanger.moduleinterface.transfer.TaskCommonListener;
import com.mivano.pantransfer.TaskManager;
import com.mivano.pantransfer.model.TaskWrapperInfo;
import com.mivano.pantransfer.task.TaskInfo;
import com.mivano.pantransfer.task.enums.TaskStateEnum;
import com.mivano.pantransfer.task.enums.TaskTypeEnum;
import com.mivano.pantransfer.util.TaskBatchOpComparator;

import io.reactivex.disposables.Disposable;
import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

public abstract class BaseProgressListFragment extends SpmManualFragment implements OnRefreshListCallback {

    /**
     * A static hook checked at the top of every method: when InstrumentAPI.support reports a
     * handler for that method's key, the method passes its arguments to
     * $surgeonFlag.surgeon$dispatch and skips its own body.
     */
    private static transient ISurgeon $surgeonFlag;
    /**
     * Live subscription to the debounced refresh stream. Null means unbound, which lets
     * bindRefreshSignal avoid creating a second subscription.
     */
    public Disposable refreshDisposable;

    public View mRootView;
    public RecyclerView mWorkingList;
    public View mEmptyLayout;
    public TextView mCheckLocalFile;

    /**
     * Not assigned in this class; doRefresh skips the data update while it is null, so results
     * computed before a subclass sets it are lost.
     */
    public BaseWorkListAdapter mWorkingAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (InstrumentAPI.support($surgeonFlag, "1622953744")) {
            return (View) $surgeonFlag.surgeon$dispatch("1622953744", new Object[]{this, inflater, container, savedInstanceState});
        } else {
            // mCheckLocalFile is found here, before initViews runs, so it already exists when
            // showEmptyView calls setupCheckLocalFile.
            mRootView = inflater.inflate(R.layout.fragment_transfer_list, null);
            mCheckLocalFile = mRootView.findViewById(R.id.check_local_file);
            return mRootView;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (InstrumentAPI.support($surgeonFlag, "-358969665")) {
            $surgeonFlag.surgeon$dispatch("-358969665", new Object[]{this, savedInstanceState});
        } else {
            super.onActivityCreated(savedInstanceState);
            // initViews must come first, because refresh results call hideEmptyView and
            // showEmptyView, which dereference mWorkingList and mEmptyLayout.
            this.initViews();
            this.addListeners();
            this.refreshProgressInfo();
        }
    }

    @Override
    public void onDestroyView() {
        if (InstrumentAPI.support($surgeonFlag, "251934159")) {
            $surgeonFlag.surgeon$dispatch("251934159", new Object[]{this});
        } else {
            super.onDestroyView();
            // Pairs with addListeners in onActivityCreated. The refresh subscription stays bound
            // until onDetach.
            this.removeListeners();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        if (InstrumentAPI.support($surgeonFlag, "658244785")) {
            $surgeonFlag.surgeon$dispatch("658244785", new Object[]{this, context});
        } else {
            super.onAttach(context);
            // Binding in onAttach comes before onActivityCreated, so the first signal emitted by
            // refreshProgressInfo already has a subscriber; a PublishProcessor drops items that
            // have none.
            this.bindRefreshSignal();
        }
    }

    @Override
    public void onDetach() {
        if (InstrumentAPI.support($surgeonFlag, "-240474391")) {
            $surgeonFlag.surgeon$dispatch("-240474391", new Object[]{this});
        } else {
            super.onDetach();
            this.unbindRefreshSignal();
        }
    }

    public final void bindRefreshSignal() {
        if (InstrumentAPI.support($surgeonFlag, "-1739833015")) {
            $surgeonFlag.surgeon$dispatch("-1739833015", new Object[]{this});
        } else if (this.refreshDisposable == null) {
            // Signals go through RxUtil.debounceHoldingFirst with a 600 ms window.
            // onBackpressureLatest then keeps only the newest pending signal when doRefresh falls
            // behind, so a burst of requests does not queue one task query per request.
            this.refreshDisposable = RxUtil.debounceHoldingFirst(this.refreshSignalProcessor, 600L, TimeUnit.MILLISECONDS).onBackpressureLatest().subscribe((signal) -> {
                this.doRefresh(signal);
            });
        }
    }

    public final void unbindRefreshSignal() {
        if (InstrumentAPI.support($surgeonFlag, "1166934754")) {
            $surgeonFlag.surgeon$dispatch("1166934754", new Object[]{this});
        } else {
            // Dispose only a subscription that is still live; either way the field is cleared
            // below.
            if (this.refreshDisposable != null && !this.refreshDisposable.isDisposed()) {
                this.refreshDisposable.dispose();
            }
            // allow binding again when the fragment is re-attached
            this.refreshDisposable = null;
        }
    }

    /**
     * The signal picks the task tag, either "tag_file_download" or "tag_file_upload". TaskManager
     * delivers the result through the listener, whose onSuccess rebuilds the whole list from
     * scratch each time.
     */
    public final void doRefresh(RefreshSignal signal) {
        if (InstrumentAPI.support($surgeonFlag, "652399590")) {
            $surgeonFlag.surgeon$dispatch("652399590", new Object[]{this, signal});
        } else {
            TaskManager.INSTANCE.getTasksInfoByTag(signal.isDownload ? "tag_file_download" : "tag_file_upload", new TaskCommonListener<List<TaskInfo>>() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onSuccess(List<TaskInfo> taskInfos) {
                    if (InstrumentAPI.support($surgeonFlag, "881176073")) {
                        $surgeonFlag.surgeon$dispatch("881176073", new Object[]{this, taskInfos});
                    } else {
                        // A flat, raw-typed list for the adapter that mixes section headers and
                        // task wrappers in display order.
                        List resultList = new ArrayList();
                        // A TreeMap keyed by the enum orders the sections by TaskTypeEnum
                        // declaration order, whatever order the tasks arrive in.
                        Map<TaskTypeEnum, List<TaskWrapperInfo>> tasks = new TreeMap();
                        List<TaskWrapperInfo> completeTasks = new ArrayList();

                        for (TaskInfo taskInfo : taskInfos) {
                            // Null and archived tasks are dropped entirely and count toward
                            // neither the sections nor the completed list.
                            if (taskInfo == null || taskInfo.isArchived()) {
                                continue;
                            }
                            TaskWrapperInfo taskWrapperInfo = new TaskWrapperInfo();
                            taskWrapperInfo.setTaskInfo(taskInfo);
                            // A COMPLETED task moves to the completed section unless
                            // isCompletedWithin200Milliseconds is true. In that case it stays in
                            // its type section like a running task, so a task that has just
                            // finished does not jump sections at once.
                            if (taskInfo.getTaskState().equals(TaskStateEnum.COMPLETED) && !taskWrapperInfo.isCompletedWithin200Milliseconds()) {
                                completeTasks.add(taskWrapperInfo);
                            } else {
                                // Group by task type, creating the section's list the first time
                                // that type is seen.
                                List<TaskWrapperInfo> list = tasks.get(taskInfo.getTaskType());
                                if (list != null) {
                                    list.add(taskWrapperInfo);
                                } else {
                                    list = new ArrayList();
                                    tasks.put(taskInfo.getTaskType(), list);
                                    list.add(taskWrapperInfo);
                                }
                            }
                        }

                        // When both groups are empty, control skips this block and reaches
                        // showEmptyView below.
                        if (!tasks.isEmpty() || completeTasks.size() != 0) {
                            BaseProgressListFragment.this.hideEmptyView();
                            if (!tasks.isEmpty()) {
                                for (Map.Entry<TaskTypeEnum, List<TaskWrapperInfo>> entry : tasks.entrySet()) {
                                    List<TaskWrapperInfo> taskList = entry.getValue();
                                    // Each type section is sorted with the upload comparator from
                                    // TaskBatchOpComparator, for downloads as well as uploads.
                                    Collections.sort(taskList, TaskBatchOpComparator.createUploadComparatorForTaskWrapperInfo());
                                    // A header built with true and the task type comes right
                                    // before that section's tasks.
                                    resultList.add(new TaskSectionHeaderWrapperInfo(true, entry.getKey()));
                                    resultList.addAll(taskList);
                                }
                            }

                            if (completeTasks.size() != 0) {
                                // most recently completed first
                                Collections.sort(completeTasks, (left, right) -> {
                                    // The completedTime extra is converted to a long, with 0L as
                                    // the fallback. For example, tasks at 5000 and 3000 sort as
                                    // 5000 then 3000, and a task with no time (0) sorts after
                                    // both. Returning -1 or 1 instead of subtracting the two
                                    // values avoids long overflow.
                                    long leftCompletedTime = ConvertVoUtil.toLong(left.getTaskInfo().getExtra("completedTime"), 0L);
                                    long rightCompletedTime = ConvertVoUtil.toLong(right.getTaskInfo().getExtra("completedTime"), 0L);
                                    if (leftCompletedTime == rightCompletedTime) {
                                        return 0;
                                    } else {
                                        return leftCompletedTime > rightCompletedTime ? -1 : 1;
                                    }
                                });
                                // The completed section's header carries false and no task type,
                                // and it always comes after every type section.
                                resultList.add(new TaskSectionHeaderWrapperInfo(false, null));
                                resultList.addAll(completeTasks);
                            }

                            // The adapter receives the flat display list along with the grouped
                            // map and the completed list.
                            BaseWorkListAdapter adapter = BaseProgressListFragment.this.mWorkingAdapter;
                            if (adapter != null) {
                                adapter.updateData(resultList, tasks, completeTasks);
                            }

                            // Returning here keeps showEmptyView from running once there is
                            // content.
                            return;
                        }

                        BaseProgressListFragment.this.showEmptyView();
                    }
                }

                @Override
                public void onFail(String code, String msg) {
                    if (InstrumentAPI.support($surgeonFlag, "984649061")) {
                        $surgeonFlag.surgeon$dispatch("984649061", new Object[]{this, code, msg});
                    } else {
                        // A failure is only traced; the list and the empty view keep whatever
                        // state they last showed.
                        TraceUtil.trace("[BaseProgressListFragment] erorr, code: " + code + ", reason: " + msg);
                    }
                }
            });
        }
    }

    public void initViews() {
        if (InstrumentAPI.support($surgeonFlag, "-1823610575")) {
            $surgeonFlag.surgeon$dispatch("-1823610575", new Object[]{this});
        } else {
            // mRootView must already have been set by onCreateView.
            this.mEmptyLayout = this.mRootView.findViewById(R.id.work_list_no_info);
            this.mWorkingList = this.mRootView.findViewById(R.id.work_list_transfer_list);
            this.mWorkingList.setLayoutManager(new LinearLayoutManager(this.getContext()));
        }
    }

    public void showEmptyView() {
        if (InstrumentAPI.support($surgeonFlag, "-1204473606")) {
            $surgeonFlag.surgeon$dispatch("-1204473606", new Object[]{this});
        } else {
            // setupCheckLocalFile runs each time the empty view is shown, not just once.
            this.mWorkingList.setVisibility(View.GONE);
            this.mEmptyLayout.setVisibility(View.VISIBLE);
            this.setupCheckLocalFile();
        }
    }

    public void hideEmptyView() {
        if (InstrumentAPI.support($surgeonFlag, "-418516033")) {
            $surgeonFlag.surgeon$dispatch("-418516033", new Object[]{this});
        } else {
            this.mWorkingList.setVisibility(View.VISIBLE);
            this.mEmptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A PublishProcessor does not replay, so a signal sent before onAttach binds or after onDetach
     * disposes is lost.
     */
    public final PublishProcessor<RefreshSignal> refreshSignalProcessor = PublishProcessor.create();

    @Override
    public void refreshProgressInfo(boolean isDownload) {
        if (InstrumentAPI.support($surgeonFlag, "-1196464133")) {
            $surgeonFlag.surgeon$dispatch("-1196464133", new Object[]{this, isDownload});
        } else {
            // Only enqueues the request; the actual query happens later in doRefresh, after the
            // debounce.
            this.refreshSignalProcessor.onNext(new RefreshSignal(isDownload));
        }
    }

    /**
     * The constructor is private, so only this fragment creates signals, through
     * refreshProgressInfo(boolean).
     */
    public static class RefreshSignal {
        public final boolean isDownload;

        private RefreshSignal(boolean isDownload) {
            this.isDownload = isDownload;
        }
    }

    /**
     * Called at the end of onActivityCreated to start the first load.
     */
    public abstract void refreshProgressInfo();

    /**
     * Invoked from showEmptyView whenever the list turns out empty.
     */
    public abstract void setupCheckLocalFile();

    /**
     * Called from onDestroyView and paired with addListeners.
     */
    public abstract void removeListeners();

    /**
     * Called from onActivityCreated after initViews and before the first refresh.
     */
    public abstract void addListeners();
}
