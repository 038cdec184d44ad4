// Stands in for the xcode QR SDK (com.taobao.xcode.szxing, not served): how a QR code is written.
package com.taobao.xcode.szxing.qrcode;

import com.taobao.xcode.szxing.qrcode.decoder.ErrorCorrectionLevel;

public class Option {
    String characterSet;
    int margin = -1;
    ErrorCorrectionLevel ecLevel;

    public void setCharacterSet(String characterSet) {
        this.characterSet = characterSet;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public void setEcLevel(ErrorCorrectionLevel ecLevel) {
        this.ecLevel = ecLevel;
    }
}
