package unnamed;

import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.media.MediaPlayer2;

/**
 * Plays a project's composition into a surface: a media player (target playing state, state
 * callbacks) that follows its page's life.
 */
public abstract class Player extends MediaPlayer2 implements CompositingPlayer {

    /** Plays the whole project. */
    public void setProject(Project project) {
        setProject(project, null);
    }

    /** The parts of the project that changed (a bit for each kind), to be shown again. */
    public abstract void notifyContentChanged(int changes);
}
