/*
 * Binds a grouped album cell from an AlbumNormalObject. The first RemoteImageGridObject in the
 * group supplies the cover thumbnail, the video badge and, outside YEAR mode, the selection state;
 * the group itself supplies the month label and the item count. The constructor registers only a
 * click handler, which reads mAlbumImageGridObject and mCallback at click time, and updateData
 * rewrites both on each successful bind. Selection visuals depend on mAdapterCallback, set through
 * setAdapterCallback.
 */
package com.mivano.databox.photos.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.common.image.glide.GlideExt;
import com.mivano.common.image.glide.GlideRequests;
import com.mivano.common.log.ExceptionUtil;
import com.mivano.common.util.DateUtil;
import com.mivano.common.util.DebugUtil;
import com.mivano.databox.filecore.idl.object.file.ThumbnailSizeTypeEnum;
import com.mivano.databox.filecore.util.FileObjectExKt;
import com.mivano.databox.library.AppContext;
import com.mivano.databox.photos.R;
import com.mivano.databox.photos.backup.data.AlbumBackupManager;
import com.mivano.databox.photos.common.AlbumViewMode;
import com.mivano.databox.photos.object.RemoteItemType;
import com.mivano.databox.photos.object.SimpleRemoteAlbumModel;
import com.mivano.databox.photos.recyclerview.model.AbstractAlbumItemObject;
import com.mivano.databox.photos.recyclerview.model.AlbumNormalObject;
import com.mivano.databox.photos.recyclerview.model.RemoteImageGridObject;
import com.mivano.databox.uikit.widgets.CommonIndicator;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

public class RemoteNormalImageItemViewHolder extends RecyclerView.ViewHolder {
    public View mItemView;
    public final CardView mRlContainer;
    public ImageView mIvMedia;
    public final LinearLayout mLLVideoBg;
    public final TextView mTvVideoDuration;
    public final CommonIndicator mCommonIndicator;
    /**
     * Holds the AlbumNormalObject from the latest successful bind; the click lambda passes it to
     * the callback.
     */
    public AlbumNormalObject mAlbumImageGridObject;
    public OnItemClickListener mCallback;
    public AdapterCallback mAdapterCallback;
    public final TextView mMonthText;
    public final TextView mCountText;

    public void setAdapterCallback(AdapterCallback adapterCallback) {
        mAdapterCallback = adapterCallback;
    }

    public RemoteNormalImageItemViewHolder(@NonNull View itemView) {
        super(itemView);
        mItemView = itemView;
        mRlContainer = itemView.findViewById(R.id.rl_container);
        mIvMedia = itemView.findViewById(R.id.iv_album_item_media);
        mLLVideoBg = itemView.findViewById(R.id.rl_video_bg);
        mTvVideoDuration = itemView.findViewById(R.id.tv_video_duration);
        mCommonIndicator = itemView.findViewById(R.id.cbx_album_item_media);
        mMonthText = itemView.findViewById(R.id.month);
        mCountText = itemView.findViewById(R.id.count);
        // One wrapper per holder, reused on every bind, lets the callback toggle the indicator and
        // image scale without a rebind.
        OnItemClickListener.ICheckedListener wrap = new CSpaceCheckedWrapClass(mCommonIndicator, mIvMedia);
        itemView.setOnClickListener(v -> {
            if (mCallback != null) {
                // No long-click listener is registered here, so long presses get no callback from
                // this holder.
                mCallback.onClick(v, getAdapterPosition(), mAlbumImageGridObject, wrap);
            }
        });
    }

