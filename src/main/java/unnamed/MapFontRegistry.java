package unnamed;

import android.content.Context;

import com.taobao.taopai.tracking.Tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * The session's fonts, by name.
 */
public class MapFontRegistry extends FontRegistryImpl implements TypefaceResolver {
    private final Context context;
    private final Tracker tracker;
    /** Font family name to font file path; guarded by itself. */
    public final Map<String, String> fontPathMap = new HashMap<>();

    public MapFontRegistry(Context context, Tracker tracker) {
        this.context = context;
        this.tracker = tracker;
    }
}
