/*
 * Holds one album header row: a title, tips, a backup button and a CommonIndicator that shows an
 * empty, line or tick selection state. The adapter sets texts, visibility and listeners on each
 * bind. The indicator's string type is set here and also read back by the adapter to route clicks.
 */
package com.mivano.databox.biz.album.recyclerview;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.databox.R;
import com.mivano.databox.widgets.CommonIndicator;

/**
 * 相册顶部数据展示
 */
public class AlbumHeaderViewHolder extends RecyclerView.ViewHolder {

    /**
     * 空
     */
    public static final int STATE_EMPTY = 0;
    /**
     * 横线
     */
    public static final int STATE_LINE = 1;
    /**
     * 对号
     */
    public static final int STATE_TICK = 2;

    private TextView titleView;
    private TextView tipsView;
    private TextView backupsView;
    private CommonIndicator selectIndicator;

    /**
     * The backup button's current action. The view's own listener is set once in the constructor
     * and forwards here, so a null clears the action without touching the view.
     */
    @Nullable
    private View.OnClickListener clickListener;

    public AlbumHeaderViewHolder(@NonNull View itemView) {
        super(itemView);
        this.titleView = itemView.findViewById(R.id.tv_album_item_header_title);
        this.tipsView = itemView.findViewById(R.id.tv_album_item_header_tips);
        this.backupsView = itemView.findViewById(R.id.tv_album_item_header_backups);
        this.selectIndicator = itemView.findViewById(R.id.icon_select_all);
        this.backupsView.setOnClickListener(v -> {
            onBackupsClicked(v);
        });
    }

    private void onBackupsClicked(View v) {

        if (this.clickListener != null) {
            this.clickListener.onClick(v);
        }
    }

    /**
     * Returns the indicator's string type, which the adapter compares with "tick" to pick a
     * callback.
     */
    public String getViewType() {
        return selectIndicator.getViewType();
    }

    public void setBackupsText(@StringRes int resId) {
        backupsView.setText(resId);
    }

    public void setBackupsClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setBackupsVisibility(int visibility) {
        backupsView.setVisibility(visibility);
    }

    public void setSelectClickListener(View.OnClickListener listener) {
        selectIndicator.setOnClickListener(listener);
    }

    public void setTipsText(String tips) {
        tipsView.setText(tips);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    /**
     * A null tick changes only the visibility and keeps the indicator's current type. Otherwise
     * STATE_EMPTY, STATE_LINE and STATE_TICK map to "empty", "line" and "tick", and any other
     * value falls back to "empty".
     */
    public void setSelectState(int visibility, Integer tick) {
        selectIndicator.setVisibility(visibility);
        if (null == tick) {
            return;
        }

        String viewType = "empty";
        switch (tick) {
            case STATE_EMPTY: {
                viewType = "empty";
                break;
            }

            case STATE_LINE:
                viewType = "line";
                break;

            case STATE_TICK:
                viewType = "tick";
                break;
        }

        // setViewType is called only when the type actually changes.
        if (!TextUtils.isEmpty(viewType) && !viewType.equals(selectIndicator.getViewType())) {
            selectIndicator.setViewType(viewType);
        }
    }
}
