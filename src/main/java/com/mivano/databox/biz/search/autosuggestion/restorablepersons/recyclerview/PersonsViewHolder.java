/*
 * Binds one person row. bind stores the item and the listener, loads the cover image cropped to a
 * circle with Glide, and sets the name. A tap anywhere on the row reports the view and the most
 * recently bound item to the listener.
 */
package com.mivano.databox.biz.search.autosuggestion.restorablepersons.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.databox.R;
import com.mivano.databox.idl.model.ImageFacesItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public class PersonsViewHolder extends RecyclerView.ViewHolder {
    private ImageView avatarView;
    private TextView nameView;

    private ImageFacesItem item;

    private ItemClickListener clickListener;

    public PersonsViewHolder(@NonNull View itemView) {
        super(itemView);
        avatarView = itemView.findViewById(R.id.person_avatar_iv);
        nameView = itemView.findViewById(R.id.person_name_tv);

        // The click handler is set once here, while the item and the listener change on each bind,
        // so a recycled row always reports its current item.
        itemView.setOnClickListener(v -> onItemClick(v));
    }

    private void onItemClick(View v) {
        // Taps made before any listener is bound are ignored.
        if (clickListener != null) {
            clickListener.onClick(v, item);
        }
    }

    private void loadAvatar(ImageFacesItem item) {
        Glide.with(avatarView.getContext())
                .load(item.groupCoverUrl)
                .transform(new CircleCrop())
                .into(avatarView);
    }

    public void bind(ImageFacesItem item, ItemClickListener listener) {
        this.item = item;
        loadAvatar(item);
        nameView.setText(item.groupName);
        clickListener = listener;
    }

    public interface ItemClickListener {
        void onClick(View view, ImageFacesItem item);
    }
}
