// Stand-in for Matisse (com.zhihu.android:matisse), the media picker, which Maven Central does not serve:
// the image loader it is handed; the system picker loads its own.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
