/*
 * A RecyclerView adapter base class over a private copy of the item list. Subclasses return a
 * layout resource id from getItemViewType(position, item). That id is used directly as the view
 * type and is inflated in createItemView before createHolder wraps the view. Every item root
 * stores its holder as the view tag and shares the adapter as its click and long-click listener.
 * The handlers map the holder's adapter position back to the list and forward to AdapterListener.
 * Holders receive the adapter as AdapterCallback, so updateData can replace their item in place
 * and trigger a rebind.
 */
package com.alibaba.android.dingtalkui.rvcommon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用Adapter对象
 */
public abstract class CommonAdapter<T>
    extends RecyclerView.Adapter<CommonAdapter.ViewHolder<T>>
    implements View.OnClickListener, View.OnLongClickListener, AdapterCallback<T> {

    /**
     * 是一个数据集合
     */
    public List<T> mDataList;
    /**
     * 点击监听和长按事件监听
     */
    public AdapterListener<T> mListener;

    public CommonAdapter(List<T> mDataList) {
        // Copies the caller's elements into a new list, so later changes to the caller's list do
        // not affect this adapter. A null argument gives an empty adapter.
        this.mDataList = new ArrayList<>();
        this.mDataList.clear();

        if (mDataList != null) {
            this.mDataList.addAll(mDataList);
        }
    }

    @Override
    public ViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        final View root = createItemView(parent, context, viewType);
        final ViewHolder<T> holder = createHolder(root, viewType);

        // The tag is what lets the one shared onClick and onLongClick find the holder of the
        // clicked view.
        root.setTag(holder);
        root.setOnClickListener(this);
        root.setOnLongClickListener(this);

        if (holder != null) {
            holder.callback = this;
        }

        return holder;
    }


    /**
     * The returned value must be a layout resource id, because it becomes viewType and is inflated
     * as-is in createItemView.
     */
    public abstract @LayoutRes
    int getItemViewType(int position, T t);


    public final View createItemView(ViewGroup parent, Context context, @LayoutRes int viewType) {
        return LayoutInflater.from(context).inflate(viewType, parent, false);
    }

    public abstract ViewHolder<T> createHolder(View itemView, int viewType);


    @Override
    public int getItemViewType(int position) {
        // Forwards to the subclass with the item at that position, so the type can depend on the
        // data.
        return getItemViewType(position, mDataList.get(position));
    }

    @Override
    public void onBindViewHolder(ViewHolder<T> holder, int position) {
        // Skips binding for a position outside the list. The holder then keeps the data it showed
        // before.
        if (position >= 0 && position < mDataList.size()) {
            T data = mDataList.get(position);
            holder.bind(data);
        }
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) tag;
            if (mListener != null) {
                // getAdapterPosition is -1 while the holder has no position, for example during a
                // pending removal. The range check then drops the click.
                int pos = holder.getAdapterPosition();
                if (pos >= 0 && pos < mDataList.size()) {
                    mListener.onItemClick(holder, mDataList.get(pos));
                }
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) tag;
            if (mListener != null) {
                int pos = holder.getAdapterPosition();
                if (pos >= 0 && pos < mDataList.size()) {
                    mListener.onItemLongClick(holder, mDataList.get(pos));
                }
                // The long click counts as consumed whenever a listener is set, even when the
                // position check fails. Without a listener it returns false, so the view's default
                // handling runs.
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public void update(T data, ViewHolder<T> holder) {
        if (data == null || holder == null) {
            return;
        }
        // Replaces the item in place. For example, with [a, b, c] and pos 1, the remove gives [a,
        // c], the add gives [a, d, c], and notifyItemChanged(1) rebinds that row. Null data, a
        // null holder, or a holder without a valid position changes nothing.
        int pos = holder.getAdapterPosition();
        if (pos >= 0 && pos < mDataList.size()) {
            mDataList.remove(pos);

            if (pos <= mDataList.size()) {
                this.mDataList.add(pos, data);
            }

            /*通知刷新*/
            notifyItemChanged(pos);
        }
    }

    public void setListener(AdapterListener<T> mListener) {
        this.mListener = mListener;
    }

    /**
     * 定义View的操作类,使用泛型
     */
    public static abstract class ViewHolder<T> extends RecyclerView.ViewHolder {

        public T mData;
        public AdapterCallback<T> callback;

        public ViewHolder(View view) {
            super(view);
        }

        /**
         * Stores the item before onBind, so subclasses can read mData inside onBind.
         */
        public void bind(T data) {
            this.mData = data;
            onBind(data);
        }

        /**
         * 当绑定数据调用
         *
         * @param data 绑定的数据
         */
        public abstract void onBind(T data);

        /**
         * Does nothing unless the holder came from CommonAdapter.onCreateViewHolder, which is
         * where callback is set.
         */
        public void updateData(T data) {
            if (callback != null) {
                callback.update(data, this);
            }
        }

    }
}
