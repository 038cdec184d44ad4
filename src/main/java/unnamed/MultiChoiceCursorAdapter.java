/*
 * Cursor adapter for a dialog's multi-choice list. It inflates a multichoice row for each new
 * view. On each bind it sets the row's text from the label column and the ListView's checked state
 * from the checked column.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.CursorAdapter;
import android.widget.ListView;

import com.im.av.view.WxAlertController;

/**
 * The rows of a WxAlertDialog's multi-choice list read from a cursor: the label column gives each
 * row's text and the checked column (1 or 0) its checked state.
 */
public class MultiChoiceCursorAdapter extends CursorAdapter {
    private final WxAlertController.AlertParams params;
    private final ListView listView;
    private final int labelIndex;
    private final int checkedIndex;

    public MultiChoiceCursorAdapter(WxAlertController.AlertParams params, Context context, Cursor cursor,
                                    boolean autoRequery, ListView listView) {
        super(context, cursor, autoRequery);
        this.params = params;
        this.listView = listView;
        // Both column indexes are looked up once, from the first cursor, and later cursors are
        // read with the same indexes. getColumnIndexOrThrow throws IllegalArgumentException when
        // either column is missing.
        this.labelIndex = cursor.getColumnIndexOrThrow(params.labelColumn);
        this.checkedIndex = cursor.getColumnIndexOrThrow(params.isCheckedColumn);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false because the list view attaches the row itself.
        return params.inflater.inflate(LayoutRes.im_select_dialog_multichoice, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        CheckedTextView text = view.findViewById(android.R.id.text1);
        text.setText(cursor.getString(labelIndex));
        // Any value other than 1 unchecks the row, so each bind both sets and clears the checked
        // state.
        listView.setItemChecked(cursor.getPosition(), cursor.getInt(checkedIndex) == 1);
    }
}
