/*
 * Adapts BottomAlbumHeaderPlainViewHolder to RecyclerView. The constructor finds the title and
 * select-all TextViews in the inflated row and wraps them in a plain holder. bind and the listener
 * setter forward to that holder, each first offering the call to $surgeonFlag's dispatch.
 */
package com.mivano.databox.biz.upload.album;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.R;
import com.mivano.databox.photos.add.BottomAlbumHeaderObject;

/**
 * 底部弹出选择本地相册的header
 */
public class BottomAlbumHeaderViewHolder extends RecyclerView.ViewHolder {
    private static transient ISurgeon $surgeonFlag;

    /**
     * 不继承{@link RecyclerView.ViewHolder}的header视图容器，持有标题和全选按钮
     */
    public final BottomAlbumHeaderPlainViewHolder mPlainHolder;

    public BottomAlbumHeaderViewHolder(@NonNull View itemView, boolean singleMode) {
        super(itemView);
        // Both findViewById results are cast without a check, so the inflated layout must contain
        // these two ids as TextViews; a missing id passes null into parameters marked NonNull.
        mPlainHolder = new BottomAlbumHeaderPlainViewHolder(itemView, (TextView) itemView.findViewById(R.id.tv_bottom_album_item_header_title), (TextView) itemView.findViewById(R.id.tv_bottom_album_item_header_backups), singleMode);
    }

    /**
     * 绑定{@link BottomAlbumHeaderObject}，交由{@link #mPlainHolder}处理
     *
     * @see BottomAlbumHeaderPlainViewHolder
     */
    public void bind(BottomAlbumHeaderObject headerObject) {
        if (InstrumentAPI.support($surgeonFlag, "363035638")) {
            $surgeonFlag.surgeon$dispatch("363035638", new Object[]{this, headerObject});
        } else {
            // Only the plain holder's state changes; this wrapper keeps no copy of the header
            // object.
            mPlainHolder.bind(headerObject);
        }

    }

    public void setIconSelectAllOnClickListener(View.OnClickListener onClickListener) {
        if (InstrumentAPI.support($surgeonFlag, "771047422")) {
            $surgeonFlag.surgeon$dispatch("771047422", new Object[]{this, onClickListener});
        } else {
            mPlainHolder.setIconSelectAllOnClickListener(onClickListener);
        }
    }

}
