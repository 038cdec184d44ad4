/*
 * Draws one suggestion row: an icon and a title in which each case-insensitive match of the
 * keyword is made bold through HTML. A single click handler is installed when the holder is
 * created. Because holders are reused, that handler reads the item and listener fields that the
 * most recent bind stored. A click before the first bind does nothing, because the listener is
 * still null.
 */
package com.mivano.databox.biz.search.knownsearches.recyclerview;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.databox.R;

import unnamed.PresetSearchItem;

public class KnownSearchesViewHolder extends RecyclerView.ViewHolder {

    private ImageView icon;
    private TextView title;

    private PresetSearchItem item;
    private KnownSearchesViewHolder.ItemClickListener listener;

    public KnownSearchesViewHolder(@NonNull View itemView) {
        super(itemView);

        icon = itemView.findViewById(R.id.iv_known_searches_item_icon);
        title = itemView.findViewById(R.id.tv_known_searches_item_title);

        // Registered once per holder rather than per bind. It reports the whole row view together
        // with the item bound most recently.
        itemView.setOnClickListener(v -> handleClick(itemView, v));
    }

    private void handleClick(View itemView, View v) {
        if (listener != null){
            listener.onItemClick(itemView,item);
        }
    }

    private void highlightKeyword(PresetSearchItem item, String keyword) {

        String sourceText = item.getText();

        // A null or empty keyword leaves the text unchanged, but the text still passes through
        // Html.fromHtml below.
        if (!TextUtils.isEmpty(keyword)){
            int pos = 0;
            // Both strings are lowercased on every pass, and the search resumes at pos. For
            // example, with "Cat cat" and keyword "cat": the first match is at 0, the text becomes
            // "<b>Cat</b> cat", pos becomes 0+3+7=10, and the next match is found at 11.
            while ((pos = sourceText.toLowerCase().indexOf(keyword.toLowerCase(), pos)) != -1) {
                // highlight keywords
                String keywordFormat = "<b>%s</b>";
                // The matched substring keeps its original case, because it is taken from
                // sourceText and not from the keyword.
                sourceText = sourceText.substring(0,pos)
                        + String.format(keywordFormat , sourceText.substring(pos, pos + keyword.length()))
                        + sourceText.substring(pos + keyword.length());
                // skip past the match and the 7 characters of "<b></b>"
                pos += (keyword.length() + 7);
            }
        }

        // The whole title is parsed as HTML, so characters in the item text that look like markup
        // or entities are interpreted as well.
        Spanned spanned = Html.fromHtml(sourceText);
        title.setText(spanned);
    }

    /**
     * Sets the item first, so the click handler reports the row's new item once the listener is in
     * place.
     */
    public void bind(PresetSearchItem item, ItemClickListener listener, String keyword) {

        this.item = item;

        icon.setImageResource(item.getIconResId());

        highlightKeyword(item, keyword);

        this.listener = listener;
    }

    /**
     * Implemented by whoever builds the list; the adapter passes it through to each holder
     * unchanged.
     */
    public interface ItemClickListener{

        void onItemClick(View view, PresetSearchItem item);

    }

}
