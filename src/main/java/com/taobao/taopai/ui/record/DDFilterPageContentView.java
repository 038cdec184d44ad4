package com.taobao.taopai.ui.record;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.taopai.business.beautyfilter.BeautyFilterType;
import com.taobao.taopai.business.beautyfilter.FilterBeautyAdapter;
import com.taobao.taopai.business.beautyfilter.FilterManager;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.container.edit.mediaeditor.EffectEditor;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the beauty and filter pager: the filters of one category in a row. Choosing one
 * puts it on the recording as its filter effect; the none filter takes the filter off.
 */
public class DDFilterPageContentView {

    private static final String TYPE_FILTER = "type_filter";

    public final RecyclerView view;

    private final EffectEditor mEffectEditor;
    private long mCategoryId;
    private final ArrayList<FilterRes1> mFilterList = new ArrayList<>();
    private final FilterBeautyAdapter mAdapter;
    private FilterBeautyAdapter.FilterInterfaceV2 mOnFilterItemListener;

    public DDFilterPageContentView(ViewGroup parent, int position, EffectEditor effectEditor,
                                   List<BeautyFilterType> types, FilterManager filterManager) {
        mEffectEditor = effectEditor;
        mCategoryId = types.get(position).categoryId;

        view = new RecyclerView(parent.getContext());
        view.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new FilterBeautyAdapter(parent.getContext(), filterManager, mFilterList, 0, null,
                FilterBeautyAdapter.TYPE_RECORD);
        mAdapter.setFilterInterfaceV2((oldIndex, currentIndex) -> {
            applyFilter(mFilterList.get(currentIndex));
            if (mOnFilterItemListener != null) {
                mOnFilterItemListener.onItemChoosed(oldIndex, currentIndex);
            }
        });
        view.setAdapter(mAdapter);

        // The manager fills mFilterList in place; a category not loaded yet comes later through
        // setFilterResArrayList.
        filterManager.getFilterStrategy(mFilterList).getFilterResource(mCategoryId);
        mAdapter.notifyDataSetChanged();
    }

    private void applyFilter(FilterRes1 filter) {
        mEffectEditor.clearEffect(TYPE_FILTER);
        // The none filter has an empty tid.
        if (!TextUtils.isEmpty(filter.tid)) {
            EffectEditor.Effect effect = new EffectEditor.Effect();
            effect.type = TYPE_FILTER;
            effect.data = filter;
            mEffectEditor.addEffect(effect);
        }
    }

    public long getCategoryId() {
        return mCategoryId;
    }

    public void setOnFilterItemListener(FilterBeautyAdapter.FilterInterfaceV2 listener) {
        mOnFilterItemListener = listener;
    }

    /**
     * Clears this page's choice, as another page now holds it.
     */
    public void resetChooseStatus() {
        for (FilterRes1 filter : mFilterList) {
            filter.choosed = false;
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * A filter package of this page has been downloaded: marks the items of that url ready.
     */
    public void notifyItemStatusChange(String url) {
        mAdapter.updateFilterItemStatus(url);
    }

    public void setFilterResArrayList(long categoryId, List<FilterRes1> filterRes1s) {
        mCategoryId = categoryId;
        mFilterList.clear();
        mFilterList.addAll(filterRes1s);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Reports the filters now shown on the page.
     */
    public void startExposureTrack() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        for (int i = Math.max(first, 0); i <= last && i < mAdapter.getDataSize(); i++) {
            mAdapter.onTrack(i);
        }
    }
}
