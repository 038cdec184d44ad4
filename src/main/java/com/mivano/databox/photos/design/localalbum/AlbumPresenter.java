/*
 * Drives the local photo album screen. It decides whether to show the first-login album guide,
 * requests media permission, starts the album data source once permission is granted, and builds
 * the selection toolbar with backup, add-to-album and delete actions. Deletion runs as a chain: a
 * batch interception dialog, then a count dialog, then a second confirmation, and finally removal
 * of each item from MediaStore on an IO thread. Backup hands the selected items to the transfer
 * task manager. The view and activity references are nullable and are cleared in onDestroy, so
 * most entry points and callbacks return early once the view is gone.
 */
package com.mivano.databox.photos.design.localalbum;

import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.alibaba.android.dingtalkui.utils.ContextUtils;
import com.mivano.common.activity.BaseBottomSheetDialogFragment;
import com.mivano.common.config.onbarding.GuideSetting;
import com.mivano.common.log.TraceUtil;
import com.mivano.common.permission.PermissionRequestHelper;
import com.mivano.common.spm.SpmUtil;
import com.mivano.common.util.CollectionUtil;
import com.mivano.databox.documentsupport.batch.BatchAction;
import com.mivano.databox.documentsupport.batch.BatchInterceptionHelper;
import com.mivano.databox.documentsupport.toolbar.ToolbarPopupWindow;
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi;
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi;
import com.mivano.databox.filecore.FileSource;
import com.mivano.databox.filecore.ShareType;
import com.mivano.databox.filecore.album.AlbumItemInterface;
import com.mivano.databox.filecore.idl.object.file.FileObject;
import com.mivano.databox.filecore.preview.PreviewItemObject;
import com.mivano.databox.filecore.preview.PreviewObject;
import com.mivano.databox.filecore.spm.FileSourcePage;
import com.mivano.databox.library.AppContext;
import com.mivano.databox.library.widgets.CustomToast;
import com.mivano.databox.photos.R;
import com.mivano.databox.photos.data.AlbumDataSourceManager;
import com.mivano.databox.photos.object.AlbumItemConvertHelper;
import com.mivano.databox.photos.util.AlbumUtils;
import com.mivano.databox.share.launch.ShareLaunchBottomSheetFragment;
import com.mivano.pantransfer.TaskManager;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/**
 * Local album presenter
 */
public class AlbumPresenter implements AlbumContract.Presenter {
    /**
     * Set to null by onDestroy. Callbacks that can fire after the screen is gone (the permission
     * result, toolbar clicks, dialog buttons) re-check it before use.
     */
    @Nullable
    public AlbumContract.View mView;

    /**
     * Host for permission requests, dialogs and the share sheet. When it is null, getColorByMode
     * falls back to the application context.
     */
    @Nullable
    public FragmentActivity mActivity;

    /**
     * Guards the one-time data source init in the permission callback. onDestroy resets it.
     */
    public boolean mHasCallInit;

    /**
     * 是否可以触发指导
     */
    public boolean mCanShowAlbumGuide;

    /**
     * 是否触发备份
     */
    public boolean mTriggerBackup = false;

    /**
     * Guide eligibility is computed once, here. Because of the short-circuit, the one-shot guide
     * setting is only queried on a first login. albumGuideConsume later clears the flag.
     */
    public AlbumPresenter(LocalAlbumFragment view, FragmentActivity activity) {
        this.mView = view;
        this.mActivity = activity;
        this.mCanShowAlbumGuide = AccountModuleApi.getInstance().isFirstLogin() && GuideSetting.canShowAlbumGuideOneshot();
    }


    @Override
    public void checkAlbumGuide() {
        if (mView == null) {
            return;
        }
        if (mCanShowAlbumGuide) {
            mView.onShowAlbumGuide();
        }
    }

    @Override
    public void checkAlbumPermissions() {
        if (mView == null) {
            return;
        }
        // The permission prompt appears only when an activity is attached and media permission is
        // missing. Any pending backup trigger is also cleared.
        if (mActivity != null && !PermissionRequestHelper.hasLocalMediaPermission()) {
            mView.onShowPermissionsRequest();
            mTriggerBackup = false;
        }
    }

