/*
 * Sets the JVM's default time zone to Asia/Shanghai and gives a temporary file a fixed
 * modification time. It then checks the string that MetaUtil.getFileInfo puts under
 * LOCAL_MODIFY_TIME.
 */
package com.mivano.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.util.TimeZone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The local file times that an upload sends to the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MetaUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void localModifyTimeIsSentInUtcOutsideUtc() throws Exception {
        // The default zone is global to the JVM, so it is kept here and put back in finally for
        // later tests.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            File file = tmp.newFile("note.txt");
            assertTrue(file.setLastModified(1_700_000_000_000L));
            // 1_700_000_000_000 ms is 22:13:20 UTC. Shanghai is eight hours ahead, so a local
            // rendering would not match this Z-suffixed string.
            assertEquals("2023-11-14T22:13:20.000Z",
                    MetaUtil.getFileInfo(file.getPath()).get(MetaUtil.LOCAL_MODIFY_TIME));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
