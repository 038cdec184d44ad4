/*
 * The constructor registers one property callback on the catalog navigation and one list callback
 * on the root's categories; every change they report ends in onContentChanged, which opens the
 * first category when none is open, moves the list callback onto the open category's sticker list
 * and redraws both lists. The two adapters keep no data of their own: each count and bind reads
 * the navigation's current categories, open category and chosen item. showPaster builds the popup
 * once and reuses it; destroy() dismisses it and removes the callbacks.
 */
package com.taobao.taopai.business.module.capture;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.taopai.business.R;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.request.paster.PasterItemBean;
import com.taobao.taopai.business.ut.RecordPageTracker;
import com.taobao.taopai.dlc.CatalogNavigation;
import com.taobao.taopai.dlc.ContentItem;
import com.taobao.taopai.dlc.ContentNode;
import com.taobao.taopai.embed.ImageSupport;

import java.util.List;

/**
 * The record screen's sticker panel: a window over the bottom of the screen with the sticker
 * categories of the catalog and the stickers of the open one. Choosing a sticker, or choosing the
 * chosen one again to take it off, goes to the catalog navigation, where the recorder hears it.
 */
public class PasterManager {

    /**
     * Called from the popup's dismiss listener, so it fires both for a tap outside the panel and
     * for destroy().
     */
    public interface WindowDismissListener {
        void onWindowDismiss();
    }

    private final View mPane;
    private final CatalogNavigation mNavigation;
    private final TaopaiParams mParams;

    private PopupWindow mWindow;
    private WindowDismissListener mWindowDismissListener;

    /**
     * Both adapters read straight from mNavigation on each count and bind, so notifyDataSetChanged
     * is all a change needs.
     */
    private final CategoryAdapter mCategoryAdapter = new CategoryAdapter();
    private final ItemAdapter mItemAdapter = new ItemAdapter();

    /**
     * Redraws both lists whenever the categories, the open category's stickers or the choice
     * change.
     */
    private final ObservableList.OnListChangedCallback mListCallback = new ObservableList.OnListChangedCallback() {
        @Override
        public void onChanged(ObservableList sender) {
            // Every kind of change, whichever range, is answered with the same full redraw.
            onContentChanged();
        }

        @Override
        public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
            onContentChanged();
        }

