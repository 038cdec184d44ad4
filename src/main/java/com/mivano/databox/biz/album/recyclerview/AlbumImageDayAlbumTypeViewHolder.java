/*
 * Lays out a GridItem's images as a three-column grid of at most nine nested image cells inside
 * one row. bind drops unusable images, grows the pool of AlbumImageItemViewHolder children, sizes
 * the GridLayout and places the cells. With nine or more images one cell spans two rows and two
 * columns of a 3x4 grid; with fewer, cells fill rows left to right. Child holders are kept across
 * binds and re-added after removeAllViews, and recycleHolders releases them.
 */
package com.mivano.databox.biz.album.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.databox.R;
import com.mivano.databox.biz.album.AlbumViewMode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AlbumItem;
import unnamed.BackUpTask;
import unnamed.DensityUtil;
import unnamed.ErrorLogger;
import unnamed.GridItem;
import unnamed.ImageItem;
import unnamed.RecorderLog;

public class AlbumImageDayAlbumTypeViewHolder extends RecyclerView.ViewHolder {
    /**
     * Length of GRID_INDEX_MAP, used as the modulus when no image is marked special.
     */
    private static final int TABLE_SIZE = 12;
    private static final int COLUMN_COUNT = 3;
    private static final int ROW_COUNT = 4;
    private static final int SINGLE_SPAN = 1;
    private static final int DOUBLE_SPAN = 2;
    private static final int HALF_SPAN = 2;

    /**
     * Entries are image indexes; findSpecialIndex picks one using the hash of the first usable
     * key.
     */
    private static final int[] GRID_INDEX_MAP = {0, 0, 1, 2, 3, 3, 4, 5, 6, 6, 7, 8};

    private GridLayout gridLayout;
    private int itemMargin;
    private int itemSize;

    private GridItem currentGroup;
    private AlbumImageItemViewHolder.ItemActionListener itemListener;
    private AlbumViewMode viewMode = AlbumViewMode.DAY;

    /**
     * Pool of nested image cells, grown by ensureHolders up to nine and never shrunk; holder i
     * shows image i.
     */
    public final List<AlbumImageItemViewHolder> itemHolders = new ArrayList<>();

    public AlbumImageDayAlbumTypeViewHolder(@NonNull View itemView) {
        super(itemView);
        gridLayout = itemView.findViewById(R.id.gl_container);
    }

    /**
     * Returns the position of the first usable image marked isSpecial. Otherwise the hash of the
     * first usable image's key, taken modulo TABLE_SIZE and made non-negative, picks an entry of
     * GRID_INDEX_MAP, so a group gets the same choice on every bind. A null key or no usable image
     * leaves the seed at 0 and picks the table's first entry.
     */
    private int findSpecialIndex(@NonNull List<ImageItem> images) {
        int index = -1;
        int size = images.size();
        int seed = 0;
        for (int i = 0; i < size; i++) {
            ImageItem item = images.get(i);
            if (item == null) {
                continue;
            }

            AlbumItem albumItem = item.albumItem;
            if (albumItem == null || albumItem.isUnavailable()) {
                continue;
            }

            if (0 == seed) {
                String key = item.albumItem.getKey();
                seed = key == null ? 0 : key.hashCode();
            }

            if (item.albumItem.isSpecial()) {
                index = i;
                break;
            }
        }

        if (index < 0) {
            index = GRID_INDEX_MAP[Math.abs(seed % TABLE_SIZE)];
        }

        return index;
    }

    private void layoutFullGrid(@NonNull List<ImageItem> images) {
        int specialIndex = findSpecialIndex(images);

        // 最特殊的图片的坐标
        int specialRow, specialCol;

        int row = 0, col = 0;

        // 设置行列数
        gridLayout.setRowCount(ROW_COUNT);
        gridLayout.setColumnCount(COLUMN_COUNT);

        // 计算特殊图片的坐标
        if ((specialIndex + 1) % COLUMN_COUNT == 0) {
            specialRow = (specialIndex + 1) / COLUMN_COUNT - 1;
            specialCol = 1;
        } else {
            specialRow = (specialIndex + 1) / COLUMN_COUNT;
            if (specialRow > 2) {
                specialRow = 1;
                specialCol = (specialIndex + 1) % COLUMN_COUNT - 1;
            } else {
                specialCol = (specialIndex + 1) % COLUMN_COUNT - 1;
            }
        }

        // 裁剪边界
        int minSize = Math.min(itemHolders.size(), images.size());
        int minIndex = Math.min(9, minSize);
        for(int index = 0; index < minIndex; index++) {
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = lp.height = itemSize;

            //设置行id
            if (row != 0) {
                // Margins are added only after the first row and column, so cells are separated by
                // itemMargin gaps with none at the outer edges.
                lp.topMargin = itemMargin;
            }
            //设置列id
            if (col != 0) {
                lp.leftMargin = itemMargin;
            }

            int step;
            int spanCount;
            // The double cell is bound with span count 1 and the single cells with COLUMN_COUNT.
            if (col == specialCol && row == specialRow) {
                // 如果是特殊的图片，占两个格子
                lp.rowSpec = GridLayout.spec(row, DOUBLE_SPAN, 1.f);
                lp.columnSpec = GridLayout.spec(col, DOUBLE_SPAN, 1.f);
                step = DOUBLE_SPAN;
                spanCount = 1;
            } else {
                lp.rowSpec = GridLayout.spec(row, SINGLE_SPAN, 1.f);
                lp.columnSpec = GridLayout.spec(col, SINGLE_SPAN, 1.f);
                step = SINGLE_SPAN;
                spanCount = COLUMN_COUNT;
            }

            //更新位置，如果占两个格子的图片占了接下来的格子，则跳过
            while (true) {
                // Advances to the next free cell: move by step, wrap to the next row at column 3,
                // and keep stepping by one while the cell lies inside the 2x2 block without being
                // its origin. With the block at row 0, column 1: after (0,0) comes the origin
                // (0,1); after the block a step of 2 wraps to (1,0); from (1,0) the cells (1,1)
                // and (1,2) are covered, so the next cell is (2,0).
                col += step;
                if (col >= COLUMN_COUNT) {
                    row++;
                    col = 0;
                }

                if ((col == specialCol && row == specialRow)
                        || (col != specialCol && col != specialCol + 1)
                        || (row != specialRow && row != specialRow + 1)) {
                    break;
                }
                step = SINGLE_SPAN;
            }

            // The holder index equals the image index, so image i goes to holder i wherever the
            // loop placed it.
            AlbumImageItemViewHolder itemHolder = itemHolders.get(index);
            itemHolder.bind(images.get(index), itemSize, viewMode, spanCount, itemListener);
            itemHolder.rootView.setLayoutParams(lp);
            gridLayout.addView(itemHolder.rootView);
        }
    }

