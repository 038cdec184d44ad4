// Stand-in for the GL stage (the native renderer): the extension that reads rendered frames back
// as bitmaps. No frame is rendered here.
package com.taobao.taopai.stage;

public class BitmapOutputExtension extends AbstractExtension {
    private final ExtensionHost host;

    public BitmapOutputExtension(ExtensionHost host, boolean continuous) {
        this.host = host;
    }
}
