package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import android.content.Context;
import android.graphics.Color;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/*
 * function note:
 * note:
 *   1. assume all string methods are case-sensitive
 */

/**
 * 字符串的工具类
 *
 */
public class StrUtil {

    /**
     * Falls back to "\n" when the system property is absent.
     */
    public static final String LINE_SEPARATOR =
        System.getProperty("line.separator", "\n");
    public static final Pattern IPV4_PATTERN =
        Pattern.compile(
            "^(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)(\\.(25[0-5]|2[0-4]\\d|[0-1]?"
                + "\\d?\\d)){3}$");
    /**
     * Six pairs of hex digits in either case. Colon and dash separators may be mixed, so
     * "aa-bb:cc-dd:ee:ff" also matches.
     */
    public static final Pattern MAC_ADDR_PATTERN =
        Pattern.compile("^([0-9A-Fa-f]{2}[:-]){5}([0-9A-Fa-f]{2})$");

    /*
     * function note: dump a binary data to log. Each line has
     * {@code bytesPerLine} bytes in hex.
     *
     * @param
     *   aryBinData - IN, the binary data.
     *   bytesPerLine - IN, print how many bytes at one line, 64 if not above 1.
     *   dumpName - IN, name printed before each line.
     * @return null.
     * @exception null
     */
    public static void dumpHex(
        final byte[] aryBinData,
        int bytesPerLine,
        final String dumpName) {
        AssertEx.logic(aryBinData != null);
        AssertEx.logic(StrUtil.isValidStr(dumpName));
        // Values of 1 or less, including 1 itself, become 64 bytes per line.
        if (bytesPerLine <= 1) {
            bytesPerLine = 64;
        }

        LogEx.d(
            "",
            dumpName
                + ", start dump, total len: "
                + aryBinData.length
        );

        // Full lines come first, using integer division: 150 bytes at 64 per line gives 2 lines
        // covering indices 0..127.
        for (int i = 0; i < aryBinData.length / bytesPerLine; ++i) {
            StringBuilder sb = new StringBuilder();
            for (int j = 0; j < bytesPerLine; ++j) {
                sb.append(
                    String.format(
                        Locale.US,
                        "%02x",
                        aryBinData[i * bytesPerLine + j]
                    )
                );
            }
            LogEx.d("", dumpName + ": " + sb.toString());
        }

        // The remainder goes on one shorter line: 150 bytes at 64 per line puts indices 128..149
        // there. Empty data logs only the start and done lines.
        if (aryBinData.length % bytesPerLine > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = aryBinData.length - aryBinData.length % bytesPerLine;
                 i < aryBinData.length;
                 ++i) {
                sb.append(String.format(Locale.US, "%02x", aryBinData[i]));
            }
            LogEx.d("", dumpName + ": " + sb.toString());
        }

