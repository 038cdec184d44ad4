/*
 * Paging preview list inside AlbumPreviewActivity: PreviewPresenter supplies the PreviewData,
 * PreviewAdapter shows its items, and page, click and update events go back to the host through
 * PreviewListener. Arguments reach the presenter in onCreate, and onCreateView then builds the
 * adapter, tells the host the file source and shows the first page. The adapter callback handles
 * more, share and transfer actions and collects local save paths, which are removed from
 * TransferManager when the view is destroyed along with the adapter and presenter.
 */
package com.mivano.databox.biz.preview.album;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mivano.databox.R;
import com.mivano.databox.biz.BaseBottomSheetDialogFragment;
import com.mivano.databox.biz.preview.BasePreviewFragment;
import com.mivano.databox.biz.preview.object.FileSource;
import com.mivano.databox.biz.preview.recyclerview.PreviewAdapter;
import com.mivano.databox.biz.share.launch.ShareLaunchBottomSheetFragment;
import com.mivano.databox.biz.share.launch.ShareLaunchManager;
import com.mivano.databox.idl.object.file.FileObject;
import com.mivano.databox.idl.object.file.ImageFileObject;
import com.mivano.databox.idl.object.file.VideoFileObject;
import com.mivano.databox.network.NetworkStateLifecycle;
import com.mivano.common.recycleview.adapter.BaseQuickAdapter;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import unnamed.TransferManager;
import unnamed.TransferTask;
import unnamed.PreviewListener;
import unnamed.ToastUtil;
import unnamed.PreviewContract;
import unnamed.ListUtil;
import unnamed.PreviewPresenter;
import unnamed.AlbumDataSourceManager;
import unnamed.PreviewItem2;
import unnamed.PreviewData;
import unnamed.ErrorLogger;

public class AlbumPreviewFragment extends BasePreviewFragment implements PreviewContract.PreviewView {
    /**
     * Created in onCreate; null checks guard the paths that may run before it exists.
     */
    @Nullable
    private PreviewContract.Presenter presenter;
    private PreviewAdapter previewAdapter;
    /**
     * Set only when the host activity implements PreviewListener.
     */
    private PreviewListener actionListener;

    /**
     * Local save paths gathered by the adapter; a set, so a path added twice is removed once in
     * onDestroyView.
     */
    private final HashSet<String> pendingPaths = new HashSet<>();

    /**
     * Sharing needs the global share switch on, non-null data, and a file list, local album or
     * cloud album source.
     */
    private boolean canShare(PreviewData data) {
        if (!ShareLaunchManager.INSTANCE.isShareEnabled()) {
            return false;
        }
        if (data == null) {
            return false;
        }
        return data.fileSource == FileSource.FILE_LIST || data.fileSource == FileSource.ALBUM_LOCAL ||
                data.fileSource == FileSource.ALBUM_CLOUD ;
    }

