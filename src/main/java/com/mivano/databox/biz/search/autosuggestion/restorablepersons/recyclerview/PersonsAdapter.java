/*
 * Backs a horizontal strip of person avatars holding at most MAX_DISPLAY_COUNT entries. setItems
 * replaces the list and refreshes the view, getItemCount caps the count, and each bound row
 * receives the current click listener. Rows bound before setOnItemClickListener keep the old
 * listener until they are rebound.
 */
package com.mivano.databox.biz.search.autosuggestion.restorablepersons.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.databox.R;
import com.mivano.databox.idl.model.ImageFacesItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PersonsAdapter extends RecyclerView.Adapter<PersonsViewHolder> {
    public static final int MAX_DISPLAY_COUNT = 5;

    @NonNull
    private List<ImageFacesItem> items = new ArrayList<>();

    public PersonsViewHolder.ItemClickListener clickListener;

    @Override
    public int getItemCount() {
        // With 8 items only the first 5 are shown; with 3 items, all 3 are shown.
        return Math.min(items.size(), MAX_DISPLAY_COUNT);
    }

    @Override
    public void onBindViewHolder(@NonNull PersonsViewHolder holder, int position) {
        if (position >= items.size()) {
            return;
        }
        ImageFacesItem imageFacesItem = items.get(position);
        if (imageFacesItem == null) {
            return;
        }
        holder.bind(imageFacesItem, clickListener);
    }

    @NonNull
    @Override
    public PersonsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_by_person, parent, false);
        return new PersonsViewHolder(itemView);
    }

    public void setItems(List<ImageFacesItem> itemsList) {
        items.clear();
        if (itemsList != null && !itemsList.isEmpty()) {
            // drop null entries before copying
            itemsList.removeAll(Collections.singleton(null));
            items.addAll(itemsList);
            notifyDataSetChanged();
        } else {
            // A null or empty input still refreshes the view, which clears any strip shown before.
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(PersonsViewHolder.ItemClickListener listener) {
        this.clickListener = listener;
    }
}
