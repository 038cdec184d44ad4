/*
 * Shows local album content in a bottom sheet as a grid of image items, album filter headers and
 * section headers with select-all buttons, on top of LocalAlbumAdapter's data and layout.
 * Selection can be capped by selectedMaxCount, where Integer.MAX_VALUE means no cap. Tapping a
 * header's button runs toggleSelectedAllState for that section, while toggleSelectAll walks every
 * header. Both refresh the whole list and then call mSelectChangeListener. Every method first
 * offers its call to $surgeonFlag's dispatch and runs its own body only when InstrumentAPI.support
 * declines.
 */
package com.mivano.databox.biz.upload.album;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.dingtalkui.utils.ContextUtils;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.common.log.ExceptionUtil;
import com.mivano.common.util.DebugUtil;
import com.mivano.databox.R;
import com.mivano.databox.filecore.album.AlbumItemInterface;
import com.mivano.databox.library.widgets.CustomToast;
import com.mivano.databox.photos.add.BottomAlbumHeaderObject;
import com.mivano.databox.photos.common.AlbumDataFrom;
import com.mivano.databox.photos.common.AlbumViewMode;
import com.mivano.databox.photos.design.localalbum.LocalAlbumAdapter;
import com.mivano.databox.photos.recyclerview.AlbumFilterHeaderViewHolder;
import com.mivano.databox.photos.recyclerview.AlbumImageItemViewHolder;
import com.mivano.databox.photos.recyclerview.model.AbstractAlbumItemObject;
import com.mivano.databox.photos.recyclerview.model.AlbumImageGridObject;

