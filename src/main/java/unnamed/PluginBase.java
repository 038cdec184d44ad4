package unnamed;

import android.app.Application;

/**
 * Base of the framework's plugins (classes marked @RegisterPlugin): each is set up with the
 * application once it is created.
 */
public class PluginBase {

    public void init(Application application) {
    }
}
