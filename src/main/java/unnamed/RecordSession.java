package unnamed;

import com.taobao.av.ui.view.recordline.VideoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The clips of a full-screen recording, in milliseconds: those recorded and the one being
 * recorded, within the shortest and longest the whole may last.
 */
public class RecordSession {

    public interface RecordSessionListener {
        /** A clip was recorded, changed or deleted; null when all were. */
        void onClipChanged(RecordSession session, VideoBean clip);

        void onClipStarted(RecordSession session, VideoBean clip);
    }

    public final List<RecordSessionListener> listeners = new ArrayList<>();
    public final List<VideoBean> clips = new ArrayList<>();
    public VideoBean currentClip;
    public int maxDuration;
    public int minDuration;
    /** Only one clip may be recorded. */
    public boolean singleSegment;
    private int totalDuration;

    public boolean hasClips() {
        return !clips.isEmpty();
    }

    /** The recorded clips' duration plus that of the clip being recorded. */
    public int getTotalDuration() {
        return totalDuration + (currentClip == null ? 0 : (int) currentClip.duration);
    }

    /** Adds up the recorded clips again. */
    public void updateDuration() {
        int total = 0;
        for (VideoBean clip : clips) {
            total += clip.duration;
        }
        totalDuration = total;
    }

    public boolean isMaxDurationReached() {
        return getTotalDuration() >= maxDuration;
    }

    /** No more may be recorded: the longest is reached, or the one clip is recorded. */
    public boolean isRecordDisabled() {
        return isMaxDurationReached() || (singleSegment && hasClips());
    }

    /** The last recorded clip's duration, or -1 without clips. */
    public long getLastClipDuration() {
        return clips.isEmpty() ? -1 : clips.get(clips.size() - 1).duration;
    }

    public void setLastClipSelected(boolean selected) {
        if (clips.isEmpty()) {
            return;
        }
        VideoBean last = clips.get(clips.size() - 1);
        last.state = selected ? VideoBean.State.SELECTED : VideoBean.State.READY;
        notifyClipUpdated(last);
    }

    public void notifyClipUpdated(VideoBean clip) {
        for (RecordSessionListener listener : listeners) {
            listener.onClipChanged(this, clip);
        }
    }

    public void notifyClipDeleted(VideoBean clip) {
        for (RecordSessionListener listener : listeners) {
            listener.onClipChanged(this, clip);
        }
    }
}
