package unnamed;

import java.util.concurrent.CountDownLatch;

/** Shared by the photo editor screen and its canvas: the screen sets a fresh latch on each send. */
public class FinishWatcher {
    public CountDownLatch latch;
}
