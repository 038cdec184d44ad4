/*
 * Feeds the PublishModel's goods details into list rows: the item count and each position's data
 * come from the model. Every new holder gets the same ImageOptions with rounded corners, built
 * once in the constructor.
 */
package com.taobao.taopai.business.module.smartR;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.taobao.taopai.business.R;
import com.taobao.taopai.business.image.adaptive.image.ImageOptions;
import com.taobao.taopai.business.share.PublishModel;

public class GoodsDetailListAdapter extends RecyclerView.Adapter<GoodsDetailViewHolder> {
    private final PublishModel model;
    private final ImageOptions imageOptions;

    public GoodsDetailListAdapter(Resources res, PublishModel p) {
        model = p;
        // Built once per adapter and shared by every holder; the corner radius comes from a
        // dimension resource.
        imageOptions = new ImageOptions.Builder()
            .setBorderRadius(res, R.dimen.taopai_item_filter_corner_radius)
            .build();
    }

    @Override
    public int getItemCount() {
        // Asked of the model on each call, so the count follows whatever the model holds at that
        // moment.
        return model.getGoodsDetailCount();
    }

    @Override
    public void onBindViewHolder(GoodsDetailViewHolder holder, int position) {
        holder.onBind(model.getGoodsDetail(position));
    }

    @Override
    public GoodsDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.taopai_item_goods_detail, parent, false);
        // Image options are applied once when the holder is created, not on each bind.
        GoodsDetailViewHolder holder = new GoodsDetailViewHolder(view);
        holder.setImageOptions(imageOptions);
        return holder;
    }
}
