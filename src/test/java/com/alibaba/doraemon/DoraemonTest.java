/*
 * Exercises Doraemon's static setup and its lookup by name under Robolectric: init is called with
 * a context, then getArtifact returns an object for a name the app declares and null for any other
 * name. Doraemon.sContext is static, so it outlives each case. The second case saves it and clears
 * it, then in finally inits again with this app before it puts the saved value back.
 */
package com.alibaba.doraemon;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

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
        // An unknown name gives null rather than an exception, and the assertion relies on that.
        assertNull(Doraemon.getArtifact("NO_SUCH_ARTIFACT"));
    }

    @Test
    public void initOfAnAppWithoutMetaDataLeavesDoraemonReady() {
        Application app = RuntimeEnvironment.getApplication();
        // This package's ApplicationInfo never has its metaData bundle set, and the package is
        // installed in the shadow package manager so that a lookup by its name finds it.
        PackageInfo noMetaData = new PackageInfo();
        noMetaData.packageName = "com.example.nometadata";
        noMetaData.applicationInfo = new ApplicationInfo();
        noMetaData.applicationInfo.packageName = noMetaData.packageName;
        shadowOf(app.getPackageManager()).installPackage(noMetaData);
        // The wrapper answers with the new package name and returns itself as the application
        // context, so anything init reads through either call sees the package that has no
        // meta-data.
        Context context = new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return this;
            }

            @Override
            public String getPackageName() {
                return "com.example.nometadata";
            }
        };
        Context before = Doraemon.sContext;
        // Cleared so that init takes the wrapper rather than the context already stored.
        Doraemon.sContext = null;
        try {
            Doraemon.init(context);
            assertNull(Doraemon.getArtifact("NO_SUCH_ARTIFACT"));
        } finally {
            // Back to this app's meta-data for the other cases.
            Doraemon.sContext = null;
            Doraemon.init(app);
            Doraemon.sContext = before;
        }
    }
}
