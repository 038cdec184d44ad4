/*
 * Shows the user's album of photos and videos in a RecyclerView and drives its selection, preview,
 * permission, download and backup flows. onViewCreated finds the views, builds the adapter and two
 * layout managers, and creates an AlbumPresenter. The fragment then reads and writes that
 * presenter's public fields directly: view, viewMode, selectMode, sourceType, dataFrom and the
 * permission flags. Images come from the AlbumDataManager singleton, are grouped by
 * presenter.buildAlbumItems, and reach the list through updateAlbumData, which defers to
 * refreshAlbumList until the list has a width. Selection is held in the data manager's cache and
 * selection manager, and setSelectMode rebinds the adapter after each mode change. clearSelection,
 * onSelectAll and onRequestPermissionsResult cast presenter without a null check, so they need
 * onViewCreated to have run and onDestroy not to have run yet.
 */
package com.mivano.databox.biz.album;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.mivano.databox.R;
import com.mivano.databox.biz.BaseFragment;
import com.mivano.databox.biz.album.recyclerview.AlbumAdapter;
import com.mivano.databox.biz.album.recyclerview.AlbumImageItemViewHolder;
import com.mivano.databox.biz.album.recyclerview.AlbumItemDecoration;
import com.mivano.databox.biz.album.recyclerview.AlbumRecyclerView;
import com.mivano.databox.biz.home.HomeActionBarViewModel;
import com.mivano.databox.biz.preview.object.FileSource;
import com.mivano.databox.biz.transfer.BackupStateView;
import com.mivano.databox.idl.object.file.FileObject;
import com.mivano.databox.idl.object.file.ImageFileObject;
import com.mivano.databox.idl.object.file.VideoFileObject;
import com.mivano.databox.permission.PermissionDialogFragment;
import com.mivano.databox.widgets.AlbumBackupStateOverviewBar;
import com.mivano.databox.widgets.CustomNoticeView;
import com.mivano.databox.widgets.PullToRefreshLayout;
import com.mivano.databox.widgets.ToolbarPopupWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AlbumBackupManager;
import unnamed.AlbumCache;
import unnamed.AlbumDataManager;
import unnamed.AlbumGroupItem;
import unnamed.AlbumItem;
import unnamed.AlbumPhotoItem;
import unnamed.AlbumPresenter;
import unnamed.AlbumPresenterBase;
import unnamed.AlbumSourceListener;
import unnamed.AlbumView;
import unnamed.AppContext;
import unnamed.AppSettings;
import unnamed.AppState;
import unnamed.Analytics;
import unnamed.BackupBarClickListener;
import unnamed.BackupParams;
import unnamed.BatchDownloadCallback;
import unnamed.CollectionUtils;
import unnamed.DataFromListener;
import unnamed.DisplayUtils;
import unnamed.DrawListener;
import unnamed.FilePreviewLauncher;
import unnamed.GuideHelper;
import unnamed.HiddenAlbumListener;
import unnamed.ImageItem;
import unnamed.ImageTimeComparator;
import unnamed.LogUtils;
import unnamed.NetworkUtils;
import unnamed.NoticeButtonListener;
import unnamed.PermissionClickListener;
import unnamed.PermissionRequester;
import unnamed.PreferenceUtils;
import unnamed.PreviewItem;
import unnamed.PreviewParams;
import unnamed.RefreshListener;
import unnamed.ResUtils;
import unnamed.ScaleListener;
import unnamed.ScrollToItemDrawListener;
import unnamed.SelectionManager;
import unnamed.SettingsClickListener;
import unnamed.SpanSizeProvider;
import unnamed.TaskCenter;
import unnamed.TaskCreateParam;
import unnamed.TaskManager;
import unnamed.ToastUtils;
import unnamed.Tracker;
import unnamed.TouchListener;
import unnamed.ViewModeListener;
import unnamed.VisibleAlbumListener;

