package unnamed;

import android.app.Activity;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items that a subclass shows in getView; setItems swaps the list
 * and redraws.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    public final Activity activity;
    public List<T> items = new ArrayList<T>();

    public BaseListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
