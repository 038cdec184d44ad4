package com.mivano.databox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mivano.accountserver.AccountServer;
import com.mivano.common.develop.DevEnvManagerImpl;
import com.mivano.databox.account.login.LoginActivity;
import com.mivano.databox.launcher.splash.PrivacyPolicyTipsDialogFragment;
import com.mivano.databox.launcher.splash.SplashActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/**
 * The start: LauncherApplication (from the manifest) and the launcher activity, the way a new user
 * meets them, with the app's servers pointed at the account server's stand-in on this machine.
 * Each screen's views are printed; the README's start command runs this test.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static AccountServer accountServer;

    @BeforeClass
    public static void startAccountServer() throws IOException {
        accountServer = AccountServer.start();
        System.setProperty(DevEnvManagerImpl.PROPERTY_RPC_BASE_URL, accountServer.getBaseUrl());
    }

    @AfterClass
    public static void stopAccountServer() {
        System.clearProperty(DevEnvManagerImpl.PROPERTY_RPC_BASE_URL);
        accountServer.stop();
    }

    @Test
    public void aNewUserAgreesToThePrivacyPolicySignsInAndReachesTheMainScreen() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.getApplication() instanceof LauncherApplication);

        Fragment consent = splash.getSupportFragmentManager().getFragments().get(0);
        assertTrue(consent instanceof PrivacyPolicyTipsDialogFragment);
        View sheet = ((PrivacyPolicyTipsDialogFragment) consent).requireDialog().getWindow().getDecorView();
        print("Launcher screen: privacy consent", sheet);

        sheet.findViewById(R.id.positiveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        print("Next screen: " + login.getClass().getSimpleName(), login.getWindow().getDecorView());

        // The stand-in signs the test user in; the app asks the account server for its drives
        // (on OkHttp's threads) and then opens the main screen.
        Intent main = null;
        for (int i = 0; i < 300 && main == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent started; main == null && (started = shadowOf(login).getNextStartedActivity()) != null; ) {
                if (MainActivity.class.getName().equals(started.getComponent().getClassName())) {
                    main = started;
                }
            }
        }
        assertTrue("the main screen opens", main != null);
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        print("Main screen: " + mainActivity.getClass().getSimpleName(), mainActivity.getWindow().getDecorView());
    }

    private static void print(String title, View root) {
        System.out.println("== " + title);
        print(root, "");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID && view.getId() > 0) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made in code has no name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
