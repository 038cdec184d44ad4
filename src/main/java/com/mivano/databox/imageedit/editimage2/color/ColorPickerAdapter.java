/*
 * Turns a list of ColorItem into swatch rows and keeps a single selection in that list. A tap
 * marks the tapped entry selected, clears every other entry, and reports its color to the
 * registered listener. It then refreshes the old and new rows so ColorPickerViewHolder.bind
 * redraws their rings.
 */
package com.mivano.databox.imageedit.editimage2.color;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.databox.imageedit.R;

import java.util.List;

/**
 * Self-defined adapter
 */
public class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerViewHolder> {
    public List<ColorItem> mData;

    public ColorPickerAdapter(List<ColorItem> data) {
        this.mData = data;
    }

    @NonNull
    @Override
    public ColorPickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_color_picker_list, parent, false);
        ColorPickerViewHolder holder = new ColorPickerViewHolder(view);
        // The handler is attached once per created holder but reads the holder's position at tap
        // time, so it stays correct after the holder is rebound to another row.
        holder.colorPickerItemCircle.setOnClickListener(v -> {
            // Falls back to row 0 when nothing was selected; if several rows were selected, the
            // highest index wins. Example: white at 0 is selected and row 3 is tapped, so rows 3
            // and 0 are refreshed.
            int mLastPos = 0;
            int mCurPos = holder.getAbsoluteAdapterPosition();
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).isSelect) {
                    mLastPos = i;
                }

                if (i == mCurPos) {
                    mData.get(i).isSelect = true;
                    continue ;
                }

                mData.get(i).isSelect = false;
            }

            // The listener is optional; without one the selection still moves.
            if (mOnColorChangeLister != null) {
                mOnColorChangeLister.onColorChangeListener(mData.get(mCurPos).color);
            }

            notifyItemChanged(mCurPos);
            notifyItemChanged(mLastPos);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ColorPickerViewHolder holder, int position) {
        int color = mData.get(position).color;
        holder.colorPickerItemCircle.setBackgroundColor(color);
        holder.bind(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public OnColorChangeListener mOnColorChangeLister;

    /**
     * Set color change listener
     */
    public void setOnColorChangeListener(OnColorChangeListener onColorChangeListener) {
        mOnColorChangeLister = onColorChangeListener;
    }

    /**
     * Color change listener
     */
    public interface OnColorChangeListener {
        void onColorChangeListener(int color);
    }
}
