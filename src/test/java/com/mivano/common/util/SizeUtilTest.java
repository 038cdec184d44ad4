/*
 * Checks the text SizeUtil produces for sizes in bytes, kilobytes, megabytes and gigabytes, and
 * the exact bound of isBigFile.
 */
package com.mivano.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import org.junit.Test;

public class SizeUtilTest {

    @Test
    public void formatsSizesInTheLargestUnitBelow1024() {
        // A US locale fixes the decimal separator as a point in the expected strings.
        Locale.setDefault(Locale.US);
        assertEquals("0 B", SizeUtil.getFormatSize(0, true));
        assertEquals("2 KB", SizeUtil.getFormatSize(1536, true));
        assertEquals("1.50 GB", SizeUtil.getFormatSize(1.5 * 1024 * 1024 * 1024, true));
        assertEquals("512.0 Byte", SizeUtil.getFormatSize(512));
        assertEquals("1.46 MB", SizeUtil.getFormatSizeRadix1000(1_500_000));
    }

    @Test
    public void aBigFileIsOver20MiB() {
        // 20 MiB is 20,971,520 bytes. A file of exactly that size is not big, and one byte more
        // is.
        assertFalse(SizeUtil.isBigFile(20L * 1024 * 1024));
        assertTrue(SizeUtil.isBigFile(20L * 1024 * 1024 + 1));
    }
}
