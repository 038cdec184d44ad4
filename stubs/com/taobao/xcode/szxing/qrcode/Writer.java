// Stands in for the xcode QR SDK (com.taobao.xcode.szxing, not served): writes QR codes with
// zxing's QR writer.
package com.taobao.xcode.szxing.qrcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.QRCodeWriter;
import com.taobao.xcode.szxing.WriterException;
import com.taobao.xcode.szxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

public class Writer {

    public static BitMatrix encode(String content, int width, int height, Option option) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        if (option != null) {
            if (option.characterSet != null) {
                hints.put(EncodeHintType.CHARACTER_SET, option.characterSet);
            }
            if (option.margin >= 0) {
                hints.put(EncodeHintType.MARGIN, option.margin);
            }
            if (option.ecLevel != null) {
                hints.put(EncodeHintType.ERROR_CORRECTION,
                        com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.valueOf(option.ecLevel.name()));
            }
        }
        try {
            return new BitMatrix(new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints));
        } catch (com.google.zxing.WriterException | IllegalArgumentException e) {
            throw new WriterException(e);
        }
    }
}
