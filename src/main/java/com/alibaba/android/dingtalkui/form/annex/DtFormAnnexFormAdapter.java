/*
 * RecyclerView adapter for attachment rows, generic over the item type and backed by a List that
 * it changes in place. Each row is inflated from the annex item layout. A subclass supplies a new
 * icon view for each row through getIconView and fills the icon, label and footnote through the
 * four-argument onBindViewHolder. Tapping a row passes its current adapter position to the
 * registered OnItemClickListener. Tapping its delete button removes that item and notifies the
 * RecyclerView, and addItem appends and notifies in the same way, so the list and the display stay
 * in step as long as changes go through these paths.
 */
package com.alibaba.android.dingtalkui.form.annex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.form.privatewidget.FormFootnoteTextView;
import com.alibaba.android.dingtalkui.form.privatewidget.FormLabelTextView;
import com.alibaba.android.dingtalkui.widget.image.DtDeleteImageButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 附件列表的adapter
 * <p>
 * 使用方法：通过继承该类，复写该类内的 {@link #onBindViewHolder(View,TextView,TextView,int)} method来实现不同类型的DtAnnexFormView
 */
public abstract class DtFormAnnexFormAdapter<T> extends RecyclerView.Adapter {

    public static final String TAG = "AbstractAnnexFormAdapte";

    public Context mContext;
    public List<T> mData;
    public OnItemClickListener mOnItemClickListener;

    /**
     * Stores the caller's list reference, so addItem and the delete buttons change that same list.
     * data may be null, which counts as an empty list.
     */
    public DtFormAnnexFormAdapter(Context context, List<T> data) {
        mContext = context;
        mData = data;
    }

    public Context getContext() {
        return mContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        new StringBuilder().append("onCreateViewHolder() called with: parent = [").append(parent)
            .append("], viewType = [").append(viewType).append("]");
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout
            ._ui_private_form_file_annex_item_layout, parent, false);

        final Holder holder = new Holder(item);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition returns a negative value (RecyclerView.NO_POSITION) while the
                // row is being removed or its position is pending. Such taps are dropped rather
                // than reporting a stale index.
                int position = holder.getAdapterPosition();
                if (position < 0) {
                    return;
                }

                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(v, position);
                }
            }
        });

        holder.mDeleteImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same negative-position guard, so a double tap during the removal animation
                // cannot remove a second item or index out of range.
                int position = holder.getAdapterPosition();
                if (position < 0) {
                    return;
                }

                // Removal and notifyItemRemoved use the same index, so the RecyclerView removes
                // exactly the dropped item. For example, deleting row 1 of [a, b, c] leaves [a,
                // c], and c moves to position 1.
                mData.remove(position);
                notifyItemRemoved(position);
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns Holder instances.
        Holder annexHolder = (Holder) holder;
        onBindViewHolder(annexHolder.mIcon, annexHolder.mLabelTextView, annexHolder
            .mFootnoteTextView, position);
    }

    @Override
    public int getItemCount() {
        if (mData == null) {
            return 0;
        } else {
            return mData.size();
        }
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * Called once for each row created. It must return a new View each time, because a View
     * already attached to one row's container cannot be added to another.
     */
    public abstract View getIconView();

    public abstract void onBindViewHolder(View icon, TextView labelView, TextView footnoteView,
        int position);

    public void addItem(T item) {
        if (null == item) {
            return;
        }

        // The list is created here so that the first addItem works when the adapter was built with
        // a null list.
        if (mData == null) {
            mData = new ArrayList<>();
        }
        // The size is read before adding, so with three items the new one lands at index 3, and
        // that index is reported to the RecyclerView.
        int noticePosition = mData.size();
        mData.add(item);
        new StringBuilder().append("addItem: size=[").append(mData.size()).append("]");
        notifyItemInserted(noticePosition);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {

        void onClick(View v, int position);
    }

    /**
     * Inner (non-static) class so that its constructor can call the enclosing adapter's
     * getIconView.
     */
    public class Holder extends RecyclerView.ViewHolder {

        public FormLabelTextView mLabelTextView;
        public FormFootnoteTextView mFootnoteTextView;

        public DtDeleteImageButton mDeleteImageButton;

        public View mIcon;
        public FrameLayout mContainer;

        public Holder(View itemView) {
            super(itemView);

            FrameLayout container = itemView.findViewById(R.id.fl_container);
            setIcon(container, getIconView());

            mLabelTextView = itemView.findViewById(R.id.label_level1);
            mFootnoteTextView = itemView.findViewById(R.id.footnote);

            mDeleteImageButton = itemView.findViewById(R.id.dib_delete);
        }

        /**
         * Adds the icon stretched to fill the container. Calling this again adds a further child
         * next to the first rather than replacing it.
         */
        public void setIcon(FrameLayout container, View icon) {
            this.mContainer = container;
            this.mIcon = icon;

            container.addView(icon,new FrameLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

}
