/*
 * Hides the activity's focusView when an autofocus pass ends, whether or not focus succeeded; the
 * camera argument is not used.
 */
package unnamed;

import android.hardware.Camera;
import android.view.View;

import com.taobao.TaoFullScreenRecordVideoActivity;

/** Hides the recorder's focus animation once the camera has focused. */
public class FocusCallbackListener implements Camera.AutoFocusCallback {
    private final TaoFullScreenRecordVideoActivity activity;

    public FocusCallbackListener(TaoFullScreenRecordVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        // A null focusView means there is nothing to hide.
        if (activity.focusView != null) {
            activity.focusView.setVisibility(View.GONE);
        }
    }
}
