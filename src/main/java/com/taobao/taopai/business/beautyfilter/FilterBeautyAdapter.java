/*
 * Shows filter items as round covers with titles in a RecyclerView and tracks one chosen item
 * through each item's `choosed` flag plus `preSelectedIndex`. A tap on a ready item (status 1)
 * goes through onItemOnClick. That method moves the flag, redraws the old and new rows and tells
 * any listeners. A tap on an item not yet fetched (status 0) asks FilterManager to download it.
 * When the download ends, updateFilterItemStatus marks the item ready and selects it if it was the
 * last one tapped. The type value chooses which tracker records exposures and clicks.
 */
package com.taobao.taopai.business.beautyfilter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taobao.taopai.business.R;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.business.image.adaptive.image.ImageOptions;
import com.taobao.taopai.business.ut.RecordPageTracker;
import com.taobao.taopai.business.util.TPUTUtil;
import com.taobao.taopai.business.util.TrackRecyclerViewHelper;
import com.taobao.taopai.embed.ImageSupport;

import java.util.ArrayList;

import unnamed.StringUtils;

public class FilterBeautyAdapter extends RecyclerView.Adapter<FilterBeautyAdapter.FilterViewHolder> implements TrackRecyclerViewHelper.HelperCallback {
    /**
     * Passed as `type`; onTrack picks a tracker from it, and only TYPE_RECORD also logs taps.
     */
    public static int TYPE_EDIT = 101;
    public static int TYPE_EDIT_NEW = 102;
    public static int TYPE_RECORD = 100;
    private static int width;
    public FilterInterface mFilterInterface;
    public FilterInterfaceV2 mFilterInterfacev2;
    /**
     * Index of the chosen row. onItemOnClick and updateChooseStatus set it, and so does binding
     * any row whose item is chosen.
     */
    private int preSelectedIndex = 0;
    private ArrayList<FilterRes1> mFilterList;
    private Context mContext;

    private int mType;
    private FilterManager filterManager;
    private FilterRes1 filterRes;
    private final ImageOptions imageOptions;

    /**
     * @param type              区分录制页面和编辑页面
     */
    public FilterBeautyAdapter(Context context, FilterManager filterManager, ArrayList<FilterRes1> filterList, int selectedIndex, FilterRes1 selectedFilterRes, int type) {
        super();
        // Stable ids come from FilterRes1.id. FilterManager gives 0 to the none filter and index+1
        // to the others, so ids stay unique within one list.
        this.setHasStableIds(true);
        mType = type;
        mFilterList = filterList;
        mContext = context;
        this.filterManager = filterManager;
        this.filterRes = selectedFilterRes;
        imageOptions = new ImageOptions.Builder().setAutoScale(true).setCropCircle(true).build();
    }

    @Override
    public int getDataSize() {
        return getItemCount();
    }

    @Override
    public int getItemCount() {
        return mFilterList.size();
    }

    @Override
    public long getItemId(int position) {
        return mFilterList.get(position).id;
    }

    /**
     * The order is needed: both listeners and the second notify still see the previous index, so
     * V2 receives (old, new), and only then is the index moved. Tapping the same position redraws
     * that row twice and clears nothing.
     */
    public void onItemOnClick(final FilterRes1 filterInfo, final int position) {
        filterInfo.choosed = true;
        if (preSelectedIndex >= 0 && preSelectedIndex != position) {
            mFilterList.get(preSelectedIndex).choosed = false;
        }
        notifyItemChanged((position));
        notifyItemChanged((preSelectedIndex));
        if (mFilterInterface != null) {
            mFilterInterface.onItemChoosed(position);
        }
        if (mFilterInterfacev2 != null) {
            mFilterInterfacev2.onItemChoosed(preSelectedIndex, position);
        }
        preSelectedIndex = position;
    }

    @Override
    public void onTrack(int position) {
        FilterRes1 filterInfo = mFilterList.get(position);
        if (mType == TYPE_EDIT) {
            TPUTUtil.VideoEdit.filterContentExposure(filterInfo.name);
        } else if (mType == TYPE_EDIT_NEW) {
            TPUTUtil.VideoPreview.filterContentExposure(filterInfo.name);
        } else {
            RecordPageTracker.TRACKER.filterContentExposure(filterInfo.name);
        }
    }

    /**
     * Only sets the flag; earlier chosen items keep theirs, so the caller must clear them.
     */
    public void setChoosed(int index) {
        if (mFilterList == null) {
            return;
        }
        if (index >= 0 && index < mFilterList.size()) {
            mFilterList.get(index).choosed = true;
        }
    }

    /**
     * Clears the previous item but leaves preSelectedIndex alone; it moves only when the new row
     * is bound or clicked.
     */
    public void setChoosedV2(int index) {
        if (mFilterList == null) {
            return;
        }
        if (index >= 0 && index < mFilterList.size()) {
            mFilterList.get(index).choosed = true;
            if (index != preSelectedIndex) {
                mFilterList.get(preSelectedIndex).choosed = false;
            }
        }
    }

