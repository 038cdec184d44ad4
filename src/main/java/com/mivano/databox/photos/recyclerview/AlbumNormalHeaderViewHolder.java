/*
 * Holds a header row made of a title and a select-all indicator. bind always sets the title and
 * hides the indicator. updateSelectAllIcon maps one of the three SELECT_STATE values to an
 * indicator view type: "empty", "line" or "tick".
 */
package com.mivano.databox.photos.recyclerview;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;
import com.mivano.databox.photos.recyclerview.model.AlbumNormalHeaderObject;
import com.mivano.databox.uikit.widgets.CommonIndicator;

public class AlbumNormalHeaderViewHolder extends RecyclerView.ViewHolder {
    private static transient ISurgeon $surgeonFlag;

    /**
     * The three states are: nothing in the group selected, some selected, or all selected.
     */
    public static final int SELECT_STATE_NONE = 0;
    public static final int SELECT_STATE_ONE = 1;
    public static final int SELECT_STATE_ALL = 2;

    public final TextView mTvTitle;
    public final CommonIndicator mIconSelectAll;

    public AlbumNormalHeaderViewHolder(@NonNull View itemView) {
        super(itemView);
        mTvTitle = itemView.findViewById(R.id.tv_album_item_header_title);
        mIconSelectAll = itemView.findViewById(R.id.icon_select_all);
    }

    public void setTitle(String headerTitle) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-827142440")) {
            surgeon.surgeon$dispatch("-827142440", new Object[]{this, headerTitle});
            return;
        }
        mTvTitle.setText(headerTitle);
    }

    /**
     * visibility is applied first, whatever selectState is.
     */
    public void updateSelectAllIcon(int visibility, Integer selectState) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1737088699")) {
            surgeon.surgeon$dispatch("-1737088699", new Object[]{this, visibility, selectState});
            return;
        }
        mIconSelectAll.setVisibility(visibility);

        // With a null state only the visibility changes, and the indicator keeps its current view
        // type.
        if (selectState == null) return;

        String viewType;
        switch (selectState) {
            // default is listed with SELECT_STATE_NONE, so any other value, such as 5, also shows
            // "empty".
            default:
            case SELECT_STATE_NONE:
                viewType = "empty";
                break;
            case SELECT_STATE_ONE:
                viewType = "line";
                break;
            case SELECT_STATE_ALL:
                viewType = "tick";
                break;
        }

        // updateViewType is called only when the type actually changes. Binding a state the
        // indicator already shows leaves it untouched.
        if (!TextUtils.isEmpty(viewType) && !viewType.equals(mIconSelectAll.getViewType())) {
            mIconSelectAll.updateViewType(viewType);
        }
    }

    public void bind(AlbumNormalHeaderObject headerObject) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1684687985")) {
            surgeon.surgeon$dispatch("-1684687985", new Object[]{this, headerObject});
            return;
        }
        setTitle(headerObject.headerTitle);

        // INVISIBLE hides the indicator but keeps its space in the layout. The null state leaves
        // its view type as it was.
        updateSelectAllIcon(View.INVISIBLE, null);
    }
}
