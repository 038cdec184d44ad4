/*
 * Each case builds a FragmentActivity after it sets the context for ContextUtils and runs
 * androidx.startup's InitializationProvider. It then asks PermissionRequestManager for the camera
 * with request code 7 and appends each grant result the callback receives to results. When the
 * permission is granted beforehand, the answer arrives during the call. When it is not, the
 * request goes out once the main looper runs, and a DENIED result handed to the fragment tagged
 * AvoidOnRequest comes back through the callback.
 */
package com.mivano.common.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.startup.InitializationProvider;

import com.alibaba.android.dingtalkui.utils.ContextUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;

/** Runtime permission requests as the app makes them: through the dingtalk permission compat layer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionRequestManagerTest {

    private static final String[] CAMERA = {Manifest.permission.CAMERA};
    /**
     * JUnit makes a new instance for each case, so each case starts with an empty list.
     */
    private final List<Integer> results = new ArrayList<>();
    private FragmentActivity activity;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        ContextUtils.setContext(app);
        // As the platform starts the manifest's providers: androidx.startup runs AppContext.
        Robolectric.setupContentProvider(InitializationProvider.class);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private void request() {
        PermissionRequestManager.requestPermissionsImmediately(activity, 7, CAMERA,
                Collections.singleton(new Pair<>("Camera", "to scan codes")),
                (requestCode, permissions, grantResult) -> results.add(grantResult));
    }

    @Test
    public void heldPermissionIsAnsweredAtOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        request();
        // The looper is not idled here, so the grant must already be reported when request
        // returns.
        assertEquals(Collections.singletonList(PackageManager.PERMISSION_GRANTED), results);
    }

    @Test
    public void refusedRequestEndsDenied() {
        request();
        // Runs the work posted to the main thread, after which the shadow activity holds the
        // platform request.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        Fragment avoid = activity.getSupportFragmentManager().findFragmentByTag("AvoidOnRequest");
        assertNotNull(avoid);
        // Robolectric answers no permission dialog, so the result is given to the fragment
        // directly, with the same code 7 and the same permissions that were asked for.
        avoid.onRequestPermissionsResult(7, CAMERA, new int[]{PackageManager.PERMISSION_DENIED});
        // The denial reaches the callback only after the looper runs again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(PackageManager.PERMISSION_DENIED), results);
    }
}
