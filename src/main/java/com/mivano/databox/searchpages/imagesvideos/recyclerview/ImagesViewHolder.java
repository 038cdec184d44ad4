/*
 * Holds one grid cell of an image or video search result. update sizes the container to the given
 * height and loads a thumbnail whose size tier depends on the span count. It shows a formatted
 * duration badge only for videos. The click listener, set once in the constructor, reads the
 * current wrap object and listener at click time. Each update rebinds both fields, which redirects
 * later clicks without registering again.
 */
package com.mivano.databox.searchpages.imagesvideos.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.common.image.glide.GlideExt;
import com.mivano.common.image.glide.GlideRequests;
import com.mivano.common.util.DateUtil;
import com.mivano.databox.filecore.album.AlbumItemInterface;
import com.mivano.databox.filecore.idl.object.file.ThumbnailSizeTypeEnum;
import com.mivano.databox.searchpages.R;
import com.mivano.databox.searchpages.adapter.objects.SearchImageGridObject;
import com.bumptech.glide.request.RequestOptions;

/**
 * 对应 item_search_image.xml文件
 */
public class ImagesViewHolder extends RecyclerView.ViewHolder {

    public final RelativeLayout mRlContainer;
    public final ImageView mImageView;
    public final RelativeLayout mDurationRl;
    public final TextView mTvVideoDuration;

    public SearchImageGridObject mWrapObject;
    public OnItemClickListener mOnItemClickListener;

    public ImagesViewHolder(@NonNull View itemView) {
        super(itemView);

        mRlContainer = itemView.findViewById(R.id.rl_container);
        mImageView = itemView.findViewById(R.id.search_image_view);

        mDurationRl = itemView.findViewById(R.id.rl_video_bg);
        mTvVideoDuration = itemView.findViewById(R.id.tv_video_duration);

        itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, mWrapObject);
            }
        });
    }

    public void update(SearchImageGridObject wrapObject, OnItemClickListener listener,
                       int imageHeight, int imageSpanCount) {
        // Stored first because initDurationDisplay reads it back from this field.
        mWrapObject = wrapObject;

        setImageHeight(imageHeight);

        // Spans of 1 or 2 pick the big thumbnail, 3 through 9 the middle one, and 10 or more the
        // micro one. For example, span 4 loads MIDDLE.
        AlbumItemInterface imageInterface = mWrapObject.getImageItemWrapObject();

        //根据当前span的列数展示不同规格的缩略图
        String thumbPath = imageSpanCount < 3 ?
                imageInterface.getThumbnailPath(ThumbnailSizeTypeEnum.BIG) :
                (imageSpanCount < 10) ?
                        imageInterface.getThumbnailPath(ThumbnailSizeTypeEnum.MIDDLE) :
                        imageInterface.getThumbnailPath(ThumbnailSizeTypeEnum.MICRO);

        GlideRequests builder = GlideExt.buildGlideRequest(itemView);
        // When no request builder is available, nothing is loaded and the image view keeps what it
        // showed before.
        if (builder != null) {
            // A single override value sizes the request as a square matching the cell, and
            // centerCrop fills it.
            builder.load(thumbPath)
                    .apply(new RequestOptions().override(imageHeight))
                    .centerCrop()
                    .placeholder(R.drawable.bg_radius_10_gray_secondary)
                    .into(mImageView);
        }

        // Runs on every bind because a recycled holder may still carry the badge visibility of its
        // previous item.
        initDurationDisplay();

        // Assigned last; the constructor's click handler reads it only when a click happens.
        mOnItemClickListener = listener;
    }

    public final void initDurationDisplay() {
        if (mWrapObject.getImageItemWrapObject().isVideo()) {
            showVideoDurationBackground(mWrapObject.getImageItemWrapObject().getDuration());
        } else {
            hideVideoDurationBackground();
        }
    }

    private void showVideoDurationBackground(long videoDuration) {
        mDurationRl.setVisibility(View.VISIBLE);
        mTvVideoDuration.setText(DateUtil.formatVideoTime(videoDuration));
    }

    private void hideVideoDurationBackground() {
        // GONE rather than INVISIBLE, so the badge takes up no space.
        mDurationRl.setVisibility(View.GONE);
    }

    /**
     * 需要根据不同的span类型和span数量去调整图片宽高比
     *
     * @param height 可以为-1, 直接用 matchParent
     */
    private void setImageHeight(int height) {
        // Changes the container's existing layout params in place rather than setting new ones.
        mRlContainer.getLayoutParams().height = height;
    }

    /**
     * Receives the clicked view and the object that was bound when the click happened.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, SearchImageGridObject wrapObject);
    }
}