        @Override
        public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
            onContentChanged();
        }

        @Override
        public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
            onContentChanged();
        }

        @Override
        public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
            onContentChanged();
        }
    };

    private final Observable.OnPropertyChangedCallback mNavigationCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Any navigation property, whatever its id, leads to the same redraw.
            onContentChanged();
        }
    };

    /**
     * The open category's sticker list that mListCallback is on; kept so the callback can be taken
     * off when another category opens or on destroy().
     */
    private ObservableList mOpenDirectoryItems;

    public PasterManager(View pane, CatalogNavigation navigation, TaopaiParams params) {
        mPane = pane;
        mNavigation = navigation;
        mParams = params;
        mNavigation.addOnPropertyChangedCallback(mNavigationCallback);
        ObservableList categories = mNavigation.getRoot().getChildNodes();
        // getChildNodes may return null, so the list callback is added only when a list exists.
        if (categories != null) {
            categories.addOnListChangedCallback(mListCallback);
        }
    }

    public void setWindowDismissListener(WindowDismissListener listener) {
        mWindowDismissListener = listener;
    }

    /**
     * Shows the panel, loading the categories the first time.
     */
    public void showPaster() {
        // The window and both lists are built on the first show only and reused afterwards.
        if (mWindow == null) {
            View content = LayoutInflater.from(mPane.getContext()).inflate(R.layout.taopai_paster_window, null);
            RecyclerView categoryList = content.findViewById(R.id.taopai_paster_categories);
            categoryList.setLayoutManager(new LinearLayoutManager(mPane.getContext(), LinearLayoutManager.HORIZONTAL, false));
            categoryList.setAdapter(mCategoryAdapter);
            RecyclerView itemList = content.findViewById(R.id.taopai_paster_items);
            // Stickers are laid out five per row.
            itemList.setLayoutManager(new GridLayoutManager(mPane.getContext(), 5));
            itemList.setAdapter(mItemAdapter);

            // Focusable, full width, as tall as its content.
            mWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // A transparent background together with outside touch lets a tap outside the panel
            // dismiss it.
            mWindow.setBackgroundDrawable(new ColorDrawable(0));
            mWindow.setOutsideTouchable(true);
            mWindow.setOnDismissListener(() -> {
                if (mWindowDismissListener != null) {
                    mWindowDismissListener.onWindowDismiss();
                }
            });
        }
        // loadContent is asked for on every show; onContentChanged then redraws with what is
        // already there.
        mNavigation.getRoot().loadContent();
        onContentChanged();
        // Anchored to the bottom of the window that holds mPane.
        mWindow.showAtLocation(mPane, Gravity.BOTTOM, 0, 0);
        RecordPageTracker.TRACKER.onEmoji(mParams);
    }

    public void destroy() {
        if (mWindow != null) {
            mWindow.dismiss();
        }
        mNavigation.removeOnPropertyChangedCallback(mNavigationCallback);
        // The root's list is read again here; the callback comes off whichever list the root gives
        // now.
        ObservableList categories = mNavigation.getRoot().getChildNodes();
        if (categories != null) {
            categories.removeOnListChangedCallback(mListCallback);
        }
        if (mOpenDirectoryItems != null) {
            mOpenDirectoryItems.removeOnListChangedCallback(mListCallback);
            mOpenDirectoryItems = null;
        }
    }

    /**
     * Opens the first category once the categories are there and none is open, follows the open
     * category's sticker list, and redraws.
     */
    private void onContentChanged() {
        List<? extends ContentNode> categories = mNavigation.getRoot().getChildNodes();
        // Example: categories [A, B] with none open: A becomes the open category and this call
        // returns without redrawing.
        if (mNavigation.getCurrentDirectory() == null && categories != null && !categories.isEmpty()) {
            mNavigation.setCurrentDirectory(categories.get(0));
            return;
        }
        ContentNode directory = mNavigation.getCurrentDirectory();
        ObservableList items = directory == null ? null : directory.getChildNodes();
        // Compared by identity: the callback moves only when the open category's list object
        // changes, so repeated calls don't register it twice.
        if (items != mOpenDirectoryItems) {
            if (mOpenDirectoryItems != null) {
                mOpenDirectoryItems.removeOnListChangedCallback(mListCallback);
            }
            mOpenDirectoryItems = items;
            if (items != null) {
                items.addOnListChangedCallback(mListCallback);
            }
        }
        // Both lists redraw in full after any change that reaches here.
        mCategoryAdapter.notifyDataSetChanged();
        mItemAdapter.notifyDataSetChanged();
    }

    private static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }

    private class CategoryAdapter extends RecyclerView.Adapter<Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.taopai_item_paster_category, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // position indexes the root's categories directly, in range as long as the list
            // matches the size getItemCount reported.
            ContentNode category = mNavigation.getRoot().getChildNodes().get(position);
            TextView name = (TextView) holder.itemView;
            name.setText(category.getName());
            // Highlighted by identity with the open category.
            name.setSelected(category == mNavigation.getCurrentDirectory());
            // Tapping a category makes it the open one in the navigation.
            name.setOnClickListener(v -> mNavigation.setCurrentDirectory(category));
        }

        @Override
        public int getItemCount() {
            List<? extends ContentNode> categories = mNavigation.getRoot().getChildNodes();
            return categories == null ? 0 : categories.size();
        }
    }

    private class ItemAdapter extends RecyclerView.Adapter<Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.taopai_item_paster, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // getCurrentDirectory isn't checked here: a bind only follows a nonzero getItemCount,
            // which needs an open category.
            ContentNode node = mNavigation.getCurrentDirectory().getChildNodes().get(position);
            ImageView cover = (ImageView) holder.itemView;
            // Nodes other than ContentItem are not bound, so a recycled view keeps what it showed
            // before.
            if (node instanceof ContentItem) {
                ContentItem item = (ContentItem) node;
                PasterItemBean metadata = item.getMetadata();
                ImageSupport.setImageUrl(cover, metadata.coverUrl);
                cover.setSelected(item == mNavigation.getSelectedItem());
                cover.setOnClickListener(v -> {
                    // Tapping the chosen sticker clears the choice to null; tapping any other
                    // chooses it instead.
                    if (item == mNavigation.getSelectedItem()) {
                        mNavigation.setSelectedItem(null);
                    } else {
                        mNavigation.setSelectedItem(item);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            ContentNode directory = mNavigation.getCurrentDirectory();
            // No open category, or one without a loaded list, shows no stickers.
            List<? extends ContentNode> items = directory == null ? null : directory.getChildNodes();
            return items == null ? 0 : items.size();
        }
    }
}
