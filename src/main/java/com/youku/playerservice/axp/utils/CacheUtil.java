/*
 * Both methods catch every exception and only log it, so callers see null or a silent failure
 * rather than a throw.
 */
package com.youku.playerservice.axp.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads and writes a small cache file as UTF-8 text; a failed read gives null.
 */
public class CacheUtil {
    public static String readFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            // One read may return fewer bytes than asked, so this loops: a 10-byte file read as 6
            // then 4 fills the buffer, and an early end of stream keeps only what was read.
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (Exception e) {
            TLogUtil.loge("CacheUtil", e.toString());
            return null;
        }
    }

    public static void write(String content, String path) {
        // Opening truncates or creates the file, so the old content is replaced rather than
        // appended to.
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            TLogUtil.loge("CacheUtil", e.toString());
        }
    }
}
