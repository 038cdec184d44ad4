/*
 * Runs the discovery page: horizontal lists of memories, tag categories and face groups, plus
 * three child fragments for quick access, recent searches and location. A DiscoveryPresenter is
 * created in onViewCreated and loads on every resume and on refresh. It calls back into
 * showMemories, showTags and showFaces, which show or hide each section and record whether it had
 * content. Four tri-state flags collect those results, so the backup notice is judged only once
 * every section has reported. Event bus subscriptions reload data or update faces until the view
 * is destroyed. Tapping the notice starts a backup and registers transfer listeners that open
 * backup settings on errors.
 */
package com.mivano.databox.biz.discovery;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.databox.MainActivity;
import com.mivano.databox.R;
import com.mivano.databox.biz.SpmManualFragment;
import com.mivano.databox.biz.discovery.categories.CategoriesAdapter;
import com.mivano.databox.biz.discovery.categories.CategoriesHorizontalAdapter;
import com.mivano.databox.biz.discovery.categories.CategoriesImageListActivity;
import com.mivano.databox.biz.discovery.faces.FacesAdapter;
import com.mivano.databox.biz.discovery.faces.FacesHorizontalAdapter;
import com.mivano.databox.biz.discovery.faces.FacesImageListActivity;
import com.mivano.databox.biz.discovery.faces.viewmodel.FacesMergingViewModel;
import com.mivano.databox.biz.discovery.location.DiscoveryLocationFragment;
import com.mivano.databox.biz.discovery.memories.DiscoveryMemoriesAdapter;
import com.mivano.databox.biz.discovery.quickaccess.QuickAccessCategory;
import com.mivano.databox.biz.discovery.quickaccess.QuickAccessFragment;
import com.mivano.databox.biz.discovery.recentsearches.RecentSearchesFragment;
import com.mivano.databox.idl.model.AimsItemStory;
import com.mivano.databox.idl.model.AimsItemTag;
import com.mivano.databox.idl.model.ImageFacesItem;
import com.mivano.databox.widgets.CustomNoticeView;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

import unnamed.FaceGroupItem;
import unnamed.DataChangedEvent;
import unnamed.FaceEvent;
import unnamed.TaskListener;
import unnamed.ResourceUtil;
import unnamed.AlbumBackupManager;
import unnamed.TransferManager;
import unnamed.h44;
import unnamed.DataReloadEvent;
import unnamed.FaceListChangedEvent;
import unnamed.j44;
import unnamed.TransferTask;
import unnamed.Navigator;
import unnamed.DeviceUtils;
import unnamed.ListUtil;
import unnamed.MemoryReadTracker;
import unnamed.BackUpSettings;
import unnamed.EventBus;
import unnamed.AnalyticsTracker;
import unnamed.DensityUtil;
import unnamed.DiscoveryPresenter;
import unnamed.ErrorLogger;
import unnamed.DiscoveryContract;
import unnamed.Refreshable;
import unnamed.AppHolder;

/**
 * @className: DiscoveryFragment
 * @description: 发现
 */
public class DiscoveryFragment extends SpmManualFragment implements DiscoveryContract.View, Refreshable, QuickAccessFragment.Listener, RecentSearchesFragment.Listener, DiscoveryLocationFragment.Listener {

    /**
     * Callbacks the fragment needs from its activity; onCreate resolves it either from the
     * activity itself or from a MainActivity wrapper.
     */
    public interface Host {

        void startSearch(String query);

        void openBackupSettings();
    }

    /**
     * Stays null when the activity is neither a Host nor a MainActivity, so every use checks for
     * null first.
     */
    private Host host;

    /**
     * Assigned in onViewCreated rather than through setPresenter, which ignores its argument;
     * load, reload and refreshCovers all assume the view has been created.
     */
    private DiscoveryContract.Presenter presenter;

    public CustomNoticeView noticeView;
    private TextView categoriesMoreView;
    private TextView facesMoreView;
    private ViewGroup memoriesLayout, categoriesLayout, facesLayout;
    private CategoriesAdapter categoriesAdapter;
    private DiscoveryMemoriesAdapter memoriesAdapter;
    private FacesAdapter facesAdapter;
    private FacesMergingViewModel facesViewModel;

