/*
 * Runs the account checks against the account server that AppRun reaches. One test makes a share
 * meet a required identity check, and the other signs out and then signs in an account marked as
 * archived. Each test sets a field on the server's account object and follows the screens the app
 * starts. Robolectric records each start instead of running it, so the test builds every screen
 * from its intent and hands a result back with receiveResult. toast and texts read the latest
 * toast, and sleep paces the polling loop.
 */
package com.mivano.databox.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.mivano.common.UserSharedPreferences;
import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.R;
import com.mivano.databox.account.archive.ArchiveActivity;
import com.mivano.databox.account.login.LoginActivity;
import com.mivano.databox.account.verify.RpVerifyActivity;
import com.mivano.databox.launcher.splash.SplashActivity;
import com.mivano.databox.share.launch.ShareLaunchManager;
import com.mivano.databox.filecore.ShareType;
import com.mivano.databox.filecore.idl.object.file.FileObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/** The account checks: identity verification, an archived account, signing out. */
@RunWith(RobolectricTestRunner.class)
public class AccountChecksTest {

    @Test
    public void sharingAsksForIdentityVerificationWhichEndsNotVerified() {
        MainActivity main = AppRun.signIn();
        // Set after sign-in, so that only the share call meets the requirement.
        AppRun.server().account().identityCheckRequired = true;
        // The one-element array lets the anonymous callback store the reason where the waitFor
        // below can read it.
        String[] refused = new String[1];
        // An empty file list is enough here: the asserted reason shows that the share is refused
        // by the verification check.
        ShareLaunchManager.tryShareAction(main, Collections.<FileObject>emptyList(), ShareType.PUBLIC,
                new ShareLaunchManager.ShareActionCallback<List<? extends FileObject>>() {
                    @Override
                    public void onAccept(List<? extends FileObject> result, ShareType type) {
                    }

                    @Override
                    public void onRefuse(String reason) {
                        refused[0] = reason;
                    }
                });
        AppRun.waitFor("the share refused", () -> refused[0] != null);
        assertEquals(main.getString(R.string.share_share_error_verify), refused[0]);
        // The refusal starts the verify screen for a result. The recorded intent carries the mode,
        // and the screen is built from that same intent.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(RpVerifyActivity.Mode.PASSIVENESS, asked.intent.getSerializableExtra(RpVerifyActivity.EXTRA_MODE));
        RpVerifyActivity verify = Robolectric.buildActivity(RpVerifyActivity.class, asked.intent).setup().get();
        assertTrue(verify.getBinding().tvVerifyTitleSub.isShown());

        // The first tap comes before the protocol box is ticked, so the screen only toasts the
        // agreement tip. The tap after ticking the box starts the verification.
        verify.getBinding().tvOk.performClick();
        assertTrue(toast().contains(verify.getString(R.string.aliuser_agree_protocol_tip)));
        verify.getBinding().protocolsCheckbox.ivCheckbox.performClick();
        verify.getBinding().tvOk.performClick();
        // The server hands out a verification token; the verification SDK's stand-in ends "not
        // verified", which the screen answers by staying (a failed token call would close it).
        for (int i = 0; i < 20; i++) {
            // Twenty rounds of idling plus a 50 ms sleep give the screen about a second of real
            // time, and it must stay open on every round.
            AppRun.idle();
            assertFalse(verify.isFinishing());
            sleep();
        }
    }

    @Test
    public void signingOutOpensTheSignInAndAnArchivedAccountSignsInToTheArchiveScreen() {
        MainActivity main = AppRun.signIn();
        // The flag is set before signing out, so the next sign-in meets an archived account.
        AppRun.server().account().archiveStatus = "archive";
        AppRun.signOut(main);
        AppRun.waitFor("the sign-in screen", () -> {
            // Drains every start recorded on the main screen, skipping the others, until one names
            // LoginActivity.
            for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
                if (LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
                    return true;
                }
            }
            return false;
        });

        // The app asks the server at most once in 90 days; this user's last answer is forgotten.
        UserSharedPreferences.getUserSp(com.taobao.login4android.Login.TEST_USER_ID).edit().clear().commit();

        // A fresh splash screen, as when the app is opened again, leads to the sign-in screen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        LoginActivity login = AppRun.started(splash, LoginActivity.class);
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        // The sign-in screen starts the archive screen for a result, and the recorded request is
        // kept so its intent can build that screen.
        AppRun.waitFor("the archive screen", () -> (asked[0] = shadowOf(login).getNextStartedActivityForResult()) != null);
        assertEquals(ArchiveActivity.class.getName(), asked[0].intent.getComponent().getClassName());
        ArchiveActivity archive = Robolectric.buildActivity(ArchiveActivity.class, asked[0].intent).setup().get();
        TextView reason = archive.getBinding().tvContent1;
        // Waits until the archive text is shown and mentions the 90-day period.
        AppRun.waitFor("the archive's state", () -> reason.isShown() && reason.getText().toString().contains("after 90 days"));

        archive.getBinding().tvRestore.performClick();
        AppRun.waitFor("the retrieval", archive::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(archive).getResultCode());
        // Delivers the archive screen's OK result to the sign-in screen by hand. The sign-in
        // screen then goes on to the main screen.
        shadowOf(login).receiveResult(asked[0].intent, shadowOf(archive).getResultCode(), shadowOf(archive).getResultIntent());
        AppRun.started(login, MainActivity.class);
    }

    /**
     * Gives an empty string when no toast has been shown, so contains checks simply fail.
     */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? "" : texts(toast.getView());
    }

    /**
     * A TextView yields its text plus a space, and a group joins its children's texts in order. A
     * group holding "A" and "B" gives "A B ", and any other view gives "".
     */
    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /**
     * Sleeps 50 ms of real time so the app's own threads can get on. An interruption is rethrown
     * unchecked, which fails the test.
     */
    static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