import io.reactivex.Observable;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public class BottomLocalAlbumAdapter extends LocalAlbumAdapter {
    private static transient ISurgeon $surgeonFlag;

    /**
     * Passed to each header holder as its singleMode flag, so select-all buttons show only when
     * this is true.
     */
    public final boolean mAllowMultipleSelect;

    /**
     * Upper bound on selected images; Integer.MAX_VALUE turns off every cap check and toast below.
     */
    public final int selectedMaxCount;

    /**
     * Called after each toggle, once the list has been refreshed; may be null.
     */
    public final Function0<Void> mSelectChangeListener;

    /**
     * Handed to each AlbumFilterHeaderViewHolder at bind time, so a change reaches only rows bound
     * afterwards.
     */
    public Consumer<Boolean> mOnAlbumFilterHeaderCheckBoxClickListener;

    public BottomLocalAlbumAdapter(@Nullable Context context, boolean allowMultipleSelect, boolean fitType) {
        // No cap and no change listener.
        this(context, allowMultipleSelect, fitType, Integer.MAX_VALUE, null);
    }

    public BottomLocalAlbumAdapter(
        @Nullable Context context,
        boolean allowMultipleSelect,
        boolean fitType,
        int selectedMaxCount,
        Function0 mSelectChangeListener
    ) {
        super(context, fitType);
        // Set after super so it overrides any value the parent constructor assigned; image holders
        // receive it on bind.
        mImageSpanCount = 4;
        mAllowMultipleSelect = allowMultipleSelect;
        this.selectedMaxCount = selectedMaxCount;
        this.mSelectChangeListener = mSelectChangeListener;
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        if (InstrumentAPI.support($surgeonFlag, "504433160")) {
            return (RecyclerView.ViewHolder)$surgeonFlag.surgeon$dispatch("504433160", new Object[]{this, parent, viewType});
        } else {
            // View type 1 gives an image cell and 3 a filter header; any other type falls through
            // to the section header layout.
            if (viewType == 1) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_image, parent, false);
                return new AlbumImageItemViewHolder(itemView, false);
            }
            if(viewType==3){
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_filter_header, parent, false);
                return new AlbumFilterHeaderViewHolder(itemView);
            }

            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_header_dialog, parent, false);
            return new BottomAlbumHeaderViewHolder(itemView, mAllowMultipleSelect);
        }

    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        if (InstrumentAPI.support($surgeonFlag, "1828753838")) {
            $surgeonFlag.surgeon$dispatch("1828753838", new Object[]{this, holder, position});
        } else if (position < mDataList.size()) {
            AbstractAlbumItemObject object = mDataList.get(position);
            if (object == null) {
                return;
            }
            if (holder instanceof BottomAlbumHeaderViewHolder) {
                // A header holder paired with a non-header object means the view types and data
                // disagree. The mismatch is reported and the row left unbound instead of failing
                // the cast.
                if (!(object instanceof BottomAlbumHeaderObject)) {
                    DebugUtil.throwWhenDebug("Album bind view with error type object");
                    ExceptionUtil.report("Album bind view with error type object");
                    return;
                }
                BottomAlbumHeaderViewHolder headerViewHolder = (BottomAlbumHeaderViewHolder) holder;
                BottomAlbumHeaderObject item = (BottomAlbumHeaderObject) object;
                headerViewHolder.bind(item);
                // The listener is reset on every bind and captures this item, so a recycled holder
                // toggles the section it now shows.
                headerViewHolder.setIconSelectAllOnClickListener(view -> {
                    toggleSelectedAllState(item);
                });
            }
            else if(holder instanceof AlbumImageItemViewHolder){
                ((AlbumImageItemViewHolder) holder).updateData(object, mImageHeight, getViewMode(), mImageSpanCount, mOnItemClickListener);
            }else if(holder instanceof AlbumFilterHeaderViewHolder){
                ((AlbumFilterHeaderViewHolder) holder).update(object,mOnAlbumFilterHeaderCheckBoxClickListener);
            }
        }
    }

    public void toggleSelectedAllState(BottomAlbumHeaderObject headerObject) {
        if (InstrumentAPI.support($surgeonFlag, "-1090794794")) {
            $surgeonFlag.surgeon$dispatch("-1090794794", new Object[]{this, headerObject});
        } else {
            boolean selectedAll = headerObject.isSelectedAll();
            // The capped path applies only when selecting, not when clearing, and only if a cap
            // exists.
            boolean canSelectMore = !selectedAll && this.selectedMaxCount != Integer.MAX_VALUE;
            if (canSelectMore) {
                // The remaining quota is the cap minus every selected image in the whole list,
                // including this section. For example, with a cap of 9 and 5 selected elsewhere, 4
                // is passed to setSelectAll. The value can be zero or negative once the cap is
                // reached.
                int finalSelectCount = this.selectedMaxCount - CollectionsKt.count(this.mDataList, (AbstractAlbumItemObject object) -> {
                    AlbumItemInterface imageItemWrapObject = object instanceof AlbumImageGridObject ? ((AlbumImageGridObject) object).imageItemWrapObject : null;
                    return imageItemWrapObject != null && imageItemWrapObject.isSelected();
                });
                headerObject.setSelectAll(true, finalSelectCount);
                int selectedCount = CollectionsKt.count(headerObject.albumImageGridObjects, (AlbumImageGridObject object) -> {
                    AlbumItemInterface imageItemWrapObject = object.imageItemWrapObject;
                    return imageItemWrapObject != null && imageItemWrapObject.isSelected();
                });
                // If some of this section's images stay unselected, as when only 4 of a 6-image
                // section fit, the cap toast is shown.
                if (selectedCount < headerObject.albumImageGridObjects.size()) {
                    CustomToast.showToast(ContextUtils.getContext().getString(R.string.album_selected_count_add_click, Integer.valueOf(this.selectedMaxCount)));
                }
            } else {
                // Clearing, or selecting with no cap, passes the section size as the limit.
                headerObject.setSelectAll(!selectedAll, headerObject.albumImageGridObjects.size());
            }

            // The whole list is redrawn because the header label and the section's image cells may
            // have changed; the listener runs afterwards so it sees the new state.
            notifyDataSetChanged();
            onSelectStatusChanged();
        }

    }

    /**
     * Shared by both toggles; does nothing when no listener was given.
     */
    public final void onSelectStatusChanged() {
        if (InstrumentAPI.support($surgeonFlag, "-1223052283")) {
            $surgeonFlag.surgeon$dispatch("-1223052283", new Object[]{this});
        } else {
            if (this.mSelectChangeListener != null) {
                this.mSelectChangeListener.invoke();
            }

        }
    }

    @Override
    public void setData(List<AbstractAlbumItemObject> dataList, AlbumViewMode albumViewType, AlbumDataFrom dataFrom, int parentWidth) {
        if (InstrumentAPI.support($surgeonFlag, "-1750152686")) {
            $surgeonFlag.surgeon$dispatch("-1750152686", new Object[]{this, dataList, albumViewType, dataFrom, parentWidth});
        } else {
            // Adds no behaviour beyond the dispatch check; data handling stays in
            // LocalAlbumAdapter.
            super.setData(dataList, albumViewType, dataFrom,parentWidth);
        }
    }

    public boolean isSelectedAll() {
        if (InstrumentAPI.support($surgeonFlag, "723142612")) {
            return ((Boolean)$surgeonFlag.surgeon$dispatch("723142612", new Object[]{this})).booleanValue();
        } else {
            // RxJava's all() emits true on an empty stream, so a non-empty list with no header
            // objects counts as all selected, while a null or empty list counts as not.
            return this.mDataList != null && !this.mDataList.isEmpty() && (Boolean)Observable.fromIterable(this.mDataList).ofType(BottomAlbumHeaderObject.class).all(BottomAlbumHeaderObject::isSelectedAll).blockingGet();
        }
    }

    public void toggleSelectAll() {
        if (InstrumentAPI.support($surgeonFlag, "-1950601893")) {
            $surgeonFlag.surgeon$dispatch("-1950601893", new Object[]{this});
        } else {
            boolean selectedAll = this.isSelectedAll();
            // Only selecting with a cap counts and limits. Otherwise selectRemainCount stays
            // Integer.MAX_VALUE and matchedCount stays 0, so the early exit below is not taken.
            boolean canSelectMore = !selectedAll && this.selectedMaxCount != Integer.MAX_VALUE;
            int selectRemainCount = Integer.MAX_VALUE;
            int matchedCount;
            Iterator iterator;
            if (canSelectMore) {
                int selectedCount = 0;
                matchedCount = 0;
                iterator = this.mDataList.iterator();

                while (iterator.hasNext()) {
                    AbstractAlbumItemObject abstractAlbumItemObject = (AbstractAlbumItemObject) iterator.next();
                    if (abstractAlbumItemObject instanceof AlbumImageGridObject) {
                        ++matchedCount;
                        AlbumImageGridObject albumImageGridObject = (AlbumImageGridObject) abstractAlbumItemObject;

                        AlbumItemInterface imageItemWrapObject = albumImageGridObject.imageItemWrapObject;
                        if (imageItemWrapObject != null && imageItemWrapObject.isSelected()) {
                            ++selectedCount;
                        }
                    }
                }
                // matchedCount counts every image cell and selectedCount the selected ones; with a
                // cap of 9 and 3 already selected, 6 remain to hand out.
                selectRemainCount = this.selectedMaxCount - selectedCount;
            } else {
                matchedCount = 0;
            }

            // When the cap is already reached, nothing changes and no listener fires; the toast
            // appears only if the list holds more images than the cap.
            if (selectRemainCount <= 0) {
                if (matchedCount > this.selectedMaxCount) {
                    CustomToast.showToast(ContextUtils.getContext().getString(R.string.album_selected_count_add_click, Integer.valueOf(this.selectedMaxCount)));
                }

            } else {
                iterator = this.mDataList.iterator();

                while (iterator.hasNext()) {
                    AbstractAlbumItemObject object = (AbstractAlbumItemObject) iterator.next();
                    if (object instanceof BottomAlbumHeaderObject) {
                        BottomAlbumHeaderObject headerObject = (BottomAlbumHeaderObject) object;
                        // Checked before each header, so the toast fires once the quota runs out
                        // while sections remain, and the remaining sections are left as they are.
                        if (selectRemainCount <= 0) {
                            CustomToast.showToast(ContextUtils.getContext().getString(R.string.album_selected_count_add_click, Integer.valueOf(this.selectedMaxCount)));
                            break;
                        }

                        // Each header gets the quota still left, and a positive return is
                        // subtracted from it. If the first of three sections returns 4 and the
                        // second 2, a quota of 6 is spent and the third header triggers the toast.
                        int consumeCount = headerObject.setSelectAll(!selectedAll, selectRemainCount);
                        if (consumeCount > 0) {
                            selectRemainCount -= consumeCount;
                        }
                    }
                }
                notifyDataSetChanged();
                onSelectStatusChanged();
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (InstrumentAPI.support($surgeonFlag, "-1810735313")) {
            $surgeonFlag.surgeon$dispatch("-1810735313", new Object[]{this, holder});
        } else {
            super.onViewAttachedToWindow(holder);

            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            // Full-span settings exist only for StaggeredGridLayoutManager, so other layout
            // managers return here.
            if (!(layoutParams instanceof StaggeredGridLayoutManager.LayoutParams)) {
                return;
            }


            // Section headers span every column, so each section starts on its own row.
            if (holder instanceof BottomAlbumHeaderViewHolder) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }


        }
    }
    public void setOnFilterHeaderClickListener(Consumer<Boolean> onAlbumFilterHeaderCheckBoxClickListener) {
        if (InstrumentAPI.support($surgeonFlag, "1078978496")) {
            $surgeonFlag.surgeon$dispatch("1078978496", new Object[]{this, onAlbumFilterHeaderCheckBoxClickListener});
        } else {
            mOnAlbumFilterHeaderCheckBoxClickListener=onAlbumFilterHeaderCheckBoxClickListener;
        }
    }

}
