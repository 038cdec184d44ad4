/*
 * Supplies the list adapter for album grids inside bottom sheets, laid out in four columns. Items
 * live in the inherited items list, and AlbumHeaderItem entries carry their own selected flag.
 * Tapping a header, or calling toggleAllSelection, flips that flag, redraws the whole list and
 * then fires the optional actionDoneCallback. onCreateViewHolder maps view types to holders, and
 * onBindViewHolder binds each holder by its class. When a staggered grid is used,
 * onViewAttachedToWindow stretches headers across all columns.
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

import com.mivano.databox.R;
import com.mivano.databox.biz.album.AlbumDataFrom;
import com.mivano.databox.biz.album.AlbumViewMode;
import com.mivano.databox.biz.album.recyclerview.AlbumAdapter;
import com.mivano.databox.biz.album.recyclerview.AlbumFilterHeaderViewHolder;
import com.mivano.databox.biz.album.recyclerview.AlbumImageDayAlbumTypeViewHolder;
import com.mivano.databox.biz.album.recyclerview.AlbumImageItemViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.AlbumHeaderItem;
import unnamed.BackUpTask;
import unnamed.ErrorLogger;
import unnamed.RecorderLog;
import unnamed.n34;
import unnamed.tl4;

public class BottomAlbumAdapter extends AlbumAdapter {
    /**
     * Handed to every filter header holder at bind time; set it before binding, because holders
     * already bound keep the listener they received.
     */
    public Consumer<Boolean> selectionListener2;

    /**
     * Used only when building header holders, which receive it as a constructor argument.
     */
    private final boolean multiSelect;
    /**
     * May be null; notifyActionDone then does nothing.
     */
    private final tl4<Void> actionDoneCallback;

    public BottomAlbumAdapter(@Nullable Context context, boolean multiSelect) {
        this(context, multiSelect, null);
    }

    public BottomAlbumAdapter(@Nullable Context context, boolean multiSelect, tl4<Void> actionDoneCallback) {
        super(context);
        // Set after super(context), so this value of 4 replaces whatever the parent constructor
        // stored in the inherited field.
        spanCount = 4;
        this.multiSelect = multiSelect;
        this.actionDoneCallback = actionDoneCallback;
    }

    /**
     * Redraws every row with notifyDataSetChanged rather than just the header, and only then tells
     * the callback.
     */
    private void onHeaderAction(AlbumHeaderItem backupTravelDate, View view) {
        backupTravelDate.toggleSelected();
        notifyDataSetChanged();
        notifyActionDone();
    }

    private void notifyActionDone() {
        if (actionDoneCallback != null) {
            actionDoneCallback.invoke();
        }
    }

    /**
     * Delegates unchanged to AlbumAdapter.
     */
    @Override
    public void replaceItemsWithFrom(List<BackUpTask> items, AlbumViewMode viewMode, AlbumDataFrom albumDataFrom, int spanCount) {
        super.replaceItemsWithFrom(items, viewMode, albumDataFrom, spanCount);
    }

    public boolean hasSelectedItems() {
        // A null or empty list counts as nothing selected, and the chain below is never reached.
        if (items == null || items.isEmpty()) {
            return false;
        }
        return n34.N2(items).c4(AlbumHeaderItem.class)
                .b(AlbumHeaderItem::isSelected)
                .i();
    }

    public void setSelectionListener(Consumer<Boolean> listener) {
        this.selectionListener2 = listener;
    }

    public void toggleAllSelection() {
        // The new state is the opposite of hasSelectedItems: when it reports true, headers are set
        // to unselected; otherwise they are set to selected.
        boolean newState = !hasSelectedItems();
        n34.N2(items).c4(AlbumHeaderItem.class)
                .W1(it -> it.setSelected(newState))
                .P1(this::notifyDataSetChanged)
                .b3()
                .n();

        // The callback runs after the redraw chain, matching the order used in onHeaderAction.
        notifyActionDone();
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        // Positions past the end of items, or null entries, leave the holder unbound.
        if (position >= items.size()) {
            return;
        }

        final BackUpTask backUpTask = items.get(position);
        if (backUpTask == null) {
            return;
        }


        if (holder instanceof BottomAlbumHeaderViewHolder) {
            // A header holder paired with a non-header item is logged and reported, then left
            // unbound.
            if (!(backUpTask instanceof AlbumHeaderItem)) {
                RecorderLog.error("Album bind view with error type object");
                ErrorLogger.report("Album bind view with error type object");
                return;
            }

            final BottomAlbumHeaderViewHolder headerViewHolder = (BottomAlbumHeaderViewHolder) holder;
            final AlbumHeaderItem backupTravelDate = (AlbumHeaderItem) backUpTask;
            headerViewHolder.bind(backupTravelDate);
            // The click listener is replaced on each bind, so it always refers to the item
            // currently at this position.
            headerViewHolder.setOnActionClickListener(v -> {
                onHeaderAction(backupTravelDate, v);
            });
        } else if (holder instanceof AlbumImageItemViewHolder) {
            final AlbumImageItemViewHolder imageItemViewHolder = (AlbumImageItemViewHolder) holder;
            // Image and day holders share the inherited itemWidth and itemListener; the image
            // holder also receives the view mode and spanCount.
            imageItemViewHolder.bind(backUpTask, itemWidth, viewMode, spanCount, itemListener);
        } else if (holder instanceof AlbumImageDayAlbumTypeViewHolder) {
            final AlbumImageDayAlbumTypeViewHolder dayViewHolder = (AlbumImageDayAlbumTypeViewHolder) holder;
            dayViewHolder.bind(context, backUpTask, itemWidth, itemListener);
        } else if (holder instanceof AlbumFilterHeaderViewHolder) {
            final AlbumFilterHeaderViewHolder viewHolder = (AlbumFilterHeaderViewHolder) holder;
            viewHolder.bind(backUpTask, selectionListener2);
        }

    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        final ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Only a StaggeredGridLayoutManager supports full-span rows; under any other layout
        // manager this method does nothing beyond super.
        if (!(lp instanceof StaggeredGridLayoutManager.LayoutParams)) {
            return;
        }

        // Headers take a whole row, while the other rows share the four columns.
        if (holder instanceof BottomAlbumHeaderViewHolder) {
            StaggeredGridLayoutManager.LayoutParams lp2 = (StaggeredGridLayoutManager.LayoutParams) lp;
            lp2.setFullSpan(true);
        }
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;
        // View type 1 gives an image cell, 2 a day cell and 3 a filter header; any other value
        // falls through to a header built with multiSelect.
        if (viewType == 1) {
            View albumView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_image, parent, false);
            viewHolder = new AlbumImageItemViewHolder(albumView, false);
        } else if (viewType == 2) {
            View albumDayView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_image_day_type, parent, false);
            viewHolder = new AlbumImageDayAlbumTypeViewHolder(albumDayView);
        } else if (viewType == 3) {
            View section = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_filter_header, parent, false);
            viewHolder = new AlbumFilterHeaderViewHolder(section);
        } else {
            View section = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_header_dialog, parent, false);
            viewHolder = new BottomAlbumHeaderViewHolder(section, multiSelect);
        }

        return viewHolder;
    }
}
