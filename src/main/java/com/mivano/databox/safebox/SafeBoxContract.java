package com.mivano.databox.safebox;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.common.activity.BasePresenter;
import com.mivano.common.activity.BaseView;
import com.mivano.databox.documentsupport.define.DocumentViewMode;
import com.mivano.databox.documentsupport.documentItem.DocumentItem;
import com.mivano.databox.documentsupport.toolbar.ToolbarBasePresenter;
import com.mivano.databox.filecore.idl.object.file.FileObject;
import com.mivano.databox.filecore.sort.DocumentSortType;
import com.mivano.databox.filepages.document.adapter.BaseDocumentAdapter;
import com.mivano.databox.safebox.service.idl.SafeBoxInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * @description: 保险箱mvp接口
 */
public interface SafeBoxContract {

    /**
     * View side of the safe box screen, tied to Presenter through BaseView. Besides the content,
     * empty, loading and error states, it hands the presenter Android objects it holds itself: the
     * RecyclerView, the footer view and the FragmentActivity. Switching between list and grid
     * layouts takes both the layout manager and the adapter. The two callbacks for selection and
     * for leaving select mode are separate.
     */
    public interface View extends BaseView<Presenter> {
        /**
         * 切换成列表布局
         * @param layoutManager
         * @param adapter
         */
        void changeToListView(LinearLayoutManager layoutManager, BaseDocumentAdapter adapter);

        /**
         * 切换成表格布局
         * @param layoutManager
         * @param adapter
         */
        void changeToGridView(GridLayoutManager layoutManager, BaseDocumentAdapter adapter);

        /**
         * 进入多选模式
         */
        void enterSelectMode();

        /**
         * 获取RecyclerView
         * @return
         */
        RecyclerView getRecyclerView();

        /**
         * 获取FooterView
         * @return
         */
        android.view.View getFooterView();

        /**
         * 退出多选模式
         */
        void triggerQuitSelectModeCallback();

        /**
         * 文件选中状态动态变化
         *
         * @param futureSelectedFiles
         * @param isAllSelected
         */
        void triggerSelectedFileChangeCallback(List<DocumentItem> futureSelectedFiles, boolean isAllSelected);

        /**
         * 设置刷新是否可用
         * @param isEnabled
         */
        void setEnableRefresh(boolean isEnabled);

        /**
         * 是否展示刷新
         * @param isRefreshing
         */
        void setRefreshing(boolean isRefreshing);

        /**
         * 展示内容
         */
        void showContentView();

        /**
         * 显示EmptyView
         */
        void showEmptyView();

        /**
         * 展示加载中
         */
        void showLoadingView();

        /**
         * 展示错误状态
         */
        void showErrorView();

        /**
         * 进入子目录
         * @param futureFolder
         */
        void onEnterSubFolder(@NonNull FileObject futureFolder);

        /**
         * 点击父目录
         * @param futureFolder
         */
        void onEnterParentFolder(@NonNull FileObject futureFolder);

        /**
         * 刷新当前文件夹名称和更多按钮icon
         * @param fileObject
         */
        void refreshCurrentFolderName(FileObject fileObject);

        /**
         *  附加条目的拖动检查
         *  @param hasFilesDragged
         */
        void triggerFileMoveStateCheck(Boolean hasFilesDragged);

        /**
         * 获取Activity
         * @return
         */
        FragmentActivity getActivity();

        /**
         * @param position
         * @param document
         */
        void showItemMoreActionSheet(int position, DocumentItem document);

        /**
         * 展示bottomSheet
         * @param layoutType
         * @param sortType
         * @param safeboxInfo
         * @param anchorView
         */
        void showBottomActionSheet(DocumentViewMode layoutType, DocumentSortType sortType, SafeBoxInfo safeboxInfo, android.view.View anchorView);
        /**
         * 显示指纹解锁弹框
         * @param safeBoxUniqueId 保险箱唯一id，用以记录用户选择子否开启指纹解锁弹框
         */
        void showFingerprintGuide(String safeBoxUniqueId);

        /**
         * 展示移动文件夹窗口
         * @param currentPath
         * @param moveFilePath
         * @param selectedImageList
         * @param isFromBottomActionSheet
         */
        void showMoveDialog(String currentPath, String moveFilePath, ArrayList<DocumentItem> selectedImageList, boolean isFromBottomActionSheet);

    }

    /**
     * Presenter side of the safe box screen; it also extends ToolbarBasePresenter, so toolbar
     * actions go through the same object. canHandleClickBackEvent reports whether the back event
     * is handled here, and handleClickBackEvent is the handler for that case. getLayoutType
     * returns VIEW_LIST or VIEW_GRID, and updateViewLayoutType switches between them to match the
     * View's changeToListView and changeToGridView. enterDocSelect has two forms: the plain one
     * enters select mode, and the one taking a DocumentItem also returns a boolean.
     */
    public interface Presenter extends BasePresenter, ToolbarBasePresenter {

        /**
         * 获取当前文件夹
         * @return
         */
        FileObject getCurrentFolderFileObject();

        /**
         * 全选事件
         */
        void selectAll();

        /**
         * 取消全选事件
         */
        void cancelSelectAll();

        /**
         * 是否全选
         * @return
         */
        boolean isSelectAll();

        /**
         * 是否在多选模式
         * @return
         */
        boolean inSelectState();

        /**
         * 退出多选
         */
        void exitDocSelect();

        /**
         * 进入多选
         */
        void enterDocSelect();

        /**
         * 进入多选
         * @param documentItem
         * @return
         */
        boolean enterDocSelect(DocumentItem documentItem);

        /**
         * 获取当前选中的条目
         * @return
         */
        List<DocumentItem> getSelectItems();

        /**
         * 刷新数据
         */
        void handleRefresh();

        /**
         * 条目是否可以处理左滑返回事件
         * @return true - 条目可以处理左滑返回事件
         * false - 条目不需要处理左滑返回事件
         */
        boolean canHandleClickBackEvent();

        /**
         * 处理左滑返回事件
         */
        void handleClickBackEvent();

        /**
         * 更新视图展示形式
         * @param documentViewMode
         */
        void updateViewLayoutType(DocumentViewMode documentViewMode);

        /**
         * 获取当前视图
         * @return DocumentViewMode.VIEW_LIST - 列表视图; DocumentViewMode.VIEW_GRID - 表格视图
         */
        DocumentViewMode getLayoutType();
        /**
         * 对文件夹内文件排序
         * @param documentSortType 排序参数
         */
        void updateFileSort(DocumentSortType documentSortType);
        /**
         * 批量上传文件
         * @param processingSelectedFiles
         */
        void batchUploadSelectedFiles(Context context, Intent processingSelectedFiles);
        /**
         * 获取adapter
         * @return
         */
        BaseDocumentAdapter getAdapter();
        /**
         * 保险箱设置
         */
        void entrySetting();
        /**
         * 上传照片
         * @param uriSet
         */
        void uploadPhoto(Set<String> uriSet);

        /**
         * 展示BottomSheet
         * @param anchorView
         */
        void handleBottomActionSheet(android.view.View anchorView);
    }
}
