/*
 * Lists the files of one quick-access category, read from the launching intent, and lets the user
 * open, move or delete them. onCreate sets up a window drawn behind the status bar, an action bar
 * pushed below it, a RecyclerView with a SearchResultsAdapter, and a QuickAccessResultsPresenter
 * that is given this activity as its ResultsView. Item taps and more-button taps are forwarded to
 * the presenter. While the page is alive, the category is set as a global analytics property;
 * onDestroy removes it.
 */
package com.mivano.databox.biz.discovery.quickaccess;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkui.dark.ThemeHelper;
import com.mivano.databox.R;
import com.mivano.databox.base.BaseUIActivity;
import com.mivano.databox.biz.BaseActivity;
import com.mivano.databox.biz.search.files.recyclerview.FilesViewHolder;
import com.mivano.databox.biz.search.noresults.NoSearchResultsFragment;
import com.mivano.databox.biz.search.recyclerview.SearchResultsAdapter;
import com.mivano.databox.idl.object.file.FileObject;
import com.mivano.databox.widgets.FileBottomSheetDialogFragment;
import com.ut.mini.UTAnalytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.DensityUtil;
import unnamed.FileActionHelper;
import unnamed.FileData;
import unnamed.FileObjectCache;
import unnamed.LoadingDialog;
import unnamed.Navigator;
import unnamed.AnalyticsTracker;
import unnamed.QuickAccessResultsContract;
import unnamed.QuickAccessResultsPresenter;
import unnamed.SearchItem;
import unnamed.SearchResultItem;
import unnamed.StatusBarUtil;

/**
 * 发现时光-快速访问的搜索结果页
 */
