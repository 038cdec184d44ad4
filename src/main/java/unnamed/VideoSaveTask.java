package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.taobao.TaoFullScreenRecordVideoActivity;
import com.taobao.av.ui.view.recordline.VideoBean;

import java.io.File;
import java.util.ArrayList;

/**
 * Ends a full-screen recording: the recorded clips that were written go back to the page that
 * opened the recorder, as the "videoPaths" list, and the recorder closes.
 */
public class VideoSaveTask implements Runnable {
    private final TaoFullScreenRecordVideoActivity activity;

    public VideoSaveTask(TaoFullScreenRecordVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final ArrayList<String> paths = new ArrayList<>();
        for (VideoBean clip : new ArrayList<>(activity.recordSession.clips)) {
            if (clip.path != null && new File(clip.path).isFile()) {
                paths.add(clip.path);
            }
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.progressDrawable.stop();
                activity.dialogView.setVisibility(View.GONE);
                activity.setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra("videoPaths", paths));
                activity.finish();
            }
        });
    }
}
