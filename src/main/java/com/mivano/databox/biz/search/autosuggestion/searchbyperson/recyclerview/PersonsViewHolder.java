/*
 * Shows one person entry as a circle-cropped avatar with a name, and reports taps on the whole
 * row. The click handler is attached once in the constructor. bind swaps in the current entry and
 * listener each time the holder is reused, so a tap reports whatever entry was bound last.
 */
package com.mivano.databox.biz.search.autosuggestion.searchbyperson.recyclerview;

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
    private ImageFacesItem person;
    private ImageView avatarView;
    private TextView nameView;

    private ClickListener clickListener;
    public PersonsViewHolder(@NonNull View itemView) {
        super(itemView);
        avatarView = itemView.findViewById(R.id.person_avatar_iv);
        nameView = itemView.findViewById(R.id.person_name_tv);
        itemView.setOnClickListener(v -> onItemClick(v));
    }
    /**
     * Does nothing until bind has supplied a listener, then passes the tapped view and the bound
     * entry.
     */
    private void onItemClick(View view) {
        if (clickListener != null) {
            clickListener.onClick(view, person);
        }
    }
    private void loadAvatar(ImageFacesItem facesItem) {
        // Loads groupCoverUrl through Glide into the avatar view, cropped to a circle.
        Glide.with(avatarView.getContext())
                .load(facesItem.groupCoverUrl)
                .transform(new CircleCrop())
                .into(avatarView);
    }
    public void bind(ImageFacesItem person, ClickListener clickListener) {
        this.person = person;
        loadAvatar(person);
        nameView.setText(person.groupName);
        this.clickListener = clickListener;
    }
    public interface ClickListener {
        void onClick(View view, ImageFacesItem faces);
    }
}
