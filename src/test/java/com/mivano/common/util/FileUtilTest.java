/*
 * Drives FileUtil with real files in the app's files directory. The first case registers
 * FilesOnlyProvider under AUTHORITY and has copyFile copy a content uri whose provider answers
 * openFile but returns no cursor from query, then checks the copy's name and bytes. The second
 * case zips one File whose getName differs from its name on disk, then reads back the name of the
 * first entry.
 */
package com.mivano.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Copying a picked content uri into the cache, as uploads and the subtitle picker do. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileUtilTest {

    private static final String AUTHORITY = "com.example.files";

    /** Serves file contents but no metadata: query gives no cursor. */
    public static class FilesOnlyProvider extends ContentProvider {
        /**
         * Only openFile does real work; the other operations report nothing and change nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(getContext().getFilesDir(), uri.getLastPathSegment()),
                    ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    @Test
    public void copiesAUriWhoseProviderGivesNoName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(FilesOnlyProvider.class, AUTHORITY);
        // Written where openFile looks, under the last segment of the uri.
        Files.write(new File(app.getFilesDir(), "movie.srt").toPath(), "1\nhello".getBytes(StandardCharsets.UTF_8));

        String copy = FileUtil.copyFile(app, Uri.parse("content://" + AUTHORITY + "/docs/movie.srt"));

        assertNotNull(copy);
        // With no cursor to give a display name, the expected name is the last segment of the uri.
        assertEquals("movie.srt", new File(copy).getName());
        // The bytes, newline included, must match what was written.
        assertEquals("1\nhello", new String(Files.readAllBytes(new File(copy).toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void zipKeepsAFileNameInChineseAsItIs() throws Exception {
        // The name comes from the File itself, so the machine's file name encoding doesn't matter.
        File log = new File(RuntimeEnvironment.getApplication().getFilesDir(), "trace.log") {
            @Override
            public String getName() {
                return "日志.log";
            }
        };
        Files.write(log.toPath(), "log".getBytes(StandardCharsets.UTF_8));
        File zip = new File(log.getParentFile(), "trace.zip");

        FileUtil.zipFiles(Collections.singletonList(log), zip, null);

        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            // Only the first entry is read, and its name must be the one getName returned, not
            // trace.log, the name on disk.
            assertEquals("日志.log", in.getNextEntry().getName());
        }
    }
}
