/*
 * Feeds an album RecyclerView from a flat list of BackUpTask rows, where each row's viewType
 * chooses a header, a single image cell or a day-style grid cell. replaceItems and its variants
 * first store the data source, view mode and column count, then copy the rows and flatten their
 * album items into fileList before notifying. Binding reads the shared state selectMode, dataFrom,
 * viewMode, spanCount and itemWidth, so these must be set before rows are redrawn. Header clicks
 * go out through HeaderListener and SelectionListener, and image clicks go through the
 * ItemActionListener handed to each cell.
 */
package com.mivano.databox.biz.album.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.mivano.databox.R;
import com.mivano.databox.biz.album.AlbumDataFrom;
import com.mivano.databox.biz.album.AlbumViewMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AlbumDataSourceManager;
import unnamed.AlbumItem;
import unnamed.AlbumItemUtil;
import unnamed.AlbumViewModeUtil;
import unnamed.BackUpTask;
import unnamed.ErrorLogger;
import unnamed.GridItem;
import unnamed.HeaderItem;
import unnamed.ImageItem;
import unnamed.ListUtil;
import unnamed.RecorderLog;

/**
 * 相册adapter
 */
public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
                          implements AlbumImageItemViewHolder.ViewModeProvider {

    public static final int TYPE_IMAGE          = 1;

    /**
     * Rows shown by the adapter, in display order; nulls are removed before they land here, and
     * the list object is never replaced, only cleared and refilled.
     */
    @NonNull
    public final List<BackUpTask> items = new ArrayList<>();
    /**
     * Album items flattened from items: each ImageItem row gives one, and each GridItem gives one
     * per non-null image; rebuilt together with items in replaceItemList.
     */
    private List<AlbumItem> fileList = new ArrayList<>();

    /**
     * Pixel width of one cell, recomputed by setViewMode and updateSpanCount from the parent width
     * and passed to every image and day-grid bind.
     */
    public int itemWidth;
    /**
     * Whether headers show the tick/line selector instead of the backup button.
     */
    private boolean selectMode;

    public AlbumViewMode viewMode = AlbumViewModeUtil.getDefaultMode();
    public AlbumDataFrom dataFrom = AlbumDataFrom.ALL;

    /**
     * Column count for the current mode, set by setViewMode or updateSpanCount; 3 until one of
     * them runs.
     */
    public int spanCount = 3;

    /**
     * May be null; passed to AlbumItemDecoration.getSpacing and to day-grid binds.
     */
    @Nullable
    public Context context;

    private HeaderListener headerListener;
    private SelectionListener selectionListener;
    public AlbumImageItemViewHolder.ItemActionListener itemListener;

    public AlbumAdapter(@Nullable Context context) {
        this.context = context;
        // Stable ids let RecyclerView match rows across notifyDataSetChanged; getItemId returns
        // each row's getId(), so ids must be unique within items.
        setHasStableIds(true);
    }

    /**
     * Appends to fileList without clearing it; replaceItemList clears it first, so any other
     * caller would add duplicate entries.
     */
    private void collectFiles(List<BackUpTask> items){
        if(ListUtil.isEmpty(items)){
            return;
        }
        for(BackUpTask backupTask : items){
            if(backupTask instanceof GridItem){
                List<ImageItem> imageItems = ((GridItem)backupTask).getImages();
                for(ImageItem imageItem:imageItems){
                    if(imageItem == null){
                        continue;
                    }
                    fileList.add(imageItem.getAlbumItem());
                }
            }else
            if(backupTask instanceof ImageItem){
                fileList.add(((ImageItem)backupTask).getAlbumItem());
            }
        }
    }

    /**
     * Swaps in new rows and redraws everything with no diffing, so every visible holder is
     * rebound.
     */
    public void replaceItems(List<BackUpTask> items) {
        replaceItemList(items);
        notifyDataSetChanged();
    }

    public void replaceItemsWithMode(List<BackUpTask> items,
                                     AlbumViewMode viewMode,
                                     int parentWidth) {

        // The view mode is applied before the rows, so the rebind triggered by replaceItems
        // already sees the new spanCount and itemWidth.
        setViewMode(viewMode, parentWidth);
        replaceItems(items);
    }

    public void replaceItemsWithFrom(List<BackUpTask> items,
                                     AlbumViewMode viewMode,
                                     AlbumDataFrom dataFrom,
                                     int parentWidth) {

        // dataFrom must be set before the notify inside replaceItemsWithMode, because header
        // binding checks it for CLOUD_ONLY.
        setDataFrom(dataFrom);
        replaceItemsWithMode(items, viewMode, parentWidth);
    }

    public void setSelectMode(boolean selectMode) {
        // Leaving select mode clears the selected flag on every row and the shared selection in
        // AlbumDataSourceManager; entering it changes no row. The flag is only stored here, and
        // headers read it on their next bind.
        if (!selectMode) {
            List<BackUpTask> items = getItems();
            for (BackUpTask item : items) {
                item.setSelected(false);
            }

            AlbumDataSourceManager.getInstance().clearSelection();
        }

        this.selectMode = selectMode;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
         this.selectionListener = selectionListener;
    }

    public void setHeaderListener(HeaderListener headerListener) {
        this.headerListener = headerListener;
    }

    public void setItemListener(AlbumImageItemViewHolder.ItemActionListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Dispatches by the indicator's current string: "tick" calls onTickClick, while "line",
     * "empty" or any other value calls onLineClick, both with the header's image items. With no
     * HeaderListener set the click does nothing.
     */
    private void onHeaderActionClick(AlbumHeaderViewHolder headerHolder,
                                     HeaderItem item, View v) {

        String viewType = headerHolder.getViewType();
        if (TextUtils.equals(viewType, "tick")) {

            if (headerListener != null) {
                headerListener.onTickClick(item.items);
            }
        } else {
            if (headerListener != null) {
                headerListener.onLineClick(item.items);
            }
        }
    }

    /**
     * Reports how many items still need a backup, together with all of the header's album items; a
     * null list counts as 0.
     */
    private void onBackupClick(List<AlbumItem> items, List<AlbumItem> allItem, View v) {

        int selectedCount;
        if (items == null) {
            selectedCount = 0;
        } else {
            selectedCount = items.size();
        }

        if (selectionListener != null) {
            selectionListener.onSelectionChanged(selectedCount, allItem);
        }
    }

    /**
     * Always clears both lists first, so a null or empty argument leaves the adapter empty. Null
     * entries are removed from the caller's own list before copying.
     */
    public void replaceItemList(@Nullable List<BackUpTask> items) {
        this.items.clear();
        this.fileList.clear();

        if (items == null || items.isEmpty()) {
            return;
        }

        items.removeAll(Collections.singleton(null));

        this.items.addAll(items);
        collectFiles(items);
    }

    public void setDataFrom(AlbumDataFrom dataFrom) {
        this.dataFrom = dataFrom;
    }

    public void setViewMode(AlbumViewMode mode, int parentWidth) {

        viewMode = mode;
        // Columns per mode: DAY 1, MONTH 4, YEAR 10, and any other mode 3.
        switch (mode) {
            case DAY: {
                spanCount = 1;
                break;
            }

            case MONTH: {
                spanCount = 4;
                break;
            }

            case YEAR: {
                spanCount = 10;
                break;
            }

            default: {
                spanCount = 3;
                break;
            }
        }

        // viewMode is assigned above before this call because computeItemWidth reads it; in DAY
        // mode the width is still computed for three columns.
        this.itemWidth = computeItemWidth(parentWidth, spanCount, 1);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Out-of-range positions and null rows fall back to the base adapter's id.
        if (position >= 0 && position < items.size()) {
            BackUpTask item = items.get(position);
            if (item == null) {
                return super.getItemId(position);
            }

            return item.getId();
        }

        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the row's own viewType; an out-of-range position gives -1, which
        // onCreateViewHolder turns into a header holder.
        if (position >= items.size()) {
            return -1;
        }

        BackUpTask item = items.get(position);
        if (item != null) {
            return item.viewType;
        }

        return -1;
    }

    @Override
    public AlbumViewMode getViewMode() {
        return viewMode;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Positions past the end of items and null rows bind nothing, leaving the holder as it
        // was.
        if (position >= items.size()) {
            return;
        }

        BackUpTask backupTask = items.get(position);
        if (backupTask == null) {
            return;
        }

        // Holder classes are chosen by viewType in onCreateViewHolder, so a header holder paired
        // with a non-HeaderItem row means viewType and row class disagree; this is logged and the
        // holder is left unbound.
        if (holder instanceof AlbumHeaderViewHolder) {
            if (!(backupTask instanceof HeaderItem)) {
                String error = "Album bind view with error type object";
                RecorderLog.warn(error);
                ErrorLogger.log(error);
                return;
            }

            AlbumHeaderViewHolder headerHolder = (AlbumHeaderViewHolder) holder;
            HeaderItem headerItem = (HeaderItem) backupTask;
            headerHolder.setTipsText(headerItem.tips);
            headerHolder.setTitleText(headerItem.title);

            if (selectMode) {
                // 不需要备份
                headerHolder.setBackupsVisibility(View.GONE);
                // Listeners are set or cleared on every bind because a holder is reused for other
                // headers.
                headerHolder.setBackupsClickListener(null);

                // 设置展示tick or line的按钮
                List<ImageItem> items = headerItem.items;
                // The selected album items of headerItem.items are counted and compared with
                // getImageCount(). A total of 0 gives empty and all selected gives tick; otherwise
                // it is line, e.g. 3 of 5 gives line.
                int selectCount = items == null ? 0 : ListUtil.filter(AlbumItemUtil.getAlbumItems(items), item -> item.isSelected()).size();
                int totalCount = headerItem.getImageCount();

                int tick = 0;
                if (totalCount == 0) {
                    tick = AlbumHeaderViewHolder.STATE_EMPTY;
                } else if (selectCount == totalCount) {
                    tick = AlbumHeaderViewHolder.STATE_TICK;
                } else {
                    tick = AlbumHeaderViewHolder.STATE_LINE;
                }

                headerHolder.setSelectState(View.VISIBLE, tick);

                // The lambda reads the indicator's state at click time, not the tick computed
                // above.
                headerHolder.setSelectClickListener(v -> {
                    onHeaderActionClick(headerHolder, headerItem, v);
                });
            } else {
                // 不展示tick or line按钮
                headerHolder.setSelectState(View.INVISIBLE, null);

                if (dataFrom == AlbumDataFrom.CLOUD_ONLY) {
                    //cloud only下，隐藏备份按钮
                    headerHolder.setBackupsVisibility(View.GONE);
                    headerHolder.setBackupsClickListener(null);
                } else {
                    // 展示备份按钮
                    List<AlbumItem> albumItems = AlbumItemUtil.getAlbumItems(headerItem.items);
                    // Only items not yet backed up are counted on click. When all pass isBackedUp,
                    // the label becomes back_up_ed and the click is removed.
                    List<AlbumItem> backedUpItems = ListUtil.filter(albumItems, item -> !item.isBackedUp());

                    if (ListUtil.isEmpty(backedUpItems)) {
                        headerHolder.setBackupsText(R.string.back_up_ed);
                        headerHolder.setBackupsClickListener(null);
                    } else {
                        headerHolder.setBackupsText(R.string.album_action_backups);

                        headerHolder.setBackupsClickListener(v -> {
                            onBackupClick(backedUpItems, albumItems, v);
                        });
                    }
                    // Shown in both cases; with the back_up_ed label it has no click action.
                    headerHolder.setBackupsVisibility(View.VISIBLE);
                }
            }

        } else if(holder instanceof AlbumImageItemViewHolder) {
            AlbumImageItemViewHolder imageHolder = (AlbumImageItemViewHolder)holder;
            // Image cells get spanCount and viewMode as well as the width; day-grid cells get only
            // context and width and use their own fixed DAY mode.
            imageHolder.bind(backupTask, itemWidth, viewMode, spanCount, itemListener);
        } else if(holder instanceof AlbumImageDayAlbumTypeViewHolder) {
            AlbumImageDayAlbumTypeViewHolder imageHolder = (AlbumImageDayAlbumTypeViewHolder)holder;
            imageHolder.bind(context, backupTask, itemWidth, itemListener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType 1 is an image cell, 2 is a day grid, and any other value, including -1 from
        // getItemViewType, is a header.
        if (viewType == TYPE_IMAGE) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_image, parent, false);
            AlbumImageItemViewHolder imageHolder = new AlbumImageItemViewHolder(itemView);
            // Image cells read the mode through ViewModeProvider, which returns the adapter's
            // viewMode at the time of each call.
            imageHolder.setViewModeProvider(this);
            return imageHolder;
        } else if(viewType == 2) {
            // 按天展示的宫格
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_image_day_type, parent, false);
            return new AlbumImageDayAlbumTypeViewHolder(itemView);
        }

        View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_header, parent, false);
        return new AlbumHeaderViewHolder(headerView);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Full-span handling applies only under StaggeredGridLayoutManager; with other layout
        // managers nothing changes here.
        if (!(layoutParams instanceof StaggeredGridLayoutManager.LayoutParams)) {
            return;
        }

        // Headers span every column, so no image cell shares their line.
        if(holder instanceof AlbumHeaderViewHolder) {
            ((StaggeredGridLayoutManager.LayoutParams)layoutParams).setFullSpan(true);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        // Lets each holder release what its bind set up; day grids pass this on to each of their
        // nested image holders.
        if(holder instanceof AlbumImageItemViewHolder) {
            ((AlbumImageItemViewHolder)holder).recycle();
        } else if(holder instanceof AlbumImageDayAlbumTypeViewHolder) {
            ((AlbumImageDayAlbumTypeViewHolder)holder).recycleHolders();
        }
    }

    public void onDataSetChanged() {
    }

    public interface SelectionListener {

        /**
         * count is the number of not yet backed-up items and total holds all album items of the
         * header.
         */
        void onSelectionChanged(int count, List<AlbumItem> total);
    }

    public interface HeaderListener {

        void onTickClick(List<ImageItem> items);

        void onLineClick(List<ImageItem> items);
    }

    /**
     * 计算图片格子宽度
     */
    public int computeItemWidth(int parentWidth, int spanCount, int spanSize) {
        // DAY mode always sizes for three columns whatever spanCount is passed, so updateSpanCount
        // does not change the width in that mode.
        if(viewMode == AlbumViewMode.DAY) {
            spanCount = 3;
        }

        int space = AlbumItemDecoration.getSpacing(context);
        int scale = spanCount - spanSize;
        // n columns have n-1 gaps when spanSize is 1. With parentWidth 1080, spacing 6 and 3
        // columns the result is (1080 - 6*2) / 3 * 1 = 356; integer division drops leftover
        // pixels.
        return (parentWidth - space * scale) / spanCount * spanSize;
    }

    public AlbumViewMode getCurrentViewMode() {
        return viewMode;
    }

    @NonNull
    public List<BackUpTask> getItems() {
        return items;
    }

    public List<AlbumItem> getFileList() {
        return fileList;
    }

    public int getSpanCount() {
        return spanCount;
    }

    /**
     * 更新格子布局的列数
     */
    public void updateSpanCount(int spanCount, int parentWidth) {
        this.spanCount = spanCount;
        this.itemWidth = computeItemWidth(parentWidth, spanCount, 1);
        notifyDataSetChanged();
    }
}
