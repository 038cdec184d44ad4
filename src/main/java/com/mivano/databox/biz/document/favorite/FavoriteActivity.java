/*
 * Screen listing starred files, split between this view and a FavoritePresenter. The activity
 * finds its views and wires the clicks, then creates the presenter, which supplies the adapter and
 * calls back into view methods to show empty, loading or error states, titles and the selection
 * toolbar. Select mode is held by the presenter: the activity toggles it from the action text and
 * the back button, and mirrors it in the title and a bottom popup toolbar. Many callbacks check
 * isActive first so they leave the views alone once the activity is finishing.
 */
package com.mivano.databox.biz.document.favorite;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivano.databox.R;
import com.mivano.databox.biz.BaseActivity;
import com.mivano.databox.biz.document.adapter.BaseDocumentAdapter;
import com.mivano.databox.biz.home.HomeActionBarButton;
import com.mivano.databox.biz.share.launch.ShareLaunchBottomSheetFragment;
import com.mivano.databox.biz.share.launch.ShareLaunchManager;
import com.mivano.databox.idl.object.file.FileObject;
import com.mivano.common.recycleview.adapter.BaseQuickAdapter;
import com.mivano.databox.recycleview.adapter.listener.OnItemClickListener;
import com.mivano.databox.widgets.FileBottomSheetDialogFragment;
import com.mivano.databox.widgets.ToolbarPopupWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.DimensionUtils;
import unnamed.FavoriteContract;
import unnamed.FavoriteListView;
import unnamed.FavoritePresenter;
import unnamed.FileActionHelper;
import unnamed.FileData;
import unnamed.ListUtil;
import unnamed.Navigator;
import unnamed.ShareLinkBuilder;
import unnamed.ShareMenuBuilder;
import unnamed.ShareMenuItem;
import unnamed.ThemeUtils;
import unnamed.ToastUtil;
import unnamed.AnalyticsTracker;

