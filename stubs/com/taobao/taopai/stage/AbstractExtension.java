// Stand-in for the GL stage (the native renderer): it renders nothing. An extension is told when it is created and
// destroyed and when each frame begins and ends.
package com.taobao.taopai.stage;

public abstract class AbstractExtension implements unnamed.Extension {
    public void onCreate() {
    }

    public void onDestroy() {
    }

    public void onFrameEnter() {
    }

    public void onFrameExit() {
    }
}
