/*
 * Shows a fixed pair of tip cards, each with a title and content text from string resources, in a
 * horizontal scrolling list. The constructor builds the items and inflates the list layout into
 * this view. It then hands a copy of the items to an inner adapter, which inflates a card per row
 * and binds the title and content into it. No method here changes the tips after construction.
 */
package com.mivano.databox.biz.document;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.databox.R;

import java.util.ArrayList;
import java.util.List;

public class DocTricksView extends LinearLayout {

    private List<TricksItem> items = new ArrayList<>();

    private RecyclerView recyclerView;

    public DocTricksView(Context context) {
        // Chains to the three-argument constructor, where all setup happens.
        this(context, null);
    }

    public DocTricksView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DocTricksView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TricksItem item1 = new TricksItem();
        item1.setTitle(context.getString(R.string.prompt_1_title));
        item1.setContent(context.getString(R.string.prompt_1_content));
        TricksItem item2 = new TricksItem();
        item2.setTitle(context.getString(R.string.prompt_more_title));
        item2.setContent(context.getString(R.string.prompt_more_content));
        items.add(item1);
        items.add(item2);

        // Inflating with this as parent attaches the layout's content to this view and returns
        // this view, so the lookup below searches the inflated content.
        View root = View.inflate(context, R.layout.doc_tricks_list, this);
        recyclerView = root.findViewById(R.id.doc_tricks_list);
        // Horizontal and not reversed, so the first tip is shown at the start edge.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        TricksAdapter adapter = new TricksAdapter();
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
    }

    public static class TricksItem {
        private String title;
        private String content;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Non-static so it can read the outer view's list. getItemCount takes the row count from that
     * list, while binding reads the adapter's own copy.
     */
    public class TricksAdapter extends RecyclerView.Adapter<TricksAdapter.TricksViewHolder> {

        private List<TricksItem> items = new ArrayList<>();

        @Override
        public int getItemCount() {
            // 条目数取自外层列表
            return DocTricksView.this.items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull TricksViewHolder holder, int position) {
            holder.titleView.setText(items.get(position).getTitle());
            holder.contentView.setText(items.get(position).getContent());
        }

        @NonNull
        @Override
        public TricksViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row view itself.
            return new TricksViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.doc_tricks_list_item, parent, false));
        }

        /**
         * Copies into the adapter's list instead of keeping the caller's list, then asks the
         * RecyclerView to rebind all rows.
         */
        public void setItems(List<TricksItem> items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        public class TricksViewHolder extends RecyclerView.ViewHolder {

            public TextView titleView;
            public TextView contentView;

            public TricksViewHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tricks_item_title);
                contentView = itemView.findViewById(R.id.tricks_item_content);
            }
        }
    }
}
