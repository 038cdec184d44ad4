package com.mivano.databox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivano.databox.account.login.LoginActivity;
import com.mivano.databox.launcher.splash.PrivacyPolicyTipsDialogFragment;
import com.mivano.databox.launcher.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: LauncherApplication (from the manifest) and the launcher activity, the way a new user
 * meets them, with the app's servers pointed at the account server's stand-in on this machine.
 * Each screen's views are printed; the README's start command runs this test.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void aNewUserAgreesToThePrivacyPolicySignsInAndReachesTheMainScreen() {
        AppRun.server().reset();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppRun.idle();
        assertTrue(splash.getApplication() instanceof LauncherApplication);
        print("Launcher screen: privacy consent", ((PrivacyPolicyTipsDialogFragment) splash.getSupportFragmentManager()
                .getFragments().get(0)).requireDialog().getWindow().getDecorView());

        LoginActivity login = AppRun.agreeToPrivacyPolicy(splash);
        print("Next screen: " + login.getClass().getSimpleName(), login.getWindow().getDecorView());

        // The stand-in signs the test user in; the app asks the account server for its drives
        // (on OkHttp's threads) and then opens the main screen.
        MainActivity mainActivity = AppRun.started(login, MainActivity.class);
        assertEquals("the account server made the user's drives", "3", AppRun.server().account().resourceDriveId);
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
