package unnamed;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/**
 * Set on a WxAlertDialog's parent panel when the dialog is cancelled on an outside touch: a touch
 * on the parent panel outside the center panel cancels the dialog.
 */
public class OutsideTouchListener implements View.OnTouchListener {
    private final Dialog dialog;
    private final View centerPanel;

    public OutsideTouchListener(Dialog dialog, View centerPanel) {
        this.dialog = dialog;
        this.centerPanel = centerPanel;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return event.getAction() == MotionEvent.ACTION_DOWN;
        }
        Rect bounds = new Rect();
        centerPanel.getGlobalVisibleRect(bounds);
        if (!bounds.contains((int) event.getRawX(), (int) event.getRawY())) {
            dialog.cancel();
            return true;
        }
        return false;
    }
}
