/*
 * Builds the filter popup lazily on the first showFilter() and reuses it afterwards, and forwards
 * the FilterManager's material events to the popup's adapter. The constructor registers the
 * manager as the FilterManager's callback, so events can arrive before any popup exists. Each
 * callback therefore checks mAdapter first and drops the event until the popup is built.
 */
package com.taobao.taopai.business.beautyfilter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.record.RecorderModel;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The recorder's filter panel: showFilter() opens the FilterManager's filters in a window over the
 * filter pane, where a tap chooses a ready filter or downloads one; a tap outside closes it and
 * tells the WindowDismissListener. As the FilterManager's MaterialCallback it keeps the list and
 * the download states of its filters up to date.
 */
public class BeautyFilterManager implements FilterManager.MaterialCallback {

    public interface WindowDismissListener {
        void onWindowDismiss();
    }

    private final View mFilterPanel;
    private final FilterManager mFilterManager;

    private FilterBeautyAdapter mAdapter;
    private PopupWindow mWindow;
    private WindowDismissListener mWindowDismissListener;

    /**
     * The params and model arguments are accepted but neither kept nor used.
     */
    @Inject
    public BeautyFilterManager(View filterPanel, TaopaiParams params, RecorderModel model, FilterManager filterManager) {
        mFilterPanel = filterPanel;
        mFilterManager = filterManager;
        mFilterManager.setMaterialCallback(this);
    }

    public void setWindowDismissListener(WindowDismissListener listener) {
        mWindowDismissListener = listener;
    }

    /**
     * Only the first call reads the filter list and builds the adapter and window; later calls
     * reuse them.
     */
    public void showFilter() {
        if (mWindow == null) {
            Context context = mFilterPanel.getContext();
            ArrayList<FilterRes1> filters = mFilterManager.initBeautyFilterRes(mFilterManager.getResArrayList());
            mAdapter = new FilterBeautyAdapter(context, mFilterManager, filters, 0,
                    mFilterManager.filterNone, FilterBeautyAdapter.TYPE_RECORD);
            RecyclerView list = new RecyclerView(context);
            list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            list.setAdapter(mAdapter);
            // The last argument makes the window focusable; with outside touches enabled, a tap
            // beyond it dismisses it.
            mWindow = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mWindow.setOutsideTouchable(true);
            // A transparent background; older platform versions dismiss a PopupWindow on outside
            // taps only when it has one.
            mWindow.setBackgroundDrawable(new ColorDrawable(0));
            mWindow.setOnDismissListener(() -> {
                if (mWindowDismissListener != null) {
                    mWindowDismissListener.onWindowDismiss();
                }
            });
        }
        // Runs on every show, so a reused window refreshes its choice marks.
        mAdapter.updateChooseStatus();
        mAdapter.notifyDataSetChanged();
        // The panel only supplies the window to show in; the popup sits at that window's bottom
        // edge with no offset.
        mWindow.showAtLocation(mFilterPanel, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void updateFilterItemStatus(String url) {
        if (mAdapter != null) {
            mAdapter.updateFilterItemStatus(url);
        }
    }

    @Override
    public void onItemOnClick(FilterRes1 filterInfo, int position) {
        if (mAdapter != null) {
            mAdapter.onItemOnClick(filterInfo, position);
        }
    }

    /**
     * The values passed in are ignored; the adapter redraws the list it already holds.
     */
    @Override
    public void onFilterUpdate(ArrayList<FilterRes1> values) {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFaceUpdate() {
    }
}
