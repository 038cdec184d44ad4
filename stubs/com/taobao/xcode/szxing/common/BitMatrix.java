// Stands in for the xcode QR SDK (com.taobao.xcode.szxing, not served): the modules of a written
// code, over zxing's matrix.
package com.taobao.xcode.szxing.common;

public class BitMatrix {
    private final com.google.zxing.common.BitMatrix matrix;

    public BitMatrix(com.google.zxing.common.BitMatrix matrix) {
        this.matrix = matrix;
    }

    public int getWidth() {
        return matrix.getWidth();
    }

    public int getHeight() {
        return matrix.getHeight();
    }

    public boolean get(int x, int y) {
        return matrix.get(x, y);
    }
}
