/*
 * Wraps a horizontal nested list of persons inside one outer row. The constructor builds the
 * PersonsAdapter and the layout manager once, and bind swaps in a group's items and the outer
 * listener. Person taps flow from PersonsViewHolder through PersonsAdapter to onPersonClick, which
 * forwards them to whichever listener was bound last.
 */
package com.mivano.databox.biz.search.autosuggestion.restorablepersons.recyclerview;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.databox.R;
import com.mivano.databox.idl.model.ImageFacesItem;

import unnamed.PersonGroupData;

public class WrappedPersonFacesViewHolder extends RecyclerView.ViewHolder {
    private PersonGroupData personsData;

    private Activity context;

    private RecyclerView recyclerView;
    public PersonsAdapter adapter;
    private LinearLayoutManager layoutManager;

    public PersonsViewHolder.ItemClickListener clickListener;

    public WrappedPersonFacesViewHolder(@NonNull View itemView, Activity context) {
        super(itemView);
        this.context = context;
        recyclerView = itemView.findViewById(R.id.nested_recycler_view);
        adapter = new PersonsAdapter();
        // The adapter's listener stays fixed and reads clickListener at tap time, so rebinding
        // with a new listener needs no change to the adapter.
        adapter.setOnItemClickListener((view, item) -> onPersonClick(view, item));
        layoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void onPersonClick(View view, ImageFacesItem item) {
        if (clickListener != null) {
            clickListener.onClick(view, item);
        }
    }

    public void bind(PersonGroupData personsData, PersonsViewHolder.ItemClickListener listener) {
        this.personsData = personsData;
        clickListener = listener;
        adapter.setItems(personsData.getItems());
    }
}
