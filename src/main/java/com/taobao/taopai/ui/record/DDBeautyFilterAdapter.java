/*
 * Pager adapter that shows one page per filter type, for example filter, beauty and face tabs.
 * Pages made in instantiateItem are registered by category id and removed in destroyItem. Because
 * of this, the notify methods reach only pages that currently exist. When an item is chosen on any
 * page, the other live pages clear their selection. Each time the primary tab changes, an exposure
 * event is tracked for it.
 */
package com.taobao.taopai.ui.record;

import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.android.dingtalkbase.utils.CollectionUtils;
import com.taobao.taopai.business.beautyfilter.BeautyFilterType;
import com.taobao.taopai.business.beautyfilter.FilterManager;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.ut.RecordPageTracker;
import com.taobao.taopai.container.edit.mediaeditor.EffectEditor;

import java.util.ArrayList;
import java.util.List;

public class DDBeautyFilterAdapter extends PagerAdapter {
    /**
     * Keyed by category id, not position, and holds only pages that are currently instantiated.
     */
    private LongSparseArray<DDFilterPageContentView> viewMap = new LongSparseArray<>();
    private List<BeautyFilterType> types = new ArrayList<>();
    private final EffectEditor mEffectEditor;
    /**
     * Stays -1 until the pager first calls setPrimaryItem; getCurrentCategoryId indexes types with
     * it.
     */
    private int tabPosition = -1;

    private final FilterManager filterManager;
    private TaopaiParams params;

    public DDBeautyFilterAdapter(EffectEditor mEffectEditor, FilterManager filterManager, TaopaiParams params) {
        this.mEffectEditor = mEffectEditor;
        this.filterManager = filterManager;
        this.params = params;
    }

    /**
     * A null or empty list is ignored, and the previous types remain.
     */
    public void setTypes(List<BeautyFilterType> types) {
        if (CollectionUtils.isEmpty(types)) {
            return;
        }
        this.types = types;
    }

    private long getCurrentCategoryId() {
        if (types != null && types.get(tabPosition) != null) {
            return types.get(tabPosition).categoryId;
        }
        return -1;
    }

    /**
     * Example: the current tab has category 7 and live pages exist for 7 and 9, so only page 9 has
     * its choice reset.
     */
    private void adjustChooseStatus() {
        long categoryId = getCurrentCategoryId();
        if (categoryId == -1 || viewMap == null) {
            return;
        }
        for (int i = 0; i < viewMap.size(); i++) {
            DDFilterPageContentView view = viewMap.valueAt(i);
            if (view == null) {
                continue;
            }
            if (categoryId != view.getCategoryId()) {
                view.resetChooseStatus();
            }
        }
    }

    public void notifyItemStatusChange(long categoryId, String name) {
        // Does nothing when no page for that category is currently instantiated.
        DDFilterPageContentView view = viewMap.get(categoryId);
        if (view != null) {
            view.notifyItemStatusChange(name);
        }
    }

    public void notifyPageDataSetChange(long categoryId, List<FilterRes1> filterRes1s) {
        DDFilterPageContentView view = viewMap.get(categoryId);
        // An empty list is ignored, so the page keeps its current entries.
        if (view == null || CollectionUtils.isEmpty(filterRes1s)) {
            return;
        }
        view.setFilterResArrayList(categoryId, filterRes1s);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        DDFilterPageContentView filterPageContentView = (DDFilterPageContentView) object;
        container.removeView(filterPageContentView.view);

        // The registry entry is found through the current types list at this position, which must
        // still match the list the page was built from.
        BeautyFilterType type = types.get(position);
        if (type != null) {
            viewMap.remove(type.categoryId);
        }
    }

    @Override
    public int getCount() {
        return types == null ? 0 : types.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (types != null) {
            return types.get(position).name;
        }
        return super.getPageTitle(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup collection, int position) {
        // Each page gets the whole types list and its position and picks out its own type.
        DDFilterPageContentView contentView = new DDFilterPageContentView(collection, position, mEffectEditor, types, filterManager);
        if (contentView.view != null) {
            collection.addView(contentView.view);
            BeautyFilterType type = types.get(position);
            if (type != null) {
                viewMap.put(type.categoryId, contentView);
            }
            //单独设置是否取消item选中状态的
            contentView.setOnFilterItemListener((preItem, currentItem) -> adjustChooseStatus());
        }
        return contentView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are wrapper objects, so a view matches only the page whose view field is that
        // exact view.
        return object instanceof DDFilterPageContentView && ((DDFilterPageContentView) object).view == view;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // ViewPager can call this many times for the same position, so exposure is tracked only
        // when the tab really changes.
        if (tabPosition != position) {
            trackDependsOnPos(position);
        }
        tabPosition = position;
    }

    public void trackDependsOnPos(int position) {
        // Position 0 also starts exposure tracking on its page if that page exists. Positions 1
        // and 2 send only the tab event, and any other position sends nothing.
        if (position == 0) {
            RecordPageTracker.TRACKER.filterTabExposure(params);
            DDFilterPageContentView filterPageContentView = null;
            BeautyFilterType filterType = null;
            if (types != null && position >= 0 && position < types.size()) {
                filterType = types.get(position);
            }
            if (filterType != null) {
                filterPageContentView = viewMap.get(filterType.categoryId);
            }
            if (filterPageContentView != null) {
                filterPageContentView.startExposureTrack();
            }
        } else if (position == 1) {
            RecordPageTracker.TRACKER.beautyTabExposure(params);
        } else if (position == 2) {
            RecordPageTracker.TRACKER.faceTabExposure(params);
        }
    }
}
