/*
 * Shows how much of the allowed recording time the session's clips fill, as a horizontally clipped
 * drawable used as the timeline view's background. The constructor adds the controller to
 * session.listeners, so each clip start or change calls update. The caller must assign
 * clipDrawable first; it is wrapped once, and later updates only move the clip level.
 */
package unnamed;

import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import com.taobao.av.ui.view.recordline.VideoBean;

/** Fills the recorder's timeline as far as the clips reach toward the longest they may last. */
public class TimelineController implements RecordSession.RecordSessionListener {
    public final View timelineView;
    public Drawable clipDrawable;
    private final RecordSession session;
    private ClipDrawable fill;

    public TimelineController(View timelineView, RecordSession session) {
        this.timelineView = timelineView;
        this.session = session;
        session.listeners.add(this);
    }

    @Override
    public void onClipChanged(RecordSession session, VideoBean clip) {
        update();
    }

    @Override
    public void onClipStarted(RecordSession session, VideoBean clip) {
        update();
    }

    private void update() {
        // Until clipDrawable is assigned nothing is drawn; a maxDuration of zero or less also
        // guards the division below.
        if (timelineView == null || clipDrawable == null || session.maxDuration <= 0) {
            return;
        }
        if (fill == null) {
            fill = new ClipDrawable(clipDrawable, Gravity.START, ClipDrawable.HORIZONTAL);
            timelineView.setBackground(fill);
        }
        // Level runs 0 to 10000: a total of 3000 against a maxDuration of 15000 gives 2000, a
        // fifth filled, and totals past the maximum are capped at 10000.
        fill.setLevel((int) Math.min(10000L, 10000L * session.getTotalDuration() / session.maxDuration));
    }
}
