package unnamed;

/**
 * A face worker that runs on the session's vision thread, set up with a detection model and mode.
 */
public abstract class VisionWorker extends FaceWorker {

    public static class Options {
        public String modelName;
        public int mode;
    }
}
