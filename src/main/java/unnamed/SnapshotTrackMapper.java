package unnamed;

import com.taobao.tixel.dom.v1.VideoTrack;

import io.reactivex.functions.Function;

/**
 * Takes a snapshot of a video track: a deep copy, which later edits of the project don't change.
 */
public final class SnapshotTrackMapper implements Function<VideoTrack, VideoTrack> {
    public static final SnapshotTrackMapper INSTANCE = new SnapshotTrackMapper();

    private SnapshotTrackMapper() {
    }

    @Override
    public VideoTrack apply(VideoTrack track) {
        return (VideoTrack) track.cloneNode(true);
    }
}
