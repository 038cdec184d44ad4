/*
 * Base adapter for a RecyclerView of small avatars over a list the caller owns, showing at most
 * MAX_AVATAR_COUNT items. Each row is a FrameLayout inflated from a shared layout. It wraps one
 * view that the subclass creates through getItemView. getView fetches that same view back from a
 * holder so the subclass can bind data to it.
 */
package com.alibaba.android.dingtalkui.form.select;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkui.R;

import java.util.List;

public abstract class DtFormSmallAvatarGroupAdapter<T> extends RecyclerView.Adapter{

    public static final String TAG = "DtFormSmallAvatarGroupAdapter";
    /**
     * Held by reference, so later changes to the caller's list show up here. It must be non-null
     * because getItemCount reads its size.
     */
    public List<T> mData;
    public static final int MAX_AVATAR_COUNT = 5;

    public DtFormSmallAvatarGroupAdapter(List<T> data){
        mData = data;
    }

    public List<T> getData() {
        return mData;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final FrameLayout itemContainer = (FrameLayout) LayoutInflater.from(parent.getContext())
            .inflate(R.layout._ui_private_util_image_avatar_item_small_layout, parent, false);
        final View target = getItemView(itemContainer);
        // Becomes child 0 of the container, which getView depends on. MATCH_PARENT makes it fill
        // the avatar slot.
        itemContainer.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
        return new Holder(itemContainer);
    }

    public abstract View getItemView(ViewGroup parent);

    @Override
    public int getItemCount() {
        int res = mData.size();
        // Caps the count: a list of 8 gives 5 and a list of 3 gives 3, so items past the fifth are
        // never bound.
        return res > MAX_AVATAR_COUNT ? MAX_AVATAR_COUNT : res;
    }

    public View getView(RecyclerView.ViewHolder holder){
        ViewGroup parent = (FrameLayout) holder.itemView;
        // Assumes the holder came from onCreateViewHolder, whose FrameLayout has the item view as
        // its first child.
        return parent.getChildAt(0);
    }

    public class Holder extends RecyclerView.ViewHolder {

        public Holder(View itemView) {
            super(itemView);
        }
    }
}
