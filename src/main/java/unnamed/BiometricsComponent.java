package unnamed;

import android.app.Activity;

import com.alibaba.security.biometrics.activity.ALBiometricsActivity;
import com.alibaba.security.biometrics.build.BiometricsManager;
import com.alibaba.security.biometrics.logic.view.ALBiometricsDialogParentView;

/**
 * Runs one face check on the check screen. No face engine runs here, so a started check ends at
 * once, cancelled, and so does a tap on close.
 */
public class BiometricsComponent {
    private Activity activity;
    private ALBiometricsDialogParentView parentView;
    private BiometricsManager manager;

    public void attachView(Activity activity, ALBiometricsDialogParentView parentView) {
        this.activity = activity;
        this.parentView = parentView;
    }

    public void start(BiometricsManager manager) {
        this.manager = manager;
        cancel();
    }

    public void onCloseClicked(boolean confirmOnExit) {
        cancel();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    private void cancel() {
        if (manager != null && manager.getState() != BiometricsManager.State.CANCELED) {
            manager.setState(BiometricsManager.State.CANCELED);
            if (manager.getListener() != null) {
                manager.getListener().onCancel(ALBiometricsActivity.NO_ENGINE);
            }
        }
        if (activity != null) {
            activity.finish();
        }
    }
}