    /**
     * Created with the fragment and reused when the view is recreated; addFragment skips any that
     * are already added.
     */
    public QuickAccessFragment quickAccessFragment = new QuickAccessFragment();
    public RecentSearchesFragment recentSearchesFragment = new RecentSearchesFragment();
    public DiscoveryLocationFragment locationFragment = new DiscoveryLocationFragment();

    //分别标记各个板块的状态，用于控制NoticeView的显示
    private Boolean memoriesLoaded = null,
            categoriesLoaded = null,
            facesLoaded = null,
            locationLoaded = null;

    //存储了event subscribe
    private j44 disposables;

    /**
     * Two separate instances of the same listener, so each can be added and removed under its own
     * boolean flag in TransferManager.
     */
    private final TaskListener wifiListener = createNetworkListener();
    private final TaskListener mobileListener = createNetworkListener();

    /**
     * The subscription container exists from construction; onDestroyView swaps in a new one for
     * the next view.
     */
    public DiscoveryFragment() {
        disposables = new j44();
    }

    /**
     * 检查各个模块的内容完全为空的时候，显示NoticeView；为了防止误判（比如有部分模块延迟加载），只在每个模块都确认完当前的可显示状态且都是空的时候，才会显示
     */
    private void updateNoticeVisibility() {
        // A null flag means that section has not reported yet; nothing changes until all four are
        // non-null.
        if (memoriesLoaded != null && categoriesLoaded != null && facesLoaded != null && locationLoaded != null) {
            // Example: memories, categories and faces are false and location is null, so nothing
            // happens; once onRefreshStarted sets location to false, the notice is decided. If any
            // section is true, the notice is left as it was.
            if (!memoriesLoaded && !categoriesLoaded && !facesLoaded && !locationLoaded) {
                // With auto backup already on, the notice is hidden even though every section is
                // empty.
                if (!BackUpSettings.isAutoBackupEnabled(AppHolder.getInstance().getContext())) {
                    showNoticeView();
                } else {
                    hideNoticeView();
                }
            }
        }
    }

    private void showNoticeView() {
        // Presenter callbacks can arrive before initViews has found the view.
        if (noticeView == null) {
            return;
        }
        noticeView.setVisibility(View.VISIBLE);
    }

    private void hideNoticeView() {
        if (noticeView == null) {
            return;
        }
        noticeView.setVisibility(View.GONE);
    }

    @Override
    public boolean isActive() {
        // Reported as active only while the fragment is added to its activity.
        return this.isAdded();
    }

    @Override // 快速访问-图片
    public void onPictures(View v) {
        Navigator.openQuickAccess(getActivity(), QuickAccessCategory.IMAGES);
    }

    @Override // 快速访问-收藏
    public void onFavorites(View v) {
        Navigator.openFavorites(getActivity());
    }

    @Override // 快速访问-文档
    public void onDocuments(View v) {
        Navigator.openQuickAccess(getActivity(), QuickAccessCategory.DOCS);
    }

    @Override // 快速访问-证件
    public void onId(View v) {
        Navigator.openQuickAccess(getActivity(), QuickAccessCategory.ID);
    }

    @Override // 快速访问-视频
    public void onVideos(View v) {
        Navigator.openQuickAccess(getActivity(), QuickAccessCategory.VIDEOS);
    }

    @Override // 快速访问-截图
    public void onScreenshots(View v) {
        Navigator.openQuickAccess(getActivity(), QuickAccessCategory.SCREENSHOTS);
    }

    @Override // 快速访问-音频
    public void onAudio(View v) {
        Navigator.openQuickAccess(getActivity(), QuickAccessCategory.AUDIO);
    }

    @Override
    public void onRefreshStarted() {
        // Marks location as reported and empty, then re-checks the notice; onTagsUpdated later
        // flips it to true without re-checking.
        locationLoaded = false;
        updateNoticeVisibility();
    }

    @Override
    public void onSearchSelected(String query) {
        if (host != null) {
            host.startSearch(query);
        }

        // The search term is tracked even when no host is available to run the search.
        AnalyticsTracker.trackClick(getSpmId(), getPageName(), "Button-click_search_history", new HashMap<String, String>() {{
            put("search_history_name", query);
        }});
    }

