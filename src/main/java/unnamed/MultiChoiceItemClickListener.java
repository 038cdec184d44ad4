package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.im.av.view.WxAlertController;

/**
 * The item click of a WxAlertDialog's multi-choice list: records the item's new checked state in
 * the builder's array and reports it to the builder's multi-choice listener.
 */
public class MultiChoiceItemClickListener implements AdapterView.OnItemClickListener {
    private final WxAlertController.AlertParams params;
    private final ListView listView;
    private final WxAlertController alert;

    public MultiChoiceItemClickListener(WxAlertController.AlertParams params, ListView listView, WxAlertController alert) {
        this.params = params;
        this.listView = listView;
        this.alert = alert;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        boolean checked = listView.isItemChecked(position);
        if (params.checkedItems != null) {
            params.checkedItems[position] = checked;
        }
        params.multiChoiceListener.onClick(alert.dialog, position, checked);
    }
}
