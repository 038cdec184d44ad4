/*
 * Feeds a RecyclerView with an album list in which header rows and image rows are mixed, held in
 * one list that callers replace through setData. Changing the view mode picks a column count from
 * integer resources and derives a square-ish image height from the content width, and both values
 * are handed to every image row at bind time. Header rows are forced to span the full width under
 * a staggered grid, and the fast-scroll section title is the nearest header at or before a
 * position. Selection is stored on the item objects themselves; leaving select mode clears every
 * item and the shared AlbumDataSourceManager selection. Each method first offers its call to the
 * surgeon dispatcher and runs its own body only when that is not supported.
 */
package com.mivano.databox.photos.design.localalbum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntegerRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.common.log.ExceptionUtil;
import com.mivano.common.util.CollectionUtil;
import com.mivano.common.util.DebugUtil;
import com.mivano.databox.filecore.album.AlbumItemInterface;
import com.mivano.databox.photos.R;
import com.mivano.databox.photos.common.AlbumDataFrom;
import com.mivano.databox.photos.common.AlbumViewMode;
import com.mivano.databox.photos.data.AlbumDataSourceManager;
import com.mivano.databox.photos.recyclerview.AlbumHeaderViewHolder;
import com.mivano.databox.photos.recyclerview.AlbumImageItemViewHolder;
import com.mivano.databox.photos.recyclerview.AlbumItemDecoration;
import com.mivano.databox.photos.recyclerview.model.AbstractAlbumItemObject;
import com.mivano.databox.photos.recyclerview.model.AlbumHeaderObject;
import com.mivano.databox.photos.recyclerview.model.AlbumImageGridObject;
import com.mivano.databox.photos.util.AlbumSettings;
import com.mivano.databox.uikit.widgets.recyclerview.recyclerview.fastscroll.SectionTitleProvider;

import java.util.ArrayList;
import java.util.List;

public class LocalAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements AlbumImageItemViewHolder.AdapterCallback, SectionTitleProvider {

    /**
     * Read at the top of every method: when InstrumentAPI.support accepts it for that method's
     * key, the whole call goes to surgeon$dispatch with this and the arguments, and its result is
     * returned instead of running the body below.
     */
    private static transient ISurgeon $surgeonFlag;

    /**
     * View type value for image rows; onCreateViewHolder treats any other value, including the -1
     * from getItemViewType, as a header. It is also the span passed to calculateImageHeight.
     */
    public final static int SPAN_SIZE_TYPE_NORMAL = 1;

    /**
     * Stays 3 until updateViewMode runs; image rows receive it at bind time.
     */
    public int mImageSpanCount = 3; // display span column

    @NonNull
    public final List<AbstractAlbumItemObject> mDataList = new ArrayList<>();
    /**
     * Holds, in list order, the wrapped item of each AlbumImageGridObject in mDataList; rebuilt
     * only by updateData, so it can fall behind if mDataList is changed through getDataList.
     */
    public final List<AlbumItemInterface> mImageItemWrapObjects = new ArrayList<>();

    /**
     * Zero until updateViewMode computes it from the content width.
     */
    public int mImageHeight;
    public boolean mInSelectState;

    @NonNull
    public AlbumDataFrom mCurrentAlbumDataFrom = AlbumDataFrom.ALL;
    public AlbumViewMode mCurrentAlbumViewType;

    /**
     * Read only when a holder is created, so changing it later affects only holders built
     * afterwards.
     */
    public boolean mShowUploadStatus = true;

    public AlbumImageItemViewHolder.OnItemClickListener mOnItemClickListener;
    public OnAdaptorSelectStateChangeListener mOnAdaptorSelectStateChangeListener;

    @Nullable
    public Context mContext;

    /**
     * Stable ids are enabled here because RecyclerView refuses to change that flag once the
     * adapter has observers, that is once it is attached.
     */
    public LocalAlbumAdapter(@Nullable Context context, boolean supportIndexTimeline) {
        mCurrentAlbumViewType = AlbumSettings.getAlbumViewMode(supportIndexTimeline);

        mContext = context;
        setHasStableIds(true);
    }