public class FavoriteActivity extends BaseActivity implements
        FavoriteListView, FavoriteContract.View2, FileBottomSheetDialogFragment.FileOperationListener {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;

    /**
     * Header views: titleText shows the page title or the selection count, actionText enters
     * select mode or toggles select-all, and actionButton acts as back or close.
     */
    private TextView titleText;
    private TextView actionText;
    private HomeActionBarButton actionButton;

    private View emptyView;
    private View errorView;
    private View loadingView;

    private FavoritePresenter presenter;

    /**
     * Each toolbar listener only forwards to the presenter, reading it through getPresenter at
     * click time, so it sees the presenter created in onCreate.
     */
    private final View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getPresenter(FavoriteActivity.this).onDeleteClick();
        }
    };

    private final View.OnClickListener moveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getPresenter(FavoriteActivity.this).onMoveClick();
        }
    };

    public final View.OnClickListener selectAllClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getPresenter(FavoriteActivity.this).onSelectAllClick();
        }
    };

    private final View.OnClickListener downloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getPresenter(FavoriteActivity.this).onDownloadClick();
        }
    };

    private final View.OnClickListener copyLinkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getPresenter(FavoriteActivity.this).onCopyLinkClick();
        }
    };

    private final View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getPresenter(FavoriteActivity.this).onShareClick();
        }
    };

    /**
     * Normal-mode header: the page title, the select action and a back-chevron icon.
     */
    private void showTitle(String title) {
        titleText.setText(title);
        actionText.setText(R.string.btn_select);
        actionButton.setIcon(getString(R.string.ChevronLeft));
    }

    /**
     * The title is empty when nothing is selected and shows the formatted count otherwise. The
     * action text switches between select-all and cancel-select-all, and the back icon becomes a
     * close icon while selecting.
     */
    private void updateSelectModeTitle(int selectedCount, boolean isAllSelected) {
        if (selectedCount == 0) {
            titleText.setText("");
        } else {
            titleText.setText(getString(R.string.yp_document_select_mode_title, String.valueOf(selectedCount)));
        }
        actionText.setText(isAllSelected ? R.string.btn_cancel_select_all : R.string.btn_select_all);
        actionButton.setIcon(getString(R.string.Close));
    }

    /**
     * Static accessor used by the anonymous listeners above.
     */
    public static FavoritePresenter getPresenter(FavoriteActivity activity) {
        return activity.presenter;
    }

    private void bindListeners() {
        actionButton.setOnClickListener(v -> onBackClick(v));
        actionText.setOnClickListener(v -> onActionClick(v));
        refreshLayout.setOnRefreshListener(() -> onRefresh());

        // A row tap goes to the presenter along with the adapter and position.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int pos) {
                getPresenter(FavoriteActivity.this).onItemClick(adapter, pos);
            }
        });
    }

    private void findViews() {
        recyclerView = findViewById(R.id.favorite_recycler_view);
        refreshLayout = findViewById(R.id.favorite_list_pull_layout);
        refreshLayout.setColorSchemeResources(ThemeUtils.resolveAttrResId(this, R.attr.colorAccent));

        titleText = findViewById(R.id.tv_title);
        actionText = findViewById(R.id.tv_action);
        actionButton = findViewById(R.id.action_button);

        // The empty, error and loading views are inflated against the list's parent without being
        // attached. The show methods below hand one of them to the adapter as its empty view.
        emptyView = getLayoutInflater().inflate(R.layout.document_list_empty_view, (ViewGroup) recyclerView.getParent(), false);

        errorView = getLayoutInflater().inflate(R.layout.rv_document_error_view, (ViewGroup) recyclerView.getParent(), false);
        // Tapping the error view reloads the same way a pull-to-refresh does.
        errorView.setOnClickListener(v -> onRetryClick(v));

        loadingView = getLayoutInflater().inflate(R.layout.layout_document_loading, (ViewGroup) recyclerView.getParent(), false);
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onActionClick(View v) {
        if (isSelectMode()) {
            // 选择模式中，点击切换全选
            if (presenter.isAllSelected()) {
                presenter.unselectAll();
            } else {
                presenter.selectAll();
            }
        } else {
            // 非选择模式，点击触发进入选择模式
            presenter.enterSelectMode();
        }
    }

    private void onRefresh() {
        presenter.refresh();
    }

    private void onRetryClick(View v) {
        presenter.refresh();
    }

    private ToolbarPopupWindow toolbarPopupWindow;

    /**
     * The popup is created once and reused. Sharing is enabled by the global share switch, delete,
     * download and copy-link are always enabled, and the move item follows
     * ShareLinkBuilder.isOperable for the current selection.
     */
    private void showToolbarMenu(List<FileData> selectList) {
        if (toolbarPopupWindow == null) {
            toolbarPopupWindow = new ToolbarPopupWindow(getActivity());
        }
        toolbarPopupWindow.show(getActivity(),
                ShareMenuBuilder.build(
                        new ShareMenuItem(
                                ShareLaunchManager.INSTANCE.isShareGloballyEnabled(),
                                shareClickListener, shareClickListener),
                        new ShareMenuItem(true, deleteClickListener),
                        new ShareMenuItem(
                                ShareLinkBuilder.isOperable(selectList),
                                moveClickListener, selectAllClickListener, ShareMenuBuilder.DEFAULT_STYLE),
                        new ShareMenuItem(true, downloadClickListener),
                        new ShareMenuItem(true, copyLinkClickListener)));
        // A bottom padding of 88dp keeps the last rows clear of the popup. dismissPopupMenu sets
        // it back to zero.
        recyclerView.setPadding(0, 0, 0, DimensionUtils.dp2px(this, 88f));
    }

    @Override
    public void exitSelectMode() {
        // Clears the presenter's select state first, then hides the toolbar popup.
        presenter.exitSelectMode();
        dismissPopupMenu();
    }

    @Override
    public void deleteFile(FileData fileData) {
        // A delete from the file sheet goes through FileActionHelper as a single-item list. The
        // other sheet actions go to the presenter.
        FileActionHelper.deleteFiles(getActivity(), Collections.singletonList(fileData), null);
    }

    @Override
    public void moveFile(FileData fileData) {
        presenter.moveFile(fileData);
    }

    @Override
    public void selectFile(FileData fileData) {
        presenter.selectFile(fileData);
    }

    @Override
    public void onSelectAll() {
        presenter.selectAll();
    }

    @Override
    public void onTitleChanged(String title) {
        showTitle(title);
    }

    @Override
    public void setAdapter(BaseDocumentAdapter adapter) {
        // Sets a fresh LinearLayoutManager each time the presenter hands over an adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showEmptyView() {
        if (!isActive()) {
            return;
        }
        // Hides the select action while the list is empty. showActionView makes it visible again.
        actionText.setVisibility(View.GONE);
        // Skips the call if the presenter has not yet built its adapter.
        if (presenter.getAdapter() == null) {
            return;
        }
        presenter.getAdapter().setEmptyView(emptyView);
    }

    @Override
    public void showLoadingView() {
        if (!isActive()) {
            return;
        }
        if (presenter.getAdapter() == null) {
            return;
        }
        presenter.getAdapter().setEmptyView(loadingView);
    }

    @Override
    public void showErrorView() {
        if (!isActive()) {
            return;
        }
        if (presenter.getAdapter() == null) {
            return;
        }
        presenter.getAdapter().setEmptyView(errorView);
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        if (!isActive()) {
            return;
        }
        refreshLayout.setRefreshing(isRefreshing);
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        if (!isActive()) {
            return;
        }
        refreshLayout.setEnabled(enabled);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public FragmentActivity getActivity() {
        return this;
    }

    @Override
    public void showFileMenu(int position, FileData fileData) {
        if (!isActive()) {
            return;
        }

        FileBottomSheetDialogFragment sheetDialog = new FileBottomSheetDialogFragment(this, fileData);
        // The file id doubles as the fragment tag.
        sheetDialog.show(getSupportFragmentManager(), fileData.getFileObject().getFileId());
    }

    @Override
    public void openSharePicker(String shareContent, ArrayList<String> filePaths) {
        if (!isActive()) {
            return;
        }
        Navigator.startShare(getActivity(), shareContent, filePaths);
    }

    @Override
    public void showShareSheet(List<FileObject> files) {
        DialogFragment sheetDialog;
        // openForFiles can return null, and in that case nothing is shown.
        sheetDialog = ShareLaunchBottomSheetFragment.openForFiles(files);
        if (sheetDialog != null) {
            sheetDialog.show(getSupportFragmentManager(), null);
        }
    }

    @Override
    public void copyToClipboard(String label, String content) {
        if (!isActive()) {
            return;
        }
        // Only shows the content in a toast.
        ToastUtil.show(content);
    }

    @Override
    public boolean isActive() {
        // The activity counts as active until it starts finishing.
        return !isFinishing();
    }

    @Override
    public String getPageTrackId() {
        // Fixed page identifiers used for the analytics page registered in onCreate.
        return "smartdrive.b35649247";
    }

    @Override
    public String getPageName2() {
        return "Page_starred";
    }

    @Override
    public void onContractEvent(FavoriteContract.ContractEvent event) {

    }

    @Override
    public void showActionView() {
        actionText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDataLoaded(List<FileData> favorites, boolean isAllSelected) {
        if (!isActive()) {
            return;
        }
        // The popup toolbar shows only while the list has items, and an empty list hides it. The
        // title count comes from the list size, so an empty list clears the title text.
        if (ListUtil.isNotEmpty(favorites)) {
            showToolbarMenu(favorites);
        } else {
            dismissPopupMenu();
        }
        updateSelectModeTitle(favorites.size(), isAllSelected);
    }

    @Override
    public void onDeleteSelected() {
        presenter.selectAll();
    }

    @Override
    public void onLoadFailed() {
        if (!isActive()) {
            return;
        }
        presenter.enterSelectMode();
    }

    @Override
    public void onLoadMore() {
        if (!isActive()) {
            return;
        }

        // Takes the same exit path as the back button: selection is cleared and the popup hidden.
        exitSelectMode();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void dismissPopupMenu() {
        if (toolbarPopupWindow == null) {
            return;
        }
        recyclerView.setPadding(0, 0, 0, 0);
        toolbarPopupWindow.dismiss();
    }

    @Override
    public boolean isSelectMode() {
        return presenter.isSelectMode();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves select mode. Only outside select mode does the presenter get a chance
        // to handle it, and the default back behaviour runs when handleBack returns false.
        if (isSelectMode()) {
            exitSelectMode();
        } else {
            if (!presenter.handleBack()) {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        // Views must exist before listeners are bound. The presenter is created and started last,
        // once every view its callbacks touch is in place.
        findViews();
        bindListeners();
        presenter = new FavoritePresenter(this, this);
        presenter.start(FavoritePresenter.DEFAULT_TYPE);
        AnalyticsTracker.registerPage(this);
    }

    @Override
    public void onDestroy() {
        // Hides the popup before teardown. dismissPopupMenu does nothing if the popup was never
        // created.
        dismissPopupMenu();
        super.onDestroy();
        AnalyticsTracker.unregisterPage(this);
    }
}
