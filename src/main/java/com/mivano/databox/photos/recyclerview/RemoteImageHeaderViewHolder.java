/*
 * Holds the header of a group of remote images: a title plus a select-all indicator that works on
 * the whole group. When bind is called with showChoice set, it compares the group size with its
 * selected count to pick one of three states and shows the matching indicator. It then installs a
 * click handler. The indicator's current view type is the state shared between bind and that
 * handler: a click reads it to decide whether to select or clear the whole group.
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
import com.mivano.databox.photos.recyclerview.model.RemoteImageGridObject;
import com.mivano.databox.photos.recyclerview.model.RemoteImageHeaderObject;
import com.mivano.databox.uikit.widgets.CommonIndicator;

import java.util.List;

public class RemoteImageHeaderViewHolder extends RecyclerView.ViewHolder {
    private static transient ISurgeon $surgeonFlag;

    public static final int SELECT_STATE_NONE = 0;
    public static final int SELECT_STATE_ONE = 1;
    public static final int SELECT_STATE_ALL = 2;

    public final TextView mTvTitle;
    public final CommonIndicator mIconSelectAll;

    public RemoteImageHeaderViewHolder(@NonNull View itemView) {
        super(itemView);
        mTvTitle = itemView.findViewById(R.id.tv_album_item_header_title);
        mIconSelectAll = itemView.findViewById(R.id.icon_select_all);
    }

    public void setTitle(String headerTitle) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1801193351")) {
            surgeon.surgeon$dispatch("-1801193351", new Object[]{this, headerTitle});
            return;
        }
        mTvTitle.setText(headerTitle);
    }

    public void updateSelectAllIcon(int visibility, Integer selectState) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1407935812")) {
            surgeon.surgeon$dispatch("1407935812", new Object[]{this, visibility, selectState});
            return;
        }
        // visibility is applied first; a null selectState changes nothing else.
        mIconSelectAll.setVisibility(visibility);

        if (selectState == null) return;

        String viewType;
        switch (selectState) {
            // Any value other than the three constants falls through to "empty".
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

        if (!TextUtils.isEmpty(viewType) && !viewType.equals(mIconSelectAll.getViewType())) {
            mIconSelectAll.updateViewType(viewType);
        }
    }

    /**
     * The type is read when the click happens, so it reflects the last updateSelectAllIcon call
     * rather than the state at bind time.
     */
    public String getSelectAllIconViewType() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1192064126")) {
            return (String) surgeon.surgeon$dispatch("-1192064126", new Object[]{this});
        }
        return mIconSelectAll.getViewType();
    }

    public void setIconSelectAllOnClickListener(View.OnClickListener listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-274383289")) {
            surgeon.surgeon$dispatch("-274383289", new Object[]{this, listener});
            return;
        }
        mIconSelectAll.setOnClickListener(listener);
    }

    public void bind(RemoteImageHeaderObject headerObject, boolean showChoice,
                     OnSelectStateChangeListener listener) {

        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1610047565")) {
            surgeon.surgeon$dispatch("1610047565", new Object[]{this, headerObject, showChoice, listener});
            return;
        }
        setTitle(headerObject.headerTitle);

        if (showChoice) {
            List<RemoteImageGridObject> gridObjects = headerObject.albumImageGridObjects;
            // A null list counts as a group of zero images.
            final int count = gridObjects == null ? 0 : gridObjects.size();
            final int selectCount = headerObject.getSelectedCount();

            // Worked cases: 0 selected gives NONE, 5 of 5 gives ALL, 2 of 5 gives ONE. An empty
            // group with 0 selected also gives NONE, because the zero check comes first.
            final int state = selectCount == 0 ? SELECT_STATE_NONE :
                    (count == selectCount) ? SELECT_STATE_ALL : SELECT_STATE_ONE;

            updateSelectAllIcon(View.VISIBLE, state);

            // Each bind replaces the previous click listener, so the lambda always holds this
            // bind's header object and listener.
            setIconSelectAllOnClickListener(v -> {
                // A full group ("tick") is cleared; "empty" or "line" selects the whole group. The
                // icon is not changed here; it changes only when bind or updateSelectAllIcon runs
                // again.
                if (TextUtils.equals(getSelectAllIconViewType(), "tick")) {
                    if (listener != null) {
                        listener.onCancelSelect(headerObject.albumImageGridObjects);
                    }
                } else {
                    if (listener != null) {
                        listener.onSelect(headerObject.albumImageGridObjects);
                    }
                }
            });
        } else {
            // The select-all listener from an earlier bind is not removed; only the icon's
            // visibility changes.
            updateSelectAllIcon(View.INVISIBLE, null);
        }
    }
}
