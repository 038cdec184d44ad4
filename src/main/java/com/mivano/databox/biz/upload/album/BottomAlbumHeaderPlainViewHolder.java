/*
 * Holds the title and select-all views of an album header and redraws them from a
 * BottomAlbumHeaderObject. bind stores the object and refreshState reads it, while
 * BottomAlbumHeaderViewHolder creates this class and delegates to it.
 */
package com.mivano.databox.biz.upload.album;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkui.utils.ContextUtils;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.R;
import com.mivano.databox.photos.add.BottomAlbumHeaderObject;

public class BottomAlbumHeaderPlainViewHolder {
    private static transient ISurgeon $surgeonFlag;

    public final View itemView;
    public final TextView tvTitle;
    public final TextView tvSelectAll;

    /**
     * 当前header对应的数据对象
     */
    @Nullable
    public BottomAlbumHeaderObject mHeaderObject;

    public BottomAlbumHeaderPlainViewHolder(@NonNull View itemView, @NonNull TextView tvTitle, @NonNull TextView tvSelectAll, boolean singleMode) {
        this.itemView = itemView;
        this.tvTitle = tvTitle;
        this.tvSelectAll = tvSelectAll;
        // The button is shown only when singleMode is true; INVISIBLE still reserves its space in
        // the layout.
        tvSelectAll.setVisibility(singleMode ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 绑定{@link BottomAlbumHeaderObject}到{@link #mHeaderObject}并刷新界面
     *
     * @see BottomAlbumHeaderViewHolder
     */
    public void bind(BottomAlbumHeaderObject headerObject) {
        if (InstrumentAPI.support($surgeonFlag, "-1671899822")) {
            $surgeonFlag.surgeon$dispatch("-1671899822", new Object[]{this, headerObject});
        } else {
            // The object is stored before refreshing because refreshState reads only
            // mHeaderObject. Binding null leaves the previous texts on screen.
            mHeaderObject = headerObject;
            refreshState();
        }

    }

    public void setIconSelectAllOnClickListener(View.OnClickListener onClickListener) {
        if (InstrumentAPI.support($surgeonFlag, "212688930")) {
            $surgeonFlag.surgeon$dispatch("212688930", new Object[]{this, onClickListener});
        } else {
            // The new listener replaces any earlier one on the button, so rebinding a recycled row
            // does not stack handlers.
            tvSelectAll.setOnClickListener(onClickListener);
        }
    }

    /**
     * 根据{@link #mHeaderObject}的数据，刷新当前ViewHolder的界面
     */
    public void refreshState() {
        if (InstrumentAPI.support($surgeonFlag, "1072987434")) {
            $surgeonFlag.surgeon$dispatch("1072987434", new Object[]{this});
        } else {
            if (mHeaderObject != null) {
                tvTitle.setText(mHeaderObject.headerTitle);

                // The label follows the header's current isSelectedAll(): the cancel-select-all
                // string when everything is selected, the select-all string otherwise. Call
                // refreshState again after the selection changes to update it.
                tvSelectAll.setText(mHeaderObject.isSelectedAll() ? ContextUtils.getString(R.string.btn_cancel_select_all) : ContextUtils.getString(R.string.btn_select_all));
            }
        }

    }

}
