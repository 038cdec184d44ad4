/*
 * Declares the contract between the local album screen and its logic. View holds callbacks for
 * toolbar actions, backup, deletion, permissions, the new-user guide and cellular tips. Presenter
 * holds the actions a caller can request, from building the toolbar to checking permissions and
 * cleanup.
 */
package com.mivano.databox.photos.design.localalbum;

import com.mivano.databox.documentsupport.toolbar.ToolbarPopupWindow;
import com.mivano.databox.filecore.album.AlbumItemInterface;

import java.util.List;

public interface AlbumContract {
    /**
     * updateToolbar receives item builders. onDeleteItemsConfirmed and clickAddToAlbum receive the
     * chosen items as lists of AlbumItemInterface.
     */
    interface View {

        /**
         * 上传按钮被点击了
         */
        void onBackupToolbarItemClick();

        /**
         * 展示上传弹窗
         */
        void onShowBackupPopupWindow();

        /**
         * 批量删除按钮被点击了
         */
        void onDeleteToolbarItemClick();

        /**
         * 确认删除操作
         * @param selectedItems 选中的文件
         */
        void onDeleteItemsConfirmed(List<AlbumItemInterface> selectedItems);

        /**
         * 触发退出多选模式
         */
        void triggerQuitSelectMode();

        /**
         * 展示权限请求弹窗
         */
        void onShowPermissionsRequest();
        
        /**
         * 相册权限被授予
         */
        void onAlbumPermissionGranted();

        /**
         * 开启自动上传
         */
        void onOpenAutoBackup();
        /**
         * 更新 Toolbar
         */
        void updateToolbar(List<ToolbarPopupWindow.ItemBuilder> itemBuilders);

        /**
         * 展开新手引导
         */
        void onShowAlbumGuide();

        /**
         * 收起新手引导
         */
        void onHideAlbumGuide();

        // 点击添加到相册
        void clickAddToAlbum(List<AlbumItemInterface> items);

        /**
         * @param isCellular 移动网络提示引导
         */
        void cellularBackupTips(boolean isCellular);
    }

    /**
     * buildToolBar takes the selected items plus the select-mode flag. continueBackup,
     * requestAlbumPermissions and albumGuideConsume each take a single boolean.
     */
    interface Presenter {

        // ToolBar的子项的构造
        void buildToolBar(List<AlbumItemInterface> selectedItems, boolean isSelectMode);

        // 备份按钮被点击了...
        void onBackupSelected();

        // 透传是否继续备份操作
        void continueBackup(boolean isContinue);

        // 清理工作
        void onDestroy();

        // 校验相册权限
        void checkAlbumPermissions();

        // 请求相册权限
        void requestAlbumPermissions(boolean isRequestPermission);

        /**
         * Takes the item to preview together with a list of items. The signature does not require
         * the item to be in that list.
         */
        void onPreview(AlbumItemInterface item, List<AlbumItemInterface> assetsList);

        void checkAlbumGuide();

        void albumGuideConsume(boolean isConsume);
    }
}
