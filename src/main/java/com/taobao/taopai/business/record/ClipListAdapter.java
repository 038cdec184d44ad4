/*
 * Shows the clips of a VideoListModel as a row of square image items. Tapping an item sets the
 * model's current index. Any change the model reports redraws every item, so the selected mark
 * follows the model.
 */
package com.taobao.taopai.business.record;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.Thumbnailer;

/**
 * The clips of a {@link VideoListModel} as a row of items; tapping one selects it, and the
 * selected one is shown selected.
 */
public class ClipListAdapter extends RecyclerView.Adapter<ClipListAdapter.ViewHolder> {
    private final VideoListModel model;
    private final Thumbnailer thumbnailer;

    public ClipListAdapter(VideoListModel model, Thumbnailer thumbnailer) {
        this.model = model;
        this.thumbnailer = thumbnailer;
        // Any property id triggers a full rebind, because the adapter cannot tell which change
        // moved the current index or the count.
        model.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        // Each item is a square the size of the platform's app icon, center-cropped to fill it.
        int size = parent.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Both true and false are set, since a reused holder may still carry an old selection.
        holder.itemView.setSelected(position == model.getCurrentIndex());
    }

    @Override
    public int getItemCount() {
        return model.getItemCount();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // During a pending layout change the position is NO_POSITION (-1), so the tap is
            // ignored.
            if (position != RecyclerView.NO_POSITION) {
                model.setCurrentIndex(position);
            }
        }
    }
}
