/*
 * Binds ImageFolder names to the framework's simple_list_item_1 rows, reusing any convertView as a
 * TextView; a change to selectedPosition shows only once rows are bound again.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The photo picker's folder list: one row per folder with its name; the selected row is shown
 * activated.
 */
public class FolderListAdapter extends BaseAdapter {
    /** -1 means no folder is highlighted. */
    public int selectedPosition = -1;
    private final LayoutInflater inflater;
    private final List<ImageFolder> folders;

    public FolderListAdapter(Context context, List<ImageFolder> folders) {
        this.inflater = LayoutInflater.from(context);
        this.folders = folders;
    }

    @Override
    public int getCount() {
        // A null list is shown as empty rather than failing.
        return folders == null ? 0 : folders.size();
    }

    @Override
    public ImageFolder getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) (convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
        row.setText(getItem(position).name);
        // Set on every bind, not only on a match, so a recycled row drops an old highlight.
        row.setActivated(position == selectedPosition);
        return row;
    }
}