    private void layoutPartialGrid(@NonNull List<ImageItem> images, int size) {
        // Places cells row by row, one per grid cell, with the row count rounded up; for example 5
        // images give 2 rows.
        int row = 0, col = 0;
        int itemHoderSize = itemHolders.size();
        gridLayout.setColumnCount(COLUMN_COUNT);
        gridLayout.setRowCount(size % COLUMN_COUNT == 0 ? size / COLUMN_COUNT : size / COLUMN_COUNT + 1);

        for (int i = 0; i < size; i++) {
            if (i >= itemHoderSize) {
                break;
            }

            AlbumImageItemViewHolder itemHolder = itemHolders.get(i);
            // 注意：不是增量更新的，所以每次都必须设置所有的参数
            itemHolder.bind(images.get(i), itemSize, viewMode, COLUMN_COUNT, itemListener);

            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = lp.height = itemSize;

            //设置行id
            if (row != 0) {
                lp.topMargin = itemMargin;
            }
            //设置列id
            if (col != 0) {
                lp.leftMargin = itemMargin;
            }

            lp.rowSpec = GridLayout.spec(row, SINGLE_SPAN, 1.f);
            lp.columnSpec = GridLayout.spec(col, SINGLE_SPAN, 1.f);

            //更新位置
            if (++col >= COLUMN_COUNT) {
                row++;
                col = 0;
            }

            itemHolder.rootView.setLayoutParams(lp);
            gridLayout.addView(itemHolder.rootView);
        }
    }

    private void layoutItems(@NonNull List<ImageItem> images) {
        // A size of exactly nine after the cap means nine or more images, which selects the layout
        // with one double cell.
        int size = images.size();
        size = size > 9 ? 9 : size;

        if (size == 9) {
            layoutFullGrid(images);
        } else {
            layoutPartialGrid(images, size);
        }
    }

    private void setGridSize(int size) {
        // Nine or more images need four rows: eight single cells plus one 2x2 block fill 12 cells.
        if (size >= 9) {
            gridLayout.setColumnCount(COLUMN_COUNT);
            gridLayout.setRowCount(ROW_COUNT);
        } else {
            gridLayout.setColumnCount(COLUMN_COUNT);
            gridLayout.setRowCount(size % COLUMN_COUNT == 0 ? size / COLUMN_COUNT : size / COLUMN_COUNT + 1);
        }
    }

    private void ensureHolders(Context context, int size) {
        // Inflates with gridLayout as the parent only for layout params; the layout methods attach
        // the views with addView.
        size = size > 9 ? 9 : size;

        if (itemHolders.size() < size) {
            int current = itemHolders.size();
            for (int i = current; i < size; i++) {
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_album_image, gridLayout, false);
                itemHolders.add(new AlbumImageItemViewHolder(itemView));
            }
        }
    }

    public void recycleHolders() {
        // Called from the adapter's onViewRecycled.
        for (AlbumImageItemViewHolder holder : itemHolders) {
            if (holder == null) {
                continue;
            }

            holder.recycle();
        }
    }

    public void bind(Context context,
                     BackUpTask task,
                     int itemSize,
                     AlbumImageItemViewHolder.ItemActionListener listener) {


        if(!(task instanceof GridItem)) {
            String error = "Album bind view with error type object";
            RecorderLog.warn(error);
            ErrorLogger.log(error);
            return;
        }

        // A 2dp gap between cells, converted to pixels for this display.
        this.itemMargin = DensityUtil.dp2px(context, 2.0F);
        this.currentGroup = (GridItem)task;
        this.itemSize = itemSize;
        this.itemListener = listener;

        List<ImageItem> images = currentGroup.images;
        // An empty group hides the grid and returns before removeAllViews, so the previous cells
        // stay attached but hidden.
        if (images == null || images.isEmpty()) {
            gridLayout.setVisibility(View.GONE);
            return;
        }

        gridLayout.setVisibility(View.VISIBLE);
        // Holder root views are re-added on every bind, and they must be removed first because
        // adding a view that still has a parent throws.
        gridLayout.removeAllViews();

        // 过滤不可用的文件
        Iterator<ImageItem> iterator = images.iterator();
        // The filter removes entries from the GridItem's own images list, so the group stays
        // without them after this bind.
        while(iterator.hasNext()){
            ImageItem item = iterator.next();
            if(item == null || item.albumItem == null || item.albumItem.isUnavailable()){
                iterator.remove();
            }
        }

        // 创建足够的item并设置行列数
        int size = images.size();
        // size is counted after filtering, so the holder count and the row count follow only the
        // usable images.
        ensureHolders(context, size);
        setGridSize(size);

        // 设置图片
        layoutItems(images);
    }
}