    @Override
    public AlbumViewMode getViewMode() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1783130471")) {
            return (AlbumViewMode) surgeon.surgeon$dispatch("-1783130471", new Object[]{this});
        }

        return mCurrentAlbumViewType;
    }

    @Override
    public boolean getIsInSelectMode() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1181191007")) {
            return ((Boolean) surgeon.surgeon$dispatch("-1181191007", new Object[]{this})).booleanValue();
        }

        return this.mInSelectState;
    }

    public void setOnItemClickListener(AlbumImageItemViewHolder.OnItemClickListener onItemClickListener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1324938325")) {
            surgeon.surgeon$dispatch("1324938325", new Object[]{this, onItemClickListener});
            return;
        }

        mOnItemClickListener = onItemClickListener;
    }

    public void setOnAdaptorSelectStateChangeListener(OnAdaptorSelectStateChangeListener obj) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-995876033")) {
            surgeon.surgeon$dispatch("-995876033", new Object[]{this, obj});
            return;
        }

        mOnAdaptorSelectStateChangeListener = obj;
    }

    /**
     * Must run before a bind pass because both the column count and the image height it sets are
     * passed to every image row. Example: YEAR with a null context gives 6 columns; with a context
     * the value comes from album_year_view_span_count.
     */
    public void updateViewMode(AlbumViewMode viewMode, int contentWidth) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "250522245")) {
            surgeon.surgeon$dispatch("250522245", new Object[]{this, viewMode, Integer.valueOf(contentWidth)});
            return;
        }

        mCurrentAlbumViewType = viewMode;
        switch (mCurrentAlbumViewType) {
            case MONTH:
                mImageSpanCount = getSpanCount(R.integer.album_month_view_span_count, 4);
                break;
            case YEAR:
                mImageSpanCount = getSpanCount(R.integer.album_year_view_span_count, 6);
                break;
            default:
                mImageSpanCount = getSpanCount(R.integer.album_standard_view_span_count, 3);
                break;
        }

        // Span of one column, so the height is the width of a single cell.
        mImageHeight = calculateImageHeight(contentWidth, mImageSpanCount, SPAN_SIZE_TYPE_NORMAL);
    }

    /**
     * The default is used only when no context was given; otherwise the resource value wins.
     */
    private int getSpanCount(@IntegerRes int id, int defaultColumnCount) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-276548723")) {
            return ((Integer) surgeon.surgeon$dispatch("-276548723", new Object[]{this, Integer.valueOf(id), Integer.valueOf(defaultColumnCount)})).intValue();
        }

        if (mContext == null) {
            return defaultColumnCount;
        } else {
            return mContext.getResources().getInteger(id);
        }
    }

    public int getImageHeight() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2126744688")) {
            return ((Integer) surgeon.surgeon$dispatch("-2126744688", new Object[]{this})).intValue();
        }

        return mImageHeight;
    }

    /**
     * Replaces rather than merges: both lists are cleared first, so a null or empty argument
     * leaves the adapter empty. It does not notify RecyclerView; setData does that.
     */
    public void updateData(@Nullable List<AbstractAlbumItemObject> dataList) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1424133703")) {
            surgeon.surgeon$dispatch("1424133703", new Object[]{this, dataList});
            return;
        }

        mDataList.clear();
        mImageItemWrapObjects.clear();
        if (dataList != null && !dataList.isEmpty()) {
            mDataList.addAll(dataList);
            // Derived from the copied mDataList, so the wrap list matches the adapter's own
            // contents.
            saveToImageItemWrapObjects(mDataList);
        }
    }

    /**
     * Only stored; nothing in this class reads the value back.
     */
    public void updateDataFrom(AlbumDataFrom dataFrom) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1539595482")) {
            surgeon.surgeon$dispatch("-1539595482", new Object[]{this, dataFrom});
            return;
        }

        mCurrentAlbumDataFrom = dataFrom;
    }

    public void setData(List<AbstractAlbumItemObject> data) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1253405030")) {
            surgeon.surgeon$dispatch("1253405030", new Object[]{this, data});
            return;
        }

        updateData(data);
        notifyDataSetChanged();
    }

    /**
     * Order matters: the mode and width are applied before setData, because its
     * notifyDataSetChanged triggers binds that read mImageSpanCount and mImageHeight.
     */
    public void setData(List<AbstractAlbumItemObject> data, AlbumViewMode viewMode, AlbumDataFrom dataFrom, int width) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1068892189")) {
            surgeon.surgeon$dispatch("1068892189", new Object[]{this, data, viewMode, dataFrom, Integer.valueOf(width)});
            return;
        }

        updateDataFrom(dataFrom);
        updateViewMode(viewMode, width);
        setData(data);
    }

    /**
     * Entries of other types, such as headers, are skipped; the result is appended to
     * mImageItemWrapObjects without clearing it first.
     */
    public final void saveToImageItemWrapObjects(List<AbstractAlbumItemObject> list) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1552264634")) {
            surgeon.surgeon$dispatch("-1552264634", new Object[]{this, list});
            return;
        }

        if (CollectionUtil.isEmpty(list)) return;
        for (AbstractAlbumItemObject obj : list) {
            if (obj instanceof AlbumImageGridObject) {
                mImageItemWrapObjects.add(((AlbumImageGridObject) obj).getImageItemWrapObject());
            }
        }
    }

    /**
     * Subtracts the dividers between columns from the width, splits the rest evenly with integer
     * division, then multiplies by the span. Example: width 1080, 3 columns, span 1, divider 6
     * gives gap 6 * 2 = 12 and height (1080 - 12) / 3 * 1 = 356.
     */
    public int calculateImageHeight(int contentWidth, int columnCount, int span) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-93215031")) {
            return ((Integer) surgeon.surgeon$dispatch("-93215031", new Object[]{this, Integer.valueOf(contentWidth), Integer.valueOf(columnCount), Integer.valueOf(span)})).intValue();
        }

        int spaceOfGap = AlbumItemDecoration.getDividerWidth(mContext) * (columnCount - span);
        return (contentWidth - spaceOfGap) / columnCount * span;
    }

    /**
     * Both ends are inclusive; positions outside 0 to itemCount - 1 are skipped one by one, so a
     * range partly off the list still updates the valid rows. Null entries are left as they are.
     */
    public void selectRange(int startPos, int endPos, boolean isSelected) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-120906604")) {
            surgeon.surgeon$dispatch("-120906604", new Object[]{this, Integer.valueOf(startPos), Integer.valueOf(endPos), Boolean.valueOf(isSelected)});
            return;
        }

        int itemCount = getItemCount();
        for (int i = startPos; i <= endPos; i++) {
            if (i >= 0 && i < itemCount) {
                final AbstractAlbumItemObject itemObject = mDataList.get(i);
                if (itemObject != null) itemObject.setSelected(isSelected);
            }
        }

        // Repaints the whole requested span, for example 5 to 9 gives 5 items starting at 5.
        notifyItemRangeChanged(startPos, endPos - startPos + 1);
    }

    /**
     * Indexes mDataList directly, so the position must be inside the list; a null entry counts as
     * not selected.
     */
    public boolean isSelected(int pos) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "534511939")) {
            return ((Boolean) surgeon.surgeon$dispatch("534511939", new Object[]{this, Integer.valueOf(pos)})).booleanValue();
        }

        AbstractAlbumItemObject abstractAlbumItemObject = mDataList.get(pos);
        if (abstractAlbumItemObject == null) return false;

        return abstractAlbumItemObject.isSelected();
    }

    public void setShowUploadStatus(boolean showUploadStatus) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1135370309")) {
            surgeon.surgeon$dispatch("1135370309", new Object[]{this, Boolean.valueOf(showUploadStatus)});
            return;
        }

        this.mShowUploadStatus = showUploadStatus;
    }

    /**
     * 为列表项指定稳定的id
     */
    @Override
    public long getItemId(int position) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-303443590")) {
            return ((Long) surgeon.surgeon$dispatch("-303443590", new Object[]{this, Integer.valueOf(position)})).longValue();
        }

        if (position < 0 || position >= mDataList.size()) return super.getItemId(position);

        final AbstractAlbumItemObject abstractAlbumItemObject = mDataList.get(position);
        if (abstractAlbumItemObject == null) return super.getItemId(position);

        return abstractAlbumItemObject.getItemId();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-912970093")) {
            return (RecyclerView.ViewHolder) surgeon.surgeon$dispatch("-912970093", new Object[]{this, parent, Integer.valueOf(viewType)});
        }

        if (viewType == SPAN_SIZE_TYPE_NORMAL) { //view image
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            final View root = inflater.inflate(R.layout.item_album_image, parent, false);
            final AlbumImageItemViewHolder viewHolder = new AlbumImageItemViewHolder(root, mShowUploadStatus);
            viewHolder.setAdapterCallback(this);
            return viewHolder;
        } else { //header
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            final View root = inflater.inflate(R.layout.item_album_header, parent, false);
            return new AlbumHeaderViewHolder(root);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1605312829")) {
            surgeon.surgeon$dispatch("-1605312829", new Object[]{this, holder, Integer.valueOf(position)});
            return;
        }

        // Guards against a bind for a position past the current list.
        if (position >= mDataList.size()) return;

        final AbstractAlbumItemObject object = mDataList.get(position);
        if (object == null) return;

        // The holder type was chosen from the object's viewType, so a header holder paired with a
        // non-header object means the list and its view types disagree; that case is reported and
        // the row is left unbound.
        if (holder instanceof AlbumHeaderViewHolder) {
            if (!(object instanceof AlbumHeaderObject)) {
                String msg = "Album bind view with error type object";
                DebugUtil.throwWhenDebug(msg);
                ExceptionUtil.report(msg);
                return;
            }
            ((AlbumHeaderViewHolder) holder).bind((AlbumHeaderObject) object, mInSelectState, mOnAdaptorSelectStateChangeListener);
        } else if (holder instanceof AlbumImageItemViewHolder) {
            ((AlbumImageItemViewHolder) holder).updateData(object, mImageHeight, mCurrentAlbumViewType, mImageSpanCount, mOnItemClickListener);
        }
    }

    /**
     * Gives image holders their own recycle step after the base class runs.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1551664472")) {
            surgeon.surgeon$dispatch("1551664472", new Object[]{this, holder});
            return;
        }

        super.onViewRecycled(holder);
        if (holder instanceof AlbumImageItemViewHolder) {
            ((AlbumImageItemViewHolder) holder).onViewRecycled();
        }
    }

    /**
     * Only the staggered grid has a full-span flag; under any other layout manager the method
     * returns without changes.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2076178234")) {
            surgeon.surgeon$dispatch("2076178234", new Object[]{this, holder});
            return;
        }

        super.onViewAttachedToWindow(holder);
        final ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (!(layoutParams instanceof StaggeredGridLayoutManager.LayoutParams)) return;

        // Makes headers cover every column so each section starts on a new row.
        if (holder instanceof AlbumHeaderViewHolder) {
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
        }
    }

    @Override
    public int getItemViewType(int position) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1533203485")) {
            return ((Integer) surgeon.surgeon$dispatch("1533203485", new Object[]{this, Integer.valueOf(position)})).intValue();
        }

        if (position >= mDataList.size()) return -1;

        final AbstractAlbumItemObject object = mDataList.get(position);
        return object != null ? object.viewType : -1;
    }

    @Override
    public int getItemCount() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1994982518")) {
            return ((Integer) surgeon.surgeon$dispatch("1994982518", new Object[]{this})).intValue();
        }

        return mDataList.size();
    }

    @NonNull
    public List<AbstractAlbumItemObject> getDataList() {
        ISurgeon surgeon = $surgeonFlag;
        return InstrumentAPI.support(surgeon, "-1548712348") ? (List) surgeon.surgeon$dispatch("-1548712348", new Object[]{this}) : this.mDataList;
    }

    /**
     * Returns the live wrap list built by updateData.
     */
    public List<AlbumItemInterface> getImageItemWrapObjects() {
        ISurgeon surgeon = $surgeonFlag;
        return InstrumentAPI.support(surgeon, "-1459060616") ? (List) surgeon.surgeon$dispatch("-1459060616", new Object[]{this}) : this.mImageItemWrapObjects;
    }

    /**
     * Only on leaving select mode: every item's selected flag is cleared, then the shared
     * AlbumDataSourceManager selection. Entering select mode just sets the flag. No notify call is
     * made here, so rows redraw only when they are next bound.
     */
    public void setInSelectState(boolean mInSelectState) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "73087737")) {
            surgeon.surgeon$dispatch("73087737", new Object[]{this, Boolean.valueOf(mInSelectState)});
            return;
        }

        if (!mInSelectState) {
            //退出选择模式选中状态全部被清除
            final List<AbstractAlbumItemObject> dataList = getDataList();
            for (AbstractAlbumItemObject simpleImageGridObject : dataList) {
                // Iterates every entry without a null check, unlike the other methods, which skip
                // null entries.
                simpleImageGridObject.setSelected(false);
            }

            AlbumDataSourceManager.INSTANCE.clearSelected();
        }

        this.mInSelectState = mInSelectState;
    }

    public int getImageSpanCount() {
        ISurgeon surgeon = $surgeonFlag;
        return InstrumentAPI.support(surgeon, "-82809772") ? ((Integer) surgeon.surgeon$dispatch("-82809772", new Object[]{this})).intValue() : this.mImageSpanCount;
    }

    @Override
    public String getSectionTitle(int position) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-202837611")) {
            return (String) surgeon.surgeon$dispatch("-202837611", new Object[]{this, Integer.valueOf(position)});
        }

        if (position < 0 || position >= mDataList.size()) {
            return "";
        }

        switch (mCurrentAlbumViewType) {
            case MONTH:
            case YEAR:
            case DAY:
                // Walks backwards to the closest header at or before the position. Example: header
                // "May" at 0 and images at 1 to 4; position 3 checks 3, 2 and 1, then returns the
                // title at 0. If no header is found, the empty string after the switch is
                // returned.
                for (int i = position; i >= 0; i--) {
                    final AbstractAlbumItemObject object = mDataList.get(i);
                    if (object instanceof AlbumHeaderObject) {
                        return ((AlbumHeaderObject) object).headerTitle;
                    }
                }

                break;
            default:
                return "";
        }

        return "";
    }

    /**
     * Apart from the dispatcher check, the body does nothing.
     */
    public void onDestroy() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-242010330")) {
            surgeon.surgeon$dispatch("-242010330", new Object[]{this});
        }
    }

    /**
     * Handed to header holders at bind time together with the select-mode flag.
     */
    public interface OnAdaptorSelectStateChangeListener {
        void onSelect(List<AlbumImageGridObject> selectList);

        void onCancelSelect(List<AlbumImageGridObject> cancelList);
    }
}