    /**
     * Draws the same indicator types and 0.93 scale as updateSelectState, so a click toggle
     * matches a later rebind.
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
        if (!(itemObject instanceof AlbumNormalObject)) {
            // On a type mismatch the method reports the error and returns if nothing throws,
            // leaving the previous content and callback in place.
            DebugUtil.throwWhenDebug("Album bind view with error type object");
            ExceptionUtil.report("Album bind view with error type object");
            return;
        }
        AlbumNormalObject normalObject = (AlbumNormalObject) itemObject;
        List<RemoteImageGridObject> gridObjectList = normalObject.albumImageGridObjects;
        // A null or empty group stops before any view or callback update.
        if (gridObjectList == null || gridObjectList.isEmpty()) {
            return;
        }
        // Only the first entry is read. Its file id picks the thumbnail, and its type and duration
        // drive the badge.
        SimpleRemoteAlbumModel simpleRemoteAlbumModel = gridObjectList.get(0).imageItemWrapObject;
        setOnItemClickListener(normalObject, callback);
        // Both branches below call updateSelectState again, so this state lasts only until then.
        // YEAR mode ends unselected; other modes end with the cover item's selection.
        updateSelectState(normalObject.isSelected());
        //设置高度
        setImageHeight(imageHeight);
        String fileId = simpleRemoteAlbumModel.getFileId();
        //显示播放标志和时长
        if (albumViewMode == AlbumViewMode.YEAR) {
            // 年视图隐藏时长图标
            hideVideoDurationBackground();
            updateSelectState(false);
        } else {
            if (simpleRemoteAlbumModel.getType() == RemoteItemType.VIDEO.getValue()) {
                showVideoDurationBackground(simpleRemoteAlbumModel.getDuration());
            } else {
                hideVideoDurationBackground();
            }
            updateSelectState(simpleRemoteAlbumModel.isSelected());
        }
        // The label comes from the group's chineseMonth field, and the count is formatted into the
        // album_count_zhang string resource.
        mMonthText.setText(normalObject.chineseMonth);
        mCountText.setText(AppContext.get().getString(R.string.album_count_zhang, normalObject.count));
        String url = FileObjectExKt.getImageThumbnailUrlByType(AlbumBackupManager.getInstance().getDriveId(), fileId, ThumbnailSizeTypeEnum.SMALL);
        // If no request builder is returned, the thumbnail load is skipped, but the labels have
        // already been set.
        GlideRequests glideRequests = GlideExt.buildGlideRequest(itemView.getContext());
        if (glideRequests == null) {
            return;
        }
        // override(imageHeight) requests a square decode, for example 240x240 for a height of 240,
        // which centerCrop fills before the cross-fade replaces the placeholder.
        glideRequests.load(url)
                .override(imageHeight)
                .centerCrop()
                .placeholder(R.color.ui_divider_tertiary)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(mIvMedia);
    }

    private void updateSelectState(boolean select) {
        // The indicator is shown when there is no adapter callback or when the callback reports
        // select mode. Otherwise it is hidden and the image is reset to full scale.
        if (mAdapterCallback == null || mAdapterCallback.getIsInSelectMode()) {
            mCommonIndicator.setVisibility(View.VISIBLE);
            mCommonIndicator.updateViewType(select ? "tick_border" : "bright_empty_with_shadow");
            float index = select ? 0.93f : 1;
            mIvMedia.setScaleX(index);
            mIvMedia.setScaleY(index);
        } else {
            mCommonIndicator.setVisibility(View.GONE);
            mIvMedia.setScaleX(1f);
            mIvMedia.setScaleY(1f);
        }
    }

    public final void setOnItemClickListener(AlbumNormalObject albumObject, OnItemClickListener listener) {
        mAlbumImageGridObject = albumObject;
        mCallback = listener;
    }

    private void setImageHeight(int height) {
        // The height is written into the CardView's existing LayoutParams in place, which relies
        // on params set at inflation.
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
     * Only onClick is declared, and it is a no-op by default, so listeners override it to react.
     */
    public interface OnItemClickListener {
        default void onClick(View v, int position, AlbumNormalObject gridObject, ICheckedListener check) {
        }

        interface ICheckedListener {
            default void check() {
            }

            default void unCheck() {
            }
        }
    }
}
