/*
 * Turns byte counts into readable size strings and classifies large files. The getFormatSize
 * overloads lead into two engines. One uses a radix of 1000 or 1024 for the first division only
 * and caps at TB. The other divides by 1024 through sizeUnit up to EB, with optional whole-number
 * rounding.
 */
package com.mivano.common.util;

import com.alibaba.doraemon.utils.StringUtils;

import java.math.BigDecimal;

public class SizeUtil {
    /**
     * Indexed by the number of 1024 divisions; index 6 (EB) is the highest reachable.
     */
    public final static String[] sizeUnit = {"Byte", "KB", "MB", "GB", "TB", "PB", "EB"};

    /**
     * 20 MiB, which is 20971520 bytes.
     */
    public final static long BIG_FILE_THRESHOLD = 20 * 1024 * 1024;
    public final static String BIG_FILE_THRESHOLD_STRING = String.valueOf(BIG_FILE_THRESHOLD);

    /**
     * 根据字节计算GB
     */
    public static int capacityByteToGB(double bytes){
        // Uses decimal gigabytes rounded half up, so 500000000 bytes gives 0.5, which returns 1.
        double res = bytes / 1000 / 1000 / 1000;
        return (int)Math.round(res);
    }

    public static String getFormatSizeRadix1000(double bytes) {
        return getFormatSize(bytes, 1000);
    }

    public static String getFormatSize(double bytes) {
        return getFormatSize(bytes, 1024);
    }

    public static String getFormatSize(long bytes) {
        return getFormatSize((double) bytes);
    }

    // Only the first step uses radix; the larger units are always divided by 1024
    public static String getFormatSize(double bytes, double radix) {
        // Example with radix 1024 and 1536 bytes: tmp is 1.5, so this is not Byte; after dividing
        // by 1024 it falls below 1, giving "1.50 KB". Input under one radix prints the raw double,
        // such as "512.0 Byte". Negative input skips that branch and comes out in KB.
        double tmp = bytes / radix;
        if (tmp < 1 && tmp >= 0) {
            return StringUtils.getAppendString(String.valueOf(bytes), " Byte");
        }
        tmp /= 1024;
        if (tmp < 1) {
            return StringUtils.getAppendString(new BigDecimal(Double.toString(bytes / radix)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString(), " KB");
        }
        tmp /= 1024;
        if (tmp < 1) {
            return StringUtils.getAppendString(new BigDecimal(Double.toString(bytes / radix / 1024)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString(), " MB");
        }
        tmp /= 1024;
        if (tmp < 1) {
            return StringUtils.getAppendString(new BigDecimal(Double.toString(bytes / radix / 1024 / 1024)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString(), " GB");
        }

        return StringUtils.getAppendString(new BigDecimal(bytes / radix / 1024 / 1024 / 1024).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString(), " TB");
    }

    public static String getFormatSizeMoreThanGB(double bytes) {
        double radix = 1024;
        bytes /= radix * radix * radix;
        // Example: 2^40 bytes is 1024 GB, so tmp is exactly 1 and the result is "1.00 TB".
        double tmp = bytes / radix;
        if (tmp < 1) {
            return StringUtils.getAppendString(new BigDecimal(Double.toString(bytes)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString(), " GB");
        }

        return StringUtils.getAppendString(new BigDecimal(tmp).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString(), " TB");
    }

    public static String getFormatSize(double fileSize, boolean round, boolean isEmpty) {   //true添加空格
        int unitIndex = 0;
        double sizeNum = fileSize;

        // Zero or negative sizes return the unit "B", which is not a sizeUnit entry.
        if (sizeNum <= 0) {
            return "0 B";
        }

        while (sizeNum >= 1024) {
            sizeNum /= 1024;
            unitIndex++;
            if (unitIndex >= sizeUnit.length - 1) {
                break;
            }
        }

        String blank = "";
        if(isEmpty){
            blank = " ";
        }

        // Byte, KB and MB show no decimals, so 1536 bytes gives "2 KB"; GB and up keep two.
        // String.format uses the default locale's decimal separator.
        if (round) {
            if (unitIndex <= 2) {
                return String.format("%.0f%s%s", sizeNum, blank, sizeUnit[unitIndex]);
            }

            return String.format("%.2f%s%s", sizeNum, blank, sizeUnit[unitIndex]);
        } else {
            return String.format("%.2f%s%s", sizeNum, blank, sizeUnit[unitIndex]);
        }
    }

    /**
     * 格式化文件大小信息.<br>
     *
     * @param fileSize 文件大小
     * @param round    MB及以下单位是否取整.
     * @return 例如14.55 GB, 60 MB, 340 KB
     */
    public static String getFormatSize(double fileSize, boolean round) {
        return getFormatSize(fileSize, round, true);
    }

    /**
     * 是否是大文件
     */
    public static boolean isBigFile(long fileSize){
        // Strictly greater, so exactly 20971520 bytes is not big.
        return fileSize > BIG_FILE_THRESHOLD;
    }
}
