/*
 * Browse-mode query per Context, plus an empty nested interface.
 */
package service.device.designate;

import android.content.Context;

public interface DesignateModeService {

    public interface DesignateModeMarker {
    }

    boolean isBrowseMode(Context context);
}
