/*
 * Binds one album grid cell: it takes a BackUpTask that must be an ImageItem, sizes the cover
 * container, shows the selection indicator and video duration, and loads a thumbnail whose size
 * tier depends on the span count. Backup status is fetched asynchronously from TransferManager;
 * the result draws the cloud button and BackupStateView, and only then is a TaskListener
 * registered for live updates, which recycle() removes again. Taps on the cloud button, taps and
 * long presses on the cell are forwarded to an ItemActionListener together with a
 * SelectionViewHandler that toggles the checkbox and frame. A holder built with enabled set to
 * false keeps the cloud button hidden and registers no transfer listeners.
 */
package com.mivano.databox.biz.album.recyclerview;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.databox.R;
import com.mivano.databox.biz.album.AlbumViewMode;
import com.mivano.databox.biz.transfer.BackupStateView;
import com.mivano.databox.idl.object.file.ThumbnailSizeTypeEnum;
import com.mivano.databox.widgets.CommonIndicator;
import com.mivano.pantransfer.task.enums.TaskStateEnum;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import unnamed.AlbumItem;
import unnamed.BackUpTask;
import unnamed.ErrorLogger;
import unnamed.ImageItem;
import unnamed.ImageLoaders;
import unnamed.ImageRequest;
import unnamed.RecorderLog;
import unnamed.TaskListener;
import unnamed.TimeFormatUtil;
import unnamed.TransferManager;
import unnamed.TransferTask;

/**
 * 封装相册界面 image item 的操作.
 */
