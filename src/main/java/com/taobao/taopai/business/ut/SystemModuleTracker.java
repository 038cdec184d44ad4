/*
 * Reports unexpected system-level conditions as exposures under "Module_System": a pointer-down
 * with an unusual pointer count, and a RecyclerView lookup that returned no view holder. Each
 * method builds one hit with a single property and sends it at once.
 */
package com.taobao.taopai.business.ut;

import android.view.MotionEvent;

import com.ut.mini.UTHitBuilders;

import unnamed.StringUtils;

public class SystemModuleTracker extends ModuleTracker {

    public static final SystemModuleTracker TRACKER = new SystemModuleTracker();

    public SystemModuleTracker() {
        super("Module_System", "a211st.12036412");
    }

    public void onPointerDownInvalidPointerCount(MotionEvent event) {
        UTHitBuilders.UTHitBuilder hitBuilder = onExposure("MotionEvent_PointerDown_PointerCount")
                .setProperty("pointerCount", StringUtils.newStringBuilder("").append(event.getPointerCount()).toString());
        super.send(hitBuilder);
    }

    public void onRecyclerViewFindViewHolderForAdapterPositionNull(int position) {
        UTHitBuilders.UTHitBuilder hitBuilder =
                onExposure("RecyclerView_findViewHolderForAdapterPosition_Null")
                        .setProperty("position", "" + position);
        super.send(hitBuilder);
    }

}
