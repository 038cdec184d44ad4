/*
 * Shows one suggestion as a Glide-loaded thumbnail, a title and a result count. The click handler
 * is set once in the constructor and reads the fields stored by the latest bind, so a click always
 * reports the item and listener of the last bind.
 */
package com.mivano.databox.biz.search.autosuggestion.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.databox.R;
import com.bumptech.glide.Glide;

import unnamed.SuggestionItem;

public class AutoSuggestionsItemViewHolder extends RecyclerView.ViewHolder {
	private SuggestionItem suggestion;
	private ImageView thumbnail;
	private TextView title;
	private TextView resultsNum;

	private ItemClickListener listener;

	/**
	 * 自动推荐点击
	 */
	public interface ItemClickListener {
		void onItemClick(View view, SuggestionItem suggestion);
	}

	public AutoSuggestionsItemViewHolder(@NonNull View itemView) {
		super(itemView);
		thumbnail = itemView.findViewById(R.id.thumbnail_iv);
		title = itemView.findViewById(R.id.title_tv);
		resultsNum = itemView.findViewById(R.id.results_num_tv);
		// Set once here and not in bind. Recycled holders keep this handler, and it reads the
		// current fields at click time.
		itemView.setOnClickListener((view) -> handleClick(view));
	}

	private void handleClick(View view) {
		if (listener != null) {
			// Before the first bind, no listener is set, so a click does nothing.
			listener.onItemClick(view, suggestion);
		}
	}

	private void loadThumbnail(SuggestionItem suggestion) {
		// The scale type is set before loading, so the image is placed with the item's own mode.
		thumbnail.setScaleType(suggestion.getScaleType());

		// The item supplies both the image source and the transformation, and the transformation
		// needs the view's context.
		var builder = Glide.with(thumbnail.getContext())
			.load(suggestion.getThumbnail())
			.transform(suggestion.getTransformation(thumbnail.getContext()));

		builder.into(thumbnail);
	}

	public void bind(SuggestionItem suggestion, ItemClickListener listener) {
		this.suggestion = suggestion;
		loadThumbnail(suggestion);
		title.setText(suggestion.getTitle());
		resultsNum.setText(String.valueOf(suggestion.getResultCount()));
		// The listener is stored last, so it replaces whatever a previous bind left on this
		// recycled holder.
		this.listener = listener;
	}

}
