/*
 * Feeds a row of person entries to a RecyclerView and shows at most MAX_VISIBLE_ITEMS of them.
 * setItems replaces the backing list and triggers a full refresh. onCreateViewHolder inflates one
 * row layout per holder, and onBindViewHolder hands each entry and the shared clickListener to
 * PersonsViewHolder.bind.
 */
package com.mivano.databox.biz.search.autosuggestion.searchbyperson.recyclerview;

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
    public PersonsViewHolder.ClickListener clickListener;
    @NonNull
    private List<ImageFacesItem> items = new ArrayList<>();

    public static final int MAX_VISIBLE_ITEMS = 5;

    @Override
    public int getItemCount() {
        // Caps the count. With 8 items only positions 0 to 4 are ever requested, and with 3 items
        // all 3 show.
        return Math.min(items.size(), MAX_VISIBLE_ITEMS);
    }

    @Override
    public void onBindViewHolder(@NonNull PersonsViewHolder holder, int position) {
        // Returns without binding when the position is past the list or the entry is null.
        if (position >= items.size()) return;
        ImageFacesItem item = items.get(position);
        if (item == null) return;
        holder.bind(item, clickListener);
    }

    @NonNull
    @Override
    public PersonsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_search_by_person, parent, false);
        return new PersonsViewHolder(view);
    }

    public void setItems(List<ImageFacesItem> persons) {
        items.clear();
        if (persons != null && !persons.isEmpty()) {
            // Strips null entries from the caller's own list before copying, so the backing list
            // holds no nulls.
            persons.removeAll(Collections.singleton(null));
            this.items.addAll(persons);
            // Both branches notify, so a null or empty input clears the row on screen.
            notifyDataSetChanged();
        } else {
            notifyDataSetChanged();
        }
    }

    public void setClickListener(PersonsViewHolder.ClickListener listener) {
        this.clickListener = listener;
    }

}
