/*
 * Binds full-screen preview pages for a list of PreviewItem, picking a layout and a delegate by
 * holder view type: image, video and audio each have their own layout and every other type shares
 * the unknown-file layout bound through the file delegate. convert fills a holder and, for image
 * and unknown-type pages, registers one TransferManager download-task listener per holder,
 * remembering the file and listener in item-view tags; onViewRecycled reads those tags to
 * unregister, cancels pending local video thumbnail tasks and stops audio. Audio sources are
 * resolved only when an audio page attaches to the window, through a child-attach listener
 * installed in onAttachedToRecyclerView and removed in onDetachedFromRecyclerView. The four
 * delegates are created once per adaptor and shared by all holders of their type.
 */
package com.mivano.databox.biz.preview.recyclerview;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.Priority;
import com.mivano.databox.R;
import com.mivano.databox.biz.preview.PreviewActivity;
import com.mivano.databox.biz.preview.PreviewFragment;
import com.mivano.databox.idl.object.file.FileObject;
import com.mivano.databox.idl.object.file.FileTypeEnum;
import com.mivano.databox.idl.object.file.ImageFileObject;
import com.mivano.databox.idl.object.file.VideoFileObject;
import com.mivano.databox.network.NetworkStateLifecycle;
import com.mivano.common.recycleview.adapter.BaseMultiItemQuickAdapter;
import com.mivano.common.recycleview.adapter.BaseQuickAdapter;
import com.mivano.common.recycleview.adapter.BaseViewHolder;
import com.mivano.databox.videoplayer.AudioPlayer;
import com.mivano.databox.widgets.PreviewImageViewTouch;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.AudioPlayerManager;
import unnamed.AudioSourceCallback;
import unnamed.AudioUrlCallback;
import unnamed.BasePreviewDelegate;
import unnamed.DebugUtils;
import unnamed.DownloadTaskListener;
import unnamed.FileDownloadListener;
import unnamed.FileMetaCallback;
import unnamed.FileSizeUtils;
import unnamed.ImageLoadUtils;
import unnamed.LogUtils;
import unnamed.OriginDownloadListener;
import unnamed.PlayVideoClickListener;
import unnamed.PreviewAudioDelegate;
import unnamed.PreviewFileDelegate;
import unnamed.PreviewFragmentCallback;
import unnamed.PreviewImageDelegate;
import unnamed.PreviewItem;
import unnamed.PreviewItemChildClickListener;
import unnamed.PreviewVideoDelegate;
import unnamed.SeekBarTouchListener;
import unnamed.TransferManager;
import unnamed.VideoThumbnailTask;

public class PreviewAdaptor extends BaseMultiItemQuickAdapter {

    /**
     * Created once in the constructor and shared by every image holder; convert stores weak holder
     * references in it and uses its image loader and callback.
     */
    public final PreviewImageDelegate imageDelegate;

    public final PreviewVideoDelegate videoDelegate;

    public final PreviewAudioDelegate audioDelegate;

    public final PreviewFileDelegate fileDelegate;

    /**
     * Filled by the overridden setOnItemClickListener instead of the base adapter, and handed to
     * each delegate's bindItemClick during convert.
     */
    public OnItemClickListener onItemClickListener;

    /**
     * 网络状态生命周期
     */
    public NetworkStateLifecycle networkStateLifecycle;

    /**
     * Kept so onDetachedFromRecyclerView can remove the same instance it added; null whenever the
     * adaptor is not attached.
     */
    private RecyclerView.OnChildAttachStateChangeListener childAttachListener;

    public PreviewAdaptor(List<PreviewItem> data, PreviewHost previewHost) {
        super(data);

        // 全部用未知类型占位
        for (FileTypeEnum fileTypeEnum : FileTypeEnum.values()) {
            // Every enum value is first mapped to the unknown layout so any type without its own
            // layout still inflates something; the three calls below then replace the mapping for
            // image, video and audio, and all remaining types bind through the final else branch
            // of convert.
            addItemType(fileTypeEnum.getValue(), R.layout.item_preview_unknown);
        }

        // 重新指定各类型展示布局
        addItemType(FileTypeEnum.IMAGE.getValue(), R.layout.item_preview_image);
        addItemType(FileTypeEnum.VIDEO.getValue(), R.layout.item_preview_video);
        addItemType(FileTypeEnum.AUDIO.getValue(), R.layout.item_preview_audio);

        imageDelegate = new PreviewImageDelegate(previewHost);
        videoDelegate = new PreviewVideoDelegate(previewHost);
        fileDelegate = new PreviewFileDelegate(previewHost);
        audioDelegate = new PreviewAudioDelegate(previewHost);

        // Receives clicks on the child ids that convert registers with helper.addOnClickListener,
        // such as the origin action and cancel views or the file buttons.
        setOnItemChildClickListener(new PreviewItemChildClickListener(this));
    }

