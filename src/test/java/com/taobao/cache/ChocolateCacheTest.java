/*
 * Checks ChocolateCache on a file in a per-test temporary folder: an entry written and closed
 * reads back after the file is opened again, a missing key reads as null, and a removed entry
 * reads as null afterwards. Opening with a size one below FILESIZE_MIN returns null instead of a
 * cache.
 */
package com.taobao.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.app.Application;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChocolateCacheTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void entriesOutliveReopeningTheFileAndCanBeRemoved() throws Exception {
        String path = new File(folder.getRoot(), "cache.coss").getPath();
        byte[] data = "album cover".getBytes(StandardCharsets.UTF_8);

        ChocolateCache cache = ChocolateCache.open(path, ChocolateCache.FILESIZE_MIN, false);
        assertTrue(cache.write("cover", data));
        // Closing before the second open means the read that follows comes from the file, not from
        // the first cache object.
        cache.close();

        ChocolateCache reopened = ChocolateCache.open(path, ChocolateCache.FILESIZE_MIN, false);
        assertArrayEquals(data, reopened.read("cover").mData);
        assertNull(reopened.read("missing"));
        assertTrue(reopened.remove("cover"));
        assertNull(reopened.read("cover"));
        reopened.close();
    }

    @Test
    public void aFileBelowTheMinimumSizeIsRefused() {
        assertNull(ChocolateCache.open(new File(folder.getRoot(), "small").getPath(), ChocolateCache.FILESIZE_MIN - 1, false));
    }
}
