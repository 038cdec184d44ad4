/*
 * Shows location tag strings as chips in a RecyclerView. replaceTags swaps the content and
 * refreshes the list, onCreateViewHolder inflates one tag item, and onBindViewHolder hands each
 * tag and the shared click listener to its holder, sets its start margin and logs an exposure
 * event. The listener is copied into a holder only when that holder is bound, so a listener set
 * later reaches already-bound holders only after they are rebound.
 */
package com.mivano.databox.biz.discovery.location.tags;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.databox.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AnalyticsTracker;
import unnamed.DensityUtil;

public class LocationTagsAdapter extends RecyclerView.Adapter<LocationTagsViewHolder> {
    public Activity activity;
    public LocationTagsViewHolder.OnTagClickListener onTagClickListener;
    /**
     * Public and final, so callers can edit it directly; bind therefore still checks for
     * out-of-range positions and null entries.
     */
    @NonNull
    public final List<String> tags = new ArrayList<>();

    public LocationTagsAdapter(Activity activity) {
        this.activity = activity;
    }


    @Override
    public int getItemCount() {
        return tags.size();
    }

    @Override
    public void onBindViewHolder(@NonNull LocationTagsViewHolder locationTagsViewHolder, int i) {
        if (i >= tags.size()) {
            return;
        }
        String tag = tags.get(i);
        if (tag == null) {
            return;
        }
        locationTagsViewHolder.bind(tag, onTagClickListener);
        // The first item gets a 16dp start margin and every other item 8dp. Both branches must set
        // it, because a recycled view keeps whatever margin its last position gave it.
        if (i == 0) {
            ((RecyclerView.LayoutParams) locationTagsViewHolder.itemView.getLayoutParams())
                    .setMarginStart(DensityUtil.dp2px(activity, 16));
        } else {
            ((RecyclerView.LayoutParams) locationTagsViewHolder.itemView.getLayoutParams())
                    .setMarginStart(DensityUtil.dp2px(activity, 8));
        }

        // Each bind logs one exposure, with the tag passed both as the argument and as the
        // location_name param.
        Map<String, String> params = new HashMap<>();
        params.put("location_name",tag);
        AnalyticsTracker.trackExposureWithParams(locationTagsViewHolder.itemView, "Page_location_list",
                "Exposure-location_list", tag, params);
    }

    @NonNull
    @Override
    public LocationTagsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View view = layoutInflater.inflate(R.layout.item_discovery_location_tag, viewGroup, false);
        return new LocationTagsViewHolder(view);
    }

    public void replaceTags(List<String> tags) {
        this.tags.clear();
        // Null or empty input still notifies, so the list shows as empty after the clear above.
        if (tags == null || tags.isEmpty()) {
            notifyDataSetChanged();
            return;
        }
        // Strips nulls from the passed list itself before copying, so ["A", null, "B"] yields two
        // tags.
        tags.removeAll(Collections.singleton(null));
        this.tags.addAll(tags);
        notifyDataSetChanged();
    }

    public void setOnTagClickListener(LocationTagsViewHolder.OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }
}
