/*
 * Shows a list of search suggestions, one KnownSearchesViewHolder per entry. The adapter holds one
 * click listener and one keyword and passes both to every holder it binds, so changing either only
 * affects rows bound after the change. updateItems replaces the whole list, drops null entries and
 * then redraws everything. Only PresetSearchItem entries are drawn; any other type is logged and
 * its row is left unbound.
 */
package com.mivano.databox.biz.search.knownsearches.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.databox.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ErrorLogger;
import unnamed.RecorderLog;
import unnamed.PresetSearchItem;
import unnamed.SearchItem;

public class KnownSearchesAdapter extends RecyclerView.Adapter<KnownSearchesViewHolder> {

    /**
     * The adapter owns this list: updateItems copies the caller's elements into it rather than
     * keeping the caller's list, so it is never null.
     */
    @NonNull
    private List<SearchItem> items= new ArrayList<>();

    public KnownSearchesViewHolder.ItemClickListener clickListener;
    public String keyword;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull KnownSearchesViewHolder holder, int position) {
        // Guards against positions outside the list, for example a bind that runs while the list
        // is shorter than the position asked for.
        if (position >= items.size() || position <  0){
            return;
        }
        SearchItem item = items.get(position);
        if (item == null){
            return;
        }

        if (item instanceof PresetSearchItem){
            holder.bind((PresetSearchItem)item,clickListener,keyword);
        }else{
            // The same message goes to both loggers, and the holder keeps whatever it showed
            // before.
            RecorderLog.warn("Known searches bind view with error type object");
            ErrorLogger.log("Known searches bind view with error type object");
            return;
        }

    }

    @NonNull
    @Override
    public KnownSearchesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_known_searches,parent,false);
        return new KnownSearchesViewHolder(view);
    }

    public void updateItems(List<SearchItem> items, String keyword) {

        // The keyword is stored before the redraw so that every row bound by the redraw highlights
        // the new keyword.
        this.keyword = keyword;

        this.items.clear();

        // Null or empty input still clears the list and redraws, leaving the view empty.
        if ((items==null || items.isEmpty())){
            notifyDataSetChanged();
            return;
        }
        
        // Removes nulls from the caller's own list, so the argument must be modifiable.
        items.removeAll(Collections.singleton(null));

        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setItemClickListener(KnownSearchesViewHolder.ItemClickListener listener) {

        this.clickListener = listener;

    }
}
