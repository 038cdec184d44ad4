/*
 * Binds one remote photo or video into a grid cell. The constructor registers click and long-click
 * handlers. These read mAlbumImageGridObject and mCallback at the moment of the click, and
 * updateData rewrites both fields on each successful bind. updateData checks the item type, then
 * sets the selection look, the cell height and the video duration badge, and finally loads a small
 * thumbnail through Glide. The selection look depends on mAdapterCallback, so setAdapterCallback
 * should run before binding. clear() drops the image request on mIvMedia.
 */
package com.mivano.databox.photos.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.common.image.glide.GlideApp;
import com.mivano.common.image.glide.GlideExt;
import com.mivano.common.image.glide.GlideRequests;
import com.mivano.common.log.ExceptionUtil;
import com.mivano.common.util.DateUtil;
import com.mivano.common.util.DebugUtil;
import com.mivano.databox.filecore.idl.object.file.ThumbnailSizeTypeEnum;
import com.mivano.databox.filecore.util.FileObjectExKt;
import com.mivano.databox.library.util.DeviceUtilKt;
import com.mivano.databox.photos.R;
import com.mivano.databox.photos.backup.data.AlbumBackupManager;
import com.mivano.databox.photos.common.AlbumViewMode;
import com.mivano.databox.photos.object.RemoteItemType;
import com.mivano.databox.photos.object.SimpleRemoteAlbumModel;
import com.mivano.databox.photos.recyclerview.model.AbstractAlbumItemObject;
import com.mivano.databox.photos.recyclerview.model.RemoteImageGridObject;
import com.mivano.databox.uikit.widgets.CommonIndicator;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class RemoteImageViewHolder extends RecyclerView.ViewHolder {
    public final static String TAG = "RemoteAlbumImageItemViewHolder";
    public View mItemView;
    public final RelativeLayout mRlContainer;
    public ImageView mIvMedia;
    public final LinearLayout mLLVideoBg;
    public final TextView mTvVideoDuration;
    public final CommonIndicator mCommonIndicator;
    /**
     * Written by setOnItemClickListener during updateData and read inside the click lambdas, so a
     * click reports the item and listener from the latest successful bind.
     */
    public RemoteImageGridObject mAlbumImageGridObject;
    public OnItemClickListener mCallback;
    /**
     * When this is null, updateSelectState treats the holder as not being in select mode and hides
     * the indicator.
     */
    public AdapterCallback mAdapterCallback;

    public void setAdapterCallback(AdapterCallback adapterCallback) {
        mAdapterCallback = adapterCallback;
    }

    public RemoteImageViewHolder(@NonNull View itemView) {
        super(itemView);
        mItemView = itemView;
        mRlContainer = itemView.findViewById(R.id.rl_container);
        mIvMedia = itemView.findViewById(R.id.iv_album_item_media);
        mLLVideoBg = itemView.findViewById(R.id.rl_video_bg);
        mTvVideoDuration = itemView.findViewById(R.id.tv_video_duration);
        mCommonIndicator = itemView.findViewById(R.id.cbx_album_item_media);
        // One wrapper is built per holder and reused on every bind because it only wraps this
        // holder's own views. Callbacks use it to toggle the selection look at once, without a
        // rebind.
        OnItemClickListener.ICheckedListener wrap = new CSpaceCheckedWrapClass(mCommonIndicator, mIvMedia);
        itemView.setOnClickListener(v -> {
            if (mCallback != null) {
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a layout is
                // pending, and the callback receives that value unchanged.
                mCallback.onClick(v, getAdapterPosition(), mAlbumImageGridObject, wrap);
            }
        });
        itemView.setOnLongClickListener(v -> {
            if (mCallback != null) {
                // Android skips the normal click when a long-click listener returns true, so a
                // consuming callback prevents onClick from also firing.
                return mCallback.onLongClick(v, getAdapterPosition(), mAlbumImageGridObject, wrap);
            } else {
                return false;
            }
        });
    }

    /**
     * Uses the same indicator types and scale as the two branches of updateSelectState, so a
     * toggle made from a click matches what a later rebind draws.
     */
    public static class CSpaceCheckedWrapClass implements OnItemClickListener.ICheckedListener {
        public final CommonIndicator mIndicator;
        public final View mImage;

        public CSpaceCheckedWrapClass(CommonIndicator indicator, View image) {
            mIndicator = indicator;
            mImage = image;
        }

        @Override
        public void check() {
            mIndicator.updateViewType("tick_border");
            // The scale applies around the view's pivot, which is the center by default. A 200px
            // image is drawn at 186px, leaving a margin around the tick.
            mImage.setScaleX(0.93f);
            mImage.setScaleY(0.93f);
        }

        @Override
        public void unCheck() {
            mIndicator.updateViewType("bright_empty_with_shadow");
            mImage.setScaleX(1f);
            mImage.setScaleY(1f);
        }
    }

    public void updateData(AbstractAlbumItemObject itemObject, int imageHeight, AlbumViewMode albumViewMode, int size, OnItemClickListener callback) {
        // On a type mismatch, DebugUtil.throwWhenDebug and ExceptionUtil.report are called. If
        // neither throws, the method returns and the views keep their previous content.
        if (!(itemObject instanceof RemoteImageGridObject)) {
            DebugUtil.throwWhenDebug("Album bind view with error type object");
            ExceptionUtil.report("Album bind view with error type object");
            return;
        }
        RemoteImageGridObject imageGridObject = (RemoteImageGridObject) itemObject;
        SimpleRemoteAlbumModel simpleRemoteAlbumModel = imageGridObject.imageItemWrapObject;
        // Returning here also skips setOnItemClickListener, so clicks still carry the previously
        // bound item and listener.
        if (simpleRemoteAlbumModel == null) {
            return;
        }
        setOnItemClickListener(imageGridObject, callback);
        updateSelectState(simpleRemoteAlbumModel.isSelected());
        //设置高度
        setImageHeight(imageHeight);
        // In YEAR mode the duration badge is hidden even for videos; in other modes only the VIDEO
        // type shows it.
        String fileId = simpleRemoteAlbumModel.getFileId();
        //显示播放标志和时长
        if (albumViewMode == AlbumViewMode.YEAR) {
            // 年视图隐藏时长图标
            hideVideoDurationBackground();
        } else {
            if (simpleRemoteAlbumModel.getType() == RemoteItemType.VIDEO.getValue()) {
                showVideoDurationBackground(simpleRemoteAlbumModel.getDuration());
            } else {
                hideVideoDurationBackground();
            }
        }

        // The thumbnail URL is built from the backup manager's drive id and this item's file id at
        // SMALL size.
        String url = FileObjectExKt.getImageThumbnailUrlByType(AlbumBackupManager.getInstance().getDriveId(), fileId, ThumbnailSizeTypeEnum.SMALL);
        String msg = String.format("load with url: %s", url);
        GlideRequests glideRequests = GlideExt.buildGlideRequest(itemView.getContext());
        // With no request builder the load is skipped, and mIvMedia keeps whatever it last
        // displayed.
        if (glideRequests == null) {
            return;
        }
        // Glide's single-argument override sets both sides, so 300 requests a 300x300 decode that
        // centerCrop fills. The placeholder color shows until the cross-fade.
        glideRequests.load(url)
                .override(imageHeight)
                .centerCrop()
                .placeholder(R.color.ui_divider_tertiary)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(mIvMedia);
    }

    public void clear() {
        // Glide rejects requests tied to a destroyed Activity, so the clear is skipped when the
        // context's activity is not active.
        if (!DeviceUtilKt.isActivityActive(itemView.getContext())) {
            return;
        }
        GlideApp.with(itemView.getContext()).clear(mIvMedia);
    }

    private void updateSelectState(boolean select) {
        // The indicator appears only when a callback exists and reports select mode. Otherwise the
        // scale goes back to 1, so a cell shrunk by an earlier selection is shown at full size.
        if (mAdapterCallback == null || !mAdapterCallback.getIsInSelectMode()) {
            mCommonIndicator.setVisibility(View.GONE);
            mIvMedia.setScaleX(1f);
            mIvMedia.setScaleY(1f);
        } else {
            mCommonIndicator.setVisibility(View.VISIBLE);
            mCommonIndicator.updateViewType(select ? "tick_border" : "bright_empty_with_shadow");
            float index = select ? 0.93f : 1;
            mIvMedia.setScaleX(index);
            mIvMedia.setScaleY(index);
        }
    }

    public final void setOnItemClickListener(RemoteImageGridObject imageGridObject, OnItemClickListener listener) {
        mAlbumImageGridObject = imageGridObject;
        mCallback = listener;
    }

    private void setImageHeight(int height) {
        // The existing LayoutParams are changed in place, which relies on the container already
        // having params from inflation.
        mRlContainer.getLayoutParams().height = height;
    }

    /**
     * 显示视频时长
     */
    private void showVideoDurationBackground(long duration) {
        mLLVideoBg.setVisibility(View.VISIBLE);
        mTvVideoDuration.setText(DateUtil.formatVideoTime(duration));
    }

    /**
     * 隐藏视频时长
     */
    private void hideVideoDurationBackground() {
        mLLVideoBg.setVisibility(View.GONE);
    }

    /**
     * Both methods have defaults, a no-op and false, so implementers override only what they need.
     * With the default, a long press is not consumed.
     */
    public interface OnItemClickListener {
        default void onClick(View v, int position, RemoteImageGridObject gridObject, ICheckedListener check) {
        }

        default boolean onLongClick(View v, int position, RemoteImageGridObject gridObject, ICheckedListener check) {
            return false;
        }

        interface ICheckedListener {
            default void check() {
            }

            default void unCheck() {
            }
        }
    }
}
