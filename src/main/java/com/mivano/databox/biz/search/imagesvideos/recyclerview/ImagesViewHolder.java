/*
 * Shows one search-result cell: a square thumbnail loaded with Glide, plus a duration badge for
 * videos. Taps are forwarded to a listener. Clicks before the first bind are dropped because the
 * listener is still null, and both the click handler and the duration logic read the item that
 * bind stores.
 */
package com.mivano.databox.biz.search.imagesvideos.recyclerview;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.databox.R;
import com.mivano.databox.idl.object.file.ThumbnailSizeTypeEnum;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import unnamed.AlbumItem;
import unnamed.SearchResultItem;
import unnamed.TimeFormatUtil;

public class ImagesViewHolder extends RecyclerView.ViewHolder {
    private SearchResultItem item;
    private ItemClickListener listener;
    private RelativeLayout containerLayout;
    private ImageView imageView;
    private RelativeLayout videoBgLayout;
    private TextView durationText;

    public ImagesViewHolder(@NonNull View itemView) {
        super(itemView);
        containerLayout = itemView.findViewById(R.id.rl_container);
        imageView = itemView.findViewById(R.id.search_image_view);
        videoBgLayout = itemView.findViewById(R.id.rl_video_bg);
        durationText = itemView.findViewById(R.id.tv_video_duration);

        // The handler is registered once but reads the current item and listener fields, so
        // rebinding changes what a tap reports without registering again.
        itemView.setOnClickListener(this::onItemClicked);
    }

    private void hideVideoBg() {
        videoBgLayout.setVisibility(View.GONE);
    }

    /**
     * The badge is hidden for images because a recycled holder may still show it from an earlier
     * video.
     */
    private void updateDuration() {
        if (item.getAlbumItem().isVideo()) {
            showDuration(item.getAlbumItem().getDuration());
        } else {
            hideVideoBg();
        }
    }

    private void onItemClicked(View v) {
        ItemClickListener listener = this.listener;
        if (listener != null) {
            listener.onItemClick(v, item);
        }
    }

    /**
     * The height is set to the one-column size computed by ImagesAdapter, which keeps the cell
     * square. Glide is asked for the same size and center-crops the image, and the gray drawable
     * shows until loading finishes.
     */
    public void bind(SearchResultItem item, ItemClickListener listener, int size, int spanCount) {
        this.item = item;
        setContainerHeight(size);
        String thumbnailUrl;
        AlbumItem albumItem = this.item.getAlbumItem();
        // Denser grids use smaller thumbnails: fewer than 3 columns use BIG, 3 to 9 use MIDDLE,
        // and 10 or more use MICRO.
        if (spanCount < 3) {
            thumbnailUrl = albumItem.getThumbnailUrl(ThumbnailSizeTypeEnum.BIG);
        } else {
            if (spanCount < 10) {
                thumbnailUrl = albumItem.getThumbnailUrl(ThumbnailSizeTypeEnum.MIDDLE);
            } else {
                thumbnailUrl = albumItem.getThumbnailUrl(ThumbnailSizeTypeEnum.MICRO);
            }
        }
        // Images with no thumbnail fall back to the full file URL; videos keep the empty value.
        if (TextUtils.isEmpty(thumbnailUrl) && albumItem.isImage()) {
            thumbnailUrl = albumItem.getUrl();
        }

        ((RequestBuilder) ((RequestBuilder) Glide.with(itemView.getContext())
                .load(thumbnailUrl)
                .apply(new RequestOptions().override(size))
                .centerCrop())
                .placeholder(R.drawable.bg_radius_10_gray_secondary))
                .into(imageView);
        updateDuration();
        this.listener = listener;
    }

    private void setContainerHeight(int height) {
        containerLayout.getLayoutParams().height = height;
    }

    private void showDuration(long duration) {
        videoBgLayout.setVisibility(View.VISIBLE);
        durationText.setText(TimeFormatUtil.formatDuration(duration));
    }

    public interface ItemClickListener {
        void onItemClick(View view, SearchResultItem item);
    }
}
