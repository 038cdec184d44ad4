/*
 * Array adapter for a dialog's multi-choice list. Each time a row's view is made, it marks that
 * row checked in the ListView when the params' checkedItems entry for that position is true.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.im.av.view.WxAlertController;

/**
 * The items of a WxAlertDialog's multi-choice list; each item shown is checked in the list as the
 * builder's checked array says.
 */
public class MultiChoiceArrayAdapter extends ArrayAdapter<CharSequence> {
    private final WxAlertController.AlertParams params;
    private final ListView listView;

    public MultiChoiceArrayAdapter(WxAlertController.AlertParams params, Context context, int resource,
                                   int textViewResourceId, CharSequence[] items, ListView listView) {
        super(context, resource, textViewResourceId, items);
        this.params = params;
        this.listView = listView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // This only ever checks rows and never unchecks them. A null checkedItems leaves the
        // list's state alone; otherwise the array must have an entry for every position shown.
        if (params.checkedItems != null && params.checkedItems[position]) {
            listView.setItemChecked(position, true);
        }
        return view;
    }
}