    public void setFilterInterface(FilterInterface mFilterInterface) {
        this.mFilterInterface = mFilterInterface;
    }

    public void setFilterInterfaceV2(FilterInterfaceV2 filterInterfaceV2) {
        mFilterInterfacev2 = filterInterfaceV2;
    }

    /**
     * The size check guards the final get. An empty tid skips the search and just re-marks the
     * current index. Otherwise the item with the matching tid becomes chosen and ready (status 1).
     */
    public void updateChooseStatus() {
        if (mFilterList != null && mFilterList.size() > preSelectedIndex && filterRes != null) {
            String tid = filterRes.tid;
            if (!tid.isEmpty()) {
                for (int i = 0; i < mFilterList.size(); i++) {
                    if (tid.equals(mFilterList.get(i).tid)) {
                        preSelectedIndex = i;
                        mFilterList.get(i).choosed = true;
                        mFilterList.get(preSelectedIndex).status = 1;
                        break;
                    }
                }
            }
            mFilterList.get(preSelectedIndex).choosed = true;
        }
    }

    /**
     * Last tapped position, written before any early return in the click handler, so a download
     * that finishes later can tell whether its item is still wanted.
     */
    private volatile int currSelectIndex = 0;

    /**
     * Starts at 1 to skip the none filter. Every item whose zipUrl matches is marked ready. Its
     * tid is stored under FILTER_PRE+tid so FilterManager.getFilterFromSp reports it as downloaded
     * next time. If it is the last tapped row, it is selected at once.
     */
    public void updateFilterItemStatus(String url) {
        if (mFilterList != null && mFilterList.size() > 0) {
            for (int i = 1; i < mFilterList.size(); i++) {
                FilterRes1 info = mFilterList.get(i);
                if (info.zipUrl != null && info.zipUrl.equals(url)) {
                    info.status = 1;
                    if (currSelectIndex == i) {
                        onItemOnClick(info, currSelectIndex);
                    }
                    FilterManager.saveFilter2Sp(mContext, StringUtils.newBuilder(FilterManager.FILTER_PRE).append(info.tid).toString(), info.tid);
                }
            }
        }
    }

    public interface FilterInterface {
        public void onItemChoosed(int index);
    }

    public interface FilterInterfaceV2 {
        public void onItemChoosed(int oldIndex, int currentIndex);
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, final int position) {
        final FilterRes1 filterInfo = mFilterList.get(position);
        if (filterInfo == null) {
            return;
        }
        if (filterInfo.logo != null) {
            ImageSupport.setImageUrl(holder.mCoverImageView, filterInfo.logo);
        } else {
            ImageSupport.setImageResource(holder.mCoverImageView, filterInfo.drawableId);
        }

        holder.mTitleTextView.setText(filterInfo.name);
        if (filterInfo.choosed) {
            holder.mCoverView.setVisibility(View.VISIBLE);
            holder.mTitleTextView.setEnabled(true);
            // Binding updates the selection index as a side effect.
            preSelectedIndex = position;
        } else {
            holder.mCoverView.setVisibility(View.INVISIBLE);
            holder.mTitleTextView.setEnabled(false);
        }

        holder.mCoverImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the item at the position captured at bind time, so its current status is
                // used.
                final FilterRes1 filterInfo1 = mFilterList.get(position);
                currSelectIndex = position;
                if (filterInfo1.choosed) {
                    return;
                }
                if (filterInfo1.status == 1) {
                    onItemOnClick(filterInfo1, position);
                } else if (filterInfo1.status == 0) {
                    // Uses the int overload, which parses the archive into FilterManager's flat
                    // list.
                    filterManager.requestArTempDetailData(filterInfo1.tid, filterInfo1.zipUrl, position);
                }
                if (mType == TYPE_RECORD) {
                    // Logs the name of the item captured when the row was bound.
                    RecordPageTracker.TRACKER.onfilterClick(filterInfo.name);
                }
            }
        });
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.taopai_item_recorder_filter, parent, false);
        FilterViewHolder holder = new FilterViewHolder(layoutView);
        // Round-crop, auto-scale options are set once per holder, not on every bind.
        ImageSupport.setImageOptions(holder.mCoverImageView, imageOptions);
        return holder;
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {
        private ImageView mCoverImageView;

        private TextView mTitleTextView;

        private View mCoverView;

        //选中图片
        private ImageView mSelectView;

        public FilterViewHolder(View itemView) {
            super(itemView);
            mCoverImageView = (ImageView) itemView
                .findViewById(R.id.filter_imageview);
            mTitleTextView = (TextView) itemView
                .findViewById(R.id.filter_textview);

            mCoverView = itemView.findViewById(R.id.filter_choose_coverview);
            mSelectView = (ImageView) itemView.findViewById(R.id.filter_choose_imageview);
        }
    }
}
