/*
 * Shows each category as a centred TextView holding its name. updateData replaces the whole list
 * and redraws every row. A tap looks up the row's current position and passes that position and
 * its category to the listener set through setSelectedListener.
 */
package com.taobao.taopai.business.music2.adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.taopai.business.music2.request.category.MusicCategoryModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The music categories as a grid of names; a tap reports the category to the listener.
 */
public class MusicCategoryAdapter extends RecyclerView.Adapter<MusicCategoryAdapter.ViewHolder> {

    /**
     * The adapter's own list. updateData copies entries into it, so later adds or removes on the
     * caller's list don't show here.
     */
    private final List<MusicCategoryModel.CategoryInfo> mData = new ArrayList<>();

    private OnCategorySelectListener mListener;

    public void setSelectedListener(OnCategorySelectListener listener) {
        mListener = listener;
    }

    public void updateData(List<MusicCategoryModel.CategoryInfo> data) {
        // Clearing first makes this a replace, not an append. An empty list empties the grid, and
        // a null list makes addAll throw.
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MusicCategoryModel.CategoryInfo info = mData.get(position);
        ((TextView) holder.itemView).setText(info.name);
        // The position is read when the tap happens, since rows can move without being bound
        // again. NO_POSITION, or having no listener, drops the tap.
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (mListener != null && pos != RecyclerView.NO_POSITION) {
                mListener.categorySelected(pos, mData.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(TextView itemView) {
            super(itemView);
        }
    }
}
