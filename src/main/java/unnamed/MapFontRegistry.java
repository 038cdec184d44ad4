package unnamed;

import android.content.Context;

import com.taobao.taopai.tracking.Tracker;

/**
 * The session's fonts, by name.
 */
public class MapFontRegistry extends FontRegistryImpl implements TypefaceResolver {
    private final Context context;
    private final Tracker tracker;

    public MapFontRegistry(Context context, Tracker tracker) {
        this.context = context;
        this.tracker = tracker;
    }
}