public class QuickAccessResultsActivity extends BaseActivity implements QuickAccessResultsContract.ResultsView,
        FileBottomSheetDialogFragment.FileOperationListener {
    public static final String EXTRA_QUICK_ACCESS_CATEGORY = "intent_quick_access_category";
    /**
     * Space reserved on each side of the title, in dp, when capping its width.
     */
    private static final float MAX_TITLE_MARGIN_DP = 100;
    private QuickAccessCategory category;
    private View actionBarView;
    private View backButton;
    private TextView titleView;
    private TextView subtitleView;
    public SearchResultsAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    public LoadingDialog loadingDialog;
    public QuickAccessResultsContract.Presenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_access_results);
        // From API 28, lets content extend into a short-edge display cutout, matching the
        // full-screen layout flags set in initWindowStyle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getAttributes().layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // Requires a QuickAccessCategory extra under EXTRA_QUICK_ACCESS_CATEGORY; the title, the
        // presenter and the global property below all read it.
        category = (QuickAccessCategory)
                getIntent().getSerializableExtra(EXTRA_QUICK_ACCESS_CATEGORY);
        // The category is read first because initActionBar picks its title from it. The presenter
        // is created after the adapter, so the adapter exists if the presenter calls back into
        // this view.
        initWindowStyle();
        initActionBar();
        initRecyclerView();
        initPresenter();
        AnalyticsTracker.pageAppear(this);
        // Tags analytics events with the category name, for example IMAGES, until onDestroy
        // removes it.
        UTAnalytics.getInstance().getDefaultTracker().setGlobalProperty("quickaccess_type", category.name());
    }

    private int getStatusBarHeight() {
        return StatusBarUtil.getStatusBarHeight(this);
    }

    /**
     * Maps each of the six categories to a title string: ID and SCREENSHOTS use quick_access
     * strings, the rest use recent-item strings.
     */
    private int getCategoryTitleRes() {
        switch (category) {
            case VIDEOS:
                return R.string.recent_videos;
            case IMAGES:
                return R.string.recent_images;
            case DOCS:
                return R.string.recent_documents;
            case AUDIO:
                return R.string.recent_audios;
            case ID:
                return R.string.quick_access_id;
            case SCREENSHOTS:
                return R.string.quick_access_screenshots;
            default:
                return 0;
        }
    }

    private void initActionBar() {
        actionBarView = findViewById(R.id.rl_action_bar);
        backButton = findViewById(R.id.action_back);
        titleView = findViewById(R.id.file_preview_title);
        subtitleView = findViewById(R.id.file_preview_subtitle);
        // The window draws behind the status bar, so the action bar's top margin is set to the
        // status bar height to keep it below.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) actionBarView.getLayoutParams();
        layoutParams.setMargins(0, getStatusBarHeight(), 0, 0);
        actionBarView.setLayoutParams(layoutParams);
        // Caps the title at the screen width minus twice the converted margin. If dp2px gives
        // 300px for 100dp on a 1080px-wide screen, the cap is 1080 − 600 = 480px.
        titleView.setMaxWidth(
                DensityUtil.getDisplayMetrics(this).widthPixels - DensityUtil.dp2px(this, MAX_TITLE_MARGIN_DP) * 2
        );
        titleView.setText(getCategoryTitleRes());
        backButton.setOnClickListener(this::onBackClicked);
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.quick_access_rv);
        // Image results go to onItemClicked and file rows go to the presenter's file handlers.
        // These listeners read the presenter field only when tapped, so it can be created after
        // this method.
        adapter = new SearchResultsAdapter(this, 1);
        adapter.setImagesListener(this::onItemClicked);
        adapter.setFilesListener(new FilesViewHolder.ItemActionListener() {
            @Override
            public void onMoreClick(View v, FileObject file) {
                presenter.onFileMoreClick(v, file);
            }

            @Override
            public void onItemClick(View v, FileObject file) {
                presenter.onFileClick(v, file);
            }
        });
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void initPresenter() {
        presenter = new QuickAccessResultsPresenter(this, category);
    }

    private void onBackClicked(View view) {
        closeActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any open loading dialog so it does not outlive the activity, notifies the
        // presenter, then removes the global analytics property set in onCreate.
        hideLoading();
        presenter.onDestroy();
        UTAnalytics.getInstance().getDefaultTracker().removeGlobalProperty("quickaccess_type");
        AnalyticsTracker.pageDisappear(this);
    }

    private void onItemClicked(View view, SearchResultItem item) {
        presenter.onSearchResultClick(view, item);
    }

    private void closeActivity() {
        finish();
    }

    private void initWindowStyle() {
        if (getWindow() == null) {
            return;
        }
        // Draw behind the status bar
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
        // When ThemeHelper.j() returns true, the layout flags above stay but the status bar color
        // and light-mode calls below are skipped.
        if (ThemeHelper.j()) {
            return;
        }
        getWindow().setStatusBarColor(getResources().getColor(com.mivano.databox.R.color.ui_group_secondary));
        // setLightStatusBar is called only from API 23. After it, at most one ROM-specific
        // light-mode call runs, chosen by isRomTypeB first, then isRomTypeA.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setLightStatusBar(getWindow(), true);
        }
        if (BaseUIActivity.isRomTypeB()) {
            StatusBarUtil.setStatusBarLightModeForRomB(getWindow(), true);
        } else if (BaseUIActivity.isRomTypeA()) {
            StatusBarUtil.setStatusBarLightModeForRomA(this, true);
        }

    }

    @Override
    public void showSearchItems(List<SearchItem> searchItems) {
        adapter.setItems(searchItems);
    }

    @Override
    public void hideLoading() {
        // Nulling the field after dismissing lets the next showLoading create a fresh dialog; with
        // no dialog open this does nothing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void deleteFile(FileData fileData) {
        FileActionHelper.deleteFiles(getActivity(), Collections.singletonList(fileData), null);
    }

    @Override
    public void showLoading() {
        // Reuses the open dialog, so repeated showLoading calls show only one.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
            loadingDialog.show(this, true, false);
        }
    }

    @Override
    public void showNoResults(int titleResId) {
        NoSearchResultsFragment fragment = NoSearchResultsFragment.newInstance(getString(titleResId));
        // Replaces whatever is in the frame with the empty-state fragment. commitAllowingStateLoss
        // lets this run after the activity state is saved, but the change may then be lost on
        // restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.quick_access_frame_layout, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void moveFile(FileData fileData) {
        if (fileData == null) {
            return;
        }
        // Caches the file, then looks up its parent in the same cache. When the parent is not
        // cached, the move starts from "root".
        FileObjectCache.getInstance().putFile(fileData.getFileObject());
        FileObject parent = FileObjectCache.getInstance().getFile(fileData.getFileObject().getParentFileId());
        String currentFolderId = parent != null ? parent.getFileId() : "root";
        Navigator.startMoveFile(getActivity(), currentFolderId,
                new ArrayList<String>(Collections.singletonList(fileData.getFileId())));
    }

    @Override
    public void showFileOptions(FileObject file) {
        // Wraps the file in a FileData and opens the bottom sheet, passing this activity, which
        // implements FileOperationListener.
        FileData fileData = new FileData(file);
        new FileBottomSheetDialogFragment(this, fileData, false, null)
                .show(getSupportFragmentManager(), null);
    }

    @Override
    public void selectFile(FileData fileData) {
        // We don't use this method.
    }

    @Override
    public Activity getActivity() {
        // The delete and move calls above use this activity as their Activity argument.
        return this;
    }
}