    @Override
    public void onTagsUpdated() {
        locationLoaded = true;
    }

    @Override
    public void refresh() {
        // Needs the presenter from onViewCreated; calling it before the view exists would throw.
        presenter.load();
    }

    @Override
    public void setPresenter(DiscoveryContract.Presenter presenter) {
    }

    /**
     * Each subscription is scheduled with j4(h44.b()) before e6 attaches the handler. Only the
     * DataChangedEvent stream also passes through v1(1L, TimeUnit.SECONDS) first.
     */
    void subscribeEvents() {
        // All three subscriptions go into disposables and are disposed in onDestroyView. Handler
        // exceptions are passed to ErrorLogger.log.
        disposables.d(
                EventBus.observe(FaceEvent.class)
                        .j4(h44.b())
                        .e6(this::onFaceEvent, ErrorLogger::log),
                EventBus.observe(DataChangedEvent.class)
                        .v1(1L, TimeUnit.SECONDS)
                        .j4(h44.b())
                        .e6(this::onDataChanged, ErrorLogger::log),
                EventBus.observe(DataReloadEvent.class)
                        .j4(h44.b())
                        .e6(this::onDataReload, ErrorLogger::log)
        );
    }

    /**
     * The notice and the three lists must be set up before the presenter is created, because its
     * callbacks touch these views and adapters.
     */
    void initViews(@NonNull View view) {
        initNoticeView(view);

        initMemories(view);
        initCategories(view);
        initFaces(view);

        // Child fragments are added once, one per container id; a recreated view keeps them.
        addFragment(quickAccessFragment, R.id.quick_access_frame_layout);
        addFragment(recentSearchesFragment, R.id.recent_searches_frame_layout);
        addFragment(locationFragment, R.id.location_mapping_frame_layout);
    }

    private void initNoticeView(@NonNull View view) {
        noticeView = view.findViewById(R.id.customNoticeView);
        // The notice button leads to onNoticeClick, which starts a backup and then watches for
        // transfer errors.
        noticeView.setNoticeTitle(ResourceUtil.getString(R.string.activate_backup_and_discovery_feature));
        noticeView.setContent(ResourceUtil.getString(R.string.auto_backup_images_and_videos));
        noticeView.setNoticeIcon(R.string.Magic);
        noticeView.setButtonText(ResourceUtil.getString(R.string.turn_on));
        noticeView.setTextButtonClickListener(this::onNoticeClick);
    }

