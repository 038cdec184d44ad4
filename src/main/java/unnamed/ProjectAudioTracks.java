package unnamed;

import com.taobao.taopai.business.project.Project;
import com.taobao.tixel.dom.v1.AudioTrack;
import com.taobao.tixel.dom.v1.TixelDocument;
import com.taobao.tixel.dom.v1.VideoTrack;

import io.reactivex.Single;

/**
 * Finds a project's tracks: its video as one joined track, its first video track, and the music
 * track that a shard mask shows.
 */
public class ProjectAudioTracks {

    public static Single<VideoTrack> videoTracks(Project project) {
        return project.getSnapshotVideoTrack();
    }

    public static VideoTrack findVideoTrack(TixelDocument document) {
        return TrackUtils.findTrack(document.getDocumentElement(), VideoTrack.class);
    }

    /**
     * The first audio track of the project whose shard mask shares a bit with shardMask, or null.
     */
    public static AudioTrack find(Project project, int shardMask) {
        for (DomNode node = project.getDocument().getDocumentTrackGroup().getFirstChild(); node != null;
             node = node.getNextSibling()) {
            if (node instanceof AudioTrack && (((AudioTrack) node).getShardMask() & shardMask) != 0) {
                return (AudioTrack) node;
            }
        }
        return null;
    }
}
