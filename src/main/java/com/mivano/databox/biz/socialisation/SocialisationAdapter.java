/*
 * Lists sharing channels as text labels with a 50dp icon above each label, and forwards taps to a
 * ChannelClickListener along with the position and item. addChannel and clearChannels each trigger
 * a full refresh.
 */
package com.mivano.databox.biz.socialisation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.databox.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil;
import unnamed.SocialisationItem;

public class SocialisationAdapter extends RecyclerView.Adapter<SocialisationAdapter.SocialisationViewHolder> {
    public interface ChannelClickListener {
        void onChannelClick(int position, @NonNull SocialisationItem channelItem);
    }

    /**
     * Display order is the order of addChannel calls.
     */
    private List<SocialisationItem> channels = new ArrayList<>();
    private ChannelClickListener channelListener;

    public static class SocialisationViewHolder extends RecyclerView.ViewHolder {
        public SocialisationViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    public void addChannel(SocialisationItem item) {
        channels.add(item);
        notifyDataSetChanged();
    }

    public void clearChannels() {
        channels.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull SocialisationViewHolder socialisationViewHolder, int i) {
        // The holder keeps no view fields, so the label is looked up again on every bind.
        SocialisationItem item = channels.get(i);
        View view = socialisationViewHolder.itemView;
        TextView viewById = view.findViewById(R.id.tv_socialisation_channel);
        viewById.setText(item.getName());
        Context context = view.getContext();
        Drawable drawable = context.getDrawable(item.getIconRes());
        // setCompoundDrawables uses the drawable's own bounds, so the bounds must be set first;
        // 50dp is converted to pixels for the current screen density.
        drawable.setBounds(0, 0, DensityUtil.dpToPx(context, 50.0F), DensityUtil.dpToPx(context, 50.0F));
        viewById.setCompoundDrawables(null, drawable, null, null);

        // The lambda captures the position and item at bind time and replaces any earlier click
        // listener on this view.
        view.setOnClickListener(v -> {
            dispatchClick(i, item, v);
        });
    }

    private void dispatchClick(int position, SocialisationItem item, View v) {
        // The listener is read at click time, so it may be set after binding; without one, taps
        // are ignored.
        if (channelListener != null) {
            channelListener.onChannelClick(position, item);
        }
    }

    @NonNull
    @Override
    public SocialisationViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with a null parent means the layout_ attributes on the item layout's root are
        // not applied.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_socialisation, null);

        return new SocialisationViewHolder(view);
    }

    public void setChannelListener(ChannelClickListener channelListener) {
        this.channelListener = channelListener;
    }
}
