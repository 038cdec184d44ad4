/*
 * Shows PreviewData items in the base fragment's recyclerView through a PreviewAdapter, with a
 * PreviewPresenterImpl loading the data and calling back through the PreviewPresenter2.View
 * methods. onCreate must set up the host callback and presenter and load the arguments before
 * onCreateView builds the adapter and applies that data. Each selected page is reported to the
 * hosting activity's PreviewListener. Items that still need details are fetched in full with
 * getFile, merged into their file object, redrawn, and pushed to the album data source when they
 * are images or videos. A "NotFound.File" error posts a DeleteEvent for that file.
 */
package com.mivano.databox.biz.preview;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mivano.databox.R;
import com.mivano.databox.biz.BaseBottomSheetDialogFragment;
import com.mivano.databox.biz.preview.object.FileSource;
import com.mivano.databox.biz.preview.recyclerview.PreviewAdapter;
import com.mivano.databox.biz.share.launch.ShareLaunchBottomSheetFragment;
import com.mivano.databox.biz.share.launch.ShareLaunchManager;
import com.mivano.databox.idl.AbstractApiEventListener;
import com.mivano.databox.idl.model.FileModel;
import com.mivano.databox.idl.model.GetFileRequest;
import com.mivano.databox.idl.object.file.FileObject;
import com.mivano.databox.idl.object.file.FileObjectMeta;
import com.mivano.databox.idl.object.file.ImageFileObject;
import com.mivano.databox.idl.object.file.VideoFileObject;
import com.mivano.databox.network.NetworkStateLifecycle;
import com.mivano.common.recycleview.adapter.BaseQuickAdapter;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.Logger;
import unnamed.FileData;
import unnamed.PreviewPresenter2;
import unnamed.PreviewListener;
import unnamed.PreviewPresenterImpl;
import unnamed.DeleteEvent;
import unnamed.ToastUtil;
import unnamed.ListUtil;
import unnamed.AlbumDataSourceManager;
import unnamed.EventBus;
import unnamed.PreviewItem2;
import unnamed.PreviewData;
import unnamed.ApiClient;
import unnamed.RecyclerUtil;
import unnamed.ErrorLogger;

public class PreviewFragment extends BasePreviewFragment implements PreviewPresenter2.View {
    private PreviewAdapter adapter;
    /**
     * Set only when the host activity implements PreviewListener. While it is null, page selection
     * and item clicks report nothing.
     */
    private PreviewListener callback;

    @Nullable
    private PreviewPresenter2.Presenter presenter;

    /**
     * Sharing is offered only when the global share switch is on and the data comes from the file
     * list.
     */
    private boolean canShowShare(PreviewData previewData) {
        if (!ShareLaunchManager.INSTANCE.isShareGloballyEnabled()) {
            return false;
        }
        return previewData != null && previewData.source == FileSource.FILE_LIST;
    }

