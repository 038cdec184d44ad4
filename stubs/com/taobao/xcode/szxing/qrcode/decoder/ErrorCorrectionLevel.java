// Stands in for the xcode QR SDK (com.taobao.xcode.szxing, not served): QR error correction
// levels.
package com.taobao.xcode.szxing.qrcode.decoder;

public enum ErrorCorrectionLevel {
    L,
    M,
    Q,
    H
}
