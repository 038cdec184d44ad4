package com.alibaba.doraemon;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DoraemonTest {

    @Test
    public void anArtifactNamedInTheManifestIsMadeOnFirstUseAndAnUnknownNameGivesNull() {
        Doraemon.init(RuntimeEnvironment.getApplication());
        // "THREAD:<fetcher class>" in the manifest's meta-data: the fetcher is made on first use.
        assertNotNull(Doraemon.getArtifact("THREAD"));
        assertNull(Doraemon.getArtifact("NO_SUCH_ARTIFACT"));
    }
}
