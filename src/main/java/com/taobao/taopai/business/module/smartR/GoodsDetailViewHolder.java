/*
 * Fills one goods row with the detail's picture URL, its title and a price text built from a
 * string pattern resource.
 */
package com.taobao.taopai.business.module.smartR;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taobao.taopai.business.R;
import com.taobao.taopai.business.image.adaptive.image.ImageOptions;
import com.taobao.taopai.business.request.share.GoodsDetail;
import com.taobao.taopai.embed.ImageSupport;
import com.taobao.taopai.util.NumberUtil;

public class GoodsDetailViewHolder extends RecyclerView.ViewHolder {

    public GoodsDetailViewHolder(View itemView) {
        super(itemView);
    }

    public void onBind(GoodsDetail detail) {
        Resources res = itemView.getResources();

        ImageView imgView = itemView.findViewById(R.id.tp_goods_img);
        ImageSupport.setImageUrl(imgView, detail.picUrl);

        TextView desView = itemView.findViewById(R.id.tp_goods_des);
        desView.setText(detail.title);

        TextView priceView = itemView.findViewById(R.id.tv_goods_price);
        String price = detail.price;
        // A price string that cannot be parsed falls back to NaN rather than throwing.
        float priceValue = NumberUtil.parseFloat(price, Float.NaN);

        final String priceText;
        // When NumberUtil.isIntegerValue accepts the parsed value, the shown text is its int cast.
        // For example, "12.00" parsed as 12.0 shows "12". Otherwise the raw price string is shown
        // unchanged.
        if (NumberUtil.isIntegerValue(priceValue)) {
            priceText = Integer.toString((int)priceValue);
        } else {
            priceText = price;
        }
        priceView.setText(res.getString(R.string.taopai_price_pattern, priceText));
    }

    /**
     * The image view is looked up again on each call; the adapter calls this once, right after
     * creating the holder.
     */
    public void setImageOptions(ImageOptions imageOptions) {
        ImageView imageView = itemView.findViewById(R.id.tp_goods_img);
        ImageSupport.setImageOptions(imageView, imageOptions);
    }
}
