package unnamed;

import android.view.View;

import com.taobao.TaoFullScreenRecordVideoActivity;

/** Hides the recorder's notice that the clips are too short. */
public class HideNoticeTask implements Runnable {
    private final TaoFullScreenRecordVideoActivity activity;

    public HideNoticeTask(TaoFullScreenRecordVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.limitNoticeView != null) {
            activity.limitNoticeView.setVisibility(View.GONE);
        }
    }
}
