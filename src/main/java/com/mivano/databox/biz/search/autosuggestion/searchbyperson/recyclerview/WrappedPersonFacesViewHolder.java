/*
 * Hosts a horizontal nested RecyclerView of person entries inside one row of an outer list. The
 * constructor builds a PersonsAdapter once and routes its clicks to this holder's onItemClick.
 * onItemClick forwards them to whichever listener the latest bind call supplied, so rebinding
 * changes the receiver without touching the adapter. bind stores the section and pushes its face
 * items into the adapter.
 */
package com.mivano.databox.biz.search.autosuggestion.searchbyperson.recyclerview;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.databox.R;
import com.mivano.databox.idl.model.ImageFacesItem;

import unnamed.PersonGroupData;

public class WrappedPersonFacesViewHolder extends RecyclerView.ViewHolder {
    private RecyclerView recyclerView;
    public PersonsAdapter adapter;
    private LinearLayoutManager layoutManager;
    private Activity activity;
    private PersonGroupData section;
    public PersonsViewHolder.ClickListener clickListener;

    public WrappedPersonFacesViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        recyclerView = itemView.findViewById(R.id.nested_recycler_view);
        adapter = new PersonsAdapter();
        adapter.setClickListener((view, person) -> onItemClick(view, person));
        // Horizontal and not reversed, so entries run left to right.
        layoutManager = new LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void onItemClick(View view, ImageFacesItem person) {
        if (clickListener != null) {
            clickListener.onClick(view, person);
        }
    }

    public void bind(PersonGroupData section, PersonsViewHolder.ClickListener listener) {
        this.section = section;
        this.clickListener = listener;
        // setItems removes nulls from the list returned by getFaceItems itself, and shows at most
        // five entries.
        adapter.setItems(section.getFaceItems());
    }
}
