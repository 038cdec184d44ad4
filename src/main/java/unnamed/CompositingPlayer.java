package unnamed;

import com.taobao.taopai.business.project.Project;
import com.taobao.tixel.dom.v1.VideoTrack;

/**
 * A player of a project's composition that follows its page's life: it plays while the page is
 * shown and stops when it is not.
 */
public interface CompositingPlayer {

    /** The compositor's shards that render; a bit for each shard. */
    void setShardMask(int shardMask);

    /** Plays the clip of the project. */
    void setProject(Project project, VideoTrack track);

    void onPageStart();

    void onPageResume();

    void onPagePause();

    void onPageStop();

    void close();
}