public class AlbumImageItemViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "ImageItemViewHolder";

    /**
     * When false, refreshBackupState hides the cloud button and returns early, and
     * registerListeners does nothing.
     */
    private final boolean enabled;

    public View rootView;

    private View frameView;

    private RelativeLayout container;

    public ImageView thumbnail;

    private LinearLayout videoBackground;

    private TextView durationText;

    private CommonIndicator checkbox;

    private FrameLayout cloudButton;

    private BackupStateView backupState;

    private ImageItem item;

    /**
     * AlbumItem of the last bind that got past the validity checks; async query callbacks compare
     * against it to drop stale results, and task events are matched against its file key. Null
     * after recycle().
     */
    private AlbumItem file;

    private ItemActionListener listener;

    /**
     * Read only by updateImageAlpha; while it is null the thumbnail alpha stays at the 255 set in
     * bind.
     */
    private ViewModeProvider viewModeProvider;

    /**
     * Non-null means a listener has been created and added to TransferManager under both flags; it
     * is created lazily and reset to null on unregister.
     */
    private TaskListener taskListener;

    public interface ItemActionListener {
        /**
         * item状态点击时的回调
         *
         * @param item          ImageItem
         * @param backupStateView BackupStateView
         */
        void onStateClick(@NonNull ImageItem item, @NonNull BackupStateView backupStateView);

        /**
         * item点击时的回调
         *
         * @param view          item的View对象
         * @param item          item对象
         * @param selectionView 选择视图控制器
         */
        void onItemClick(@NonNull View view, @NonNull ImageItem item, @NonNull SelectionListener selectionView);

        /**
         * item长按开始时的回调
         *
         * @param view          item的View对象
         * @param item          item对象
         * @param selectionView 选择视图控制器
         * @return true 表示该事件已经被处理 反之返回false
         */
        boolean onItemLongClick(@NonNull View view, @NonNull ImageItem item, @NonNull SelectionListener selectionView);

        /**
         * Selection 选择视图控制器
         */
        interface SelectionListener {
            void show();

            void hide();
        }
    }

    /**
     * Convenience constructor with backup display and transfer listening turned on.
     */
    public AlbumImageItemViewHolder(@NonNull View rootView) {
        this(rootView, true);
    }

    public AlbumImageItemViewHolder(@NonNull View rootView, boolean enabled) {
        super(rootView);

        this.rootView = rootView;
        frameView = rootView.findViewById(R.id.view_frame);
        container = rootView.findViewById(R.id.rl_container);
        thumbnail = rootView.findViewById(R.id.iv_album_item_media);
        videoBackground = rootView.findViewById(R.id.rl_video_bg);
        durationText = rootView.findViewById(R.id.tv_video_duration);
        checkbox = rootView.findViewById(R.id.cbx_album_item_media);
        cloudButton = rootView.findViewById(R.id.icon_cloud_btn);
        backupState = rootView.findViewById(R.id.icon_backup_state);
        // When the state animation finishes, the cloud button is hidden; a COMPLETED update in
        // updateBackupState relies on this, since it does not touch the button itself.
        backupState.setStateAnimationListener(new BackupStateView.StateAnimationListener() {
            @Override
            public void onComplete() {
                cloudButton.setVisibility(View.GONE);
            }
        });

        // One handler per holder, created once and shared by the click and long-click callbacks
        // across every rebind.
        SelectionViewHandler selectionViewHandler = new SelectionViewHandler(checkbox, frameView);

        // The cloud button reports onStateClick, separate from the whole-cell onItemClick below.
        cloudButton.setOnClickListener(this::notifyItemClick);
        rootView.setOnClickListener(v -> notifySelectionClick(selectionViewHandler, v));
        rootView.setOnLongClickListener(v -> notifyLongClick(selectionViewHandler, v));

        this.enabled = enabled;
    }

    /**
     * 绑定数据
     *
     * @param item          数据
     * @param coverSize     封面宽度(单位是像素)
     * @param albumViewMode 相册视图模式
     * @param spanCount     行视图数量
     * @param listener      点击监听器
     */
    public void bind(BackUpTask item, int coverSize, AlbumViewMode albumViewMode, int spanCount, ItemActionListener listener) {
        // Any other type is logged and reported, and the views keep whatever the previous binding
        // drew.
        if (!(item instanceof ImageItem)) {
            String error = "Album bind view with error type object";
            RecorderLog.error(error);
            ErrorLogger.report(error);
            return;
        }

        ImageItem imageItem = (ImageItem) item;
        AlbumItem albumItem = imageItem.albumItem;
        // Returning here leaves file, item and listener from the previous bind in place.
        if (albumItem == null || albumItem.isInvalid()) {
            return;
        }

        // Must be set before refreshBackupState, which reads file and captures it for the
        // stale-callback check.
        this.file = albumItem;

        // 设置item数据对象
        bindListener(imageItem, listener);
        // Restores full opacity, since updateImageAlpha may have dimmed the view for a previously
        // bound item.
        thumbnail.setImageAlpha(255);

        // 选中状态回显依赖于数据状态, 此处预先设置一次, 防止复用时状态错误.
        setIndicatorVisible(albumItem.isSelected());

        // 设置item高度
        setCoverHeight(coverSize);

        // Year mode hides the duration and indicator, and passes true so the backup state is
        // hidden without any query or listener registration.
        if(albumViewMode == AlbumViewMode.YEAR) {
            hideDuration();
            setIndicatorVisible(false);
            refreshBackupState(true);
        } else {
            // Non-square layout: the height follows the item's height/width ratio, clamped to
            // [3/7, 3.5/1.5]. E.g. coverSize 300 with width 4000 and height 3000 gives 0.75, so
            // the height is 225; width 100 and height 1000 gives 10, clamped to about 2.33, so the
            // height is 700.
            if (albumViewMode == AlbumViewMode.NORMAL && spanCount != 3) {
                final float MIN_RATIO = 3.0f / 7, MAX_RATIO = 3.5f / 1.5f;
                float ratio =  (float) albumItem.getHeight() / (float) albumItem.getWidth();
                ratio = Math.max(Math.min(ratio, MAX_RATIO), MIN_RATIO);
                // 0/0 yields NaN, which Math.min/max pass through, so the default coverSize height
                // is kept; a zero width with a non-zero height gives infinity, which is clamped to
                // MAX_RATIO.
                if (!Float.isNaN(ratio)) {
                    this.setCoverHeight((int)(coverSize * ratio));
                }
            }


            // 是否显示视频时长
            if (albumItem.isVideo()) {
                showDuration(albumItem.getDuration());
            } else {
                hideDuration();
            }

            setIndicatorVisible(albumItem.isSelected());
            // 文件上传状态
            refreshBackupState(false);
        }

        // 加载图片
        String url;
        // Fewer columns mean larger cells: spanCount below 3 uses BIG, 3 to 9 MIDDLE, 10 or more
        // MICRO.
        if (spanCount < 3) {
            url = albumItem.getThumbnailUrl(ThumbnailSizeTypeEnum.BIG);
        } else if (spanCount < 10) {
            url = albumItem.getThumbnailUrl(ThumbnailSizeTypeEnum.MIDDLE);
        } else {
            url = albumItem.getThumbnailUrl(ThumbnailSizeTypeEnum.MICRO);
        }

        // The local file path is used only when no thumbnail URL exists and the item is local;
        // otherwise an empty URL goes to the loader.
        if (TextUtils.isEmpty(url) && albumItem.isLocal()) {
            url = albumItem.getLocalPath();
        }

        String.format("load with url: %s", url);
        // With no request for this context, the thumbnail keeps its previous image.
        ImageRequest request = ImageLoaders.from(this.itemView.getContext());
        if (request == null) {
            return;
        }

        // Decoding is limited to coverSize even when the height was adjusted by ratio; centerCrop
        // fills the container.
        request.load(url)
                .override(coverSize)
                .centerCrop()
                .placeholder(R.color.ui_divider_tertiary)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(thumbnail);
    }

    public void recycle() {
        // Runs before file is cleared, because unregisterListeners only acts while file is
        // non-null.
        unregisterListeners();
        this.file = null;
    }

    public void setViewModeProvider(ViewModeProvider viewModeProvider) {
        this.viewModeProvider = viewModeProvider;
    }

    /**
     * 隐藏视频时长组件
     */
    private void hideDuration() {
        videoBackground.setVisibility(View.GONE);
    }

    /**
     * 显示视频时长
     *
     * @param duration 时长
     */
    private void showDuration(long duration) {
        videoBackground.setVisibility(View.VISIBLE);
        String text = TimeFormatUtil.formatDuration(duration);
        durationText.setText(text);
    }

    /**
     * 设置item的封面高度.
     *
     * @param coverHeight 像素
     */
    private void setCoverHeight(int coverHeight) {
        ViewGroup.LayoutParams lp = container.getLayoutParams();
        // The existing params object is changed in place, and only its height.
        lp.height = coverHeight;
    }

    /**
     * 设置选中指示器与边框的显示状态.
     *
     * @param enabled 是否显示
     */
    private void setIndicatorVisible(boolean enabled) {
        // Checkbox and frame are toggled together, as SelectionViewHandler does for selection
        // changes.
        checkbox.setVisibility(enabled ? View.VISIBLE : View.GONE);
        frameView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * 注册监听器
     */
    private void registerListeners() {
        if (!enabled) {
            return;
        }

        // Each rebind calls this again after its query returns; the null check keeps one listener
        // per registration.
        if (this.taskListener == null) {
            this.taskListener = new TaskListener() {
                @Override
                public void onCountChanged(int totalFile, int totalDir, int massUpload, int total, int completed) {
                    // 后台传输uploadingCount减到0的时候需要刷新线程中的文件状态
                    if (totalFile == 0 && totalDir == 0
                            && massUpload == 0 && total == 0 && completed == 0) {
                        if (file.needsBackup()) {
                            updateBackupState(null);
                        }
                    }
                }

                @Override
                public void onTaskChanged(TransferTask task, String ossKey, String fileId) {
                    if (task != null) {
                        //处理TransferManager传输列表
                        boolean matchTaskId = TextUtils.equals(task.getFileKey(), AlbumImageItemViewHolder.this.file.getFileKey());
                        if (matchTaskId) {
                            updateImageAlpha(task);
                            updateBackupState(task);
                        }
                    }
                }
            };

            // The same listener is added under both true and false, and unregisterListeners
            // removes it from both.
            TransferManager.getInstance().addListener(true, this.taskListener);
            TransferManager.getInstance().addListener(false, this.taskListener);
        }
    }

    /**
     * 注销监听器
     */
    private void unregisterListeners() {
        // After removal the field is null, so the next registerListeners builds a new listener.
        if (this.taskListener != null && this.file != null) {
            TransferManager.getInstance().removeListener(true, this.taskListener);
            TransferManager.getInstance().removeListener(false, this.taskListener);
            this.taskListener = null;
        }
    }

    /**
     * 刷新传输显示
     *
     * @param isForSMXY 为 true 时直接隐藏备份状态.
     */
    private void refreshBackupState(boolean isForSMXY) {
        if (!enabled) {
            cloudButton.setVisibility(View.GONE);
            return;
        }
        // Year mode, no bound file, or no backup need all hide the button without querying or
        // registering listeners.
        if (isForSMXY || file == null || !file.needsBackup()) {
            cloudButton.setVisibility(View.GONE);
            return;
        }

        // The query is asynchronous. The callback is ignored if the holder was rebound or
        // recycled before it arrives. The task
        // listener is registered only after this first result, so the initial state is drawn
        // before any live updates.
        final AlbumItem queried = this.file;
        TransferManager.getInstance().queryTask(this.file.getFileKey(), this.file.isLocal(), new TransferManager.TransferCallback<TransferTask>() {
            @Override
            public void onSuccess(TransferTask task) {
                if (queried != file) {
                    return;
                }
                updateImageAlpha(task);
                // A COMPLETED task found by the query is drawn as if there were none (LOCAL, with
                // the button shown), whereas a live COMPLETED event shows the COMPLETED state.
                if (task != null && task.getState() == TaskStateEnum.COMPLETED) {
                    updateBackupState(null);
                } else {
                    updateBackupState(task);
                }
                registerListeners();
            }

            @Override
            public void onFail(String errorCode, String errorMessage) {
                if (queried != file) {
                    return;
                }
                // A failed query is drawn as LOCAL, and live updates are still registered.
                updateBackupState(null);
                registerListeners();
            }
        });
    }

    /**
     * 刷新传输过程中图片显示
     *
     * @param task 传输任务
     */
    private void updateImageAlpha(TransferTask task) {
        // Dimming applies only in TRANSFER mode with a task present: PAUSED or FAILED set alpha to
        // 119 on the 0–255 scale, and every other state sets 255.
        if (task != null && viewModeProvider != null && viewModeProvider.getViewMode() == AlbumViewMode.TRANSFER) {
            if (TaskStateEnum.PAUSED == task.getState() || TaskStateEnum.FAILED == task.getState()) {
                thumbnail.setImageAlpha(119);
            } else {
                thumbnail.setImageAlpha(255);
            }
        }
    }

    /**
     * 刷新传输显示
     *
     * @param task 传输任务
     */
    private void updateBackupState(TransferTask task) {
        // ABORT or FAILED show the button in LOCAL state. COMPLETED sets the state but leaves the
        // button to the animation listener. RUNNING, PAUSED and WAITING map to UPLOADING, PAUSING
        // and WAITING. Any other state shows the button without changing the drawn state.
        if (task != null) {
            if (task.getState() == TaskStateEnum.ABORT ||
                    task.getState() == TaskStateEnum.FAILED) {
                cloudButton.setVisibility(View.VISIBLE);
                backupState.setState(BackupStateView.State.LOCAL);
                return;
            } else if (task.getState() == TaskStateEnum.COMPLETED) {
                backupState.setState(BackupStateView.State.COMPLETED);
                return;
            } else {
                cloudButton.setVisibility(View.VISIBLE);
                if (task.getState() == TaskStateEnum.RUNNING) {
                    backupState.setState(BackupStateView.State.UPLOADING);
                } else if (task.getState() == TaskStateEnum.PAUSED) {
                    backupState.setState(BackupStateView.State.PAUSING);
                } else if (task.getState() == TaskStateEnum.WAITING) {
                    backupState.setState(BackupStateView.State.WAITING);
                }
            }
        } else {
            cloudButton.setVisibility(View.VISIBLE);
            backupState.setState(BackupStateView.State.LOCAL);
        }
    }

    /**
     * Click callbacks read these fields, so they always report the item of the latest valid bind.
     */
    private void bindListener(ImageItem item, ItemActionListener listener) {
        this.item = item;
        this.listener = listener;
    }

    private void notifyItemClick(View v) {
        if (listener != null) {
            listener.onStateClick(item, backupState);
        }
    }

    private void notifySelectionClick(SelectionViewHandler selectionViewHandler, View v) {
        if (listener != null) {
            listener.onItemClick(v, item, selectionViewHandler);
        }
    }

    /**
     * Without a listener the long press is reported as unhandled.
     */
    private boolean notifyLongClick(SelectionViewHandler selectionViewHandler, View v) {
        if (listener != null) {
            return listener.onItemLongClick(v, item, selectionViewHandler);
        }
        return false;
    }

    public interface ViewModeProvider {
        AlbumViewMode getViewMode();
    }

    /**
     * Passed to the item listeners so they can show or hide the selection checkbox and frame
     * without reaching into the holder.
     */
    public static class SelectionViewHandler implements ItemActionListener.SelectionListener {
        private final CommonIndicator checkbox;
        private final View frameView;

        public SelectionViewHandler(CommonIndicator checkbox, View frameView) {
            this.checkbox = checkbox;
            this.frameView = frameView;
        }

        public void show() {
            checkbox.setVisibility(View.VISIBLE);
            frameView.setVisibility(View.VISIBLE);
        }

        public void hide() {
            checkbox.setVisibility(View.GONE);
            frameView.setVisibility(View.GONE);
        }
    }
}