public class AlbumFragment extends BaseFragment implements PermissionDialogFragment.Listener,
        AlbumView, AlbumBottomSheetDialogFragment.Listener, ViewModeListener, AlbumSourceListener,
        DataFromListener, AlbumAdapter.ActionListener, AlbumImageItemViewHolder.Callback,
        AlbumAdapter.SelectionListener, GuideHelper.Listener {

    public static final int defaultIndex = 0;

    public ViewGroup fragmentContainer;
    public CustomNoticeView noticeView;

    public HomeActionBarViewModel actionBarViewModel;
    public AlbumAdapter adapter;

    /**
     * Null when onCreateView removes the bar or the layout lacks it, so every use checks for null
     * first.
     */
    @Nullable
    public AlbumBackupStateOverviewBar backupStateSummaryBar;
    public GuideHelper guideHelper;
    public View permissionDeniedView;
    public View emptyView;

    public AlbumRecyclerView recyclerView;
    public ScaleGestureDetector scaleGestureDetector;
    public RecyclerView.RecycledViewPool recycledViewPool;
    public StaggeredGridLayoutManager staggeredLayoutManager;
    public GridLayoutManager gridLayoutManager;
    public PullToRefreshLayout pullToRefreshLayout;
    public TextView autoBackUpInfoText;
    public TextView autoBackUpStateText;
    public ToolbarPopupWindow toolbarPopupWindow;

    /**
     * Declared as the base type, but every use casts it to AlbumPresenter. It is created in
     * onViewCreated and set to null in onDestroy, after which the null-checking handlers do
     * nothing.
     */
    public AlbumPresenterBase presenter;

    /**
     * One-shot draw callbacks, such as deferred list refreshes and scroll-to-item requests, that
     * remove themselves once they run. A copy-on-write list lets an element be removed while
     * another loop is iterating the list without a ConcurrentModificationException.
     */
    public final List<ViewTreeObserver.OnDrawListener> drawListeners = new CopyOnWriteArrayList<>();
    /**
     * Time in milliseconds of the latest updateAlbumData call. A deferred refresh compares its own
     * captured copy against this value to drop data that a newer call has replaced.
     */
    public long lastLoadTimestamp;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity rather than the fragment, so the fragment and the rest of that
        // activity share one instance for showing and hiding the selection bar.
        actionBarViewModel = new ViewModelProvider(requireActivity()).get(HomeActionBarViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View results = inflater.inflate(R.layout.fragment_layout_album, container, false);
        backupStateSummaryBar = results.findViewById(R.id.layout_state_summary);

        // shouldShowBackUpBar returns true in this class, so the bar is removed only when an
        // override returns false. The field is also nulled so that later null checks skip it.
        if (results instanceof ViewGroup && !shouldShowBackUpBar()) {
            ViewGroup rootView = (ViewGroup) results;
            if (backupStateSummaryBar != null) {
                rootView.removeView(backupStateSummaryBar);
                backupStateSummaryBar = null;
            }
        }
        return results;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cuts the presenter's links to this view, its context and its download callback, and
        // removes its data listener from the singleton data manager. Without this the singleton
        // would keep the presenter, and through it this fragment, reachable. Resetting loaded lets
        // a new presenter load again.
        if (presenter != null) {
            AlbumPresenter albumPresenter = (AlbumPresenter) presenter;
            albumPresenter.loaded = false;
            albumPresenter.view = null;
            albumPresenter.context = null;
            albumPresenter.downloadCallback = null;
            albumPresenter.downloadingFileIds.clear();
            AlbumDataManager.getInstance().removeListener(albumPresenter.dataListener);
            presenter = null;
        }
        if (adapter != null) {
            // The adapter stops receiving events from its source before the reference is dropped.
            adapter.eventSource.unregisterEventListener(adapter);
            adapter = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (backupStateSummaryBar != null && getActivity() != null) {
            // Mirrors the addObserver at the end of onViewCreated, so the bar observes the
            // activity lifecycle only while this view exists.
            getActivity().getLifecycle().removeObserver(backupStateSummaryBar);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any running pull-to-refresh animation so it is not left spinning when the page
        // returns.
        pullToRefreshLayout.finishRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // Asks for a fresh load each time the page resumes, but only once a presenter exists
            // to receive the result.
            AlbumDataManager.getInstance().refresh(null);
        }
        updateAutoBackUpViews();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentActivity activity = getActivity();
        fragmentContainer = view.findViewById(R.id.fragment_container);
        recyclerView = view.findViewById(R.id.recycler_view);
        autoBackUpInfoText = view.findViewById(R.id.album_auto_back_up_info);
        autoBackUpStateText = view.findViewById(R.id.album_auto_back_up_state);
        pullToRefreshLayout = view.findViewById(R.id.pull_to_refresh_layout);
        pullToRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        TextView autoBackUpBackUpSetting = view.findViewById(R.id.album_auto_back_up_setting);
        autoBackUpBackUpSetting.setOnClickListener(new SettingsClickListener(this));
        if (backupStateSummaryBar != null) {
            backupStateSummaryBar.setOnClickListener(new BackupBarClickListener(this));
        }
        // NORMAL mode uses the staggered manager and every other mode uses the plain grid. Both
        // start at 3 columns, and refreshAlbumList later sets the span count that the adapter
        // computes.
        staggeredLayoutManager = new StaggeredGridLayoutManager(3,
                StaggeredGridLayoutManager.VERTICAL);
        gridLayoutManager = new GridLayoutManager(activity, 3,
                RecyclerView.VERTICAL, false);
        // Children are recycled into the pool when the RecyclerView detaches, instead of being
        // kept on the detached manager.
        gridLayoutManager.setRecycleChildrenOnDetach(true);
        gridLayoutManager.setSpanSizeLookup(new SpanSizeProvider(this));

        adapter = new AlbumAdapter(activity);
        // The fragment serves as the adapter's action callback, item callback and selection
        // callback, so taps, long presses and select-all all come back here.
        adapter.actionListener = this;
        adapter.itemCallback = this;
        adapter.selectionListener = this;

        scaleGestureDetector = new ScaleGestureDetector(getActivity(), new ScaleListener(this));

        recycledViewPool = new RecyclerView.RecycledViewPool();
        // At most 11 views of view type 1 are kept for reuse.
        recycledViewPool.setMaxRecycledViews(1, 11);
        recyclerView.setLayoutManager(staggeredLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new AlbumItemDecoration(activity, adapter));
        // 在Recycler View上面添加自己的OnTouchListener
        recyclerView.setOnTouchListener(new TouchListener(this));
        recyclerView.setRecycledViewPool(recycledViewPool);

        noticeView = fragmentContainer.findViewById(R.id.customNoticeView);
        noticeView.setTextButtonClickListener(new NoticeButtonListener(this));

        // Runs now so the notice view and the list's auto-backup flag match current settings
        // before any data arrives. On first creation guideHelper is still null here, so the guide
        // check is skipped.
        updateAutoBackUpViews();

        // Kept on the window's observer only while attached, so a destroyed view leaves no
        // listener behind.
        ViewTreeObserver.OnDrawListener drawListener = new DrawListener(this);
        recyclerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.getViewTreeObserver().addOnDrawListener(drawListener);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.getViewTreeObserver().removeOnDrawListener(drawListener);
            }
        });

        // If the view is recreated while the fragment lives on, the previous presenter's data
        // listener is removed first. Otherwise two presenters would both feed data into this
        // fragment.
        if (presenter != null) {
            AlbumDataManager.getInstance().removeListener(((AlbumPresenter) presenter).dataListener);
        }
        presenter = new AlbumPresenter(this, getActivity());

        // Registers two listeners with the task manager, one under each boolean key, both bound to
        // the new presenter.
        TaskManager.getInstance().registerAlbumListener(true, new VisibleAlbumListener((AlbumPresenter) presenter));
        TaskManager.getInstance().registerAlbumListener(false, new HiddenAlbumListener((AlbumPresenter) presenter));

        guideHelper = new GuideHelper((ViewGroup) view.findViewById(R.id.layout_guide), this);
        permissionDeniedView = view.findViewById(R.id.layout_permission_denied);
        emptyView = view.findViewById(R.id.layout_empty);
        TextView tvAction = view.findViewById(R.id.tv_action_permission);
        tvAction.setOnClickListener(new PermissionClickListener(this));
        // Removed again in onDestroyView.
        if (backupStateSummaryBar != null && getActivity() != null) {
            getActivity().getLifecycle().addObserver(backupStateSummaryBar);
        }
    }

    @Override
    public String getSpmId() {
        // Fixed page identifier and page name handed to BaseFragment.
        return "smartdrive.b23070633";
    }

    @Override
    public String getPageName() {
        return "album";
    }

    @Override
    public boolean onItemLongPress(View v, AlbumPhotoItem albumItem,
                                   AlbumImageItemViewHolder.Callback.ItemHolder holder) {
        // In YEAR mode the long press is consumed and does nothing. Otherwise the selection bar is
        // shown even when the presenter is already in select mode or the image is invalid; only
        // the inner block enters select mode. The method always returns true, so the press never
        // falls through to a click.
        if (adapter.viewMode == AlbumViewMode.YEAR) {
            return true;
        }
        Tracker.track("longpress_picture_multiple_choose");
        actionBarViewModel.showSelectionBar();

        if (presenter != null) {
            AlbumPresenter albumPresenter = (AlbumPresenter) presenter;
            if (albumPresenter.view != null && !albumPresenter.selectMode
                    && albumPresenter.viewMode != AlbumViewMode.YEAR && albumItem != null) {
                ImageItem image = albumItem.image;
                if (image != null && !image.isInvalid()) {
                    // Select mode starts with the pressed image already marked. updateSelection
                    // receives that image, the data manager's current selection and allSelected
                    // false.
                    albumPresenter.selectMode = true;
                    albumItem.image.setSelected(true);
                    ((AlbumFragment) albumPresenter.view).setSelectMode(true);
                    List<ImageItem> selected = AlbumDataManager.getInstance().getSelectedImages();
                    albumPresenter.updateSelection(albumItem.image, selected, false);
                }
            }
        }

        return true;
    }

    @Override
    public void onAlbumItemClick(View v, AlbumPhotoItem albumItem,
                                 AlbumImageItemViewHolder.Callback.ItemHolder holder) {
        if (presenter == null) {
            return;
        }
        AlbumPresenter albumPresenter = (AlbumPresenter) presenter;
        if (albumPresenter.view == null || albumItem == null) {
            return;
        }
        ImageItem imageItem = albumItem.image;
        if (imageItem == null || imageItem.isInvalid()) {
            return;
        }
        // Three cases. A tap in YEAR mode drills into MONTH mode. A tap in select mode toggles
        // that image. Any other tap opens the full-screen preview.
        if (albumPresenter.viewMode == AlbumViewMode.YEAR) {
            // a tap in year mode switches to month mode
            albumPresenter.viewMode = AlbumViewMode.MONTH;
            // Rebuilds the items from the same filter and source in the new mode. The linear
            // search then finds where the tapped image lands; for example, if it is at index 7 of
            // the month list, a scroll to position 7 with offset 0 is queued.
            List<AlbumItem> list = albumPresenter.buildAlbumItems(AlbumDataManager.getInstance()
                    .getImages(albumPresenter.dataFilter(), albumPresenter.sourceType), albumPresenter.viewMode);
            if (list != null) {
                int size = list.size();
                for (int position = 0; position < size; position++) {
                    AlbumItem item = list.get(position);
                    if (item instanceof AlbumPhotoItem && imageItem.equals(((AlbumPhotoItem) item).image)) {
                        AlbumFragment fragment = (AlbumFragment) albumPresenter.view;
                        if (fragment.adapter != null) {
                            // Queued on drawListeners rather than scrolled now, because the
                            // adapter still holds the year list until updateAlbumData below pushes
                            // the month list.
                            fragment.drawListeners.add(new ScrollToItemDrawListener(fragment, position, 0));
                        }
                        break;
                    }
                }
            }
            albumPresenter.view.updateAlbumData(list, albumPresenter.viewMode, albumPresenter.dataFrom,
                    albumPresenter.selectMode);
        } else if (albumPresenter.selectMode) {
            Tracker.track("click_picture_multiple_choose");
            // The mask and icon are toggled on the bound holder at once, so there is no full
            // rebind. Then the image's flag is flipped to match.
            if (imageItem.isSelected()) {
                if (holder != null) {
                    AlbumImageItemViewHolder.SelectableItemHolder itemHolder =
                            (AlbumImageItemViewHolder.SelectableItemHolder) holder;
                    itemHolder.selectedMask.setVisibility(View.GONE);
                    itemHolder.selectedIcon.setVisibility(View.GONE);
                }
                imageItem.setSelected(false);
            } else {
                if (holder != null) {
                    AlbumImageItemViewHolder.SelectableItemHolder itemHolder =
                            (AlbumImageItemViewHolder.SelectableItemHolder) holder;
                    itemHolder.selectedMask.setVisibility(View.VISIBLE);
                    itemHolder.selectedIcon.setVisibility(View.VISIBLE);
                }
                imageItem.setSelected(true);
            }
            AlbumGroupItem group = albumItem.group;
            AlbumFragment fragment = (AlbumFragment) albumPresenter.view;
            if (group != null && fragment.adapter != null) {
                // The group header is redrawn because its state depends on the selection within
                // its group.
                fragment.adapter.notifyItemChanged(fragment.adapter.items.indexOf(group));
            }
            List<ImageItem> selected = AlbumDataManager.getInstance().getSelectedImages();
            // Compares the adapter's image count with the selected count; for example, 20 images
            // with 20 selected gives allSelected true, and 20 with 19 gives false.
            boolean allSelected = ((AlbumFragment) albumPresenter.view).adapter.imageItems.size() == selected.size();
            albumPresenter.updateSelection(albumItem.image, selected, allSelected);
        } else {
            Tracker.track("page_albumfile_detail");
            List<ImageItem> images = AlbumDataManager.getInstance()
                    .getImages(albumPresenter.dataFilter(), albumPresenter.sourceType);
            if (!images.isEmpty()) {
                // The preview list is sorted by time, so swiping in the preview follows time order
                // whatever order the data manager returned.
                Collections.sort(images, ImageTimeComparator.INSTANCE);
                PreviewParams params = new PreviewParams();
                // The current time in milliseconds serves as a per-launch id.
                params.id = String.valueOf(System.currentTimeMillis());
                params.items = new ArrayList<>();
                params.source = FileSource.ALBUM;
                int index = 0;
                // Null and invalid items are skipped, and index counts only kept items, so
                // params.index points into params.items. For example, [invalid, A, B] with B
                // tapped gives items [A, B] and index 1. The index is set only while it is still
                // negative, so only the first equal item counts.
                for (ImageItem item : images) {
                    if (item != null && !item.isInvalid()) {
                        if (item.isVideo()) {
                            params.items.add(new PreviewItem(VideoFileObject.fromImageItem(item)));
                        } else {
                            params.items.add(new PreviewItem(ImageFileObject.fromImageItem(item)));
                        }
                        if (params.index < 0 && item.equals(imageItem)) {
                            params.index = index;
                        }
                        index++;
                    }
                }
                FilePreviewLauncher.launch(albumPresenter.context, params);
            }
        }
    }

    /**
     * The notice is hidden when auto backup can run, or when the guide view is showing; otherwise
     * it is visible. Returns early when called before onViewCreated has found the notice view.
     */
    public final void updateAutoBackUpViews() {
        if (noticeView == null) {
            return;
        }
        boolean autoBackUpIsOpen = NetworkUtils.canAutoBackUp(AppContext.getInstance().getApplication());
        int visibility = View.VISIBLE;
        if (autoBackUpIsOpen) {
            visibility = View.GONE;
        } else if (guideHelper != null && guideHelper.guideView.getVisibility() == View.VISIBLE) {
            visibility = View.GONE;
        }
        noticeView.setVisibility(visibility);
        // The list is told whether auto backup is on in every case where the notice view exists,
        // whether or not the notice is shown.
        recyclerView.setAutoBackUp(autoBackUpIsOpen);
    }

    public void setBackUpStateText(boolean isEnd) {
        if (autoBackUpStateText != null) {
            autoBackUpStateText.setText(ResUtils.getString(isEnd
                    ? R.string.back_up_ed : R.string.auto_back_up_ing));
        }
    }

    /**
     * count is only formatted into the toast. The list itself is what gets queued for backup, so
     * callers must keep the two consistent.
     */
    public final void backUpImages(int count, List<ImageItem> images) {
        ToastUtils.show(AppContext.getInstance().getApplication()
                .getString(R.string.album_add_backup_images_tasks_tips, count), 0);
        AlbumBackupManager.getInstance().backUp(images, null);
    }

    public void showToolbarPopup(List<ToolbarPopupWindow.Action> actions) {
        // A null or empty action list dismisses any open popup instead of showing an empty one.
        if (actions == null || actions.isEmpty()) {
            if (toolbarPopupWindow != null) {
                toolbarPopupWindow.dismiss();
            }
            return;
        }
        FragmentActivity activity = getActivity();
        if (!DisplayUtils.isActivityValid(activity)) {
            return;
        }
        // Created lazily on the first non-empty call and reused afterward.
        if (toolbarPopupWindow == null) {
            toolbarPopupWindow = new ToolbarPopupWindow(activity);
        }
        toolbarPopupWindow.show(activity, actions);
    }

    @Override
    public void clearSelection() {
        // Clears both the cache's selected list and the selection manager so they stay in step.
        // Select mode stays on, and an empty selection is pushed to the presenter.
        AlbumPresenter albumPresenter = (AlbumPresenter) presenter;
        AlbumDataManager dataManager = AlbumDataManager.getInstance();
        ((AlbumCache) dataManager.cache).selectedItems.clear();
        ((SelectionManager) dataManager.selectionManager).clearSelection();
        if (albumPresenter.view != null) {
            ((AlbumFragment) albumPresenter.view).setSelectMode(true);
        }
        albumPresenter.updateSelection(null, Collections.emptyList(), false);
    }

    @Override
    public boolean isSelectMode() {
        // False when there is no presenter, for example after onDestroy.
        return presenter != null && ((AlbumPresenter) presenter).selectMode;
    }

    @Override
    public void exitSelectMode() {
        if (presenter != null) {
            AlbumPresenter albumPresenter = (AlbumPresenter) presenter;
            albumPresenter.selectMode = false;
            AlbumDataManager dataManager = AlbumDataManager.getInstance();
            ((AlbumCache) dataManager.cache).selectedItems.clear();
            ((SelectionManager) dataManager.selectionManager).clearSelection();
            if (albumPresenter.view != null) {
                ((AlbumFragment) albumPresenter.view).setSelectMode(false);
            }
        }

        if (toolbarPopupWindow != null) {
            toolbarPopupWindow.dismiss();
        }
    }

    @Override
    public void enterSelectMode() {
        actionBarViewModel.showSelectionBar();
        if (presenter != null) {
            AlbumPresenter albumPresenter = (AlbumPresenter) presenter;
            albumPresenter.selectMode = true;
            if (albumPresenter.view != null) {
                ((AlbumFragment) albumPresenter.view).setSelectMode(true);
            }
            albumPresenter.updateSelection(null, Collections.emptyList(), false);
        }
    }

    @Override
    public void onViewModeChanged(AlbumViewMode newViewMode) {
        if (presenter != null) {
            ((AlbumPresenter) presenter).setViewMode(newViewMode);
        }
    }

    @Override
    public void updateAlbumData(List<AlbumItem> albumList, AlbumViewMode viewMode, AlbumDataFrom albumDataFrom, boolean withHeaderItem) {
        lastLoadTimestamp = System.currentTimeMillis();
        // A width of 0 means the list has not been laid out, and adapter.setData needs the width
        // to size items. The refresh is therefore deferred to the first draw. Each call restamps
        // lastLoadTimestamp, so a pending deferred refresh from an earlier call becomes stale even
        // when this call refreshes at once. For example, a call at 100 ms queues a listener
        // stamped 100; a call at 105 ms moves the stamp; on the next draw the first listener sees
        // 100 ≠ 105 and drops its data.
        if (recyclerView.getWidth() <= 0) {
            // wait for the first layout so that the list width is known
            ViewTreeObserver.OnDrawListener l = new ViewTreeObserver.OnDrawListener() {
                final long loadTimestamp = lastLoadTimestamp;

                @Override
                public void onDraw() {
                    // Removes itself before the stale check, so each deferred refresh runs at most
                    // once whether or not it applies its data.
                    drawListeners.remove(this);
                    if (loadTimestamp != lastLoadTimestamp) {
                        return;
                    }
                    refreshAlbumList(albumList, viewMode, albumDataFrom, withHeaderItem);
                }
            };
            drawListeners.add(l);
        } else {
            refreshAlbumList(albumList, viewMode, albumDataFrom, withHeaderItem);
        }
    }

    public final void refreshAlbumList(List<AlbumItem> albumList, AlbumViewMode viewMode,
                                       AlbumDataFrom albumDataFrom, boolean withHeaderItem) {
        // No-op after onDestroy has cleared the adapter.
        if (null == adapter) {
            return;
        }
        // Callers pass the presenter's selectMode in this parameter, so the adapter's select mode
        // is reset on every refresh.
        adapter.selectMode = withHeaderItem;

        if (viewMode == AlbumViewMode.NORMAL) {
            // The layout manager is swapped before setData, and the span count is read from the
            // adapter afterward, because setData computes spanCount from the width passed in.
            recyclerView.setLayoutManager(staggeredLayoutManager);
            adapter.setData(albumList, viewMode, albumDataFrom, recyclerView.getWidth());
            staggeredLayoutManager.setSpanCount(adapter.spanCount);
        } else {
            recyclerView.setLayoutManager(gridLayoutManager);
            adapter.setData(albumList, viewMode, albumDataFrom, recyclerView.getWidth());
            gridLayoutManager.setSpanCount(adapter.spanCount);
        }

        // An empty result shows the empty view and hides the list, leaving the permission-denied
        // view as it is. A non-empty result also hides the permission-denied view.
        if (CollectionUtils.isEmpty(adapter.items)) {
            emptyView.setVisibility(View.VISIBLE);
            pullToRefreshLayout.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            permissionDeniedView.setVisibility(View.GONE);
            pullToRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void hideNoticeView() {
        if (noticeView == null) {
             return;
        }
        noticeView.setVisibility(View.GONE);

    }

    @Override
    public void showMoreMenu() {
        if (adapter == null || presenter == null) {
            return;
        }
        Tracker.track("click_albumpage_more");
        // The dialog receives the current source type, data source and view mode as int values
        // under the keys type, from and albumViewType, so it opens on the current state.
        int type = ((AlbumPresenter) presenter).sourceType.getValue();
        int from = ((AlbumPresenter) presenter).dataFrom.getValue();
        int albumViewType = adapter.viewMode.getValue();
        AlbumBottomSheetDialogFragment bottomDialog = new AlbumBottomSheetDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("from", from);
        bundle.putInt("albumViewType", albumViewType);
        bottomDialog.setArguments(bundle);
        bottomDialog.show(getChildFragmentManager(), null);
    }

    @Override
    public void onSelectAll() {
        // Selects every item the adapter currently shows. The presenter must exist.
        AlbumPresenter albumPresenter = (AlbumPresenter) presenter;
        if (albumPresenter.view != null) {
            albumPresenter.selectAll(true, ((AlbumFragment) albumPresenter.view).adapter.items);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int grantResults) {
        AlbumPresenter albumPresenter = (AlbumPresenter) presenter;
        // 401: album permission, 402: permission for downloading the selected files
        if (401 == requestCode) {
            // grantResults arrives as one int, and 0, the platform's granted value, counts as
            // granted.
            if (grantResults == 0) {
                // loaded stops a repeated grant from loading twice; onDestroy resets it.
                // LOCAL_ONLY loads the ALL folder, and every other data source loads the fixed
                // folder id.
                if (!albumPresenter.loaded) {
                    albumPresenter.permissionGranted = Boolean.TRUE;
                    albumPresenter.loaded = true;
                    AlbumDataManager dataManager = AlbumDataManager.getInstance();
                    String folderId;
                    if (albumPresenter.dataFrom == AlbumDataFrom.LOCAL_ONLY) {
                        folderId = "ALL";
                    } else {
                        folderId = "com.mivano.databox.fixed_folder_id";
                    }
                    dataManager.load(folderId);
                    if (albumPresenter.view != null) {
                        AlbumFragment fragment = (AlbumFragment) albumPresenter.view;
                        fragment.emptyView.setVisibility(View.GONE);
                        fragment.permissionDeniedView.setVisibility(View.GONE);
                        fragment.pullToRefreshLayout.setVisibility(View.VISIBLE);
                        // A backup the user asked for before permission was granted is resumed
                        // now: the guide is hidden and the backup dialog is shown.
                        if (albumPresenter.pendingAutoBackUp) {
                            ((AlbumFragment) albumPresenter.view).hideGuideView();
                            ((AlbumFragment) albumPresenter.view).showAutoBackUpDialog();
                        }
                    }
                }
            } else {
                // A denial is recorded as FALSE, which onDataReady treats like no answer and uses
                // to ask again.
                albumPresenter.permissionGranted = Boolean.FALSE;
                if (albumPresenter.view != null) {
                    AlbumFragment fragment = (AlbumFragment) albumPresenter.view;
                    fragment.permissionDeniedView.setVisibility(View.VISIBLE);
                    fragment.updateAutoBackUpViews();
                    fragment.pullToRefreshLayout.setVisibility(View.GONE);
                }
            }
        } else if (402 == requestCode && grantResults == 0 && albumPresenter.view != null) {
            List<ImageItem> selected = AlbumDataManager.getInstance().getSelectedImages();
            if (CollectionUtils.isEmpty(selected)) {
                DisplayUtils.showToast(R.string.yp_document_no_select_file);
            } else {
                ArrayList<TaskCreateParam> taskParams = new ArrayList<>(selected.size());
                // Only selected items with a cloud file and a non-null file object become download
                // tasks. Their file ids are recorded on the presenter.
                for (ImageItem item : selected) {
                    if (item != null && item.hasCloudFile()) {
                        FileObject fileObject = item.getFileObject();
                        if (fileObject == null) {
                            continue;
                        }
                        taskParams.add(fileObject.createTaskCreateParam());
                        albumPresenter.downloadingFileIds.add(fileObject.getFileId());
                    }
                }
                LogUtils.log("[TaskManager] batchDownloadAlbum taskCreateParamList. size=", String.valueOf(taskParams.size()));
                if (CollectionUtils.isEmpty(taskParams)) {
                    DisplayUtils.showToast(R.string.yp_document_no_select_file);
                } else {
                    // The batch callback is created and added to the task manager only once per
                    // presenter, because it is reused while downloadCallback is non-null.
                    if (albumPresenter.downloadCallback == null) {
                        albumPresenter.downloadCallback = new BatchDownloadCallback(albumPresenter);
                        TaskManager.getInstance().addTaskCallback(albumPresenter.downloadCallback);
                    }
                    TaskManager taskManager = TaskManager.getInstance();
                    if (CollectionUtils.isEmpty(taskParams)) {
                        LogUtils.log("[TaskManager] batchDownloadAlbum albumList. size=0");
                    } else {
                        ((TaskCenter) taskManager.taskCenter).createTasks(taskParams, null);
                    }
                    ((AlbumFragment) albumPresenter.view).resetAndRefresh();
                }
            }
        }
    }

    @Override
    public void onAlbumSourceChanged(AlbumSourceType sourceType) {
        if (presenter != null) {
            AlbumPresenter albumPresenter = (AlbumPresenter) presenter;
            // Ignored when the source does not change or no view is attached. Otherwise the choice
            // is saved to preferences and the list is rebuilt with the new source.
            if (albumPresenter.view != null && albumPresenter.sourceType != sourceType) {
                albumPresenter.sourceType = sourceType;
                PreferenceUtils.putInt("key_album_view_source", sourceType.getValue());
                albumPresenter.view.updateAlbumData(albumPresenter.buildAlbumItems(AlbumDataManager.getInstance()
                                .getImages(albumPresenter.dataFilter(), albumPresenter.sourceType), albumPresenter.viewMode),
                        albumPresenter.viewMode, albumPresenter.dataFrom, albumPresenter.selectMode);
            }
        }
    }

    @Override
    public void onDataFromChanged(AlbumDataFrom albumDataFrom) {
        if (presenter != null) {
            AlbumPresenter albumPresenter = (AlbumPresenter) presenter;
            // Same pattern as onAlbumSourceChanged: the data source is saved under its own
            // preference key, then the list is rebuilt.
            if (albumPresenter.dataFrom != albumDataFrom && albumPresenter.view != null) {
                albumPresenter.dataFrom = albumDataFrom;
                PreferenceUtils.putInt("key_album_from", albumDataFrom.getValue());
                albumPresenter.view.updateAlbumData(albumPresenter.buildAlbumItems(AlbumDataManager.getInstance()
                                .getImages(albumPresenter.dataFilter(), albumPresenter.sourceType), albumPresenter.viewMode),
                        albumPresenter.viewMode, albumPresenter.dataFrom, albumPresenter.selectMode);
            }
        }
    }

    @Override
    public void onDataReady() {
        if (presenter != null) {
            AlbumPresenter albumPresenter = (AlbumPresenter) presenter;
            // When the guide is due, the guide shows and both the notice and the list are hidden.
            // The blank-page exposure is logged only on the change from hidden to visible, so
            // repeated calls log it once.
            if (albumPresenter.showGuide) {
                AlbumFragment fragment = (AlbumFragment) albumPresenter.view;
                GuideHelper helper = fragment.guideHelper;
                if (helper.guideView.getVisibility() != View.VISIBLE) {
                    // 记录缓存中是空白的页面曝光
                    Analytics.getInstance().exposureManual("Page_album", "Page_album_Expose-blankpage", null);
                }
                helper.guideView.setVisibility(View.VISIBLE);
                fragment.hideNoticeView();
                fragment.pullToRefreshLayout.setVisibility(View.GONE);
            }
            if (albumPresenter.view != null) {
                Boolean granted = albumPresenter.permissionGranted;
                // null means no permission result has been recorded yet and is treated like FALSE.
                // Each onDataReady call without a grant shows the denied view, requests permission
                // 401 again and cancels any pending auto backup.
                if (granted == null || Boolean.FALSE.equals(granted)) {
                    AlbumFragment fragment = (AlbumFragment) albumPresenter.view;
                    fragment.permissionDeniedView.setVisibility(View.VISIBLE);
                    fragment.updateAutoBackUpViews();
                    fragment.pullToRefreshLayout.setVisibility(View.GONE);
                    PermissionRequester.request((AlbumFragment) albumPresenter.view, 401);
                    albumPresenter.pendingAutoBackUp = false;
                }
            }
            // Refreshes the data manager on every call while a presenter exists, whatever the
            // permission state.
            AlbumDataManager.getInstance().refresh(null);
        }
        updateAutoBackUpViews();
    }

    @Override
    public void onBackupStateClick(AlbumPhotoItem item, BackupStateView view) {
        // Acts only outside select mode, and only for a local image whose backup view is in the
        // LOCAL state. That single image is queued for backup.
        if (presenter != null && !((AlbumPresenter) presenter).selectMode && item != null) {
            ImageItem image = item.image;
            if (image != null && image.isLocal() && view.getState() == BackupStateView.State.LOCAL) {
                Tracker.track("click_album_list_backup");
                AlbumBackupManager.getInstance().backUp(
                        Collections.singletonList(item.image), null);
            }
        }
    }

    public void resetAndRefresh() {
        // Does nothing once the fragment is detached, since the action bar view model and popup
        // belong to the host.
        if (!isAdded()) {
            return;
        }
        actionBarViewModel.hideSelectionBar();
        exitSelectMode();
    }

    @Override
    public void onRefreshComplete() {
        pullToRefreshLayout.finishRefresh();
    }

    public void setSelectMode(boolean isSelectMode) {
        if (adapter == null || presenter == null) {
            return;
        }
        adapter.selectMode = isSelectMode;
        // A full data-set change makes every visible holder rebind with the new mode.
        adapter.notifyDataSetChanged();
    }

    public void hideGuideView() {
        guideHelper.guideView.setVisibility(View.GONE);
        // Guide visibility is an input to the notice decision, so the notice is recomputed after
        // hiding the guide.
        updateAutoBackUpViews();
    }

    public void showAutoBackUpDialog() {
        // When cellular backup is allowed or Wi-Fi is connected, backup is turned on with no
        // dialog. Otherwise the user is asked first.
        if (AppState.isCellularBackupAllowed() || NetworkUtils.isWifiConnected(getContext())) {
            hideNoticeView();
            AlbumBackupManager backupManager = AlbumBackupManager.getInstance();
            LogUtils.log("[AlbumBackupManager] triggerAutoBackupByUser");
            BackupParams current = backupManager.config;
            // The last two values are copied from the current config, so the user's existing photo
            // and video cellular choices carry over.
            BackupParams params = new BackupParams(true, true, true,
                    current.photoCellularEnabled, current.videoCellularEnabled);
            Application application = AppContext.getInstance().getApplication();
            // The settings are written only when the application is available, but the config is
            // applied either way.
            if (application != null) {
                AppSettings.putBoolean(application, "auto_background_backup", true);
                AppSettings.putBoolean(application, "photoSyncConfigKey", true);
                AppSettings.putBoolean(application, "videoSyncConfigKey", true);
            }
            backupManager.applyConfig(params);
            recyclerView.setAutoBackUp(true);
            return;
        }
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.network_non_wifi_alert_title)
                .setMessage(R.string.network_non_wifi_alert_tips_back_up)
                .setPositiveButton(R.string.network_non_wifi_alert_positive_action_backup,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                hideNoticeView();
                                AlbumBackupManager backupManager = AlbumBackupManager.getInstance();
                                LogUtils.log("[AlbumBackupManager] triggerAutoBackupCellularByUser");
                                // Confirming from the dialog turns on all five flags, cellular
                                // included, and also saves the two cellular settings keys.
                                BackupParams params = new BackupParams(true, true, true, true, true);
                                Application application = AppContext.getInstance().getApplication();
                                if (application != null) {
                                    AppSettings.putBoolean(application, "auto_background_backup", true);
                                    AppSettings.putBoolean(application, "photoSyncConfigKey", true);
                                    AppSettings.putBoolean(application, "videoSyncConfigKey", true);
                                    AppSettings.putBoolean(application, "photoSyncCellularConfigKey", true);
                                    AppSettings.putBoolean(application, "videoSyncCellularConfigKey", true);
                                }
                                backupManager.applyConfig(params);
                                recyclerView.setAutoBackUp(true);
                            }
                        })
                .setNegativeButton(R.string.network_non_wifi_alert_negative_action_backup,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .create()
                .show();
    }

    public boolean shouldShowBackUpBar() {
        // Consulted once in onCreateView to decide whether the backup summary bar stays in the
        // layout.
        return true;
    }
}
