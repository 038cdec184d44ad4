package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.im.av.view.WxAlertController;

/**
 * The item click of a WxAlertDialog's plain or single-choice list: hands the position to the
 * builder's items listener, and closes the dialog unless the list is single-choice.
 */
public class ListItemClickListener implements AdapterView.OnItemClickListener {
    private final WxAlertController.AlertParams params;
    private final WxAlertController alert;

    public ListItemClickListener(WxAlertController.AlertParams params, WxAlertController alert) {
        this.params = params;
        this.alert = alert;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        params.itemsListener.onClick(alert.dialog, position);
        if (!params.singleChoice) {
            alert.dialog.dismiss();
        }
    }
}