        LogEx.d("", dumpName + ", dump done");
    }

    /*
     * function note: format mac address to string
     * @param
     *   aryMacAddress - IN, mac address
     * @return all lowercase mac address string
     * @exception null
     */
    public static String formatMacAddress(final byte[] aryMacAddress)
    {
        AssertEx.logic(aryMacAddress != null);

        StringBuilder sb = new StringBuilder();
        if (aryMacAddress.length >= 0) {
            for (int i = 0; i < aryMacAddress.length; ++i) {
                // A colon goes before every byte but the first: {0x00, 0x1a, 0xff} gives
                // "00:1a:ff", and an empty array gives "".
                sb.append(i > 0 ? ":" : "");
                // %02x on a Byte prints its unsigned 8-bit value, so (byte)0xff gives "ff", not a
                // sign-extended value.
                sb.append(String.format("%02x", aryMacAddress[i]));
            }
        }

        return sb.toString();
    }

    /*
     * function note: format uuid string
     * @param
     *   uuidNoDash - IN
     * @return formatted uuid
     * @exception null
     */
    public static String formatUuid(final String uuidNoDash)
    {
        AssertEx.logic(isValidStr(uuidNoDash));
        // Only the first 32 characters are split 8-4-4-4-12: "0123456789abcdef0123456789abcdef"
        // gives "01234567-89ab-cdef-0123-456789abcdef". Input shorter than 32 chars does not match
        // and is returned unchanged. With longer input, the extra chars stay after the last group.
        return uuidNoDash.replaceFirst(
            "(.{8})(.{4})(.{4})(.{4})(.{12})",
            "$1-$2-$3-$4-$5"
        );
    }

    /*
     * function note: change byte array to lowercase hex chars, input[0]
     * comes first in the output.
     *
     * @param input - IN, byte array, not null
     * @return chars
     * @exception null
     */
    public static String hex2String(final byte[] input) {
        AssertEx.logic(input != null);
        StringBuilder sb = new StringBuilder();
        for (final byte b : input) {
            // Negative bytes print as two unsigned digits: (byte)0x9c gives "9c".
            sb.append(String.format(Locale.US, "%02x", b));
        }
        return sb.toString();
    }

    /*
     * function note: judge if one string is an ipv4 address
     * @param
     *   strIpv4Address - IN
     * @return true: it's ipv4 address. false: it's not ipv4 address
     * @exception null
     */
    public static boolean isIPv4Address(final String strIpv4Address)
    {
        // Null or "" returns false before any matching.
        return isValidStr(strIpv4Address)
            && IPV4_PATTERN.matcher(strIpv4Address).matches();
    }

    /*
     * function note: judge if content matches regExType in ignore case.
     * The whole content must match regExType.
     *
     * @param
     *   content - IN, content to match, not null
     *   regExType - IN, regular expression type, not null
     * @return true: content matches regEx in ignore case, false: not matches.
     * @exception null
     * @see null
     */
    public static boolean isRegExMatchIgnoreCase(
        final String content,
        final String regExType) {
        boolean bRet = false;

        AssertEx.logic(isValidStr(content));
        AssertEx.logic(isValidStr(regExType));

        try {
            // The pattern is compiled on every call. An invalid pattern is logged and yields false
            // instead of throwing.
            Pattern pattern =
                Pattern.compile(regExType, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(content);
            bRet = matcher.matches();
        } catch (final PatternSyntaxException ex) {
            LogEx.e(
                "",
                "PatternSyntaxException: " + ex.toString());
        } catch (final RuntimeException ex) {
            LogEx.e(
                "",
                "RuntimeException: " + ex.toString());
        }

        return bRet;
    }

    /*
     * function note:
     *   1. judge whether one char sequence is not null and not empty
     *
     * @param input
     *   in, object to judge
     * @return
     *   true: can be used safely. false: can not use safely
     * @exception null
     */
    public static boolean isValidCharSequence(
        final CharSequence input) {
        // Only null and zero length are rejected; whitespace-only input counts as valid.
        return input != null && input.length() > 0;
    }

    /*
     * function note: judge if one string is a mac address
     * @param
     *   strMacAddress - IN
     * @return true: it's mac address. false: it's not mac address
     * @exception null
     */
    public static boolean isValidMacAddress(
        final String strMacAddress) {
        return isValidStr(strMacAddress)
            && MAC_ADDR_PATTERN.matcher(strMacAddress).matches();
    }

    /*
     * function note: judge if string is available<br>
     * you should always judge it after String return value of an interface <br>
     * eg
     * <code>
     *     String str = getStringfromInterface();
     *     if (StrUtil.isValidStr(str)) {
     *         // do what should be done when get right string
     *     } else {
     *         // do what should be done when get wrong string
     *     }
     * </code>
     *
     * @param input IN, the string need judge
     * @return
     *   true: can be used safely. false: can not use safely
     * @attention null
     * @see null
     */
    public static boolean isValidStr(final String input) {
        // Only null and "" are rejected; " " counts as valid.
        return input != null && input.length() > 0;
    }

    /*
     * function note: read string from asset dir.
     *
     * @param
     *   context - IN, context, not null
     *   name - IN, file name, not null
     * @return content of file, or empty string on error.
     * @exception null
     */
    public static String readStringFromAssets(
        final Context context,
        final String name) {
        // Stays "" when opening or reading fails.
        String ret = "";
        InputStream intputStream = null;

        AssertEx.logic(context != null);
        AssertEx.logic(isValidStr(name));

        try {
            intputStream = context.getResources().getAssets().open(name);
            ret = readStringFromInputstream(intputStream);
        } catch (IOException ex) {
            LogEx.e(
                "",
                "IOException: " + ex.toString());
        } finally {
            // The stream is closed even when reading throws. A close failure is only logged, and
            // content already read is still returned.
            if (null != intputStream) {
                try {
                    intputStream.close();
                } catch (IOException ex) {
                    LogEx.e(
                        "",
                        "IOException while close input stream: "
                            + ex.toString());
                }
            }
        }

        return ret;
    }

    /*
     * function note: read string from file.
     *
     * @param
     *   context - IN, context, not null
     *   filePath - IN, path of file, not null
     * @return content of file, or empty string on error.
     * @exception null
     */
    public static String readStringFromFile(
        final Context context,
        final String filePath) {
        String ret = "";
        InputStream inputStream = null;
        File file;

        AssertEx.logic(context != null);
        AssertEx.logic(isValidStr(filePath));

        try {
            // The path is opened as given; a relative path resolves against the process working
            // directory.
            file = new File(filePath);
            inputStream = new FileInputStream(file);
            ret = readStringFromInputstream(inputStream);
        } catch (IOException ex) {
            LogEx.e(
                "",
                "IOException: " + ex.toString());
        } finally {
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (IOException ex) {
                    LogEx.e(
                        "",
                        "IOException while close input stream: "
                            + ex.toString());
                }
            }
        }

        return ret;
    }

    /*
     * function note: read string from input stream.
     *
     * @param
     *   inputStream - IN, input stream, not null
     * @return content of stream.
     * @exception IOException - if input stream read action fail.
     */
    public static String readStringFromInputstream(
        final InputStream inputStream)
        throws IOException {
        int offset = 0;
        ByteBuffer byteBuffer;

        AssertEx.logic(inputStream != null);

        // The buffer holds only as many bytes as available() reports at this point.
        int size = inputStream.available();
        byteBuffer = ByteBuffer.allocate(size);
        // A single read may return fewer bytes than asked, so this repeats until the reported
        // count is filled.
        while (size > 0) {
            int tempSize = inputStream.read(byteBuffer.array(), offset, size);
            offset += tempSize;
            size -= tempSize;
        }

        // Bytes are decoded with the platform default charset.
        return new String(byteBuffer.array());
    }

    /*
     * function note: safe version of {@link Color#parseColor}
     * {@code
     * color = StrUtil.safeParseColor(strColor, defaultColor);
     * }
     *
     * @param strColor - IN, string color
     * @param defaultColor - IN, default color to use
     * @return
     *   The returned color in int from strColor.
     *   defaultColor if other error
     */
    public static int safeParseColor(
        final String strColor,
        final int defaultColor) {
        int result = defaultColor;

        // Null or "" returns defaultColor without calling parseColor.
        if (StrUtil.isValidStr(strColor)) {
            try {
                // Accepts "#RRGGBB", "#AARRGGBB" or a known color name: "#FF0000" gives
                // 0xFFFF0000. Anything else throws and falls back to defaultColor.
                result = Color.parseColor(strColor);
            } catch (final IllegalArgumentException ex) {
                LogEx.e(
                    "",
                    "IllegalArgumentException: " + ex.toString()
                );
            }
        }

        return result;
    }

    /*
     * function note: safe version of {@link Float#parseFloat(String)}
     * If parse success, return result. If parse fail, return defaultValue
     *
     * @param str - IN, item that need format and parse
     * @param defaultValue - IN, default value before item be parsed
     * @return
     *   parsed item, or defaultValue
     */
    public static float safeParseNumber(
        final String str,
        final float defaultValue) {
        float ret = defaultValue;

        if (isValidStr(str)) {
            try {
                // parseFloat trims surrounding whitespace, so " 1.5 " parses. "1e3" gives 1000.0.
                ret = Float.parseFloat(str);
            } catch (final NumberFormatException ex) {
                LogEx.w(
                    "",
                    "NumberFormatException: "
                        + ex.toString()
                        + ", use default: "
                        + defaultValue);
            }
        }

        return ret;
    }

    /*
     * function note: safe version of {@link Integer#parseInt(String)}
     * If parse success, return result. If parse fail, return defaultValue
     *
     * @param str - IN, item that need format and parse
     * @param defaultValue - IN, default value before item be parsed
     * @return
     *   parsed item, or defaultValue
     */
    public static int safeParseNumber(
        final String str,
        final int defaultValue) {
        // Decimal radix.
        return safeParseNumber(str, 10, defaultValue);
    }

    /*
     * function note: safe version of {@link Integer#parseInt(String, int)}
     * If parse success, return result. If parse fail, return defaultValue
     *
     * @param str - IN, item that need format and parse
     * @param radix - IN, radix used to parse
     * @param defaultValue - IN, default value before item be parsed
     * @return
     *   parsed item, or defaultValue
     */
    public static int safeParseNumber(
        final String str,
        final int radix,
        final int defaultValue) {
        int ret = defaultValue;

        if (isValidStr(str)) {
            try {
                // "ff" with radix 16 gives 255. "2147483648" overflows int and yields
                // defaultValue. A radix outside 2..36 also throws and yields the default.
                ret = Integer.parseInt(str, radix);
            } catch (final NumberFormatException ex) {
                LogEx.w(
                    "",
                    "NumberFormatException: "
                        + ex.toString()
                        + ", use default: "
                        + defaultValue);
            }
        }

        return ret;
    }

    /*
     * function note: safe version of {@link Long#parseLong(String)}
     * If parse success, return result. If parse fail, return defaultValue
     *
     * @param str - IN, item that need format and parse
     * @param defaultValue - IN, default value before item be parsed
     * @return
     *   parsed item, or defaultValue
     */
    public static long safeParseNumber(
        final String str,
        final long defaultValue) {
        long ret = defaultValue;

        if (isValidStr(str)) {
            try {
                // Unlike the float variant, no whitespace is trimmed, so "12 " yields
                // defaultValue.
                ret = Long.parseLong(str);
            } catch (final NumberFormatException ex) {
                LogEx.w(
                    "",
                    "NumberFormatException: "
                        + ex.toString()
                        + ", use default: "
                        + defaultValue);
            }
        }

        return ret;
    }

    /*
     * function note: change chars to byte array. e.g. {@code
     * "FF" -> array[0] = (byte)0xff
     * }
     *
     * @param str - IN, chars, not null, length should be even.
     * @return binary data.
     * @exception null
     */
    public static byte[] stringToHex(final String str) {
        AssertEx.logic(isValidStr(str));
        // Each output byte takes two chars, so odd lengths are rejected.
        AssertEx.logic(str.length() % 2 == 0);

        byte[] ret;
        ByteBuffer byteBuffer = ByteBuffer.allocate(str.length() / 2);

        for (int i = 0; i < str.length() / 2; ++i) {
            // Each pair is parsed as hex and narrowed: "ff" gives 255, then (byte)-1. Non-hex
            // chars throw NumberFormatException out of this method.
            byteBuffer.put(
                (byte)Integer.parseInt(
                    str.substring(i * 2, (i * 2) + 2),
                    16)
            );
        }

        ret = byteBuffer.array();

        return ret;
    }

}
