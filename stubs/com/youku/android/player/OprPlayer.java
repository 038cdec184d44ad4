// Stands in for the OPR render engine's player bridge (com.youku.android.player.OprPlayer), a native
// renderer that is not served: no engine runs here, so it hands out no surface, renders nothing and
// sends no events to the registered listeners.
package com.youku.android.player;

import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

public class OprPlayer {

    public interface IOprPlayerListener {
        void onNotify(int eventId, int param0, int param1, int param2, int param3);

        void onNotifyAll(int eventId, String jsonData);
    }

    private static final CopyOnWriteArrayList<IOprPlayerListener> sListeners = new CopyOnWriteArrayList<>();

    public static void registerListener(IOprPlayerListener listener) {
        // The static list is never read here, so a registered listener is only held until
        // unRegisterListener.
        sListeners.addIfAbsent(listener);
    }

    public static void unRegisterListener(IOprPlayerListener listener) {
        sListeners.remove(listener);
    }

    public void registerCB(int engineId, int layerId) {
    }

    public Surface GetARSurfaceWrap(int engineId, int layerId, int width, int height) {
        return null;
    }

    public Surface GetFusionadWrap(int engineId, int layerId) {
        return null;
    }

    public void SetFusionAdCoord(int engineId, int layerId, float x0, float y0, float x1, float y1) {
    }

    public void StopArGift(int engineId, int layerId) {
    }

    public void StopFusionAd(int engineId, int layerId) {
    }

    public void initPixelAI(String libPath, String resourcePath, String modelName) {
    }

    public void mixChangeMode(int engineId, int layerId, int mode, String params) {
    }

    public void mixClick(int engineId, int layerId, float x, float y) {
    }

    public void mixFillImage(int engineId, int layerId, String url, int timems) {
    }

    public void mixSlide(int engineId, int layerId, float x1, float y1, float x2, float y2, int timems) {
    }

    public void mixUpdate(int engineId, int layerId, String info) {
    }

    public void mixUpdateScene(int engineId, int layerId, String info) {
    }
}