    /**
     * Reads the host's isBarVisible, and returns false when the host is not a BasePreviewActivity.
     */
    private boolean isFullScreenMode() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BasePreviewActivity) {
            return ((BasePreviewActivity) activity).isBarVisible();
        }
        return false;
    }

    /**
     * Entries that are not PreviewItem2 reach the callback as null. The adapter mode is resynced
     * afterwards because the callback may change the bars.
     */
    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        if (callback == null) {
            return;
        }

        PreviewItem2 item = null;
        if (adapter != null) {
            Object o = adapter.getItem(position);
            if (o instanceof PreviewItem2) {
                item = (PreviewItem2) o;
            }
        }
        callback.onItemClick(adapter, view, position, item);

        updateAdapterMode();
    }

    public static PreviewFragment newInstance(Bundle args) {
        // Rejects a null bundle, which is why the activity substitutes an empty one.
        if (args == null) {
            throw new IllegalArgumentException("Bad param bundle,it is null.");
        }

        PreviewFragment previewFragment = new PreviewFragment();
        previewFragment.setArguments(args);

        return previewFragment;
    }

    @Override
    public void onPageSelected(int position) {
        if (callback == null) {
            return;
        }
        PreviewItem2 item = null;
        // A failed getItem is logged and leaves item null. The page change is still reported, with
        // a null item.
        try {
            item = adapter.getItem(position);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        // Details are fetched only for items that have a file id and report needsDetail. The total
        // passed on comes from the layout manager's item count.
        if (item != null && item.getFile().getFileId() != null && item.needsDetail()) {
            loadFileDetail(position, item);
        }

        callback.onPageChanged(item, position, layoutManager.getItemCount());
    }

    public void updateAdapterMode() {
        adapter.setFullScreen(isFullScreenMode());
    }

    public void loadFileDetail(final int position, final PreviewItem2 item) {
        GetFileRequest request = new GetFileRequest();
        FileObject file = item.getFile();
        request.driveId = file.getDriveId();
        request.fileId = file.getFileId();
        // "*" asks for every field. On success, non-null values are merged into the item's
        // existing file object, and then that row is refreshed.
        request.fields = "*";
        ApiClient.getInstance().getFile(request, new AbstractApiEventListener<FileModel>() {

            @Override
            public void onSuccess(FileModel result) {
                item.getFile().updateNonNullFields(result);
                dispatchRefresh(PreviewFragment.this, position, item);
            }

            @Override
            public void onException(String exceptionCode, String errMsg) {
                onGetFileError(exceptionCode, errMsg, file);
            }
        });
    }

    public void onGetFileError(String exceptionCode, String errMsg, FileObject file) {
        Logger.logParts("[PreviewFragment] getFile err, code=", exceptionCode, "; reason=", errMsg);
        // Only "NotFound.File" shows a toast and posts a DeleteEvent for the file. Every other
        // error is only logged.
        if (TextUtils.equals("NotFound.File", exceptionCode)) {
            ToastUtil.show(R.string.video_play_error_info_tips_file_not_exits);
            EventBus.post(
                    new DeleteEvent(
                            Collections.singletonList(
                                    FileObjectMeta.fromDocumentItem(
                                            new FileData(file)))));
        }
    }

    private void refreshItem(final int position, final PreviewItem2 item) {
        // Redraws the row and reports the page again so the host's title and subtitle reflect the
        // new details. Images and videos whose details are complete are then refreshed in
        // AlbumDataSourceManager.
        adapter.notifyItemChanged(position);

        callback.onPageChanged(item, position, layoutManager.getItemCount());

        if (!item.needsDetail()
                && (item.getFile() instanceof ImageFileObject || item.getFile() instanceof VideoFileObject)) {
            List<FileObject> objectList = Collections.singletonList(item.getFile());
            AlbumDataSourceManager.getInstance().refreshFiles(objectList);
        }
    }

    @Override
    public void onSourceLoaded(PreviewData previewData) {
        if (previewData.source == FileSource.RECYCLE_BIN) {
            // 展示在回收站中的预览图片 则直接清除页面
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The callback is resolved and the presenter loads the arguments here, before onCreateView
        // asks the presenter for its PreviewData.
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity instanceof PreviewListener) {
            callback = (PreviewListener) activity;
        }

        presenter = new PreviewPresenterImpl(this, getActivity());
        presenter.loadArguments(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);

        PreviewData previewData = presenter != null ? presenter.getPreviewData() : null;

        // Reports the source first, so the host can switch between the more button and the
        // restore/delete bar.
        if (callback != null && previewData != null) {
            callback.onFileSourceChanged(previewData.source);
        }

        // Falls back to FILE_LIST when the presenter has no data.
        FileSource fileSource = presenter != null && presenter.getPreviewData() != null
                ? presenter.getPreviewData().source : FileSource.FILE_LIST;

        // The adapter starts with null data. setPreviewData supplies the items at the end of this
        // method.
        adapter = new PreviewAdapter(
                null,
                new PreviewAdapter.PreviewConfig(canShowShare(previewData),
                        true,
                        true,
                        true),
                new PreviewAdapter.DefaultPreviewCallback(this, fileSource) {
                    @Nullable
                    public Integer pendingPosition;

                    {
                        // Seeded with the starting position from the preview data, or null when
                        // there is none.
                        pendingPosition = previewData != null ? previewData.position : null;
                    }

                    @Override
                    public Fragment getFragment() {
                        return PreviewFragment.this;
                    }

                    @Override
                    public Integer consumePendingPosition() {
                        Integer result = pendingPosition;
                        if (pendingPosition != null) {
                            pendingPosition = null;
                            return result;
                        }
                        return null;
                    }

                    @Override
                    public void onShareClick(@NonNull PreviewItem2 previewItem2) {
                        FileObject fileObject = previewItem2.getFile();
                        ShareLaunchManager shareLaunchManager = ShareLaunchManager.INSTANCE;
                        shareLaunchManager.shareFile(PreviewFragment.this.getActivity(), fileObject, new ShareLaunchManager.ResultCallback<FileObject>() {
                            @Override
                            public void onSuccess(FileObject fileObject) {
                                // After the file is prepared for sharing, the share sheet is
                                // opened as a child fragment of this fragment when openForFile
                                // returns one.
                                BaseBottomSheetDialogFragment shareSheetFragment = ShareLaunchBottomSheetFragment.openForFile(fileObject);
                                if (shareSheetFragment != null) {
                                    shareSheetFragment.showInChildFragment(PreviewFragment.this, null);
                                }
                            }

                            @Override
                            public void onFailure(@NotNull String errMessage) {
                            }
                        });
                    }
                });

        // The adapter asks isFullScreenMode each time instead of caching a value.
        adapter.setMediaListener(this::isFullScreenMode);
        adapter.setNetworkStateLifecycle(new NetworkStateLifecycle(getContext()));
        RecyclerUtil.configure(recyclerView);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(this::onItemClicked);
        // Must come after the adapter is created, because setPreviewData returns early while the
        // adapter is null.
        setPreviewData(previewData);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        // Releases the adapter's resources and the presenter before the base view is torn down.
        if (adapter != null) {
            adapter.release(getContext());
        }
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void setPreviewData(PreviewData previewData) {
        if (adapter == null) {
            return;
        }
        List<PreviewItem2> itemList = null;
        int position = 0;
        if (previewData != null) {
            itemList = previewData.items;
            position = previewData.position;
        }
        // 数据为空，展示提示关闭
        if (ListUtil.isEmpty(itemList)) {
            ToastUtil.show(R.string.preview_empty_data);
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
            return;
        }
        adapter.setNewData(itemList);
        layoutManager.scrollToPositionWithOffset(position, 0);
        // Called directly after scrolling, so the host gets the starting page and that item's
        // details are fetched if needed.
        onPageSelected(position);
    }

    @Override
    public void onItemUpdated(PreviewItem2 item) {
        if (item == null) {
            return;
        }
        // Finds the item with indexOf, so items that are not in the adapter are ignored.
        int indexOf = adapter.getData().indexOf(item);
        if (indexOf < 0) {
            return;
        }
        adapter.notifyItemChanged(indexOf);
        if (callback != null) {
            callback.onFileUpdated(item);
        }
    }

    /**
     * Static entry point that the getFile listener in loadFileDetail uses to reach the private
     * refreshItem.
     */
    public static void dispatchRefresh(PreviewFragment fragment, int position, PreviewItem2 item) {
        fragment.refreshItem(position, item);
    }
}