    /**
     * The item is null when there is no adapter or the entry is not a PreviewItem2; the listener
     * is called either way.
     */
    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int pos) {
        if (actionListener == null)
            return;
        PreviewItem2 item = null;
        if (null != adapter) {
            Object o = adapter.getItem(pos);
            if (o instanceof PreviewItem2) {
                item = (PreviewItem2) o;
            }
        }
        actionListener.onPreviewItemClick(adapter, view, pos, item);
    }

    /**
     * A null bundle throws IllegalArgumentException; the activity passes an empty Bundle instead
     * of null.
     */
    public static AlbumPreviewFragment newInstance(Bundle arguments) {
        if (null == arguments) {
            throw new IllegalArgumentException("Bad param bundle,it is null.");
        }
        AlbumPreviewFragment fragment = new AlbumPreviewFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Redraws the row, reports it as the current page with the total count, and for non-local
     * images and videos tells AlbumDataSourceManager the file was previewed.
     */
    @Override
    public void onItemRefreshed(int position, PreviewItem2 item) {
        previewAdapter.notifyItemChanged(position);
        actionListener.onPageChanged(item, position, layoutManager.getItemCount());
        if (!item.isLocal() && ((item.getFileObject() instanceof ImageFileObject) || (item.getFileObject() instanceof VideoFileObject))) {
            AlbumDataSourceManager.getInstance().onItemsPreviewed(Collections.singletonList(item.getFileObject()));
        }
    }

    /**
     * Errors from reading the item or from the presenter are reported, and the host is still told
     * about the page, possibly with a null item.
     */
    @Override
    public void onPageSelected(int position) {
        if (actionListener == null)
            return;
        PreviewItem2 currentDataItem = null;
        try {
            currentDataItem = previewAdapter.getItem(position);
            if (null != presenter) {
                presenter.selectItem(position, currentDataItem);
            }
        } catch (Exception e) {
            ErrorLogger.report(e);
        }
        actionListener.onPageChanged(currentDataItem, position, layoutManager.getItemCount());
    }

    /**
     * The host listener is resolved before the presenter reads the arguments in init.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        if (activity instanceof PreviewListener) {
            actionListener = (PreviewListener) activity;
        }
        presenter = new PreviewPresenter(this, getActivity());
        presenter.init(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Data stays null when the presenter is missing; canShare then returns false and
        // showPreviewData closes the screen.
        PreviewData data = null;
        if (null != presenter) {
            data = presenter.getPreviewData();
        }
        // Hands the file source to the host before any page is shown, so its delete and move
        // actions know where the file lives.
        if (actionListener != null && data != null) {
            actionListener.setFileSource(data.fileSource);
        }
        PreviewData finalData = data;
        previewAdapter = new PreviewAdapter(null,
                new PreviewAdapter.PreviewConfig(canShare(data), true),
                new PreviewAdapter.PreviewCallback() {

                    // Starting position from the preview data, handed out at most once by
                    // consumePendingPosition.
                    @Nullable
                    private Integer pendingPosition = finalData != null ? finalData.position : null;

                    @Override
                    public Fragment getFragment() {
                        return AlbumPreviewFragment.this;
                    }

                    @Override
                    public void onMoreClick(@NonNull PreviewItem2 item) {
                        if (getActivity() != null && getActivity() instanceof AlbumPreviewActivity) {
                            ((AlbumPreviewActivity) getActivity()).showFileMenu();
                        }
                    }

                    @Override
                    public void onTransferTask(@NonNull TransferTask transferTask) {
                        if (presenter != null) {
                            presenter.handleTransfer(transferTask.getTaskId(), transferTask.getFileId(), transferTask.getSavePath());
                        }
                    }

                    @Override
                    public Integer consumePendingPosition() {
                        // Returns the stored position once and clears it, so later calls get null.
                        if (pendingPosition != null) {
                            Integer temp = pendingPosition;
                            pendingPosition = null;
                            return temp;
                        }
                        return null;
                    }

                    @Override
                    public void addPendingPath(@NonNull String localSavePath) {
                        // Paths are kept until onDestroyView, which removes them all.
                        pendingPaths.add(localSavePath);//退出时统一处理
                    }

                    @Override
                    public FileSource getFileSource() {
                        if (presenter != null && presenter.getPreviewData() != null) {
                            return presenter.getPreviewData().fileSource;
                        }
                        // Without presenter data the source is treated as the file list.
                        return FileSource.FILE_LIST;
                    }

                    @Override
                    public void onShareClick(@NonNull PreviewItem2 item) {
                        FileObject object = item.getFileObject();
                        // On success opens the share sheet for the returned file as a child of
                        // this fragment.
                        ShareLaunchManager.INSTANCE.launchShare(getActivity(), object, new ShareLaunchManager.ResultCallback<FileObject>() {
                            @Override
                            public void onResult(FileObject object) {
                                BaseBottomSheetDialogFragment sheet = ShareLaunchBottomSheetFragment.openForFile(object);
                                if (sheet != null) {
                                    sheet.showInChildFragment(AlbumPreviewFragment.this, null);
                                }
                            }

                            @Override
                            public void onError(@NonNull String uuid) {
                            }
                        });
                    }
                });
        // Preview stays enabled for every item, as isPreviewEnabled always returns true.
        previewAdapter.setEnabledProvider(this::isPreviewEnabled);
        previewAdapter.setNetworkStateLifecycle(new NetworkStateLifecycle(getContext()));
        recyclerView.setAdapter(previewAdapter);
        previewAdapter.setOnItemClickListener((adapter, view2, pos) -> onItemClick(adapter, view2, pos));
        // Shows the data only after the adapter is attached to the list.
        showPreviewData(data);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Recorded local files are removed first, then the adapter and presenter are released
        // before the view is destroyed.
        for (String path : pendingPaths) {
            TransferManager.getInstance().removeLocalFile(path);
        }
        if (previewAdapter != null) {
            previewAdapter.release(getContext());
        }
        if (null != presenter) {
            presenter.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void showPreviewData(PreviewData previewData) {
        if (null == previewAdapter) {
            return;
        }
        List<PreviewItem2> list = null;
        int position = 0;
        if (null != previewData) {
            list = previewData.items;
            position = previewData.position;
        }
        // Null data or an empty list shows a toast and finishes the host activity.
        if (ListUtil.isEmpty(list)) {// 空数据判断
            ToastUtil.showMessageRes(R.string.preview_empty_data);
            Activity activity = getActivity();
            if (null != activity) {
                activity.finish();
            }
            return;
        }
        previewAdapter.setNewData(list);
        // After jumping to the start position, onPageSelected is called directly so the host and
        // presenter get the first item and the total count.
        layoutManager.scrollToPositionWithOffset(position, 0);
        onPageSelected(position);
    }

    @Override
    public void onItemChanged(PreviewItem2 item) {

        if (null == item) {
            return;
        }

        // Finds the row by equals; an item not in the list is ignored.
        int position = previewAdapter.getData().indexOf(item);
        if (position < 0) {
            return;
        }
        previewAdapter.notifyItemChanged(position);
        if (actionListener != null) {
            actionListener.onItemUpdated(item);
        }
    }

    private boolean isPreviewEnabled() {
        return true;
    }

}
