/*
 * Abstract RecyclerView adapter for an editable photo grid: each row is the shared item layout,
 * and its frame container receives a content view that the subclass supplies, with a delete button
 * laid over it. Clicks on the content view report the holder's current adapter position to the
 * registered listener. The delete button removes that entry from the backing list and notifies the
 * adapter. Binding data to a row is left to the subclass, which can reach the content view through
 * getView and the button through getDeleteButton.
 */
package com.alibaba.android.dingtalkui.form.image;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.widget.image.DtDeleteImageButton;

import java.util.List;

public abstract class DtFormPhotoGroupAdapter<T> extends RecyclerView.Adapter
{
    public static final String TAG = "AbstractPhotoGroupAdapt";
    /**
     * Held by reference, so addItem and the delete button change the caller's list in place.
     */
    public List<T> mData;
    public OnItemClickListener mOnItemClickListener;

    public DtFormPhotoGroupAdapter(List<T> data)
    {

        mData = data;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        final FrameLayout itemLayout = (FrameLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout._ui_private_util_image_photo_item_layout, parent, false);
        final Holder holder = new Holder(itemLayout);
        FrameLayout container = holder.mContainer;

        // The content view becomes child 0 of the container, which is exactly what getView reads
        // back later.
        View view = getItemView(container);
        container.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // 设置itemView点击事件
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // A negative position means the holder is no longer bound to an adapter slot, for
                // example just after its row was removed, so the click is dropped.
                final int position = holder.getAdapterPosition();
                if (position < 0)
                {
                    return;
                }

                if (mOnItemClickListener != null)
                {
                    mOnItemClickListener.onClick(v, position);
                }
            }
        });

        // 设置删除按钮点击事件
        holder.mDeleteImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                final int position = holder.getAdapterPosition();
                if (position < 0)
                {
                    return;
                }
                // Removing from the list before notifyItemRemoved keeps the count and positions in
                // step; deleting index 2 of 5 leaves 4 items and shifts the old index 3 to 2.
                mData.remove(position);
                notifyItemRemoved(position);
            }
        });

        return holder;
    }

    @Override
    public int getItemCount()
    {
        return mData == null ? 0 : mData.size();
    }

    public View getView(RecyclerView.ViewHolder holder)
    {
        final Holder ttViewHolder = ((Holder) holder);
        return ttViewHolder.mContainer.getChildAt(0);
    }

    public abstract View getItemView(ViewGroup container);

    /**
     * 获取删除按钮
     */
    public DtDeleteImageButton getDeleteButton(final DtFormPhotoGroupAdapter<T>.Holder holder)
    {
        return holder.mDeleteImageButton;
    }

    public List<T> getData()
    {
        return mData;
    }

    public void addItem(T item)
    {
        if (item == null)
        {
            return;
        }

        // The old size is the index the item lands at: a list of 3 gets the new item at position
        // 3, which is the position reported to the adapter.
        int position = mData.size();
        mData.add(item);
        notifyItemInserted(position);
    }

    /**
     * 设置itemView点击事件
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener
    {
        void onClick(View view, int position);
    }

    public class Holder extends RecyclerView.ViewHolder
    {
        public FrameLayout mContainer;
        public DtDeleteImageButton mDeleteImageButton;

        public Holder(View itemView)
        {
            super(itemView);
            mContainer = itemView.findViewById(R.id.fl_container);
            mDeleteImageButton = itemView.findViewById(R.id.dib_delete);
        }
    }

}
