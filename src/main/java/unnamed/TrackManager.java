package unnamed;

import android.os.Bundle;
import android.util.Log;

/** The face check's event tracking. No tracking server is here; events go to the platform log. */
public class TrackManager {
    private static final TrackManager INSTANCE = new TrackManager();

    public static TrackManager getInstance() {
        return INSTANCE;
    }

    public void track(String eventId, Bundle params) {
        Log.d("TrackManager", eventId + " " + params);
    }

    public void trackError(Throwable error) {
        Log.e("TrackManager", String.valueOf(error), error);
    }
}