    private void initMemories(@NonNull View view) {
        RecyclerView list = view.findViewById(R.id.recycler_memories);
        memoriesLayout = view.findViewById(R.id.layout_memories);

        // The page name here is a literal that matches getPageName.
        AnalyticsTracker.trackExposure(list, "Page_discovery", "Exposure-discovery_memory");

        // Memory clicks go to onMemoryClick, which tracks the click, navigates and marks the story
        // read.
        memoriesAdapter = new DiscoveryMemoriesAdapter(this::onMemoryClick);

        list.setAdapter(memoriesAdapter);
        list.setLayoutManager(new LinearLayoutManager(list.getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    private void initCategories(@NonNull View view) {
        RecyclerView list = view.findViewById(R.id.recycler_categories);
        categoriesLayout = view.findViewById(R.id.layout_categories);

        AnalyticsTracker.trackExposure(list, "Page_discovery", "Exposure-discovery_scene");

        categoriesMoreView = view.findViewById(R.id.tv_categories_more);

        // Both adapter callbacks need the presenter, which is only available after onViewCreated;
        // expired covers ask it to refresh covers.
        categoriesAdapter = new CategoriesHorizontalAdapter(new CategoriesAdapter.OnItemActionListener() {
            @Override
            public void onCoverExpired() {
                DiscoveryFragment.this.presenter.refreshCovers();
            }

            @Override
            public void onTagClick(@NotNull AimsItemTag tag) {
                HashMap<String, String> map = new HashMap<String, String>();
                // The tag name serves three purposes: the tracked tag_id, the title and the tag
                // passed to the list screen.
                map.put("tag_id", tag.name);
                AnalyticsTracker.trackClick(getSpmId(), getPageName(), "Button-click_tag", map);
                CategoriesImageListActivity.startWithTitle(getContext(), tag.name, tag.name);
            }
        });

        list.setAdapter(categoriesAdapter);
        list.setLayoutManager(new LinearLayoutManager(list.getContext(), LinearLayoutManager.HORIZONTAL, false));

        categoriesMoreView.setOnClickListener(this::onCategoriesMoreClick);
    }

    private void initFaces(@NonNull View view) {
        RecyclerView list = view.findViewById(R.id.recycler_faces);
        facesLayout = view.findViewById(R.id.layout_faces);

        AnalyticsTracker.trackExposure(list, "Page_discovery", "Exposure-discovery_face");

        facesMoreView = view.findViewById(R.id.tv_faces_more);

        // Long click and selection do nothing here; only a plain click opens the group's image
        // list.
        facesAdapter = new FacesHorizontalAdapter(new FacesAdapter.Listener() {

            @Override
            public void onCoverExpired() {
                DiscoveryFragment.this.presenter.refreshCovers();
            }

            @Override
            public void onItemClicked(@NotNull FaceGroupItem faceItem) {
                ImageFacesItem imageFacesItem = faceItem.getFacesItem();
                HashMap<String, String> map = new HashMap<String, String>();
                // The face group id is tracked before FacesImageListActivity opens for that group.
                map.put("face_group_id", imageFacesItem.groupId);
                AnalyticsTracker.trackClick(getSpmId(), getPageName(), "Button-click_people", map);
                FacesImageListActivity.launch(getContext(), imageFacesItem);
            }

            @Override
            public void onItemLongClicked(@NotNull FaceGroupItem faceItem) {
            }

            @Override
            public void onItemSelected(@NotNull FaceGroupItem faceItem) {

            }
        });

        list.setAdapter(facesAdapter);
        list.setLayoutManager(new LinearLayoutManager(list.getContext(), LinearLayoutManager.HORIZONTAL, false));

        facesMoreView.setOnClickListener(this::onFacesMoreClick);
    }

    private void onNoticeClick(View v) {
        // Registration happens whichever path checkNetworkAndBackup takes, including when it only
        // shows the confirmation dialog.
        checkNetworkAndBackup();
        registerNetworkListeners();
    }

    private void onFacesMoreClick(View v) {
        AnalyticsTracker.trackClick(getSpmId(), getPageName(), "Button-click_people_list", null);
        Navigator.openFaces(getActivity());
    }

    private void onCategoriesMoreClick(View v) {
        AnalyticsTracker.trackClick(getSpmId(), getPageName(), "Button-click_tag_list", null);
        Navigator.openCategories(getActivity());
    }

    private void onMemoryClick(AimsItemStory storyAIMSModel) {
        AnalyticsTracker.trackClick(getSpmId(), getPageName(), "Button-click_memory", MemoryReadTracker.INSTANCE.buildTrackParams(storyAIMSModel));
        // A story with a null file list opens with a count of 0. For example, three files give a
        // count of 3.
        int memoriesCount = storyAIMSModel.storyFileList != null ? storyAIMSModel.storyFileList.size() : 0;
        Navigator.openMemory(getContext(), storyAIMSModel.storyId, storyAIMSModel.coverFileId, memoriesCount);
        // The story is marked read only after navigation has been requested.
        MemoryReadTracker.INSTANCE.markRead(storyAIMSModel.storyId);
    }

    private void onFaceEvent(@NonNull FaceEvent event) throws Exception {
        // The single item is always updated. A FaceListChangedEvent also makes the adapter refresh
        // its whole list.
        facesAdapter.updateItem(event.getItem());

        if (event instanceof FaceListChangedEvent) {
            facesAdapter.refreshData();
        }
    }

    private void onDataChanged(@NonNull DataChangedEvent event) throws Exception {
        // Data changes and reload requests both reload everything through the presenter.
        presenter.reload();
    }

    private void onDataReload(@NonNull DataReloadEvent event) throws Exception {
        presenter.reload();
    }

    public void checkNetworkAndBackup() {
        // Backup starts at once on Wi-Fi, or when mobile data is allowed. Otherwise the user must
        // confirm in a dialog, and the notice stays visible if they decline.
        if (DeviceUtils.isWifiConnected() || BackUpSettings.isMobileNetworkAllowed(getContext())) {
            hideNoticeView();
            AlbumBackupManager.getInstance().startBackup();
        } else {
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.network_non_wifi_alert_title)
                    .setMessage(R.string.network_non_wifi_alert_tips_back_up)
                    .setPositiveButton(R.string.network_non_wifi_alert_positive_action_backup, (dialog, which) -> onBackupConfirm(dialog, which))
                    .setNegativeButton(R.string.network_non_wifi_alert_negative_action_backup, (dialog, which) -> dialog.dismiss())
                    .create()
                    .show();
        }
    }

    /**
     * Runs from the dialog's positive button; it hides the notice and starts the mobile-network
     * variant of the backup.
     */
    private void onBackupConfirm(@NonNull DialogInterface dialog, int which) {
        hideNoticeView();
        AlbumBackupManager.getInstance().startBackupOnMobile();
    }

    private TaskListener createNetworkListener() {
        return new TaskListener() {
            @Override
            public void onCountsChanged(int serverError, int clientError, int fileErrorCount, int successCount, int uncheckedCount) {
                // Any non-zero server or client error count opens backup settings once and
                // unregisters both listeners. File errors and successes alone are ignored.
                if (serverError != 0 || clientError != 0) {
                    if (host != null) {
                        host.openBackupSettings();
                    }
                    // Both listeners are removed, not only the one that fired, so the settings
                    // screen is not opened a second time by the other.
                    TransferManager.getInstance().removeListener(true, wifiListener);
                    TransferManager.getInstance().removeListener(false, mobileListener);
                }
            }

            @Override
            public void onProgressChanged(long startTime, long endTime, int total) {

            }

            @Override
            public void onTaskChanged(TransferTask file, String localPath, String remotePath) {

            }
        };
    }

    private void registerNetworkListeners() {
        // Each listener is removed before it is added, so a repeated tap on the notice does not
        // rely on addListener to ignore a listener it already holds.
        TransferManager.getInstance().removeListener(true, wifiListener);
        TransferManager.getInstance().removeListener(false, mobileListener);
        TransferManager.getInstance().addListener(true, wifiListener);
        TransferManager.getInstance().addListener(false, mobileListener);
    }

    @Override
    public void onCreate(@Nullable Bundle state) {
        super.onCreate(state);
        Activity a = getActivity();
        // A Host activity is used directly. A MainActivity that is not a Host is wrapped so that
        // both calls forward to it.
        if (a instanceof Host) {
            host = (Host) a;
        } else if (a instanceof MainActivity) {
            host = new Host() {
                @Override
                public void startSearch(String query) {
                    ((MainActivity) a).startSearch(query);
                }

                @Override
                public void openBackupSettings() {
                    ((MainActivity) a).openBackupSettings();
                }
            };
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here; the fragment manager attaches the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_layout_discovery, container, false);
    }

    @Override
    public void onDestroy() {
        // Subscriptions are normally disposed in onDestroyView; this disposes anything left.
        disposables.dispose();
        // The listeners are removed here, and not in onDestroyView, because a backup started from
        // the notice may outlive the view.
        TransferManager.getInstance().removeListener(true, wifiListener);
        TransferManager.getInstance().removeListener(false, mobileListener);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        disposables.dispose();
        // A fresh container is needed so that the next subscribeEvents call adds to an instance
        // that has not been disposed.
        disposables = new j44();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The memory read tracker is told about every resume before the presenter reloads the
        // page.
        MemoryReadTracker.INSTANCE.onPageResumed();

        // The page reloads on every resume. A presenter built in onViewCreated already exists by
        // then, because onViewCreated runs before onResume.
        presenter.load();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle state) {
        super.onViewCreated(view, state);

        initViews(view);
        presenter = new DiscoveryPresenter(this);

        // The view model is looked up from the application context, cast to ViewModelStoreOwner,
        // so it is not scoped to this fragment. showFaces passes its getPair() to the adapter.
        facesViewModel = new ViewModelProvider((ViewModelStoreOwner) getActivity().getApplicationContext()).get(FacesMergingViewModel.class);

        // Subscriptions are made last, because their handlers call the presenter and the faces
        // adapter.
        subscribeEvents();
    }

    @Override
    public void showFaces(List<ImageFacesItem> targetFacesOri, boolean hasNextPage) { //发现_人脸集人物部分 [剔除hidden状态]
        // If the activity is gone, nothing is shown and the faces flag keeps its previous value.
        if (!DensityUtil.isActivityAlive(getActivity())) {
            return;
        }
        // Faces whose remarks contain "hidden" are removed first. If every face is hidden, the
        // section counts as empty.
        List<ImageFacesItem> targetFaces = filterHiddenFaces(targetFacesOri);
        if (targetFaces != null && !targetFaces.isEmpty()) {
            facesLoaded = true;
            facesLayout.setVisibility(View.VISIBLE);
            facesAdapter.updateData(targetFaces, facesViewModel.getPair());
            // The "more" link is shown only when the presenter reports another page.
            facesMoreView.setVisibility(hasNextPage ? View.VISIBLE : View.GONE);
        } else {
            facesLayout.setVisibility(View.GONE);
            // Only the empty branch re-checks the notice; the non-empty branch just records true.
            facesLoaded = false;
            updateNoticeVisibility();
        }
    }


    @Override
    public void showTags(@Nullable List<AimsItemTag> targetTags, boolean hasNextPage) {
        if (!DensityUtil.isActivityAlive(getActivity())) {
            return;
        }
        // A null list and an empty list are handled the same way: the section is hidden and marked
        // as empty.
        if (targetTags != null && !targetTags.isEmpty()) {
            categoriesLoaded = true;
            categoriesLayout.setVisibility(View.VISIBLE);
            categoriesAdapter.replaceData(targetTags);
            categoriesMoreView.setVisibility(hasNextPage ? View.VISIBLE : View.GONE);
        } else {
            categoriesLayout.setVisibility(View.GONE);
            categoriesLoaded = false;
            updateNoticeVisibility();
        }
    }

    @Override
    public void showMemories(@Nullable List<AimsItemStory> targetMemories) {
        if (!DensityUtil.isActivityAlive(getActivity())) {
            return;
        }
        // Memories have no "more" link, so only content decides how this section looks.
        if (targetMemories != null && !targetMemories.isEmpty()) {

            memoriesLoaded = true;

            memoriesLayout.setVisibility(View.VISIBLE);
            memoriesAdapter.replaceData(targetMemories);
        } else {
            memoriesLayout.setVisibility(View.GONE);
            memoriesLoaded = false;
            updateNoticeVisibility();
        }
    }

    private List<ImageFacesItem> filterHiddenFaces(List<ImageFacesItem> Faces) {
        // A null or empty input is returned as it is, so showFaces still has to check for null.
        if (Faces == null || Faces.isEmpty()) {
            return Faces;
        }
        // Faces with null remarks are kept. For example, remarks "hidden,a", null and "b" keep the
        // second and third items.
        List<ImageFacesItem> reData = ListUtil.filter(Faces, ImageFacesItem -> (ImageFacesItem.remarks == null || !ImageFacesItem.remarks.contains("hidden")));
        return reData;
    }

    @Override
    public void onLoadFinished() {
    }


    public void addFragment(Fragment fragment, int id) {
        // An already added fragment is skipped, so initViews can run again on a recreated view
        // without adding duplicates.
        if (fragment.isAdded()) {
            return;
        }
        // commitAllowingStateLoss lets the commit go ahead even if the fragment state has already
        // been saved.
        getChildFragmentManager().beginTransaction().add(id, fragment).commitAllowingStateLoss();
    }

    @Override
    public void dismissLoading() {

    }


    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(String title, String message) {

    }

    @Override
    public String getSpmId() {
        // The page id sent with every click tracked in this fragment, together with getPageName.
        return "smartdrive.b62980589";
    }

    @Override
    public String getPageName() {
        // The page name sent with every tracked click. The exposure calls in the init methods
        // repeat the same literal.
        return "Page_discovery";
    }

}
