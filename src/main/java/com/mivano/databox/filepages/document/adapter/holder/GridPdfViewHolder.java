/*
 * Renders a grid cell for a document by loading its thumbnail URL as a bitmap with Glide, sizing
 * the cell to the bitmap's orientation, and then loading that bitmap into the image view with
 * rounded corners. The pending Glide target is stored as a tag on the item view under
 * R.id.layoutGride. A rebind can therefore cancel the old request, and late callbacks from an
 * older bind see that they no longer match the tag and return. With no thumbnail, or on load
 * failure, handleError shows the file-type icon instead.
 */
package com.mivano.databox.filepages.document.adapter.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivano.common.image.glide.GlideExt;
import com.mivano.common.image.glide.GlideRequests;
import com.mivano.common.image.glide.transformation.RoundedCornersTransform;
import com.mivano.common.recycleview.adapter.BaseViewHolder;
import com.mivano.databox.documentsupport.documentItem.DocumentItem;
import com.mivano.databox.filepages.R;
import com.mivano.databox.filepages.document.manager.FinderPatternViewModel;
import com.mivano.databox.library.util.DeviceUtilKt;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class GridPdfViewHolder extends GridBaseViewHolder {

    public GridPdfViewHolder() {
        super();
    }

    public GridPdfViewHolder(@Nullable FinderPatternViewModel finderPatternViewModel) {
        super(finderPatternViewModel);
    }

    @Override
    public void refreshIcon(@NonNull BaseViewHolder holder, @NonNull DocumentItem fileInfo, ImageView imageShow) {

        String thumbnail = fileInfo.getThumbnail();
        // Read the previous bind's target and clear the tag at once, so that even on the
        // empty-thumbnail path a callback still in flight from that bind no longer matches the tag
        // and does nothing.
        Object pending = holder.itemView.getTag(R.id.layoutGride);
        holder.itemView.setTag(R.id.layoutGride, null);
        View ivError = holder.getView(R.id.ivError);
        ((ImageView)ivError).setImageResource(fileInfo.getFileObject().getIconResId());
        if (TextUtils.isEmpty(thumbnail)) {
            handleError(holder, fileInfo);
        } else {
            Context context = holder.itemView.getContext();
            GlideRequests glideRequests = GlideExt.buildGlideRequest(context);
            // If no request builder is available, nothing is loaded and the cell's visibility is
            // left as it was.
            if (glideRequests != null) {
                if (pending instanceof SimpleTarget) {
                    glideRequests.clear((SimpleTarget<?>) pending);
                }
                SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // This identity check drops results for a target that a later bind has
                        // replaced.
                        if (holder.itemView.getTag(R.id.layoutGride) != this) {
                            return;
                        }

                        int width = resource.getWidth();
                        int height = resource.getHeight();

                        RelativeLayout layoutGride = (RelativeLayout) holder.getView(R.id.layoutGride);
                        // Landscape bitmaps such as 400x300 get an 80x50 dp cell with a 75x50 dp
                        // image; square and portrait ones such as 300x300 or 300x400 fall to the
                        // else branch and get 52x72 dp with a 47x72 dp image.
                        if (width > height) {
                            layoutGride.getLayoutParams().width = DeviceUtilKt.dp2px(context, 80);
                            layoutGride.getLayoutParams().height = DeviceUtilKt.dp2px(context, 50);
                            imageShow.getLayoutParams().width = DeviceUtilKt.dp2px(context, 75);
                            imageShow.getLayoutParams().height = DeviceUtilKt.dp2px(context, 50);
                        } else {
                            layoutGride.getLayoutParams().width = DeviceUtilKt.dp2px(context, 52);
                            layoutGride.getLayoutParams().height = DeviceUtilKt.dp2px(context, 72);
                            imageShow.getLayoutParams().width = DeviceUtilKt.dp2px(context, 47);
                            imageShow.getLayoutParams().height = DeviceUtilKt.dp2px(context, 72);
                        }
                        float cornersRadius = DeviceUtilKt.dp2px(context, 10);
                        RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(context, cornersRadius);
                        roundedCornersTransform.setNeedCorner(false, true, false, true);
                        RequestOptions options = new RequestOptions().transform(roundedCornersTransform);
                        GlideRequests glideRequests = GlideExt.buildGlideRequest(context);
                        if (glideRequests != null) {
                            holder.setGone(R.id.ivError, false);
                            holder.setVisible(R.id.layoutGride, true);
                            // The bitmap that was already loaded is loaded a second time only to
                            // apply the corner transform; using the current drawable as the
                            // placeholder keeps the old picture on screen while this runs.
                            glideRequests.load(resource).apply(options)
                                    .placeholder(imageShow.getDrawable())
                                    .into(imageShow);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (holder.itemView.getTag(R.id.layoutGride) != this) {
                            return;
                        }
                        handleError(holder, fileInfo);
                    }
                };
                // The tag must be set before into(), because Glide can deliver a memory-cache hit
                // synchronously inside into(), and that callback must already pass the identity
                // check.
                holder.itemView.setTag(R.id.layoutGride, target);
                glideRequests.asBitmap().load(thumbnail).into(target);
            }
        }
    }

    /**
     * Reverses the visibility pair set in onResourceReady, so the type icon set at the top of
     * refreshIcon is shown in place of the thumbnail container. It is final, so subclasses cannot
     * change this fallback.
     */
    public final void handleError(@NonNull BaseViewHolder holder, @NonNull DocumentItem fileInfo) {

        holder.setGone(R.id.layoutGride, false);
        holder.setVisible(R.id.ivError, true);
    }

}
