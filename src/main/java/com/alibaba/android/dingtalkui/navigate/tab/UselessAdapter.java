/*
 * A RecyclerView adapter that always reports exactly one item. The FrameLayout given to the
 * constructor becomes that item's view, wrapped in a Holder. Binding does nothing, so what shows
 * is whatever the caller put into that FrameLayout.
 */
package com.alibaba.android.dingtalkui.navigate.tab;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class UselessAdapter extends RecyclerView.Adapter {
    public FrameLayout mContent;

    public UselessAdapter(FrameLayout mContent) {
        this.mContent = mContent;
    }

    public class Holder extends RecyclerView.ViewHolder {
        public FrameLayout mContent;

        public Holder(View itemView) {
            super(itemView);
            mContent = (FrameLayout) itemView;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every holder wraps the same FrameLayout instance, so this only works while getItemCount
        // stays at 1.
        return new Holder(mContent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
