// Stand-in for the GL stage (the native renderer): the image exporter's bitmap output. No frame
// is rendered here.
package com.taobao.taopai.stage;

public class BitmapOutputExtension2 extends AbstractExtension {
    private final ExtensionHost host;

    public BitmapOutputExtension2(ExtensionHost host) {
        this.host = host;
    }
}
