// Stands in for the Youku app's launch service, not served: the call its users make.
package com.youku.service.launch;

import android.content.Context;
import android.os.Bundle;

public interface ILaunch {
    void goPlay(Context context, Bundle bundle);
}
