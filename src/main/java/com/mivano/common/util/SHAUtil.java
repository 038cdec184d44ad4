/*
 * Computes SHA-1 digests of files and renders them as uppercase hex. The methods hash the whole
 * file, only its first 1024-byte read, or a head, middle and tail sample plus the length. Each
 * feeds a MessageDigest, passes the result to convertHashToString, and on any exception reports
 * through HolmesUtil and returns null.
 */
package com.mivano.common.util;

import androidx.annotation.Nullable;

import com.mivano.common.log.holmes.HolmesUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class SHAUtil {
    public static final String SHA1 = "SHA-1";
    public static final String HASH_NAME = "sha1";

    @Nullable
    public static String genSHA1(String path) {
        try (InputStream fis = new FileInputStream(path)) {
            byte data[] = new byte[100 * 1024];
            MessageDigest md = MessageDigest.getInstance(SHA1);

            int numRead;
            // Only the bytes actually read are hashed; the loop ends when read returns -1 at end
            // of file.
            do {
                numRead = fis.read(data);
                if (numRead > 0) {
                    md.update(data, 0, numRead);
                }
            } while (numRead != -1);
            return convertHashToString(md.digest());

        } catch (Exception e) {
            HolmesUtil.reportException("[SHAUtil]genSHA1 exception:", e);
        }
        return null;
    }

    /**
     * A single read into the 1024-byte buffer, so the hash covers at most the file's first 1024
     * bytes, and files that start the same share it.
     */
    public static String genStartSHA1(String path) {
        try (InputStream fis = new FileInputStream(path)) {
            byte data[] = new byte[1024];
            MessageDigest md = MessageDigest.getInstance(SHA1);

            int numRead = fis.read(data);
            if (numRead > 0) {
                md.update(data, 0, numRead);
            }

            return convertHashToString(md.digest());

        } catch (Exception e) {
            HolmesUtil.reportException("[SHAUtil]genStartSHA1 exception:", e);
        }
        return null;
    }

    /**
     * Hashes a sample: up to 2048 bytes from the start, 1024 from the middle and 1024 from the
     * end, then the decimal length. For a 10000-byte file that is offsets 0–2047, 5000–6023 and
     * 8976–9999, then the text "10000".
     */
    public static String genPartSHA1(String path) {
        try (InputStream fis = new FileInputStream(path)) {
            long fileLength = new File(path).length();

            byte[] data = new byte[2 * 1024];
            MessageDigest md = MessageDigest.getInstance(SHA1);

            int numRead = fis.read(data);
            if (numRead > 0) {
                md.update(data, 0, numRead);
            }

            // The skip amounts assume each earlier read filled its buffer: this one moves from
            // 2048 to fileLength / 2, and the later one moves from fileLength / 2 + 1024 to
            // fileLength - 1024.
            fis.skip(fileLength / 2 - 2 * 1024);

            data = new byte[1024];
            numRead = fis.read(data);
            if (numRead > 0) {
                md.update(data, 0, numRead);
            }
            fis.skip(fileLength - 1 * 1024 - (fileLength / 2 + 1 * 1024));

            data = new byte[1 * 1024];
            numRead = fis.read(data);
            if (numRead > 0) {
                md.update(data, 0, numRead);
            }

            String fileSize = String.valueOf(fileLength);
            byte[] fileSizeBytes = fileSize.getBytes();
            md.update(fileSizeBytes, 0, fileSizeBytes.length);

            return convertHashToString(md.digest());
        } catch (Exception e) {
            HolmesUtil.reportException("[SHAUtil]genPartSHA1 exception:", e);
        }
        return null;
    }

    /**
     * Adding 0x100 keeps two hex digits per byte: 0x0A gives 266, then "10a", then "0a" once the
     * first character is dropped.
     */
    public static String convertHashToString(byte[] md5Bytes) {
        StringBuilder returnVal = new StringBuilder();
        for (byte md5Byte : md5Bytes) {
            returnVal.append(Integer.toString((md5Byte & 0xff) + 0x100, 16).substring(1));
        }
        return returnVal.toString().toUpperCase();
    }
}
