/*
 * Shows the contents of a folder below a collapsible app bar and remembers the collapsed state for
 * each folder. Offset changes from the app bar update the action bar view model, the header
 * visibility and the presenter's per-folder record. When a file is opened, that record restores
 * the bar, and a file detail request decides whether the sharing notice is shown. The notice's
 * button opens the sharing page.
 */
package com.mivano.databox.biz.document;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.mivano.databox.R;
import com.mivano.databox.idl.AbstractApiEventListener;
import com.mivano.databox.idl.model.FileModel;
import com.mivano.databox.idl.model.GetFileRequest;
import com.mivano.databox.idl.object.file.FileObject;
import com.mivano.databox.widgets.CustomNoticeView;
import com.google.android.material.appbar.AppBarLayout;

import unnamed.ResourceUtil;
import unnamed.Navigator;
import unnamed.ApiClient;
import unnamed.DriveManager;

/**
 * 文件夹内容fragment
 */
public class SubFolderFragment extends AbstractDocumentFragment {

    private AppBarLayout appBarLayout;

    private CustomNoticeView shareNoticeView;

    /**
     * 点击"文件分享"提示
     */
    private void onShareTipButtonClick(View view) {
        Navigator.openSharePage(getActivity());
    }

    /**
     * The offset is 0 when fully expanded and goes negative while collapsing. With a scroll range
     * of 200, -200 counts as collapsed and 0 as expanded; -50 matches neither branch, so nothing
     * is updated mid-scroll.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int i) {
        int abs = Math.abs(i);
        if (abs >= appBarLayout.getTotalScrollRange()) {
            // 完全折叠的时候(向上滚动)
            MutableLiveData<Boolean> collapsedData = actionBarViewModel.getCollapsedLiveData();
            collapsedData.setValue(true);
            viewCallback.setHeaderVisible(false);
            presenter.setFolderCollapsed(treeViewModel.getCurrentFolderId(), true);
        } else if (i == 0) {
            // 完全展开的时候(向下滚动)
            MutableLiveData<Boolean> collapsedData = actionBarViewModel.getCollapsedLiveData();
            collapsedData.setValue(false);
            // In multi-select mode the header stays hidden even when the bar is fully expanded.
            if (!presenter.isMultiSelectMode()) {
                viewCallback.setHeaderVisible(true);
            }
            presenter.setFolderCollapsed(treeViewModel.getCurrentFolderId(), false);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        appBarLayout = view.findViewById(R.id.doc_app_bar_layout);
        // 默认不折叠
        appBarLayout.setExpanded(true, false);
        // 监听折叠行为
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this::onAppBarOffsetChanged);
        // 显示文件名称
        folderNameView.setVisibility(View.VISIBLE);
        // 分享提示
        shareNoticeView = view.findViewById(R.id.customNoticeView);
        // The notice shows only its content text and a text button. Its visibility is set later
        // from the file detail in onFileOpened.
        shareNoticeView.setTitleShow(false);
        shareNoticeView.setIconShow(false);
        shareNoticeView.setContent(ResourceUtil.getString(R.string.document_share_tip_content));
        shareNoticeView.showTextButton(ResourceUtil.getString(R.string.document_share_tip_btn));
        shareNoticeView.setTextButtonClickListener(this::onShareTipButtonClick);
    }

    @Override
    public void onFileOpened(FileObject file) {
        super.onFileOpened(file);
        if (file == null) {
            return;
        }
        // The root folder keeps whatever expansion it has. Other folders get back, without
        // animation, the state stored by onAppBarOffsetChanged.
        if (!treeViewModel.isRootFolder(file)) {
            appBarLayout.setExpanded(!presenter.isFolderCollapsed(file.getFileId()), false);
        }
        // 查询文件详情
        GetFileRequest getFileRequest = new GetFileRequest();
        getFileRequest.driveId = DriveManager.getInstance().getDriveId();
        getFileRequest.fileId = file.getFileId();
        // Visibility is set only when the response carries a model; a null model leaves the notice
        // as it was.
        ApiClient.getInstance().getFile(getFileRequest, new AbstractApiEventListener<FileModel>() {

            @Override
            public void onSuccess(FileModel fileModel) {
                if (fileModel != null) {
                    FileObject fileObject = FileObject.fromModel(fileModel);
                    if (fileObject.isSharing()) {
                        shareNoticeView.setVisibility(View.VISIBLE);
                    } else {
                        shareNoticeView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public String getSpmId() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_layout_sub_folder;
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public String getPageName() {
        return null;
    }

}
