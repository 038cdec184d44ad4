/*
 * Binds one remote photo or video cell in the album grid and forwards taps to a listener. The
 * constructor sends click and long-click on the whole cell to mCallback. It passes the current
 * adapter position, the bound grid object, and a CSpaceCheckedWrapClass that can switch the check
 * look at once without a rebind. updateData checks the item, stores the object and listener, and
 * applies the selection look, cell height and video duration badge. It then loads the small
 * thumbnail with Glide. Select mode is read through mAdapterCallback, which must be set with
 * setAdapterCallback before updateData; otherwise the indicator stays hidden.
 */
package com.mivano.databox.photos.recyclerview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.common.image.glide.GlideExt;
import com.mivano.common.image.glide.GlideRequests;
import com.mivano.common.log.ExceptionUtil;
import com.mivano.common.util.DateUtil;
import com.mivano.common.util.DebugUtil;
import com.mivano.databox.filecore.album.AlbumItemInterface;
import com.mivano.databox.filecore.idl.object.file.ThumbnailSizeTypeEnum;
import com.mivano.databox.photos.R;
import com.mivano.databox.photos.common.AlbumViewMode;
import com.mivano.databox.photos.recyclerview.model.AbstractAlbumItemObject;
import com.mivano.databox.photos.recyclerview.model.AlbumImageGridObject;
import com.mivano.databox.uikit.widgets.CommonIndicator;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class RemoteAlbumImageItemViewHolder extends RecyclerView.ViewHolder {
    private static transient ISurgeon $surgeonFlag;

    public static final String TAG = "RemoteAlbumImageItemViewHolder";
    public final RelativeLayout mRlContainer;
    public final LinearLayout mLLVideoBg;
    public final TextView mTvVideoDuration;
    public final CommonIndicator mCommonIndicator;
    /**
     * This stays null until updateData stores a listener; until then clicks do nothing and long
     * clicks report not handled.
     */
    public OnItemClickListener mCallback;
    public View mItemView;
    public ImageView mIvMedia;
    public AlbumImageGridObject mAlbumImageGridObject;
    public AdapterCallback mAdapterCallback;

    public RemoteAlbumImageItemViewHolder(@NonNull View itemView) {
        super(itemView);
        mItemView = itemView;
        mRlContainer = itemView.findViewById(R.id.rl_container);
        mIvMedia = itemView.findViewById(R.id.iv_album_item_media);
        mLLVideoBg = itemView.findViewById(R.id.rl_video_bg);
        mTvVideoDuration = itemView.findViewById(R.id.tv_video_duration);
        mCommonIndicator = itemView.findViewById(R.id.cbx_album_item_media);

        // One wrapper is made per holder and reused across binds, since it only refers to this
        // holder's own indicator and image views.
        CSpaceCheckedWrapClass cSpaceCheckedWrapClass =
                new CSpaceCheckedWrapClass(mCommonIndicator, mIvMedia);
        itemView.setOnClickListener(v -> {
            if (null != mCallback) {
                // getAdapterPosition can be -1 (RecyclerView.NO_POSITION) while an adapter update
                // is pending, so listeners must check the position before using it.
                mCallback.onClick(v, getAdapterPosition(), mAlbumImageGridObject, cSpaceCheckedWrapClass);
            }
        });
        itemView.setOnLongClickListener(v -> {
            if (null != mCallback) {
                return mCallback.onLongClick(v, getAdapterPosition(), mAlbumImageGridObject, cSpaceCheckedWrapClass);
            }
            // Returning false leaves the long press unconsumed when no listener is set.
            return false;
        });
    }

    public void setAdapterCallback(AdapterCallback adapterCallback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-866950952")) {
            surgeon.surgeon$dispatch("-866950952", new Object[]{this, adapterCallback});
            return;
        }
        mAdapterCallback = adapterCallback;
    }

    public void updateData(final AbstractAlbumItemObject data, int childHeight, AlbumViewMode albumViewMode, int position, OnItemClickListener callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1499976804")) {
            surgeon.surgeon$dispatch("1499976804", new Object[]{this, data, childHeight, albumViewMode, position, callback});
            return;
        }
        // A wrong item type is reported and the method returns without touching any view, so the
        // cell keeps whatever an earlier bind showed.
        if (!(data instanceof AlbumImageGridObject)) {
            DebugUtil.throwWhenDebug("Album bind view with error type object");
            ExceptionUtil.report("Album bind view with error type object");
            return;
        }
        AlbumImageGridObject imageGridObject = (AlbumImageGridObject) data;
        AlbumItemInterface imageItemWrapObject = imageGridObject.imageItemWrapObject;
        // This return comes before the listener and object are stored, so a recycled holder keeps
        // the object and listener from its previous bind.
        if (null == imageItemWrapObject || imageItemWrapObject.isDataInvalid()) {
            return;
        }

        // The object and listener are stored before any view is changed, so a tap after this point
        // acts on the item now bound.
        setOnItemClickListener(imageGridObject, callback);

        updateSelectState(imageItemWrapObject.isSelected());
        // The height is set before the Glide request, which uses the same childHeight as its
        // target size.
        setImageHeight(childHeight);

        // Year mode always hides the duration badge; other modes show it only for videos.
        if (albumViewMode == AlbumViewMode.YEAR) {
            // 年视图不显示视频时长信息
            hideVideoDurationBackground();
        } else {
            // 显示视频时长信息
            if (imageItemWrapObject.isVideo()) {
                showVideoDurationBackground(imageItemWrapObject.getDuration());
            } else {
                hideVideoDurationBackground();
            }
            updateSelectState(imageItemWrapObject.isSelected());
        }

        final String thumbnailPath = imageItemWrapObject.getThumbnailPath(ThumbnailSizeTypeEnum.SMALL);
        String loadImageBeginLog = String.format("load with url: %s", thumbnailPath);

        // When no request builder is returned, no image load starts and the view keeps its current
        // drawable.
        GlideRequests glideRequests = GlideExt.buildGlideRequest(itemView.getContext());
        if (null == glideRequests) {
            return;
        }
        // override(childHeight) with one value asks for a square childHeight x childHeight image.
        // centerCrop fills that square. The divider color shows until the image cross-fades in.
        glideRequests.load(thumbnailPath)
                .override(childHeight)
                .centerCrop()
                .placeholder(R.color.ui_divider_tertiary)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(mIvMedia);
    }

    /**
     * A selected item in select mode shows "tick_border" and shrinks the image to 93% so the
     * border stays visible. Every other case puts the scale back to 1, so a recycled holder never
     * keeps a shrunken image.
     */
    private void updateSelectState(boolean isMediaSelected) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "218270736")) {
            surgeon.surgeon$dispatch("218270736", new Object[]{this, isMediaSelected});
            return;
        }
        // A null adapter callback counts as not in select mode, so the indicator is GONE.
        if (null != mAdapterCallback && mAdapterCallback.getIsInSelectMode()) {
            mCommonIndicator.setVisibility(View.VISIBLE);
            if (isMediaSelected) {
                mCommonIndicator.updateViewType("tick_border");
                mIvMedia.setScaleX(0.93f);
                mIvMedia.setScaleY(0.93f);
            } else {
                mCommonIndicator.updateViewType("bright_empty_with_shadow");
                mIvMedia.setScaleX(1f);
                mIvMedia.setScaleY(1f);
            }
        } else {
            mCommonIndicator.setVisibility(View.GONE);
            mIvMedia.setScaleX(1f);
            mIvMedia.setScaleY(1f);
        }
    }

    /**
     * This only stores references; the click lambdas set in the constructor read them when a tap
     * happens.
     */
    public final void setOnItemClickListener(AlbumImageGridObject imageGridObject, OnItemClickListener callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1817243533")) {
            surgeon.surgeon$dispatch("1817243533", new Object[]{this, imageGridObject, callback});
            return;
        }
        mAlbumImageGridObject = imageGridObject;
        mCallback = callback;
    }

    private void setImageHeight(int childHeight) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "7690569")) {
            surgeon.surgeon$dispatch("7690569", new Object[]{this, childHeight});
            return;
        }
        ViewGroup.LayoutParams layoutParams = mRlContainer.getLayoutParams();
        // The existing params object is changed in place and setLayoutParams is not called, so the
        // new height applies when the container is next laid out.
        layoutParams.height = childHeight;
    }

    private void showVideoDurationBackground(long durationMs) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-948730540")) {
            surgeon.surgeon$dispatch("-948730540", new Object[]{this, durationMs});
            return;
        }
        mLLVideoBg.setVisibility(View.VISIBLE);
        // durationMs comes from getDuration of the item and is turned into display text by
        // DateUtil.formatVideoTime.
        mTvVideoDuration.setText(DateUtil.formatVideoTime(durationMs));
    }

    private void hideVideoDurationBackground() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1361123979")) {
            surgeon.surgeon$dispatch("-1361123979", new Object[]{this});
            return;
        }
        mLLVideoBg.setVisibility(View.GONE);
    }

    /**
     * Both methods have empty defaults, so an implementer overrides only the ones it needs. The
     * default long click returns false, leaving the press unconsumed.
     */
    public interface OnItemClickListener {
        default void onClick(View view, int position, AlbumImageGridObject imageGridObject, ICheckedListener checkedListener) {
        }

        default boolean onLongClick(View view, int position, AlbumImageGridObject imageGridObject, ICheckedListener checkedListener) {
            return false;
        }

        /**
         * Given to the listener with each tap so it can change the cell's check look directly,
         * without rebinding the holder.
         */
        interface ICheckedListener {
            // 选中
            default void check() {
            }

            // 取消选中
            default void unCheck() {
            }
        }
    }

    /**
     * check and unCheck copy the selected and unselected looks of updateSelectState: indicator
     * type plus 0.93 or 1 scale. They do not change the indicator's visibility or the item's
     * stored selected flag.
     */
    public static class CSpaceCheckedWrapClass implements OnItemClickListener.ICheckedListener {
        private static transient ISurgeon $surgeonFlag;
        public final CommonIndicator mIndicator;
        public final View mImage;

        public CSpaceCheckedWrapClass(CommonIndicator indicator, View image) {
            mIndicator = indicator;
            mImage = image;
        }

        @Override
        public void check() {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "-562764030")) {
                surgeon.surgeon$dispatch("-562764030", new Object[]{this});
                return;
            }
            mIndicator.updateViewType("tick_border");
            mImage.setScaleX(0.93f);
            mImage.setScaleY(0.93f);
        }

        @Override
        public void unCheck() {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "-246243461")) {
                surgeon.surgeon$dispatch("-246243461", new Object[]{this});
                return;
            }
            mIndicator.updateViewType("bright_empty_with_shadow");

            mImage.setScaleX(1f);
            mImage.setScaleY(1f);
        }
    }
}
