// Stands in for NavProvider of middleware.core.api.provider, not served: the interface with the members its implementation provides.
package middleware.core.api.provider;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

public interface NavProvider {
    void toUri(Context context, String url);

    void toUri(Context context, Uri url);

    void toUri(Context context, String url,Bundle bundle);

    void toUri(Context context, Uri url,Bundle bundle);
}