    @Override
    public void requestAlbumPermissions(boolean showAdvice) {
        if (mView == null) {
            return;
        }
        // The flag is stored on the field rather than captured, so the asynchronous grant callback
        // reads whatever value is current when it fires. albumGuideConsume passes true so that a
        // grant also opens auto backup.
        mTriggerBackup = showAdvice;
        PermissionRequestHelper.requestLocalMediaPermission(mActivity, (requestCode, permissions, grantResult) -> {
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                // Only the first grant since creation or onDestroy initialises the data source
                // with "ALL" and notifies the view. Later grants return without any view callback.
                if (mHasCallInit) {
                    return;
                }
                mHasCallInit = true;
                AlbumDataSourceManager.INSTANCE.init("ALL");
                if (mView != null) {
                    mView.onAlbumPermissionGranted();
                    if (mTriggerBackup) {
                        mView.onHideAlbumGuide();
                        mView.onOpenAutoBackup();
                    }
                }
            } else {
                // A denial shows the permission request UI again.
                if (mView != null) {
                    mView.onShowPermissionsRequest();
                }
            }
        });
    }

    @Override
    public void onPreview(AlbumItemInterface item, List<AlbumItemInterface> albumItems) {
        if (albumItems == null || albumItems.isEmpty()) {
            return;
        }
        // Sorts the caller's list in place, so the preview order follows the album comparator and
        // the caller sees the list reordered.
        Collections.sort(albumItems, AlbumUtils.getAlbumComparator());
        PreviewObject previewObject = new PreviewObject();
        previewObject.tag = String.valueOf(System.currentTimeMillis());
        previewObject.previewItemObjectList = new ArrayList<>();
        previewObject.fromSource = FileSource.ALBUM_LOCAL;
        previewObject.fromSourcePage = FileSourcePage.LOCAL_ALBUM;
        // Counts only the items actually added. firstPreviewIndex therefore indexes the filtered
        // preview list. For example, with [A, invalid B, C] and C clicked, A gets 0, B is skipped,
        // and C gets 1 rather than 2.
        int previewIndex = 0;
        for (AlbumItemInterface album : albumItems) {
            if (album == null || album.isDataInvalid()) {
                continue;
            }
            previewObject.previewItemObjectList.add(new PreviewItemObject(album));

            // Only the first element equal to item sets the index.
            if (previewObject.firstPreviewIndex < 0) {
                if (album.equals(item)) {
                    previewObject.firstPreviewIndex = previewIndex;
                }
            }
            previewIndex++;
        }
        // The preview object is fully built before this check, but navigation is skipped if the
        // main module or the view is missing.
        if (MainModuleApi.getInstance() == null || mView == null) {
            return;
        }
        MainModuleApi.getInstance().nav2AlbumPreview(mActivity, previewObject, null);
    }

    @Override
    public void buildToolBar(List<AlbumItemInterface> items, boolean mBcakupTips) {
        if (mView == null) {
            return;
        }
        // A null or empty selection clears the toolbar by passing null. Otherwise the toolbar has
        // exactly three items in fixed order: backup, add to album, delete. The backup item is
        // enabled only when at least one selected item is local-only.
        if (CollectionUtil.isNotEmpty(items)) {
            boolean onlyLocalExist = false;
            for (AlbumItemInterface item : items) {
                if (item != null && item.isLocalOnlyData()) {
                    onlyLocalExist = true;
                    break;
                }
            }

            List<ToolbarPopupWindow.ItemBuilder> items1 = new ArrayList<>();
            items1.add(createBackupToolbarItem(onlyLocalExist, mBcakupTips));
            items1.add(createAddToAlbumToolbarItem());
            items1.add(createDeleteToolbarItem());

            mView.updateToolbar(items1);
        } else {
            mView.updateToolbar(null);
        }
    }

    public final ToolbarPopupWindow.ItemBuilder createAddToAlbumToolbarItem() {
        ToolbarPopupWindow.ItemBuilder builder = new ToolbarPopupWindow.ItemBuilder()
                .setIconDrawable(R.drawable.ic_library_add)
                .setIconColor(getColorByMode(R.color.ui_context_primary))
                .setTextColor(getColorByMode(R.color.ui_context_primary))
                .setText(ContextUtils.getString(R.string.album_details_photo_choice_add));
        // The selection is read from the data source manager at click time, not from the list
        // passed to buildToolBar.
        builder.setOnClickListener(view -> {
            if (null != mView) {
                mView.clickAddToAlbum(AlbumDataSourceManager.INSTANCE.getLocalSelectedItems());
            }
        });
        return builder;
    }

    /**
     * 创建备份选项
     */
    public final ToolbarPopupWindow.ItemBuilder createBackupToolbarItem(boolean isEmpty, boolean mBcakupTips) {
        // isEmpty receives whether any selected item is local-only. When true, the item gets theme
        // colour, upload text and a backup listener. When false, it gets tertiary colour, the
        // backed-up text and a null listener.
        ToolbarPopupWindow.ItemBuilder builder = new ToolbarPopupWindow.ItemBuilder()
                .setIcon(ContextUtils.getString(R.string.ArrowUpCircleFill))
                .setIconColor(getColorByMode(isEmpty ? R.color.ui_theme_primary : R.color.ui_context_tertiary))
                .setTextColor(getColorByMode(isEmpty ? R.color.ui_theme_primary : R.color.ui_context_tertiary))
                .setText(ContextUtils.getString(isEmpty ? R.string.upload_file : R.string.back_up_ed));
        builder.setOnClickListener(isEmpty ? makeToolbarBackupsListener(mBcakupTips) : null);
        return builder;
    }

    /**
     * 创建删除选项
     */
    public final ToolbarPopupWindow.ItemBuilder createDeleteToolbarItem() {
        ToolbarPopupWindow.ItemBuilder builder = new ToolbarPopupWindow.ItemBuilder()
                .setIcon(ContextUtils.getString(R.string.Trash))
                .setIconColor(getColorByMode(R.color.ui_context_primary))
                .setTextColor(getColorByMode(R.color.ui_context_primary))
                .setText(ContextUtils.getString(R.string.album_action_delete));
        // The same listener instance is shared by every delete item built.
        builder.setOnClickListener(mToolbarDeleteListener);
        return builder;
    }

    public final int getColorByMode(int colorResId) {
        // Falls back to the application context once onDestroy has cleared the activity.
        return ContextCompat.getColor(mActivity == null ? AppContext.get() : mActivity, colorResId);
    }

    public final View.OnClickListener makeToolbarBackupsListener(boolean show) {
        return v -> {
            if (mView == null) {
                return;
            }
            // show is passed straight through to the view, unchanged, as the value buildToolBar
            // received.
            mView.cellularBackupTips(show);
        };
    }

    /**
     * Entry to the delete chain. It notifies the view, re-reads the current selection, and toasts
     * if that selection is empty. Otherwise it runs the batch interception dialog for DELETE.
     */
    public final View.OnClickListener mToolbarDeleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mView == null) {
                return;
            }
            mView.onDeleteToolbarItemClick();
            List<AlbumItemInterface> items = AlbumDataSourceManager.INSTANCE.getLocalSelectedItems();
            if (CollectionUtil.isEmpty(items)) {
                CustomToast.showToast(R.string.yp_document_no_select_file);
                return;
            }

            //拦截器
            BatchInterceptionHelper.fireBatchInterceptionDialog(mActivity, BatchAction.DELETE, items).doOnSuccess(itemObjects -> {
                // Receives the list emitted by the interception Single, not the items read above,
                // so only what that step passes on reaches the count dialog.
                startDelete(itemObjects);
            }).subscribe();
        }
    };

    @Override
    public void continueBackup(boolean isPopupWindowSetting) {
        // If isPopupWindowSetting is true, it shows the backup popup and stops there. If false, it
        // uploads the current selection immediately through onBackupSelected.
        mView.onBackupToolbarItemClick();
        if (isPopupWindowSetting) {
            mView.onShowBackupPopupWindow();
            return;
        }
        onBackupSelected();
    }


    public final void deleteLocalAlbum(List<AlbumItemInterface> items) {
        if (items == null) {
            return;
        }

        // Each item is deleted by its own Single, and the results are OR-reduced. For example,
        // [false, true, false] reduces to true. The done toast is shown once after all items
        // finish, whatever the reduced value is.
        Observable.fromIterable(items)
                .flatMapSingle(it -> deleteLocalFile(it))
                .onErrorReturnItem(false)
                .reduce(false, (a, b) -> a || b)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(has -> {
                    CustomToast.showToast(ContextUtils.getString(R.string.yp_document_operate_delete_done));
                })
                .subscribe();
    }

    /**
     * Deletes by matching MediaStore's _data column against the content path, in the video
     * collection when isVideo is true and in the images collection otherwise. A null item or empty
     * path emits false without touching the content resolver.
     */
    public final Single<Boolean> deleteLocalFile(AlbumItemInterface item) {
        return Single.create((SingleEmitter<Boolean> emitter) -> {
            if (item == null || TextUtils.isEmpty(item.getContentPath())) {
                emitter.onSuccess(false);
                return;
            }

            int count;
            if (item.isVideo()) {
                String where = "_data=?";
                count = AppContext.get().getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, where, new String[]{item.getContentPath()});
            } else {
                String where = "_data=?";
                count = AppContext.get().getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, where, new String[]{item.getContentPath()});
            }

            // A positive row count means success. Zero rows emits false and logs whether the file
            // still exists on disk.
            if (count > 0) {
                TraceUtil.trace("[DeleteView] deleteLocalAlbum count=", count);
                emitter.onSuccess(true);
                return;
            } else {
                TraceUtil.trace("[DeleteView] deleteLocalAlbum fail, path=", item.getContentPath(), ", isFileExits=", new File(item.getContentPath()).exists());
                emitter.onSuccess(false);
                return;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    TraceUtil.trace("[DeleteView] deleteLocalAlbum err=", throwable.getMessage());
                    CustomToast.showToast(R.string.file_action_delete_exceptiion);
                })
                .onErrorReturn(e -> false);
    }

    /**
     * 二次确认删除文件
     */
    public final void confirmDelete(@NonNull List<AlbumItemInterface> items) {
        // The second confirmation. Both buttons leave select mode, but only the positive button
        // deletes. Once the dialog is shown, the positive button's text is recoloured with the
        // local-delete colour.
        new MaterialDialog(mActivity, MaterialDialog.getDEFAULT_BEHAVIOR())
                .title(R.string.album_delete_double_confirm_title_local, null)
                .message(R.string.album_delete_double_confirm_description_local, null, messageSettings -> {
                    messageSettings.lineSpacing(1.2f);
                    return null;
                })
                .positiveButton(R.string.album_delete_double_confirm_btn_confirm, null, d -> {
                    SpmUtil.click("Button-delete_confirm_delete");
                    deleteLocalAlbum(items);
                    if (mView != null) {
                        mView.triggerQuitSelectMode();
                    }
                    return null;
                })
                .negativeButton(R.string.album_delete_double_confirm_btn_abandon, null, dialog -> {
                    if (mView != null) {
                        mView.triggerQuitSelectMode();
                    }
                    return null;
                })
                .show(dialog -> {
                    DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).updateTextColor(ContextCompat.getColor(dialog.getContext(), R.color.ui_delete_local_file_text));
                    return Unit.INSTANCE;
                });
    }

    public final void startShare(@Nullable List<FileObject> items) {
        if (items == null) {
            return;
        }
        if (mView == null) {
            return;
        }

        // Uses the privacy share type with the local album as source page. Select mode is left
        // even when the factory returns null and no sheet is shown.
        BaseBottomSheetDialogFragment shareLaunchBottomSheetFragment = ShareLaunchBottomSheetFragment.newInstance(ShareType.PRIVACY, items, FileSourcePage.LOCAL_ALBUM);
        if (shareLaunchBottomSheetFragment != null) {
            shareLaunchBottomSheetFragment.show(mActivity, null);
        }
        mView.triggerQuitSelectMode();
    }


    public final void startDelete(List<AlbumItemInterface> items) {
        if (items == null) {
            return;
        }

        // The message formats the item count into the string resource; three items fill its
        // placeholder with 3. Confirming notifies the view, opens the second confirmation and
        // dismisses this dialog. Cancelling has no listener.
        new MaterialDialog(mActivity, MaterialDialog.getDEFAULT_BEHAVIOR())
                .message(null, String.format(ContextUtils.getString(R.string.album_local_delete_dialog_message), items.size()), messageSettings -> {
                    messageSettings.lineSpacing(1.2f);
                    return null;
                })
                .positiveButton(R.string.album_action_delete, null, dialog -> {
                    mView.onDeleteItemsConfirmed(items);
                    confirmDelete(items);
                    dialog.dismiss();
                    return null;
                })
                .negativeButton(R.string.album_delete_cancel, null, null)
                .show();
    }


    @Override
    public void onBackupSelected() {
        if (mView == null) {
            return;
        }
        // Reads the selection at call time and toasts if it is empty. Otherwise it converts the
        // items to upload objects, batch uploads them without a task listener, and leaves select
        // mode.
        List<AlbumItemInterface> items = AlbumDataSourceManager.INSTANCE.getLocalSelectedItems();
        if (CollectionUtil.isEmpty(items)) {
            CustomToast.showToast(R.string.yp_document_no_select_file);
            return;
        }

        TaskManager.INSTANCE.batchUpload(AlbumItemConvertHelper.convertAlbumInterface2UploadObject(items), (TaskManager.TaskInfoListener) null);

        mView.triggerQuitSelectMode();
    }

    @Override
    public void albumGuideConsume(boolean success) {
        if (mView == null) {
            return;
        }
        // The guide is consumed on any outcome.
        mCanShowAlbumGuide = false;
        if (success) {
            // On success, if permission is already held, or there is no activity to request it
            // from, it opens auto backup and hides the guide. Without permission, it requests it
            // with the backup trigger set, so the grant callback hides the guide and opens backup
            // instead.
            if (mActivity == null || PermissionRequestHelper.hasLocalMediaPermission()) {
                mView.onOpenAutoBackup();
                mView.onHideAlbumGuide();
            } else {
                requestAlbumPermissions(true);
            }
        } else {
            mView.onHideAlbumGuide();
        }
    }

    @Override
    public void onDestroy() {
        // Resets the init guard and drops both references. Callbacks that check mView afterwards
        // return without acting.
        mHasCallInit = false;
        mView = null;
        mActivity = null;
    }
}