    /**
     * Branches on the holder's view type, not on the file itself, so each branch first checks that
     * the item's fileObject matches; a mismatch is reported and logged and the holder is left
     * unbound.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {
        PreviewItem multiItem = (PreviewItem) item;
        // A null item leaves the holder with whatever it showed before.
        if (multiItem == null) {
            return;
        }
        int itemViewType = helper.getItemViewType();

        if (itemViewType == FileTypeEnum.IMAGE.getValue()) {
            PreviewImageDelegate delegate = imageDelegate;
            if (!(multiItem.fileObject instanceof ImageFileObject)) {
                DebugUtils.reportError("preview bind view with error type object");
                LogUtils.e("PreviewImageViewHolder", "preview bind view with error type object", "fileType = ",
                        multiItem.fileObject.getFileType(), ", extension = ", multiItem.fileObject.getFileExtension());
            } else {
                // Keyed by the holder's hashCode and held weakly, so the delegate can reach this
                // holder later without keeping it alive after it is dropped.
                int hashCode = helper.hashCode();
                delegate.holderRefs.put(hashCode, new WeakReference<>(helper));
                ImageFileObject imageFile = (ImageFileObject) multiItem.fileObject;
                PreviewImageViewTouch imageViewTouch = (PreviewImageViewTouch) helper.getView(R.id.image_view_touch);
                ViewGroup originLayout = (ViewGroup) helper.getView(R.id.layout_origin);
                BasePreviewDelegate.Callback callback = delegate.callback;
                // The origin bar is activated only when a callback exists and its fragment's
                // activity is a PreviewActivity with originActivated set; a null activity fails
                // the instanceof and yields false, and every path sets the flag so a reused holder
                // never keeps a stale state.
                if (callback != null) {
                    Fragment fragment = ((PreviewFragmentCallback) callback).fragment;
                    int previewMode = PreviewFragment.previewMode;
                    FragmentActivity activity = fragment.getActivity();
                    if (activity instanceof PreviewActivity ? ((PreviewActivity) activity).originActivated : false) {
                        originLayout.setActivated(true);
                    } else {
                        originLayout.setActivated(false);
                    }
                } else {
                    originLayout.setActivated(false);
                }
                helper.addOnClickListener(R.id.tv_origin_action, R.id.iv_origin_processes_cancel);
                delegate.bindItemClick(imageViewTouch, onItemClickListener, helper, this);
                // Cloud images try the original first: when loadOrigin returns true the origin bar
                // is hidden, otherwise the preview image is loaded instead.
                if (imageFile.dataFromCloud()) {
                    if (delegate.loadOrigin(imageFile, helper)) {
                        ((ViewGroup) helper.getView(R.id.layout_origin)).setVisibility(View.GONE);
                    } else {
                        delegate.loadPreview(imageFile, helper);
                    }
                } else {
                    ((ViewGroup) helper.getView(R.id.layout_origin)).setVisibility(View.GONE);
                    String contentPath = imageFile.getContentPath();
                    // Local images prefer the content path and use the thumbnail path when it is
                    // null or empty.
                    String path = TextUtils.isEmpty(contentPath) ? imageFile.getThumbnailPath() : contentPath;
                    ImageLoadUtils.loadImage(delegate.imageLoader, imageViewTouch, path, true);
                }
                // These tags are written just below and cleared in onViewRecycled; both being null
                // means no listener is registered for this holder yet.
                ImageFileObject taggedFile = (ImageFileObject) helper.itemView.getTag(R.id.tag_file_item);
                DownloadTaskListener taggedListener = (DownloadTaskListener) helper.itemView.getTag(R.id.tag_task_listener);
                ViewGroup taskOriginLayout = (ViewGroup) helper.getView(R.id.layout_origin);
                // 每个 holder 只注册一次下载任务监听
                if (taggedFile == null && taggedListener == null) {
                    // The listener gets the delegate, file, holder and origin layout so download
                    // progress for this file id can update the page.
                    OriginDownloadListener listener = new OriginDownloadListener(delegate, imageFile, helper, taskOriginLayout);
                    TransferManager.getInstance().addTaskListener(imageFile.getFileId(), listener);
                    helper.itemView.setTag(R.id.tag_file_item, imageFile);
                    helper.itemView.setTag(R.id.tag_task_listener, listener);
                }
            }
        } else if (itemViewType == FileTypeEnum.VIDEO.getValue()) {
            PreviewVideoDelegate delegate = videoDelegate;
            if (!(multiItem.fileObject instanceof VideoFileObject)) {
                DebugUtils.reportError("preview bind view with error type object");
                LogUtils.e("PreviewVideoViewHolder", "preview bind view with error type object", "fileType = ",
                        multiItem.fileObject.getFileType(), ", extension = ", multiItem.fileObject.getFileExtension());
            } else {
                delegate.bindItemClick(helper.itemView, onItemClickListener, helper, this);
                VideoFileObject videoFile = (VideoFileObject) multiItem.fileObject;
                ImageView imageView = (ImageView) helper.getView(R.id.image_view);
                String thumbnailPath = videoFile.getThumbnailPath();
                // Cloud videos load through the delegate with both the small and the big thumbnail
                // path.
                if (videoFile.dataFromCloud()) {
                    delegate.loadCloudThumbnail(delegate.imageLoader, imageView, videoFile.getThumbnailPath(),
                            videoFile.getBigThumbnailPath(), false);
                } else {
                    // The image view's hashCode is both the tag value and the thumbnailThreads
                    // key, so onViewRecycled can read it back and cancel the matching task.
                    int hashCode = imageView.hashCode();
                    imageView.setTag(538972707, Integer.valueOf(hashCode));
                    imageView.setTag(538972675, "_preview_video_thumbnail");
                    // 没有缓存时在线程池中生成本地视频缩略图
                    if (!delegate.imageLoader.hasImageCache(imageView, thumbnailPath)) {
                        imageView.setTag(538972675, null);
                        // Each missing local thumbnail gets a thread from the Doraemon THREAD
                        // artifact in group preview_thumbnail with group concurrency 1 and normal
                        // priority, stored by hash before starting so it can be cancelled on
                        // recycle.
                        com.alibaba.doraemon.threadpool.Thread thread = (com.alibaba.doraemon.threadpool.Thread) Doraemon.getArtifact("THREAD");
                        thread.addThread2Group("preview_thumbnail");
                        thread.setGroupConcurrents(1);
                        thread.setPriority(Priority.NORMAL);
                        delegate.thumbnailThreads.put(hashCode, thread);
                        thread.start(new VideoThumbnailTask(delegate, videoFile, imageView, thumbnailPath));
                    }
                }
                // Runs for cloud and local videos alike, after the branch above.
                ImageLoadUtils.loadImage(delegate.imageLoader, imageView, thumbnailPath, true);
                helper.getView(R.id.img_play).setOnClickListener(new PlayVideoClickListener(delegate, videoFile));
            }
        } else if (itemViewType == FileTypeEnum.AUDIO.getValue()) {
            PreviewAudioDelegate delegate = audioDelegate;
            // Audio is checked by file type value rather than by object class, unlike image and
            // video.
            if (multiItem.fileObject.getFileType() != FileTypeEnum.AUDIO.getValue()) {
                DebugUtils.reportError("preview bind view with error type object");
                LogUtils.e("PreviewAudioViewHolder", "preview bind view with error type object", "fileType = ",
                        multiItem.fileObject.getFileType(), ", extension = ", multiItem.fileObject.getFileExtension());
            } else {
                FileObject fileObject = multiItem.fileObject;
                // Binding sets only clicks, seek bar touch handling and file size; the playable
                // source is supplied when the view attaches, in onChildViewAttachedToWindow.
                delegate.bindItemClick(helper.itemView, onItemClickListener, helper, this);
                ((SeekBar) helper.getView(R.id.seek_bar)).setOnTouchListener(SeekBarTouchListener.INSTANCE);
                ((AudioPlayer) helper.getView(R.id.audio_player)).setFileSize(fileObject.getSize());
            }
        } else {
            PreviewFileDelegate delegate = fileDelegate;
            FileObject fileObject = multiItem.fileObject;
            delegate.bindItemClick(helper.itemView, onItemClickListener, helper, this);
            // A file of video type bound here gets the video tips; otherwise a file
            // FileSizeUtils.isTooBig flags hides the sub title and shows the too-big title, and
            // any other file keeps the layout's default texts.
            if (fileObject.getFileType() == FileTypeEnum.VIDEO.getValue()) {
                helper.setText(R.id.tv_tips_title, R.string.preview_file_type_video_tips_title);
                helper.setText(R.id.tv_tips_sub_title,
                        R.string.preview_file_type_audio_no_cache_tips_sub_title);
            } else if (FileSizeUtils.isTooBig(multiItem.fileObject.getSize())) {
                helper.setVisible(R.id.tv_tips_sub_title, false);
                helper.setText(R.id.tv_tips_title, R.string.preview_file_too_big);
            }
            // These delegate fields are overwritten on every bind, so they point at the most
            // recently bound unknown-type holder.
            delegate.downloadInfoLayout = (LinearLayout) helper.getView(R.id.ll_file_download_info);
            delegate.downloadPauseLayout = (RelativeLayout) helper.getView(R.id.unknown_file_downloading_pause);
            helper.setText(R.id.tv_file_size, FileSizeUtils.format(fileObject.getSize()));
            helper.setImageResource(R.id.image_view, fileObject.getIconResId());
            helper.addOnClickListener(R.id.ll_button, R.id.ll_button_2, R.id.unknown_file_downloading_pause);
            // Asks TransferManager for the file meta by id; the answer goes to FileMetaCallback
            // with this holder.
            TransferManager.getInstance().queryFileMeta(fileObject.getFileId(), new FileMetaCallback(delegate, helper));
            ProgressBar progressBar = (ProgressBar) helper.getView(R.id.unknown_file_downloading_progress);
            TextView downloadedSizeView = (TextView) helper.getView(R.id.tv_file_downloaded_size);
            TextView speedView = (TextView) helper.getView(R.id.unknown_file_downloading_speed);
            FileObject taggedFile = (FileObject) helper.itemView.getTag(R.id.tag_file_item);
            DownloadTaskListener taggedListener = (DownloadTaskListener) helper.itemView.getTag(R.id.tag_task_listener);
            // 每个 holder 只注册一次下载任务监听
            if (taggedFile == null && taggedListener == null) {
                // The listener drives the progress bar, downloaded-size text and speed text of
                // this holder for the file id.
                FileDownloadListener listener = new FileDownloadListener(delegate, helper, progressBar, downloadedSizeView, speedView);
                TransferManager.getInstance().addTaskListener(multiItem.fileObject.getFileId(), listener);
                helper.itemView.setTag(R.id.tag_file_item, multiItem.fileObject);
                helper.itemView.setTag(R.id.tag_task_listener, listener);
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // Captures recyclerView so the callbacks can map an attached or detached view back to its
        // holder.
        childAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                final RecyclerView.ViewHolder childViewHolder
                        = recyclerView.getChildViewHolder(view);
                if (!(childViewHolder instanceof BaseViewHolder)) {
                    return;
                }
                if (childViewHolder.getItemViewType() != FileTypeEnum.AUDIO.getValue()) {
                    return;
                }

                // Attach is skipped when the holder has no adapter position, such as during
                // pending adapter updates, or when no item sits at that position.
                int position = childViewHolder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && getItem(position) != null) {
                    PreviewItem item = (PreviewItem) getItem(position);
                    final FileObject fileObject = item.fileObject;
                    final View container = ((BaseViewHolder)childViewHolder).getView(R.id.audio_player);

                    if (container != null) {
                        final AudioPlayer audioPlayer = (AudioPlayer)container;
                        // Source order: a non-empty local path whose file exists on disk, then an
                        // asynchronous meta query for cloud files wrapped in AudioUrlCallback,
                        // then the download URL, then the plain URL; with none available the
                        // callback still gets an empty string.
                        final AudioSourceCallback fileMetaResultCallback = new AudioSourceCallback(audioPlayer);
                        /**
                         *有缓存就去读缓存文件，没有就去取下载链接资源文件，或者资源链接
                         */
                        if (!TextUtils.isEmpty(fileObject.getLocalPath()) && new File(fileObject.getLocalPath()).exists()) {
                            fileMetaResultCallback.onSuccess(fileObject.getLocalPath());
                        } else if (fileObject.dataFromCloud()) {
                            TransferManager.getInstance().queryFileMeta(fileObject.getFileId(), new AudioUrlCallback(fileMetaResultCallback, fileObject));
                        } else if (!TextUtils.isEmpty(fileObject.getDownloadUrl())) {
                            fileMetaResultCallback.onSuccess(fileObject.getDownloadUrl());
                        } else if (!TextUtils.isEmpty(fileObject.getUrl())) {
                            fileMetaResultCallback.onSuccess(fileObject.getUrl());
                        } else {
                            fileMetaResultCallback.onSuccess("");
                        }
                    }
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                final RecyclerView.ViewHolder childViewHolder
                        = recyclerView.getChildViewHolder(view);
                if (!(childViewHolder instanceof BaseViewHolder)) {
                    return;
                }
                if (childViewHolder.getItemViewType() != FileTypeEnum.AUDIO.getValue()) {
                    return;
                }

                final View container = ((BaseViewHolder)childViewHolder).getView(R.id.audio_player);

                if (container != null) {
                    final AudioPlayer audioPlayer = (AudioPlayer)container;
                    audioPlayer.stop();
                }
            }
        };
        recyclerView.addOnChildAttachStateChangeListener(childAttachListener);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Removed before super runs and set to null, so a second detach does nothing.
        if (childAttachListener != null) {
            recyclerView.removeOnChildAttachStateChangeListener(childAttachListener);
            childAttachListener = null;
        }
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // The cast assumes every holder this adaptor creates is a BaseViewHolder.
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        int itemViewType = baseViewHolder.getItemViewType();

        if (itemViewType == FileTypeEnum.IMAGE.getValue()) {
            // Image pages clear one tag and the loaded bitmap, then unregister the download
            // listener using the file id kept in the item tag.
            ImageView imageView = (ImageView) baseViewHolder.getView(R.id.image_view_touch);
            imageView.setTag(538972708, null);
            ImageLoadUtils.clearImage(imageDelegate.imageLoader, imageView);
            FileObject taggedFile = (FileObject) baseViewHolder.itemView.getTag(R.id.tag_file_item);
            DownloadTaskListener taggedListener = (DownloadTaskListener) baseViewHolder.itemView.getTag(R.id.tag_task_listener);
            if (taggedFile != null) {
                TransferManager.getInstance().removeTaskListener(taggedFile.getFileId(), taggedListener);
                baseViewHolder.itemView.setTag(R.id.tag_file_item, null);
                baseViewHolder.itemView.setTag(R.id.tag_task_listener, null);
            }
        } else if (itemViewType == FileTypeEnum.VIDEO.getValue()) {
            NetworkStateLifecycle lifecycle = networkStateLifecycle;
            ImageView imageView = (ImageView) baseViewHolder.getView(R.id.image_view);
            imageView.setVisibility(View.VISIBLE);
            // Loading a null path resets the thumbnail so a reused holder does not show the
            // previous video's frame.
            ImageLoadUtils.loadImage(videoDelegate.imageLoader, imageView, null, true);
            // 取消尚未完成的缩略图生成任务
            Object threadKey = imageView.getTag(538972707);
            // Cloud videos never set this tag, so a null or non-Integer value skips cancellation;
            // a local task still running is removed from the map and cancelled.
            if (threadKey instanceof Integer) {
                com.alibaba.doraemon.threadpool.Thread thread = videoDelegate.thumbnailThreads.remove(threadKey);
                if (thread != null) {
                    thread.cancel(true);
                }
            }
            imageView.setTag(538972707, null);
            imageView.setTag(538972675, null);
            if (lifecycle != null) {
                // Drops the network-state callback stored under this holder's hashCode as a
                // string.
                String key = String.valueOf(baseViewHolder.hashCode());
                if (!TextUtils.isEmpty(key)) {
                    lifecycle.callbacks.remove(key);
                }
            }
        } else if (itemViewType == FileTypeEnum.AUDIO.getValue()) {
            // Stops the shared player only when this holder's player is the one currently playing,
            // leaving other pages' playback alone.
            if ((AudioPlayer) baseViewHolder.getView(R.id.audio_player) == AudioPlayerManager.getInstance().currentPlayer) {
                AudioPlayerManager.getInstance().stop();
            }
        } else {
            // Unknown-type pages unregister their download listener the same way image pages do.
            FileObject taggedFile = (FileObject) baseViewHolder.itemView.getTag(R.id.tag_file_item);
            DownloadTaskListener taggedListener = (DownloadTaskListener) baseViewHolder.itemView.getTag(R.id.tag_task_listener);
            if (taggedFile != null) {
                TransferManager.getInstance().removeTaskListener(taggedFile.getFileId(), taggedListener);
                baseViewHolder.itemView.setTag(R.id.tag_file_item, null);
                baseViewHolder.itemView.setTag(R.id.tag_task_listener, null);
            }
        }

        // Cleanup runs before super so the views and tags are still those of the item being
        // recycled.
        super.onViewRecycled(baseViewHolder);
    }

    /**
     * Stores the listener without calling super, so clicks reach pages only through the delegates'
     * bindItemClick.
     */
    @Override
    public void setOnItemClickListener(@Nullable BaseQuickAdapter.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Passed unchanged to each delegate's constructor; it declares no methods.
     */
    public interface PreviewHost {
    }
}
