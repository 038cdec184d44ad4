/*
 * Stateless file helpers for transfers, reached through a lazily created singleton. They map a
 * path's extension to a MIME type, split a file into numbered upload parts of at least CHUNK_SIZE
 * bytes, and produce SHA-1 hex strings. fileSHA1 hashes the whole file, while fileRuleSHA1 hashes
 * only sampled blocks plus the length, which is cheaper for large files. Both return null on any
 * error.
 */
package com.mivano.databox.transfer.plugin;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * The holder class creates the single instance on the first getInstance call.
 */
public class FileUtils {

    private FileUtils(){}
    public static final FileUtils getInstance(){
        return SingletonHolder.INSTANCE;
    }
    private static class SingletonHolder {
        private static final FileUtils INSTANCE = new FileUtils();
    }

    /**
     * 4194304 bytes = 4 * 1024 * 1024, the minimum part size.
     */
    public static final long CHUNK_SIZE = 4194304;

    public String getMimeType(String url) {
        String mime = null;
        String ext = getFileExtensionFromUrl(url);
        if (ext != null) {
            MimeTypeMap mimeMap = MimeTypeMap.getSingleton();
            mime = mimeMap.getMimeTypeFromExtension(ext.toLowerCase());
        }
        return mime;
    }

    /**
     * Get the file extension from a file Url; this function supports url param
     *
     * @param url
     *            file Url
     * @return {@code String}
     */
    public static String getFileExtensionFromUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            int fragment = url.lastIndexOf('#');
            // A '#' or '?' at index 0 is kept, because only positive indexes are cut. Example:
            // "dir/clip.mp4?x=1#t" gives "mp4".
            if (fragment > 0) {
                url = url.substring(0, fragment);
            }

            int query = url.lastIndexOf('?');
            if (query > 0) {
                url = url.substring(0, query);
            }

            int filenamePos = url.lastIndexOf('/');
            String filename = 0 <= filenamePos ? url.substring(filenamePos + 1) : url;

            if (!filename.isEmpty()) {
                int dotPos = filename.lastIndexOf('.');
                if (0 <= dotPos) {
                    return filename.substring(dotPos + 1);
                }
            }
        }

        // Empty input or a name without a dot returns "" rather than null, so getMimeType always
        // passes a non-null extension on.
        return "";
    }

    public static class RequstFragmentParams{
        public int partNum;
        public long partSize;
    }

    public List<RequstFragmentParams> getFragmentParams(String uri){
        List<RequstFragmentParams> list = new ArrayList<>();
        long fileSize = new File(uri).length();
        // Files under CHUNK_SIZE, including empty or missing files whose length is 0, form one
        // part of the whole size.
        if(fileSize < CHUNK_SIZE) {
            RequstFragmentParams test = new RequstFragmentParams();
            test.partNum = 1;
            test.partSize = fileSize;
            list.add(test);
            return list;
        }
        // The part size is at least 4 MiB and at least one-fiftieth of the file, so count stays at
        // most 50. Example: 10485760 bytes gives two parts of 4194304, and the 2097152-byte
        // remainder is added to the last part, which becomes 6291456.
        long partSize = Math.max(fileSize / 50, CHUNK_SIZE);
        int count = (int) (fileSize / partSize);
        long last = fileSize % partSize;
        for (int i = 0; i < count; i ++) {
            RequstFragmentParams test = new RequstFragmentParams();
            test.partNum = i+1;
            test.partSize = partSize;
            list.add(test);
        }
        if(last != 0) {
            // The remainder is merged into the final part, so no part is ever smaller than
            // partSize.
            list.get(count - 1).partSize += last;
        }
        return list;
    }

    public String fileSHA1 (String filePath) {
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(filePath);
            byte[] buffer = new byte[100 * 1024];
            MessageDigest complete = MessageDigest.getInstance("SHA-1");
            int numRead = 0;
            // Reads in 100 KiB blocks until read returns -1, feeding the digest only with the
            // bytes actually read.
            while (numRead != -1) {
                numRead = inputStream.read(buffer);
                if (numRead > 0) {
                    complete.update(buffer, 0, numRead);
                }
            }
            String SHA1 = convertHashToString(complete.digest());
            return SHA1;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) { }
        }
    }

    /**
     * The digest covers the first 2048 bytes, 1024 bytes at the midpoint, the last 1024 bytes, and
     * then the length as decimal text. Example for length 10000: bytes 0-2047, skip 2952 to 5000,
     * read 5000-6023, skip 2952 to 8976, read 8976-9999, then "10000".
     */
    public String fileRuleSHA1(String filePath) {
        InputStream inputStream = null;
        try {
            File file = new File(filePath);
            long length = file.length();
            inputStream = new FileInputStream(filePath);
            byte[] buffer = new byte[2048];
            MessageDigest complete = MessageDigest.getInstance("SHA-1");
            int numRead = inputStream.read(buffer);
            if (numRead > 0) {
                complete.update(buffer, 0, numRead);
            }

            inputStream.skip(length / 2 - 2048);
            buffer = new byte[1024];
            numRead = inputStream.read(buffer);
            if (numRead > 0) {
                complete.update(buffer, 0, numRead);
            }

            // Skips from the position after the middle block, length / 2 + 1024, to length - 1024,
            // so the last read ends at the file's end.
            inputStream.skip(length - 1024 - (length / 2 + 1024));
            buffer = new byte[1024];
            numRead = inputStream.read(buffer);
            if (numRead > 0) {
                complete.update(buffer, 0, numRead);
            }

            String str = String.valueOf(length);
            byte[] sizeString = str.getBytes();
            complete.update(sizeString, 0, sizeString.length);

            String SHA1 = convertHashToString(complete.digest());
            return SHA1;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) { }
        }
    }

    private static String convertHashToString(byte[] md5Bytes) {
        String returnVal = "";
        for (int i = 0; i < md5Bytes.length; i++) {
            // Adding 0x100 forces three hex digits, and the first is dropped to keep two
            // zero-padded digits. For example, 0x0a becomes "10a" and then "0a". A SHA-1 digest
            // gives 40 uppercase characters.
            returnVal += Integer.toString((md5Bytes[i] & 0xff) + 0x100, 16).substring(1);
        }
        return returnVal.toUpperCase();
    }
}
